/*
 * Binds each VipTagEntity into an item_vip_tip row, showing its bagName as the title and using its
 * id as the background drawable resource.
 */
package com.zaltavan.ssydt.app.mine.view.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.mine.model.VipTagEntity

/**
 * 我的VIP
 */
class MineVipDescAdapter : BaseQuickAdapter<VipTagEntity, BaseViewHolder>(R.layout.item_vip_tip) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: VipTagEntity) {
        // The item's id is passed straight to setBackgroundRes, so it must hold a drawable
        // resource id rather than a server key.
        helper.setText(R.id.tv_title,item.bagName)
            .setBackgroundRes(R.id.iv_bg,item.id)
    }

}
