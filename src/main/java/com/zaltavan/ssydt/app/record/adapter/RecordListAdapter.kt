/*
 * Binds each RecordEntity to an item_record_list row showing recordName, dateTime and correctRate,
 * and shows correctRate in a lighter gray when it holds the unfinished marker instead of a rate.
 */
package com.zaltavan.ssydt.app.record.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.record.model.RecordEntity

class RecordListAdapter : BaseQuickAdapter<RecordEntity, BaseViewHolder>(R.layout.item_record_list) {

    override fun convert(helper: BaseViewHolder, item: RecordEntity) {
        helper.setText(R.id.tvTitle, item.recordName)
            .setText(R.id.tvTime, item.dateTime)
            .setText(R.id.tvStage, item.correctRate)

        // Rows with this marker get the lighter gray 666666, and every other row gets the darker
        // 333333.
        if ("未完成"==item.correctRate){
            helper.setTextColor(R.id.tvStage, Color.parseColor("#FF666666"))
        }else{
            helper.setTextColor(R.id.tvStage, Color.parseColor("#FF333333"))
        }
    }
}
