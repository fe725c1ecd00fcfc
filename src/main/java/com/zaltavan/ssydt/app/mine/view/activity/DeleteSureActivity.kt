/*
 * Performs the confirmed account deletion using the SMS code passed from DeleteAccountActivity.
 * The submit button is enabled only while the agreement box is checked, and tapping it sends a
 * state change carrying that code through LoginController. When onChangeState reports success, the
 * screen opens the login screen and wipes stored preferences plus user, exam and login data. After
 * a short delay it removes MainActivity and finishes itself.
 */
package com.zaltavan.ssydt.app.mine.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.CheckBox

import androidx.core.content.ContextCompat

import com.common.base.ActivityManager
import com.common.base.BaseActivity
import com.common.common.UserDataUtil
import com.common.http.URLHelper
import com.common.utils.SPUtil
import com.coorchice.library.SuperTextView
import com.zaltavan.ssydt.MainActivity
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.login.controller.LoginController
import com.zaltavan.ssydt.app.login.view.activity.LoginActivity
import com.zaltavan.ssydt.app.mine.controller.callback.DeleteAccountCallBack
import com.zaltavan.ssydt.app.mine.model.ChangeStateEntity

//注销流程
class DeleteSureActivity : BaseActivity(), DeleteAccountCallBack {

    private val loginController = LoginController()
    private var smsCode: String = ""

    override fun bindLayout(): Int {
        return R.layout.activity_delete_sure
    }

    override fun getData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Requires the SMS_CODE extra that launch puts in; starting this screen without it throws
        // here.
        smsCode = intent.getStringExtra("SMS_CODE")!!
        findViewById<CheckBox>(R.id.checkAgree).setOnCheckedChangeListener { button, b ->
            findViewById<SuperTextView>(R.id.tv_submit).isEnabled = b
            if (b) {
                findViewById<SuperTextView>(R.id.tv_submit).setSolid(ContextCompat.getColor(this, R.color.colorBackground1))
            } else {
                findViewById<SuperTextView>(R.id.tv_submit).setSolid(ContextCompat.getColor(this, R.color.colorTextSecondary))
            }
        }
        findViewById<SuperTextView>(R.id.tv_submit).setOnClickListener {
            toDelete()
        }
    }

    private fun toDelete() {
        showLoadingDialog()
        // The literal state "02" is sent together with the code. The loading dialog shown above is
        // cancelled in onChangeState.
        loginController.changeState(ChangeStateEntity("02", smsCode), this)

    }

    override fun onSmsSuccess() {
    }

    override fun onChangeState() {
        showLoadingDialog()
        showMsg("注销账号成功")
        cancelLoadingDialog()
        LoginActivity.launch(this)
        SPUtil.put(this, "msgTime", 0L)//清空请求短信验证码次数时间
        SPUtil.clear(this)
        UserDataUtil.clearUserInfo()
        UserDataUtil.clearExamInfo()
        URLHelper.clearLoginInfo()
        // Closing waits 700 ms, so the login screen launched above starts before MainActivity is
        // removed and this screen finishes.
        Handler().postDelayed({
            ActivityManager.getInstance().removeActivity(MainActivity::class.java)
            finish()
        }, 700)
    }

    var isEnable = false
    companion object {
        fun launch(smsCode: String, activity: Activity) {
            val intent = Intent(activity, DeleteSureActivity::class.java)
            intent.putExtra("SMS_CODE", smsCode)
            activity.startActivity(intent)
        }
    }
}
