/*
 * Shows the end-of-match report as a dialog that cannot be cancelled with the back key. The
 * FightReportBean passed in supplies the level icon (loaded with Glide), the level name with a
 * GameUtils.numToRome suffix, the star count for SeasonStarView and the diamond award shown with a
 * "+" prefix. The close icon only dismisses, while the check-out button first opens ShareDialog
 * with "game" and then dismisses.
 */
package com.zaltavan.ssydt.app.game.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.flyco.dialog.widget.base.BaseDialog
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.model.FightReportBean
import com.zaltavan.ssydt.app.game.widget.GameUtils
import com.zaltavan.ssydt.app.game.widget.SeasonStarView
import com.zaltavan.ssydt.dialog.ShareDialog

/**
 * @Description 竞赛结束
 */

class GameReportDialog(mContext: Context, private val mFightReportBean: FightReportBean): BaseDialog<GameReportDialog>(mContext) {
    override fun setUiBeforShow() {
        widthScale(0.71f)
        heightScale(0.61f)
        // With cancelling off, only the close icon and the check-out button can dismiss this
        // dialog.
        setCancelable(false)
    }

    override fun onCreateView(): View {
        val view = View.inflate(mContext, R.layout.game_dialog_report, null)
        val userSeasonIcon = view.findViewById<ImageView>(R.id.iv_user_season)
        val levelName = view.findViewById<TextView>(R.id.tv_level_name)
        val addMoney = view.findViewById<TextView>(R.id.tv_add_money)
        val seasonStar = view.findViewById<SeasonStarView>(R.id.ssv)
        view.findViewById<TextView>(R.id.tv_check_out).setOnClickListener {
            // The share dialog is shown before dismiss(), so it opens from this dialog's context
            // while the report closes under it.
            ShareDialog(mContext, "game").show()
            dismiss()
        }
        view.findViewById<ImageView>(R.id.iv_dialog_close).setOnClickListener {
            dismiss()
        }
        Glide.with(mContext).load(mFightReportBean.userLevel.levelIcon).into(userSeasonIcon)
        levelName.text = mFightReportBean.userLevel.levelName + GameUtils.numToRome( mFightReportBean.userLevel.levelCount)
        seasonStar.setData(mFightReportBean.userLevel.starCount)
        addMoney.text = "+${mFightReportBean.awardDiamondCount}"
        return view
    }
}
