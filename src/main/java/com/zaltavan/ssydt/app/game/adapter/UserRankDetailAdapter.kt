/*
 * Fills one row of a match history from a RecordListBean. result 1, 2 or 0 sets the label text and
 * colour, gameType sets the icon and mode label, gmtRecord gives the date, and an MVP badge
 * appears only when mvpStatus is 1.
 */
package com.zaltavan.ssydt.app.game.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.model.RecordListBean

class UserRankDetailAdapter : BaseQuickAdapter<RecordListBean, BaseViewHolder>(R.layout.game_item_record_list) {
    override fun convert(helper: BaseViewHolder?, item: RecordListBean?) {

        val mTvType = helper?.getView<TextView>(R.id.tv_record_type)
        when (item?.result) {
            1 -> {

                mTvType?.text = "胜利"
                mTvType?.setTextColor(Color.parseColor("#3888FF"))
            }
            2 -> {
                mTvType?.text = "失败"
                mTvType?.setTextColor(Color.parseColor("#F26C40"))
            }
            0 -> {
                mTvType?.text = "打平"
                mTvType?.setTextColor(Color.parseColor("#605FF1"))
            }
        }
        // Only gameType 1 gets the ranked icon and every other value uses the friend icon, while
        // the label still tells 2 apart from all remaining values.
        helper?.setImageResource(R.id.iv_record_type, if (item?.gameType == 1) R.mipmap.game_pk_rank else R.mipmap.game_pk_friend)?.setText(R.id.tv_record_mode,
                if (item?.gameType == 1) "排位赛" else if (item?.gameType == 2) "好友赛" else "挑战Ta")?.setText(R.id.tv_record_date, item?.gmtRecord)

        if (item?.mvpStatus == 1) {//显示mvp标识
            val isWin = item.result == 1//胜利
            val isDraw = item.result == 0//打平
            // Any result other than 1 or 0, such as 2, picks the smvp logo; wins and draws show
            // the regular mvp logo.
            helper?.setVisible(R.id.iv_mvp_state, true)?.setImageResource(R.id.iv_mvp_state, if (!isWin && !isDraw) R.mipmap.game_smvp_logo else R.mipmap.game_mvp_logo)
        } else {
            helper?.setVisible(R.id.iv_mvp_state, false)
        }


    }
}
