/*
 * Shows a two-button confirmation dialog whose title, button labels, cancel behaviour and click
 * callback are collected by the nested Builder. create() hands the Builder to the constructor,
 * which copies its values into the dialog. When the dialog is shown, onCreateView inflates the
 * layout and wires its two buttons. The left button (tv_finish) reports CHECK_LEFT and the right
 * button (tv_save) reports CHECK_RIGHT to the JCallBack, and each click then closes the dialog.
 */
package cyvelor.sirdc.com.xclibrary.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import com.flyco.dialog.widget.base.BaseDialog

import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JCallBack
import cyvelor.sirdc.com.xclibrary.utils.TUtils

class XCTowBtnDialog : BaseDialog<XCTowBtnDialog> {
    private var mJCallBack: JCallBack? = null
   var titleText=""
    var leftText=""
    var rightText=""
    var canTouch = true
    companion object {
       /**
        * These strings are the only values passed to JCallBack.baseCall, so a caller can tell
        * which button was pressed by comparing against them.
        */
       var  CHECK_RIGHT="right"
       var  CHECK_LEFT="left"
    }
    /**
     * Passing canTouch = false turns off both back-key and outside-touch cancelling, so only the
     * two buttons can close the dialog.
     */
    constructor(mContext: Context,mBuilder: Builder) : super(mContext) {
        titleText=mBuilder.titleText
        leftText=mBuilder.leftText
        rightText=mBuilder.rightText
        mJCallBack=mBuilder.mJCallBack
        canTouch=mBuilder.canTouch
        setCanceledOnTouchOutside(canTouch)
        setCancelable(canTouch)
    }

    override fun onCreateView(): View {
        var view = layoutInflater.inflate(R.layout.xc_dialog_save_finish, null, false)
        var tvFinish=view.findViewById<TextView>(R.id.tv_finish)
        // The callback runs before cancel(), so it sees the dialog still open. With no callback
        // set, the click only closes the dialog.
        tvFinish.setOnClickListener {
            mJCallBack?.baseCall(CHECK_LEFT)
            cancel()
        }
       // The label is replaced only when TUtils.isValue accepts leftText; otherwise the label from
       // the layout stays.
       if(TUtils.isValue(leftText)){
           tvFinish.text=leftText
       }
        var tvSave=view.findViewById<TextView>(R.id.tv_save)
        tvSave.setOnClickListener {
            mJCallBack?.baseCall(CHECK_RIGHT)
            cancel()
        }
        if(TUtils.isValue(rightText)){
            tvSave.text=rightText
        }
        var tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        if(TUtils.isValue(titleText))
            tvTitle.text = titleText
        return view
    }

    /**
     * Sizes the dialog as fractions of the screen before it is shown: three quarters of the width
     * and one quarter of the height.
     */
    override fun setUiBeforShow() {
        heightScale(0.25f)
        widthScale(0.75f)
    }

    class Builder
    (content: Context) {
        var mContext: Context? = content
        var titleText=""
        var leftText=""
        var rightText=""
        var canTouch = true
        var mJCallBack: JCallBack? = null
        fun setcanTouch(canTouch: Boolean): Builder {
            this.canTouch = canTouch
            return this
        }
        fun setTitleText_2( titleText: String): Builder {
            this.titleText = titleText
            return this
        }
        fun setLeftText_2( leftText: String): Builder {
            this.leftText = leftText
            return this
        }
        fun setRightText_2( rightText: String): Builder {
            this.rightText = rightText
            return this
        }
        fun setJCallBack(mJCallBack: JCallBack): Builder {
            this.mJCallBack = mJCallBack
            return this
        }

        // Nothing is applied until this call, so setter order on the Builder does not matter.
        fun create(): XCTowBtnDialog {
            return XCTowBtnDialog(mContext!!, this)
        }
    }

}
