package com.zaltavan.ssydt.app.order

import com.common.base.BaseCallBack
import com.zaltavan.ssydt.app.order.model.MyOrderListEntity

/**
 * 描述: 我的订单回调
 */
interface MyOrderCallBack:BaseCallBack {
    /**
     * 获取订单失败
     */
    fun getOrderFail()

    /**
     * 获取订单成功
     */
    fun getOrderSuccess(data: List<MyOrderListEntity>)
}
