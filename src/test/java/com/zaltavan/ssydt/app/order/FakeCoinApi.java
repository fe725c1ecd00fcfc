/*
 * Builds a java.lang.reflect.Proxy that implements CoinApiService and writes it by reflection into
 * a MineCoinController's mCoinApiService field. The proxy logs each call in calls and bodies, then
 * answers getLookGoods from the JSON given to the constructor and leaves every other call waiting
 * forever. install has to run before the controller makes its first request.
 */
package com.zaltavan.ssydt.app.order;

import com.common.http.retrofit.HttpResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltavan.ssydt.api.CoinApiService;
import com.zaltavan.ssydt.app.mine.controller.MineCoinController;
import com.zaltavan.ssydt.app.train.model.GoodsEntity;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * A CoinApiService that records each call (method name and arguments) and answers nothing, except
 * getLookGoods, which answers the goods given.
 */
class FakeCoinApi {

    /**
     * Each entry is the method name followed by its first argument in parentheses, or the bare
     * name when the method takes no arguments.
     */
    final List<String> calls = new ArrayList<>();
    final List<Object> bodies = new ArrayList<>();
    private final String goodsJson;

    FakeCoinApi(String goodsJson) {
        this.goodsJson = goodsJson;
    }

    /** Puts this fake behind the controller in place of its Retrofit service. */
    void install(MineCoinController controller) throws Exception {
        CoinApiService api = (CoinApiService) Proxy.newProxyInstance(CoinApiService.class.getClassLoader(),
                new Class<?>[]{CoinApiService.class}, (proxy, method, args) -> {
                    // Only args[0] is recorded; any further arguments are dropped.
                    calls.add(method.getName() + (args == null ? "" : "(" + args[0] + ")"));
                    bodies.add(args == null ? null : args[0]);
                    if (method.getName().equals("getLookGoods") && goodsJson != null) {
                        // The JSON given is wrapped as the results of an envelope whose code is
                        // 200, and Gson parses that into HttpResult<GoodsEntity>, which is emitted
                        // once.
                        HttpResult<GoodsEntity> result = new Gson().fromJson("{\"code\":\"200\",\"results\":" + goodsJson + "}",
                                new TypeToken<HttpResult<GoodsEntity>>() {
                                }.getType());
                        return Observable.just(result);
                    }
                    // Any other call, or getLookGoods with no JSON, gets an Observable that never
                    // emits, errors or completes.
                    return Observable.never();
                });
        // getDeclaredField throws if the field is missing, which fails install.
        Field field = MineCoinController.class.getDeclaredField("mCoinApiService");
        field.setAccessible(true);
        field.set(controller, api);
    }
}
