/*
 * Sends push client-id registration and unbinding requests through a Retrofit-built
 * PushApiService. Each request runs on an RxJava IO thread and its result is delivered on the
 * Android main thread. Registration ignores its response, while unbinding reports back through a
 * PushCallBack.
 */
package com.zaltavan.ssydt.app.push;

import com.common.base.BaseSubscriber;
import com.common.http.retrofit.HttpResultFun;
import com.common.http.retrofit.RetrofitWapper;
import com.zaltavan.ssydt.api.PushApiService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PushController {

    private PushApiService mPushApiService;

    public PushController() {
        // Builds the service proxy once per controller, so both request methods reuse it.
        mPushApiService = RetrofitWapper.getRetrofitWapperInstance().create(PushApiService.class);
    }


    /**
     * 注册client到服务器
     * @param clientId
     */
    public void registerClientId(String clientId) {
        // The mapped String result is discarded, and failures fall to BaseSubscriber's own onError
        // because it is not overridden here.
        mPushApiService.registerClientId(clientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String result) {

                    }
                });
    }

    /**
     * 解绑clientid
     * @param pushCallBack
     */
    public void unRegisterClientId(final PushCallBack pushCallBack) {
        // Both onNext and onError call unRegisterClientSuccess, so the caller proceeds after
        // either outcome; super.onError runs first so the base error handling still happens.
        mPushApiService.deleteClientId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        pushCallBack.unRegisterClientSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        pushCallBack.unRegisterClientSuccess();
                    }
                });
    }
}
