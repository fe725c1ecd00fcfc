/*
 * Shows the static game rules layout at 77% of screen width, closed by its close icon through
 * cancel().
 */
package com.zaltavan.ssydt.app.game.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.flyco.dialog.widget.base.BaseDialog
import com.zaltavan.ssydt.R

class GameRuleDialog(mContext: Context): BaseDialog<GameRuleDialog>(mContext) {
    override fun setUiBeforShow() {
        widthScale(0.77f)
    }

    override fun onCreateView(): View {
        val view = View.inflate(context, R.layout.game_dialog_rule, null)
        view.findViewById<ImageView>(R.id.iv_dialog_close).setOnClickListener {
            cancel()
        }
        return view
    }
}
