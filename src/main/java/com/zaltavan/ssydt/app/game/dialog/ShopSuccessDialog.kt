/*
 * Tells the user a purchase succeeded. The buy text reports "success" to the caller's CPCallBack
 * and then cancels, while the close icon only cancels without calling back.
 */
package com.zaltavan.ssydt.app.game.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.common.base.CPCallBack
import com.flyco.dialog.widget.base.BaseDialog
import com.zaltavan.ssydt.R

class ShopSuccessDialog(mContext: Context, private val callBack: CPCallBack): BaseDialog<ShopSuccessDialog>(mContext) {
    override fun onCreateView(): View {
        val view = View.inflate(context, R.layout.game_dialog_shop_success, null)
        view.findViewById<TextView>(R.id.tv_buy).setOnClickListener {
            // The callback runs before cancel(), so the caller hears "success" while the dialog is
            // still open.
            callBack.baseCall("success")
            cancel()
        }
        view.findViewById<ImageView>(R.id.iv_dialog_close).setOnClickListener {
            cancel()
        }
        return view
    }

    override fun setUiBeforShow() {
        widthScale(0.78f)
    }
}
