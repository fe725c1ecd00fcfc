/*
 * Binds each sign-in day to a row, highlighting today's cell and marking earlier days with a
 * signed or missed icon. setNewData primes signDate, and convert moves it to today's position, so
 * rows bound after today can tell which side of today they fall on.
 */
package com.zaltavan.ssydt.app.game.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.model.SignInBean
import com.zaltavan.ssydt.app.game.widget.GameUtils

class SignInAdapter : BaseQuickAdapter<SignInBean.ListBean, BaseViewHolder>(R.layout.game_item_sign_in) {
    var signDate = 0//签到最后时间
    override fun setNewData(data: MutableList<SignInBean.ListBean>?) {
        // Starting at the last index means rows bound before today's row still count as earlier
        // days; data must not be null.
        signDate = data!!.size - 1
        super.setNewData(data)
    }

    override fun convert(helper: BaseViewHolder?, item: SignInBean.ListBean?) {

        if (item?.isNowDate()!!) {//判断今天是在签到哪一项

            // Only today's row moves signDate; if no item is today it stays at the last index.
            signDate = helper?.layoutPosition!!
            if ("01" == item.signState) {//1:未签到 2:已签到
                helper.setBackgroundRes(R.id.ll_date, R.drawable.game_sign_bg_top2)?.setBackgroundRes(R.id.fl_bottom, R.drawable.game_sign_bg_bottom2)
            } else {//已签到
                if ("02" == item.signState) {
                    helper.setBackgroundRes(R.id.ll_date, R.drawable.game_sign_bg_top)?.setBackgroundRes(R.id.fl_bottom, R.drawable.game_sign_bg_bottom)
                            ?.setGone(R.id.fl_sign_state, true)?.setImageResource(R.id.iv_sign_state, R.mipmap.game_sign_in_success)
                }
            }
        } else {//签到的其他项
            // The state overlay shows only for rows below signDate. Example: seven days with today
            // at index 3 means rows 0 to 2 show a missed or success icon, and rows 4 to 6 hide it.
            helper?.setBackgroundRes(R.id.ll_date, R.drawable.game_sign_bg_top)?.setBackgroundRes(R.id.fl_bottom, R.drawable.game_sign_bg_bottom)
                    ?.setGone(R.id.fl_sign_state, helper.layoutPosition < signDate)?.setImageResource(R.id.iv_sign_state,
                            if ("02" != item.signState) R.mipmap.game_sign_in_miss else R.mipmap.game_sign_in_success)
        }

        // The date text comes from signDay through GameUtils.numberToDate, and the reward is shown
        // as "× " followed by rewardNum.
        helper?.setText(R.id.tv_date, GameUtils.numberToDate(item.signDay))?.setText(R.id.tv_diamonds_num, "× ${item.rewardNum}")

    }
}
