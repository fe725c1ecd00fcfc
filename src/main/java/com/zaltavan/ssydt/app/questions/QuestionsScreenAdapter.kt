/*
 * Single-choice grid of SysAttrsEntity options: a tap stores the item's dictValue in value, clears
 * the previously tapped item's isSelected flag, marks the new item, and redraws; convert colours
 * each cell by isSelected.
 */
package com.zaltavan.ssydt.app.questions

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.common.SysAttrsEntity
import com.coorchice.library.SuperTextView
import com.zaltavan.ssydt.R

class QuestionsScreenAdapter : BaseQuickAdapter<SysAttrsEntity, BaseViewHolder>(R.layout.item_screen_text) {

    var value = ""
    /**
     * Position of the last item chosen by tap; -1 until the first tap, so nothing is cleared then.
     */
    var mIndex = -1

    init {
        setOnItemClickListener { _, _, position ->
            value = data[position].dictValue
            if (mIndex != -1) {
                data[mIndex].isSelected = false
            }
            data[position].isSelected = true
            mIndex = position
            notifyDataSetChanged()
        }
    }

    override fun convert(helper: BaseViewHolder, item: SysAttrsEntity) {
        val tvTag = helper.getView<SuperTextView>(R.id.tv_common_text)
        tvTag.text = item.dictName
        if (item.isSelected) {
            tvTag.setSolid(Color.parseColor("#D5F1FF"))
            tvTag.setTextColor(Color.parseColor("#00A9FF"))
        } else {
            tvTag.setSolid(Color.parseColor("#FAFAFC"))
            tvTag.setTextColor(Color.parseColor("#666666"))
        }
    }
}
