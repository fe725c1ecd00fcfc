/*
 * Requests unlock info through ShiZhengService, built once per controller from the shared Retrofit
 * wrapper, and reports back to an UnLockInfoCallBack. Each call shows the loading dialog and runs
 * the request on the IO scheduler. It then maps the HttpResult through HttpResultFun on the main
 * thread, closes the dialog and passes the entity to getUnLockInfoSuccess. On error no success
 * callback fires.
 */
package com.zaltavan.ssydt.app.action.controller

import com.common.base.BaseSubscriber
import com.common.http.retrofit.HttpResultFun
import com.common.http.retrofit.RetrofitWapper
import com.zaltavan.ssydt.api.ShiZhengService
import com.zaltavan.ssydt.app.action.callback.UnLockInfoCallBack
import com.zaltavan.ssydt.model.UnLockInfoEntity

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ActionController {

    private val mService: ShiZhengService = RetrofitWapper.getRetrofitWapperInstance()
        .create(ShiZhengService::class.java)

    fun getUnLockInfo(callBack: UnLockInfoCallBack){
        callBack.showLoadingDialog()
        mService.getUnLockInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(HttpResultFun())
            .subscribe(object : BaseSubscriber<UnLockInfoEntity>() {
                override fun onNext(data: UnLockInfoEntity) {
                    callBack.cancelLoadingDialog()
                    callBack.getUnLockInfoSuccess(data)
                }

                override fun onError(e: Throwable) {
                    // BaseSubscriber's own error handling runs first, while the dialog is still
                    // shown.
                    super.onError(e)
                    callBack.cancelLoadingDialog()
                }
            })
    }

    fun postUnLock(callBack: UnLockInfoCallBack){
        callBack.showLoadingDialog()
        // The post's response goes to getUnLockInfoSuccess as well, so the caller redraws from the
        // entity this request returns.
        mService.postUnLock()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(HttpResultFun())
            .subscribe(object : BaseSubscriber<UnLockInfoEntity>(){
                override fun onNext(data: UnLockInfoEntity) {
                    callBack.cancelLoadingDialog()
                    callBack.getUnLockInfoSuccess(data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callBack.cancelLoadingDialog()
                }
            })
    }
}
