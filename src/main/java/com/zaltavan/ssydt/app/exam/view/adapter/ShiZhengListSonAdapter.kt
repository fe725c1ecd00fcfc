/*
 * Lists a group's papers by name and turns a tap into a ShiZhengEvent posted on the default
 * EventBus, carrying mId with the tapped paper's state, paper id and record id.
 */
package com.zaltavan.ssydt.app.exam.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.exam.model.ShiZhengEvent
import com.zaltavan.ssydt.app.exam.model.ShiZhengListEntity
import org.greenrobot.eventbus.EventBus

class ShiZhengListSonAdapter(mId: Int) : BaseQuickAdapter<ShiZhengListEntity.PapersBean.DataBean, BaseViewHolder>(R.layout.item_sz_list_son) {

    init {
        setOnItemClickListener { _, _, position ->
            if (data.size > position) {
                EventBus.getDefault().post(ShiZhengEvent(mId, data[position].testState, data[position].paperId, data[position].paperRecordId))
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ShiZhengListEntity.PapersBean.DataBean) {
        helper.setText(R.id.tvContext, item.paperName)
        // setVisible switches between visible and invisible, so the state tag keeps its space for
        // papers not in state "02".
        helper.setVisible(R.id.tvState, item.testState == "02")
        helper.setGone(R.id.view, helper.layoutPosition != data.size - 1)
    }
}
