/*
 * A cancelable notice dialog at 80% of screen width that renders a fixed HTML-formatted message
 * and closes when its submit button is tapped.
 */
package com.zaltavan.ssydt.app.exam.view.dialog

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.TextView
import com.flyco.dialog.widget.base.BaseDialog
import com.zaltavan.ssydt.R

class DeBlockDialog(context: Context) : BaseDialog<DeBlockDialog>(context) {

    override fun setUiBeforShow() {
        widthScale(0.8f)

    }

    override fun onCreateView(): View {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        val view = View.inflate(mContext, R.layout.dialog_deblock, null)
        val tvName = view.findViewById<TextView>(R.id.tvName)
        // Html.fromHtml applies the font color tag, so that part of the message is drawn in its
        // own color.
        tvName.text = Html.fromHtml("您还未解锁本题库，点击右上角<font color=\'#2983FE\'>免费解锁</font>本题库。")
        view.findViewById<View>(R.id.tvSubmit).setOnClickListener {
            dismiss()
        }
        return view
    }
}
