/*
 * Event object carrying one boolean flag, held in the mutable mIsGj.
 */
package cyvelor.sirdc.com.xclibrary.answerRecord.mvp.model

class ChangeTypeEvent(isGj:Boolean){

    var mIsGj = isGj

}
