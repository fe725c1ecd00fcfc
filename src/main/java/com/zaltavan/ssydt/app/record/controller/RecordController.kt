/*
 * Fetches one page of answer records from ExamApiService and reports the result through a
 * RecordListCallBack. The network call runs on the io scheduler and the callbacks run on the
 * Android main thread.
 */
package com.zaltavan.ssydt.app.record.controller

import com.common.base.BaseSubscriber
import com.common.http.retrofit.HttpResultFun
import com.common.http.retrofit.RetrofitWapper
import com.zaltavan.ssydt.api.ExamApiService
import com.zaltavan.ssydt.app.record.controller.callback.RecordListCallBack
import com.zaltavan.ssydt.app.record.model.RecordEntity
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RecordController {

    private val mExamApiService: ExamApiService =
        RetrofitWapper.getRetrofitWapperInstance().create(ExamApiService::class.java)

    /**
     * lastId goes to the API unchanged: callers pass null for the first page, or the recordId of
     * the last row shown to get the next page.
     */
    fun getRecords(recordType: String, lastId: Long?, callBack: RecordListCallBack) {
        mExamApiService.getRecords(recordType,lastId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(HttpResultFun())
            .subscribe(object : BaseSubscriber<List<RecordEntity>>() {
                override fun onNext(t: List<RecordEntity>) {
                    callBack.success(t)
                }

                override fun onError(t: Throwable) {
                    // super.onError runs first, then showError, which RecordListCallBack inherits
                    // from BaseCallBack, so the caller can stop its refresh indicator.
                    super.onError(t)
                    callBack.showError()
                }
            })
    }
}
