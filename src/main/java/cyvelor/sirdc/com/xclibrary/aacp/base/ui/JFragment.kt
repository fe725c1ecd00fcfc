/*
 * Abstract MVP fragment base that connects a loading dialog, an optional StatusLayout and toast
 * messages to the view callbacks. initData creates the dialog only when a presenter exists, then
 * calls init before getData, so init must prepare anything getData needs. Subclasses call
 * initStatusLayout with their root view. After that, showLoading and error clicks return it to the
 * content layout, and onError switches it to the error layout.
 */
package cyvelor.sirdc.com.xclibrary.aacp.base.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.common.common.CommonGlobal
import com.common.widget.LoadingDialog
import com.f1reking.library.statuslayout.StatusClickListener
import com.f1reking.library.statuslayout.StatusLayout
import com.lljjcoder.style.citylist.Toast.ToastUtils

import me.jessyan.art.mvp.IPresenter
import me.jessyan.art.mvp.Message

abstract class JFragment<P : IPresenter> : BaseMvpFragment<P>() {
    /**
     * Stays null when there is no presenter, so every use goes through a safe call.
     */
    var mLoadingDialog: LoadingDialog? = null

    private var mStatusLayout: StatusLayout? = null
    val statusLayout: StatusLayout?
        get() = mStatusLayout

    abstract fun init(savedInstanceState: Bundle?)

    abstract fun getData()

    override fun setData(data: Any?) {

    }

    override fun useEventBus(): Boolean {
        return false
    }

    /**
     * Also swaps any error screen back to content, so a reload starts from the normal view.
     */
    override fun showLoading() {
        mLoadingDialog?.show(_mActivity)
        if (mStatusLayout != null) {
            mStatusLayout!!.showContentLayout()
        }
    }

    override fun showLoading(msg: String) {
        mLoadingDialog?.show(_mActivity, msg)
        if (mStatusLayout != null) {
            mStatusLayout!!.showContentLayout()
        }
    }

    override fun hideLoading() {
        mLoadingDialog?.cancel()
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (mPresenter != null) {
            mLoadingDialog = LoadingDialog()
        }

        init(savedInstanceState)
        getData()
    }

    override fun showMessage(message: String) {
        ToastUtils.showLongToast(CommonGlobal.getApplicationContext(), message)
    }

    override fun handleMessage(message: Message) {
    }

    override fun onError() {
        if (mStatusLayout != null) {
            mStatusLayout!!.showErrorLayout()
        }
    }

    fun initStatusLayout(mView: View) {
        initStatusLayout(mView, null)
    }

    /**
     * Only the first call builds the layout; later calls, even with another callback, keep the
     * first one. An error click shows content again, then passes "errorClick" to the callback, or
     * reruns getData when there is none.
     */
    fun initStatusLayout(mView: View, jCallBack: JCallBack?) {
        if (mStatusLayout == null)
            mStatusLayout = StatusLayout.Builder(mView)
                    .setOnErrorTextColor(Color.parseColor("#CCCCCC"))
                    .setOnErrorClickTextColor(Color.parseColor("#262626"))
                    .setOnStatusClickListener(object : StatusClickListener {
                        override fun onEmptyClick(view: View) {}

                        override fun onErrorClick(view: View) {
                            if (mStatusLayout != null) {
                                mStatusLayout!!.showContentLayout()
                            }

                            if (jCallBack != null)
                                jCallBack.baseCall("errorClick")
                            else
                                getData()
                        }
                    })
                    .build()
    }


    override fun onDestroy() {
        mLoadingDialog?.cancel()
        super.onDestroy()
    }


}
