/*
 * Loads one mock exam report for a given paper and gives it to a MockReportCallBack. A loading
 * dialog is shown before the request, the network call runs on the io scheduler, and the callbacks
 * run on the main thread. Every outcome cancels the dialog first.
 */
package com.zaltavan.ssydt.app.mock.controller

import com.common.base.BaseSubscriber
import com.common.http.retrofit.HttpResultFun
import com.common.http.retrofit.RetrofitWapper
import com.zaltavan.ssydt.api.MockService
import com.zaltavan.ssydt.app.mock.controller.callback.MockReportCallBack
import com.zaltavan.ssydt.app.mock.model.MockRecordEntity
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MockReportController {
    private val mService: MockService = RetrofitWapper.getRetrofitWapperInstance().create(MockService::class.java)

    /**
     * paperId is passed to the service unchanged. The report comes back in the same
     * MockRecordEntity shape used for records.
     */
    fun getMockReport(paperId: String, callBack: MockReportCallBack) {
        callBack.showLoadingDialog()
        mService.getMockReport(paperId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(HttpResultFun())
                .subscribe(object : BaseSubscriber<MockRecordEntity>() {
                    override fun onNext(data: MockRecordEntity) {
                        callBack.cancelLoadingDialog()
                        callBack.getMockReport(data)
                    }

                    // Errors skip getMockReport completely, so the caller only sees showError
                    // after the dialog is gone.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        callBack.cancelLoadingDialog()
                        callBack.showError()
                    }
                })
    }
}
