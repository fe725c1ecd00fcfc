/*
 * Runs the first step of account deletion. It shows the stored mobile number, asks LoginController
 * for a deletion SMS code, and collects the code the user types. A confirmed send arrives as
 * onSmsSuccess, which starts a 60-second countdown that keeps the send button disabled. Submitting
 * hands the typed code to DeleteSureActivity, which carries out the deletion.
 */
package com.zaltavan.ssydt.app.mine.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.common.base.BaseActivity
import com.common.common.UserDataUtil
import com.coorchice.library.SuperTextView
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.login.controller.LoginController
import com.zaltavan.ssydt.app.mine.controller.callback.DeleteAccountCallBack

//注销流程
class DeleteAccountActivity : BaseActivity(), DeleteAccountCallBack {

    private val loginController = LoginController()

    override fun bindLayout(): Int {
        return R.layout.activity_delete_account
    }

    override fun initView(savedInstanceState: Bundle?) {
        val phone: String = UserDataUtil.getUserInfo().mobile
        // The number always gets a fixed +86 prefix; for example, a stored "123" is shown as "+86
        // 123".
        findViewById<TextView>(R.id.tv_phone).text = "+86 $phone"
        findViewById<TextView>(R.id.tv_send).setOnClickListener {
            loginController.getDeleteAccountSmsCode(this)
        }
        // The submit button follows the field. Any non-empty text enables it with
        // colorBackground1, and clearing the field disables it with colorTextSecondary.
        findViewById<EditText>(R.id.edit_sms).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val enable = s.toString().isNotEmpty()
                findViewById<SuperTextView>(R.id.tv_submit).isEnabled = enable
                if (enable) {
                    findViewById<SuperTextView>(R.id.tv_submit).setSolid(ContextCompat.getColor(this@DeleteAccountActivity, R.color.colorBackground1))
                } else {
                    findViewById<SuperTextView>(R.id.tv_submit).setSolid(ContextCompat.getColor(this@DeleteAccountActivity, R.color.colorTextSecondary))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        findViewById<SuperTextView>(R.id.tv_submit).setOnClickListener {
            val smsCode = findViewById<EditText>(R.id.edit_sms).text.toString()
            // This is checked again because the watcher only updates the button's state after the
            // first edit.
            if (smsCode.isEmpty()) {
                showMsg("请输入短信验证码")
            } else {
                DeleteSureActivity.launch(smsCode, this)
            }
        }
    }

    override fun getData() {
    }

    /**
     * The countdown lasts 60 s with 1 s ticks. Each tick shows the whole seconds left by integer
     * division, so 59400 ms gives "59秒后重发". onFinish enables sending again with the first label.
     */
    private var countDownTimer: CountDownTimer? = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(R.id.tv_send).isEnabled = false
            findViewById<TextView>(R.id.tv_send).text = "${millisUntilFinished / 1000}秒后重发"
        }

        override fun onFinish() {
            findViewById<TextView>(R.id.tv_send).isEnabled = true
            findViewById<TextView>(R.id.tv_send).text = "发送验证码"
        }

    }

    override fun onSmsSuccess() {
        showMsg("短信验证码已发送")
        // The countdown starts only here, after the send is confirmed, and not on click.
        countDownTimer?.start()
    }

    override fun onChangeState() {
    }


    override fun onDestroy() {
        // Cancelled so that no later tick touches the views of a destroyed activity.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    companion object {
        fun launch(activity: Context) {
            activity.startActivity(Intent(activity, DeleteAccountActivity::class.java))
        }
    }
}
