/*
 * Declares an empty presenter class with no members or behavior.
 */
package cyvelor.sirdc.com.xclibrary.aacp.base.presenter

class CommonPresenter
