/*
 * Binds VIP package rows: price, bagName, a selected or unselected card background, and a tip
 * shown only on three-month packages. A single svip flag, set through isSvip, switches every row
 * between the SVIP and VIP colour and drawable sets.
 */
package com.zaltavan.ssydt.app.mine.view.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.mine.model.VipTagEntity

/**
 * 我的VIP
 */
class MineVipTagAdapter : BaseQuickAdapter<VipTagEntity, BaseViewHolder>(R.layout.item_viptag) {
    //是否是SVIP
    private var svip = false
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: VipTagEntity) {
        // The symbol and price share one colour, which is picked by the svip flag.
        helper.setTextColor(R.id.tvSymbol, if (svip) Color.parseColor("#EA9B15") else Color.parseColor("#F6873E"))
        helper.setTextColor(R.id.tv_price, if (svip) Color.parseColor("#EA9B15") else Color.parseColor("#F6873E"))
        helper.setText(R.id.tv_price, item.price)
            .setText(R.id.tv_date, item.bagName)
        // Selection is read from each entity, so the caller must update isSelected and refresh the
        // adapter for the highlight to move.
        if (item.isSelected) {
            helper.setBackgroundRes(R.id.ll_vip_buy_item, if (svip) R.drawable.shape_svip_sel else R.drawable.shape_vip_sel)
        } else {
            helper.setBackgroundRes(R.id.ll_vip_buy_item, if (svip) R.drawable.shape_svip_nor else R.drawable.shape_vip_nor)
        }
        //三个月套餐显示提示
        helper.setVisible(
            R.id.tv_tip,
            item.bagName.contains("三个月")
        )
    }

    /**
     * Changing the flag does not rebind rows already on screen; only rows bound afterwards use the
     * new colours.
     */
    fun isSvip(isSVip: Boolean) {
        this.svip = isSVip
    }
}
