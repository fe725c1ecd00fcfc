/*
 * View contract that adds a loading call with a message and an error callback.
 */
package cyvelor.sirdc.com.xclibrary.aacp.base.ui

import me.jessyan.art.mvp.IView

interface MyView:IView {
    fun showLoading(msg: String);
    fun onError();
}
