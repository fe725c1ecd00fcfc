/*
 * Sends a feedback-reply request through the shared Retrofit wrapper and hands the result to a
 * callback on the main thread. The service is built once in init and reused by each replyFD call.
 */
package com.zaltavan.ssydt.app.mine.controller

import com.common.base.BaseSubscriber
import com.common.http.retrofit.HttpResultFun
import com.common.http.retrofit.RetrofitWapper
import com.zaltavan.ssydt.api.CommonApiService
import com.zaltavan.ssydt.app.mine.controller.callback.ReplyFeedCallBack
import com.zaltavan.ssydt.app.mine.model.ReplyFeedBackEntity

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ReplyFeedBackController {

    private val mCommonApiService: CommonApiService

    init {
        mCommonApiService =  RetrofitWapper.getRetrofitWapperInstance().create(CommonApiService::class.java)
    }

    fun replyFD(feedbackId:String, callBack: ReplyFeedCallBack) {
        // The request runs on an io thread. HttpResultFun comes after observeOn, so it runs on the
        // main thread. Only onNext calls callBack, and errors are left to BaseSubscriber.
        mCommonApiService.replyFD(feedbackId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(HttpResultFun())
            .subscribe(object : BaseSubscriber<ReplyFeedBackEntity>() {
                override fun onNext(t: ReplyFeedBackEntity) {
                    callBack.success(t)
                }
            })
    }
}
