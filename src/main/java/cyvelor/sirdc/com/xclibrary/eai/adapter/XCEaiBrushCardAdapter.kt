/*
 * Colours a numbered grid cell for each question card, labelled from its list position. lookType
 * chooses between two modes. In answering mode (false), only the text and stroke show whether the
 * question was answered. In review mode (true), answered cells are filled with one of two colours
 * depending on whether the answer was right, and unanswered cells are filled plain.
 */
package cyvelor.sirdc.com.xclibrary.eai.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView

import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.sirdc.com.xclibrary.utils.TUtils

/**
 * 刷卡适配器
 *
 */
class XCEaiBrushCardAdapter (val lookType: Boolean) :
BaseQuickAdapter<CardEntity, BaseViewHolder>(R.layout.xc_item_gridview_question_card){
    override fun convert(helper: BaseViewHolder?, item: CardEntity?) {
        val tv_question_num = helper?.getView<SuperTextView>(R.id.tv_question_num)
        // Positions are zero-based, so the first cell shows "1".
        tv_question_num?.text = (helper?.layoutPosition?.plus(1)).toString()
        if (!lookType) {
            // No solid fill is set in this mode, so the fill comes from the layout.
            tv_question_num?.setTextColor(if (!TUtils.isValue(item?.userAnswer)) Color.parseColor("#4D4D4D") else Color.parseColor("#00A9FF"))
            tv_question_num?.setStrokeColor(if (!TUtils.isValue(item?.userAnswer)) Color.parseColor("#4D4D4D") else Color.parseColor("#00A9FF"))
        } else {
            if (TUtils.isValue(item!!.userAnswer)) {
                tv_question_num?.setTextColor(Color.parseColor("#ffffff"))
                // Right or wrong is decided by exact string equality, so a partial multi-choice
                // answer counts as wrong: with rightAnswer "AB" and userAnswer "A", the cell gets
                // the wrong-answer colour.
                tv_question_num?.setSolid(if (item.rightAnswer == item.userAnswer) Color.parseColor("#00A9FF") else Color.parseColor("#F15048"))
                tv_question_num?.setStrokeColor(if (item.rightAnswer == item.userAnswer) Color.parseColor("#00A9FF") else Color.parseColor("#F15048"))
            } else {
                tv_question_num?.setTextColor(Color.parseColor("#4D4D4D"))
                tv_question_num?.setSolid(Color.parseColor("#ffffff"))
                tv_question_num?.setStrokeColor(Color.parseColor("#4D4D4D"))
            }
        }
    }
}
