/*
 * Carries an answer state code and a record id together as one mutable event object.
 */
package cyvelor.sirdc.com.xclibrary.zhenti.mvp.model

class XCAnswerStateEvent(var state: Int, var record: Long)
