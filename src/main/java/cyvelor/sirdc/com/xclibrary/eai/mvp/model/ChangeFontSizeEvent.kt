/*
 * Event object that carries one integer font-size type value, sizeType.
 */
package cyvelor.sirdc.com.xclibrary.eai.mvp.model

class ChangeFontSizeEvent constructor(var sizeType: Int)
