/*
 * Reports order-flow results: a created order's id and price, the payment payload for WeChat as a
 * WxPayEntity or for Alipay as a signed string, and the final paid or failed outcome.
 */
package com.zaltavan.ssydt.app.mine.controller.callback;

import com.common.base.BaseCallBack;
import com.zaltavan.ssydt.app.mine.model.WxPayEntity;

public interface MineOrderRequestCallBack extends BaseCallBack {

    void orderRequestSuccess(String orderId, double orderPrice);

    void payWechatCallBack(WxPayEntity wxString);

    void payAliPayCallBack(String aliPaySign);

    void payOrderSuccess();

    void payOrderFailed();

}
