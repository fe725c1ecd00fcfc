/*
 * Fetches the user's mock exam records and hands them to a MockRecordCallBack. The loading dialog
 * is shown before the request starts. The request runs on the io scheduler, and its result is
 * delivered on the main thread after passing through HttpResultFun.
 */
package com.zaltavan.ssydt.app.mock.controller

import com.common.base.BaseSubscriber
import com.common.http.retrofit.HttpResultFun
import com.common.http.retrofit.RetrofitWapper
import com.zaltavan.ssydt.api.MockService
import com.zaltavan.ssydt.app.mock.controller.callback.MockRecordCallBack
import com.zaltavan.ssydt.app.mock.model.MockRecordEntity
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MockRecordController {
    private val mService: MockService = RetrofitWapper.getRetrofitWapperInstance().create(MockService::class.java)

    fun getMockRecord(callBack: MockRecordCallBack) {
        callBack.showLoadingDialog()
        mService.getMockRecord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(HttpResultFun())
                .subscribe(object : BaseSubscriber<List<MockRecordEntity>>() {
                    // The dialog is closed before the list goes to the callback, so the screen can
                    // show the records at once. An empty list is passed on as it is.
                    override fun onNext(data: List<MockRecordEntity>) {
                        callBack.cancelLoadingDialog()
                        callBack.getMockRecord(data)
                    }

                    // On failure, the base subscriber handles the throwable first, and then the
                    // dialog closes and the generic error hook fires instead of delivering data.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        callBack.cancelLoadingDialog()
                        callBack.showError()
                    }
                })
    }
}
