/*
 * Asks the mock service whether the user may take the mock exam, and passes the Boolean answer to
 * a MockCallBack. A loading dialog opens before the request starts. The request runs on the io
 * scheduler, and its result is observed on the main thread. Success and error both close the
 * dialog before the caller is notified.
 */
package com.zaltavan.ssydt.app.mock.controller

import com.common.base.BaseSubscriber
import com.common.http.retrofit.HttpResultFun
import com.common.http.retrofit.RetrofitWapper
import com.zaltavan.ssydt.api.MockService
import com.zaltavan.ssydt.app.mock.controller.callback.MockCallBack
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MockController {
    /**
     * Service proxy built once per controller from the RetrofitWapper instance, and used by every
     * request this controller makes.
     */
    private val mService: MockService = RetrofitWapper.getRetrofitWapperInstance().create(MockService::class.java)

    fun getMockAuthorized(callBack: MockCallBack) {
        callBack.showLoadingDialog()
        mService.getMockAuthorized()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(HttpResultFun())
                .subscribe(object : BaseSubscriber<Boolean>() {
                    override fun onNext(data: Boolean) {
                        callBack.cancelLoadingDialog()
                        callBack.getMockAuthorized(data)
                    }

                    // The dialog must be cancelled on this path too, or it would stay open after a
                    // failed request.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        callBack.cancelLoadingDialog()
                        callBack.showError()
                    }
                })
    }
}
