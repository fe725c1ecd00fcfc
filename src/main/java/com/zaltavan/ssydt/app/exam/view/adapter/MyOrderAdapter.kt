/*
 * Binds MyOrderListEntity items into R.layout.item_my_order rows: image, price, order id, name,
 * courier and tracking number. The state column comes from getOrderStateString, which also writes
 * the separate tvPinState view, so one bind updates two state views. Taps on tv_express reach the
 * adapter's child-click listener.
 */
package com.zaltavan.ssydt.app.exam.view.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.image.ImageUtil
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.order.model.MyOrderListEntity

class MyOrderAdapter(mList: ArrayList<MyOrderListEntity>) : BaseQuickAdapter<MyOrderListEntity, BaseViewHolder>(R.layout.item_my_order, mList) {

    init {
        // Lets the base adapter show its empty view when the list has no items.
        isUseEmpty(true)
    }

    override fun convert(helper: BaseViewHolder, item: MyOrderListEntity) {
        ImageUtil.loadImage(item.img, helper.getView<ImageView>(R.id.ivOrderImg), R.mipmap.logo)
        helper.setText(R.id.tvOrderPrice, item.orderPrice)
                .setText(R.id.tvOrderNum, "订单号：" + item.orderId)
                .setText(R.id.tvTitle, item.orderName)
                .setText(R.id.tv_expressType, item.expressCompany)
                .setText(R.id.tv_express, item.trackingNumber)
                .setText(R.id.tvGoodsStage, getOrderStateString(item.orderState, helper.getView(R.id.tvPinState)))
                .addOnClickListener(R.id.tv_express)
    }

    /**
     * Returns the label for plain order states; for group-buy states it
     * updates [tvPinState] instead and returns an empty string.
     */
    private fun getOrderStateString(orderState: String, tvPinState: TextView): String {
        // Rows are recycled, so the pin label is cleared first; without this a row reused from a
        // "05" item would keep its old text.
        tvPinState.setText("")
        when (orderState) {
            "01" -> return "未支付"
            "02" -> return "已支付"
            "03" -> return "已取消"
            "05" -> {
                tvPinState.setText("已支付，待成团")
                tvPinState.setTextColor(Color.parseColor("#F15048"))
            }
            "06" -> {
                tvPinState.setText("拼团成功")
                tvPinState.setTextColor(Color.parseColor("#262626"))
            }
        }
        return ""
    }


}
