/*
 * Renders one answer option of a single-choice question, picking text color and background from
 * the item's answerPosition, isSelect and isTrue flags. The row's layout position is compared with
 * answerPosition to decide whether this row is the chosen one.
 */
package com.zaltavan.ssydt.app.game.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.model.ChoiceListBean

class ChoiceListAdapter : BaseQuickAdapter<ChoiceListBean, BaseViewHolder>(R.layout.game_item_choice_list) {

    override fun convert(helper: BaseViewHolder?, item: ChoiceListBean?) {
        helper?.setText(R.id.tv_choice, item?.answer)
        //单选
        if (item?.answerPosition == helper?.layoutPosition) { //选中
            helper?.setTextColor(R.id.tv_choice, Color.WHITE)
            if (item?.isTrue == 1) { //正确
                helper?.setBackgroundRes(R.id.tv_choice, R.drawable.game_bg_for_btn_blue)
            }
        } else {//未选中
            // A row other than the chosen one that has isSelect set shows blue when isTrue is 1
            // and pink otherwise. Every other row gets the white background and the unselected
            // text color.
            if (item!!.isSelect) {
                helper?.setTextColor(R.id.tv_choice, Color.WHITE)
                if (item.isTrue == 1) { //正确
                    helper?.setBackgroundRes(R.id.tv_choice, R.drawable.game_bg_for_btn_blue)
                } else { //错误
                    helper?.setBackgroundRes(R.id.tv_choice, R.drawable.game_bg_for_btn_pink)
                }
            } else {
                helper?.setTextColor(R.id.tv_choice, Color.parseColor("#FF7270F0"))
                helper?.setBackgroundRes(R.id.tv_choice, R.drawable.game_bg_for_btn_white)
            }
        }
    }
}
