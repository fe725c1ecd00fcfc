/*
 * Base activity for MVP screens. initData plays an entry animation and creates a loading dialog
 * only when a presenter exists. It then calls the subclass init and then getData, and registers
 * the activity with ActivityManager, which onDestroy undoes. Loading, message and error hooks go
 * to the dialog, a long toast and an optional StatusLayout that subclasses set up through
 * initStatusLayout. The class also fills a shared header and drops repeated starts of the same
 * target within 500 ms.
 */
package cyvelor.sirdc.com.xclibrary.aacp.base.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.common.base.ActivityManager
import com.common.common.CommonGlobal
import com.common.widget.CommonTextView
import com.common.widget.LoadingDialog
import com.f1reking.library.statuslayout.StatusClickListener
import com.f1reking.library.statuslayout.StatusLayout
import com.lljjcoder.style.citylist.Toast.ToastUtils
import me.jessyan.art.mvp.IPresenter
import me.jessyan.art.mvp.Message
import cyvelor.sirdc.com.xclibrary.R

/**
 * 项目中的Activity基类
 */
abstract class JActivity<P : IPresenter> : BaseMVPActivity<P>() {

    /**
     * Stays null for activities without a presenter, so the show and hide calls on it do nothing.
     */
    var mLoadingDialog: LoadingDialog? = null
    private var mStatusLayout: StatusLayout? = null
    /**
     * Holds the uptime and key of the last activity start, for the repeat check in
     * startActivitySelfCheck.
     */
    private var mActivityJumpTime: Long = 0
    private var mActivityJumpTag: String? = null

    abstract fun getData()
    abstract fun init(savedInstanceState: Bundle?)

    override fun showLoading() {
        mLoadingDialog?.show(this)
        // Switching to the content layout clears an error layout shown by an earlier failed load.
        mStatusLayout?.showContentLayout()
    }

    override fun showLoading(msg: String) {
        mLoadingDialog?.show(this, msg)
        mStatusLayout?.showContentLayout()
    }

    override fun initData(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.out_to_right, 0)
        if (null != mPresenter) {
            mLoadingDialog = LoadingDialog()
        }
        // init runs before getData, so views and the status layout exist before data is requested.
        init(savedInstanceState)
        getData()
        ActivityManager.getInstance().addActivity(this)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.out_to_left)
    }

    /**
     * 设置通用标题
     */
    fun setCommonTitle(title: String, right: String) {
        setCommonTitle(null, title, right)
    }

    /**
     * x is either [icon], which puts the icon right of the right header text, or [icon, position],
     * where position 0 is right, 1 is top and 2 is bottom. A -1 in the last slot skips the icon.
     * For example, passing R.drawable.a, 1 puts the icon above the text. Any other count of values
     * is ignored.
     */
    fun setCommonTitle(
        listener: View.OnClickListener?,
        title: String,
        right: String,
        vararg x: Int
    ) {
        val backView = findViewById<ImageView>(R.id.iv_header_back)

        backView?.setOnClickListener { onBackPressedSupport() }

        // An empty title or right text keeps whatever text the layout already has.
        if (!TextUtils.isEmpty(title)) {
            val titleView = findViewById<CommonTextView>(R.id.tv_header_title)
            titleView?.text = title
        }

        if (!TextUtils.isEmpty(right)) {
            val rightView = findViewById<CommonTextView>(R.id.tv_header_right)
            rightView?.text = right
        }

        // The listener goes on the right header view, while the back button always calls
        // onBackPressedSupport.
        if (listener != null) {
            val rightView = findViewById<CommonTextView>(R.id.tv_header_right)
            rightView?.setOnClickListener(listener)
        }

        if (x.size == 2 && x[1] != -1) {
            when (x[1]) {
                0 -> {
                    val rightView = findViewById<CommonTextView>(R.id.tv_header_right)
                    rightView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, x[0], 0)
                    return
                }
                1 -> {
                    val rightView = findViewById<CommonTextView>(R.id.tv_header_right)
                    rightView?.setCompoundDrawablesWithIntrinsicBounds(0, x[0], 0, 0)
                    return
                }
                2 -> {
                    val rightView = findViewById<CommonTextView>(R.id.tv_header_right)
                    rightView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, x[0])
                    return
                }
                else -> {
                    return
                }
            }
        } else if (x.size == 1 && x[0] != -1) {
            val leftView = findViewById<CommonTextView>(R.id.tv_header_right)
            leftView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, x[0], 0)
        }
    }

    override fun hideLoading() {
        mLoadingDialog?.cancel()
    }


    override fun showMessage(message: String) {
        ToastUtils.showLongToast(
            CommonGlobal.getApplicationContext(),
            message
        )
    }

    override fun onError() {
        mStatusLayout?.showErrorLayout()
    }

    override fun handleMessage(message: Message) {

    }


    override fun useEventBus(): Boolean {
        return false
    }

    override fun useImmersionBar(): Boolean {
        return true
    }

    override fun onDestroy() {
        ActivityManager.getInstance().removeActivity(this)
        if (mLoadingDialog != null)
            // The dialog is cancelled before the superclass teardown, so it is not left showing on
            // a destroyed activity.
            mLoadingDialog?.cancel()
        super.onDestroy()
    }

    fun getStatusLayout(): StatusLayout? {
        return mStatusLayout
    }

    fun initStatusLayout(mView: View) {
        initStatusLayout(mView, null)
    }

    fun initStatusLayout(mView: View, jCallBack: JCallBack?) {
        // The layout is built only once, so a later call with a different view or callback has no
        // effect.
        if (null == mStatusLayout) {
            mStatusLayout = StatusLayout.Builder(mView).setOnErrorTextColor(
                Color.parseColor("#CCCCCC")
            )
                .setOnErrorClickTextColor(Color.parseColor("#262626"))
                .setOnStatusClickListener(object : StatusClickListener {
                    override fun onErrorClick(view: View) {
                        // On an error click the content layout returns first, then the callback
                        // gets "errorClick"; with no callback, getData reloads instead.
                        mStatusLayout?.showContentLayout()
                        if (jCallBack != null) {
                            jCallBack.baseCall("errorClick")
                        } else {
                            getData()
                        }
                    }

                    override fun onEmptyClick(view: View) {
                    }
                }).build()
        }

    }

    // 防止快速重复点击导致重复跳转
    override fun startActivityForResult(intent: Intent?, requestCode: Int, options: Bundle?) {
        // Requires a non-null intent and starts it only when the repeat check allows it.
        if (startActivitySelfCheck(intent!!)) {
            super.startActivityForResult(intent, requestCode, options)
        }
    }

    // activity启动自检，去除无效启动
    private fun startActivitySelfCheck(intent: Intent): Boolean {
        // The key is the component class name, or else the action. An intent with neither is
        // always allowed and leaves the stored key and time unchanged.
        val className =
            intent.component?.className
                ?: intent.action ?: return true
        var result = true
        // For example, if the same key started at uptime 1000, a start at 1300 is rejected because
        // 1000 >= 800. The time is updated even on a rejection, so a start at 1600 compares
        // against 1300 and is rejected too.
        if ((className == mActivityJumpTag && mActivityJumpTime >= SystemClock.uptimeMillis() - 500)) {
            result = false
        }
        mActivityJumpTag = className
        mActivityJumpTime = SystemClock.uptimeMillis()
        return result
    }
}
