/*
 * Retrofit declarations for orders, goods, VIP packages, payments and the shipping address. Order
 * creation takes an RqOrderEntity body. The Alipay, coin and WeChat payment calls each take an
 * order id in the path; the WeChat call returns a WxPayEntity and the other two return a string.
 */
package com.zaltavan.ssydt.api;

import com.common.http.retrofit.HttpResult;
import com.zaltavan.ssydt.app.mine.model.OrderEntity;
import com.zaltavan.ssydt.app.mine.model.RqOrderEntity;
import com.zaltavan.ssydt.app.mine.model.VipTagEntity;
import com.zaltavan.ssydt.app.mine.model.WxPayEntity;
import com.zaltavan.ssydt.app.order.model.MyOrderListEntity;
import com.zaltavan.ssydt.app.order.model.SsUsertShippingAddressVO;
import com.zaltavan.ssydt.app.train.model.GoodsEntity;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;


public interface CoinApiService {

    /**
     * A null lastId is left out of the query string.
     */
    @GET("/api/money/v2/orders/lists")
    Observable<HttpResult<List<MyOrderListEntity>>> getOrderList(@Query("lastId") String lastId);

    @POST("/api/money/lookGoods")
    Observable<HttpResult<GoodsEntity>> getLookGoods(@Body RqOrderEntity.GoodsesBean goodsesBean);

    /**
     * The 01 segment is fixed in the path; only vipType varies.
     */
    @GET("/api/money/vip/01/bags")
    Observable<HttpResult<List<VipTagEntity>>> getVipTag(@Query("vipType") String vipType);


    @POST("/api/money/orders")
    Observable<HttpResult<OrderEntity>> ordersRequest(@Body RqOrderEntity rqOrderEntity);

    /**
     * The raw HttpResult has no type argument, so the response data is not mapped to a specific
     * type.
     */
    @POST("/api/money/gold/jewel/pay/{jewelNum}")
    Observable<HttpResult> setGoldPayJewel(@Path("jewelNum") long jewelNum);

    @POST("/api/money/orders/{orderId}/alipay/pay")
    Observable<HttpResult<String>> payOrderByAliPay(@Path("orderId") String orderId);

    @POST("/api/money/orders/{orderId}/jewel/pay")
    Observable<HttpResult<String>> payOrderByCoin(@Path("orderId") String orderId);

    @POST("/api/money/orders/{orderId}/wechat/pay")
    Observable<HttpResult<WxPayEntity>> payOrderByWechat(@Path("orderId") String orderId);

    /**
     * Reads the address with a POST and no body; updateShippingAddress sends an edited
     * SsUsertShippingAddressVO back.
     */
    @POST("/api/users/lookShippingAddress")
    Observable<HttpResult<SsUsertShippingAddressVO>> getSsUsertShippingAddressVO();

    @POST("/api/users/updateShippingAddress")
    Observable<HttpResult<String>> updateShippingAddress(@Body SsUsertShippingAddressVO ssUsertShippingAddressVO);

}
