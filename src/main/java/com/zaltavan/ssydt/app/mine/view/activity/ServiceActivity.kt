/*
 * Offers two contact channels for online support. The first button opens a chat with the number
 * shown in tvNum1 through an external app's URI scheme. The second copies the number in tvNum2 to
 * the clipboard and shows a dialog. That dialog's action launches another external messaging app
 * by its explicit launcher component. A missing app is reported with a long toast instead of
 * crashing.
 */
package com.zaltavan.ssydt.app.mine.view.activity

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView

import com.common.base.BaseActivity
import com.common.utils.ToastUtil
import com.coorchice.library.SuperTextView
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.dialog.WechatDialog

/**
 * 在线客服
 */
class ServiceActivity : BaseActivity() {

    override fun bindLayout(): Int {
        return R.layout.activity_service
    }

    override fun getData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<SuperTextView>(R.id.tvContact1).setOnClickListener {
            toQQ(findViewById<TextView>(R.id.tvNum1).text.toString())
        }
        findViewById<SuperTextView>(R.id.tvContact2).setOnClickListener {
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("Label", findViewById<TextView>(R.id.tvNum2).text.toString())
            cmb.setPrimaryClip(clipData)
            // The dialog is built once and reused on later taps; onDestroy drops the reference.
            if (mDialog == null) {
                mDialog = WechatDialog(this) {
                    toChat()
                }
            }
            mDialog!!.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mDialog = null
    }

    private var mDialog: WechatDialog? = null

    companion object {
        fun launch(activity: Context) {
            activity.startActivity(Intent(activity, ServiceActivity::class.java))
        }
    }

    /**
     * 进入QQ
     */
    private fun toQQ(qqNum: String) {
        val url = "mqqwpa://im/chat?chat_type=wpa&uin=$qqNum"
        // Any exception from starting the activity, not only a missing handler, is caught and
        // shown as the install hint.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.showLongToast(this, "请检查是否安装QQ")

        }

    }


    private fun toChat() {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            // NEW_TASK starts the other app in its own task; only ActivityNotFoundException is
            // caught here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtil.showLongToast(this, "请检查是否安装微信")
        }
    }
}
