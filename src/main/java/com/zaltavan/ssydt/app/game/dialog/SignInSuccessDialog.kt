/*
 * Shows the diamonds one sign-in earned. The count is fixed when the dialog is built, so a reward
 * of 5 reads "× 5", and both close controls simply cancel the dialog.
 */
package com.zaltavan.ssydt.app.game.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.flyco.dialog.widget.base.BaseDialog
import com.zaltavan.ssydt.R

class SignInSuccessDialog : BaseDialog<SignInSuccessDialog> {

    var rewardNum: Int = 0

    constructor(mContext: Context, rewardNum: Int) : super(mContext) {
        this.rewardNum = rewardNum
    }

    override fun onCreateView(): View {
        val view = View.inflate(context, R.layout.game_dialog_sign_in_success, null)
        view.findViewById<TextView>(2131297656).setOnClickListener { cancel() }
        view.findViewById<ImageView>(R.id.iv_dialog_close)
            .setOnClickListener { cancel() }
        view.findViewById<TextView>(R.id.tv_diamonds_num).setText("× $rewardNum")
        return view
    }

    override fun setUiBeforShow() {
        widthScale(0.8f)
    }
}
