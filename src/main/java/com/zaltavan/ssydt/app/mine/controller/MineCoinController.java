/*
 * Wraps the coin and order endpoints of CoinApiService. Each method starts a request on the io
 * scheduler, delivers the result on the Android main thread and reports it through the caller's
 * callback. Most methods convert the response with HttpResultFun into a typed payload before it
 * reaches onNext; setGoldPayJewel receives the raw HttpResult instead. Failures go to
 * BaseSubscriber's own onError, and some methods also signal them to the callback with null,
 * payOrderFailed or showError. orderRequest yields an order id that the pay methods take.
 */
package com.zaltavan.ssydt.app.mine.controller;

import com.common.base.BaseSubscriber;
import com.common.base.CPCallBack;
import com.common.common.CommonGlobal;
import com.common.http.retrofit.HttpResult;
import com.common.http.retrofit.HttpResultFun;
import com.common.http.retrofit.RetrofitWapper;
import com.common.utils.AppUtil;
import com.common.utils.DeviceUtil;
import com.zaltavan.ssydt.api.CoinApiService;
import com.zaltavan.ssydt.app.mine.controller.callback.MineOrderRequestCallBack;
import com.zaltavan.ssydt.app.mine.controller.callback.MineVipTagCallBack;
import com.zaltavan.ssydt.app.mine.model.OrderEntity;
import com.zaltavan.ssydt.app.mine.model.RqOrderEntity;
import com.zaltavan.ssydt.app.mine.model.VipTagEntity;
import com.zaltavan.ssydt.app.mine.model.WxPayEntity;
import com.zaltavan.ssydt.app.order.MyOrderCallBack;
import com.zaltavan.ssydt.app.order.model.MyOrderListEntity;
import com.zaltavan.ssydt.app.order.model.SsUsertShippingAddressVO;
import com.zaltavan.ssydt.app.train.model.GoodsEntity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MineCoinController {
  /**
   * One service instance per controller, created from RetrofitWapper's instance when the
   * controller is constructed.
   */
  private CoinApiService mCoinApiService = RetrofitWapper.getRetrofitWapperInstance().create(CoinApiService.class);

  /**
   * 获取vip标签
   */
  public void getVipTag(String tagSubClassId, final MineVipTagCallBack mineVipTagCallBack) {
    // Only success is reported; on failure the callback gets no call, so a waiting screen cannot
    // rely on one.
    mCoinApiService.getVipTag(tagSubClassId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(new HttpResultFun<List<VipTagEntity>>())
        .subscribe(new BaseSubscriber<List<VipTagEntity>>() {
          @Override
          public void onNext(List<VipTagEntity> list) {
            mineVipTagCallBack.getVipTagSuccess(list);
          }
        });
  }


  /**
   * 我的 存vip下单
   */
  public void orderRequest(final int goodsId, final String goodsType, final int number, final boolean isDeduction, final MineOrderRequestCallBack mineOrderRequestCallBack) {
    // The dialog opened here is closed in onNext and in onError.
    mineOrderRequestCallBack.showLoadingDialog();
    RqOrderEntity rqOrderEntity = new RqOrderEntity();
    // Deduction is sent as "01" when requested and as an empty string otherwise.
    rqOrderEntity.setIsDeduction(isDeduction ? "01" : "");
    rqOrderEntity.setTerminal("Android");
    rqOrderEntity.setDeviceCode(DeviceUtil.getSerialNumber());
    rqOrderEntity.setDeviceType(DeviceUtil.getBuildBrandModel());
    rqOrderEntity.setDeviceOperation(DeviceUtil.getBuildSysVersion());
    // App name and version name are joined with no separator between them.
    rqOrderEntity.setClientVersion(AppUtil.getAppName(CommonGlobal.getApplicationContext()) + AppUtil.getVersionName(CommonGlobal.getApplicationContext()));
    // The order carries exactly one goods line with the given id, type and quantity.
    List<RqOrderEntity.GoodsesBean> goodsesBeanList = new ArrayList<>();
    RqOrderEntity.GoodsesBean goodsesBean = new RqOrderEntity.GoodsesBean();
    goodsesBean.setGoodsId(goodsId);
    goodsesBean.setGoodsType(goodsType);
    goodsesBean.setNumber(number);
    goodsesBeanList.add(goodsesBean);
    rqOrderEntity.setGoodses(goodsesBeanList);
    mCoinApiService.ordersRequest(rqOrderEntity)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(new HttpResultFun<OrderEntity>())
        .subscribe(new BaseSubscriber<OrderEntity>() {
          @Override
          public void onNext(OrderEntity orderEntity) {
            mineOrderRequestCallBack.cancelLoadingDialog();
            // Dismisses the dialog before reporting, then hands the order id and its price,
            // converted with doubleValue, to the callback.
            mineOrderRequestCallBack.orderRequestSuccess(orderEntity.getOrderId(), orderEntity.getOrderPrice().doubleValue());
          }

          @Override
          public void onError(Throwable e) {
            // BaseSubscriber's onError still runs after the dialog is dismissed, so its default
            // failure handling is kept.
            mineOrderRequestCallBack.cancelLoadingDialog();
            super.onError(e);
          }
        });
  }

  /**
   * 我的 存vip下单 的物品
   */
  public void orderRequest(final int goodsId, final String goodsType, final int number, String name, String mobile, String address, final boolean isDeduction, final MineOrderRequestCallBack mineOrderRequestCallBack) {
    // Same request as the other overload, plus the consignee, mobile and address fields.
    mineOrderRequestCallBack.showLoadingDialog();
    RqOrderEntity rqOrderEntity = new RqOrderEntity();
    rqOrderEntity.setIsDeduction(isDeduction ? "01" : "");
    rqOrderEntity.setTerminal("Android");
    rqOrderEntity.setDeviceCode(DeviceUtil.getSerialNumber());
    rqOrderEntity.setDeviceType(DeviceUtil.getBuildBrandModel());
    rqOrderEntity.setDeviceOperation(DeviceUtil.getBuildSysVersion());
    rqOrderEntity.setClientVersion(AppUtil.getAppName(CommonGlobal.getApplicationContext()) + AppUtil.getVersionName(CommonGlobal.getApplicationContext()));
    List<RqOrderEntity.GoodsesBean> goodsesBeanList = new ArrayList<>();
    RqOrderEntity.GoodsesBean goodsesBean = new RqOrderEntity.GoodsesBean();
    goodsesBean.setGoodsId(goodsId);
    goodsesBean.setGoodsType(goodsType);
    goodsesBean.setNumber(number);
    goodsesBeanList.add(goodsesBean);
    rqOrderEntity.setGoodses(goodsesBeanList);
    rqOrderEntity.setConsignee(name);
    rqOrderEntity.setMobile(mobile);
    rqOrderEntity.setAddress(address);
    mCoinApiService.ordersRequest(rqOrderEntity)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(new HttpResultFun<OrderEntity>())
        .subscribe(new BaseSubscriber<OrderEntity>() {
          @Override
          public void onNext(OrderEntity orderEntity) {
            mineOrderRequestCallBack.cancelLoadingDialog();
            mineOrderRequestCallBack.orderRequestSuccess(orderEntity.getOrderId(), orderEntity.getOrderPrice().doubleValue());
          }

          @Override
          public void onError(Throwable e) {
            mineOrderRequestCallBack.cancelLoadingDialog();
            super.onError(e);
          }
        });
  }

  /**
   * 存vip积分支付
   */
  public void payOrderByCoin(String orderId, final MineOrderRequestCallBack mineOrderRequestCallBack) {
    // Only success is reported here. A failed coin payment runs BaseSubscriber's default handling,
    // and the callback gets no call.
    mCoinApiService.payOrderByCoin(orderId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(new HttpResultFun<String>())
        .subscribe(new BaseSubscriber<String>() {
          @Override
          public void onNext(String s) {
            mineOrderRequestCallBack.payOrderSuccess();
          }
        });
  }

  /**
   * 存vip支付宝支付
   */
  public void payOrderByAliPay(String orderId, final MineOrderRequestCallBack mineOrderRequestCallBack) {
    mCoinApiService.payOrderByAliPay(orderId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(new HttpResultFun<String>())
        .subscribe(new BaseSubscriber<String>() {
          @Override
          public void onNext(String s) {
            // The string payload is passed unchanged to payAliPayCallBack.
            mineOrderRequestCallBack.payAliPayCallBack(s);
          }
        });
  }

  /**
   * 存vip微信支付
   */
  public void payOrderByWechat(String orderId, final MineOrderRequestCallBack mineOrderRequestCallBack) {
    mCoinApiService.payOrderByWechat(orderId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(new HttpResultFun<WxPayEntity>())
        .subscribe(new BaseSubscriber<WxPayEntity>() {
          // Unlike the coin and Alipay methods, this one reports failure to the callback, after
          // the default handling.
          @Override
          public void onError(Throwable e) {
            super.onError(e);
            mineOrderRequestCallBack.payOrderFailed();
          }

          @Override
          public void onNext(WxPayEntity wxPayEntity) {
            mineOrderRequestCallBack.payWechatCallBack(wxPayEntity);
          }

        });
  }

  /*
   * 看看物品
   * */
  public void getLookGoods(int goodId, String type, final CPCallBack cpCallBack) {
    // The request body reuses the order goods bean with only id and type set; quantity is not set.
    RqOrderEntity.GoodsesBean goodsesEntity = new RqOrderEntity.GoodsesBean();
    goodsesEntity.setGoodsId(goodId);
    goodsesEntity.setGoodsType(type);
    mCoinApiService.getLookGoods(goodsesEntity)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(new HttpResultFun<GoodsEntity>())
        .subscribe(new BaseSubscriber<GoodsEntity>() {
          @Override
          public void onNext(GoodsEntity s) {
            cpCallBack.baseCall(s);
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            // null tells the callback the lookup failed, while a successful call passes the
            // GoodsEntity instead.
            cpCallBack.baseCall(null);
          }
        });
  }

  /*
   * 获取 物品 用户收货地址
   * */
  public void getSsUsertShippingAddressVO(final CPCallBack cpCallBack) {
    // Only success reaches the callback, with the address object as data.
    mCoinApiService.getSsUsertShippingAddressVO()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(new HttpResultFun<SsUsertShippingAddressVO>())
        .subscribe(new BaseSubscriber<SsUsertShippingAddressVO>() {
          @Override
          public void onNext(SsUsertShippingAddressVO s) {
            cpCallBack.baseCall(s);
          }
        });
  }

  /*
   * 更新 物品 用户收货地址
   * */
  public void updateShippingAddress(final SsUsertShippingAddressVO ssUsertShippingAddressVO, final CPCallBack cpCallBack) {
    mCoinApiService.updateShippingAddress(ssUsertShippingAddressVO)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(new HttpResultFun<String>())
        .subscribe(new BaseSubscriber<String>() {
          @Override
          public void onNext(String s) {
            // Success is reported with the literal "success" rather than the response string.
            // Failure is reported with null, which here is sent before the default error handling.
            cpCallBack.baseCall("success");

          }

          @Override
          public void onError(Throwable e) {
            cpCallBack.baseCall(null);
            super.onError(e);
          }
        });
  }

  /**
   * Not mapped through HttpResultFun, so any HttpResult that arrives counts as success and is
   * reported as "success" without its contents being checked. Failure is reported as null.
   */
  public void setGoldPayJewel(long id, final CPCallBack cpCallBack) {
    mCoinApiService.setGoldPayJewel(id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseSubscriber<HttpResult>() {
          @Override
          public void onNext(HttpResult s) {
            cpCallBack.baseCall("success");
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            cpCallBack.baseCall(null);
          }
        });
  }

  /**
   * 获取订单列表
   */
  public void getOrderList(final MyOrderCallBack cpCallBack, String orderNo) {
    // Success passes the order list; any failure triggers showError after the default handling.
    mCoinApiService.getOrderList(orderNo)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(new HttpResultFun<List<MyOrderListEntity>>())
        .subscribe(new BaseSubscriber<List<MyOrderListEntity>>() {
          @Override
          public void onNext(List<MyOrderListEntity> s) {
            cpCallBack.getOrderSuccess(s);
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            cpCallBack.showError();
          }
        });
  }
}
