/*
 * Fetches exam paper types, the paper list for one type and area, and the exam-area options from
 * ShiZhengService, all through the same Rx chain. Each request runs on the IO scheduler, is
 * observed on the main thread and is mapped through HttpResultFun before the subscriber sees it.
 * Every method shows the callback's loading dialog first and cancels it on both the success and
 * error paths before reporting. Callbacks are nullable, so a null callback still sends the request
 * but nothing is reported.
 */
package com.zaltavan.ssydt.app.exam.controller

import com.common.base.BaseSubscriber
import com.common.http.retrofit.HttpResultFun
import com.common.http.retrofit.RetrofitWapper
import com.common.common.SysAttrsEntity
import com.zaltavan.ssydt.api.ShiZhengService
import com.zaltavan.ssydt.app.exam.controller.callback.ExamAreaCallBack
import com.zaltavan.ssydt.app.exam.controller.callback.ShiZhengCallBack
import com.zaltavan.ssydt.app.exam.controller.callback.ShiZhengListCallBack
import com.zaltavan.ssydt.app.exam.model.ShiZhengListEntity
import com.zaltavan.ssydt.app.exam.model.ShiZhengTitleEntity
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ShiZhengController {

    /**
     * Each controller instance builds its own service proxy from RetrofitWapper's instance.
     */
    private val mService = RetrofitWapper.getRetrofitWapperInstance().create(ShiZhengService::class.java)

    /**
     * 获取试卷类型
     */
    fun getShiZhengTitle(callBack: ShiZhengCallBack?) {
        callBack?.showLoadingDialog()
        mService.getShiZhengTitle().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(HttpResultFun())
                .subscribe(object : BaseSubscriber<List<ShiZhengTitleEntity>>() {
                    override fun onNext(data: List<ShiZhengTitleEntity>) {
                        callBack?.cancelLoadingDialog()
                        callBack?.getTitleSuccess(data)
                    }

                    override fun onError(e: Throwable) {
                        // Runs BaseSubscriber's own error handling before the callback is told.
                        super.onError(e)
                        callBack?.cancelLoadingDialog()
                        callBack?.showError()
                    }
                })
    }

    fun getShiZhengDetail(typeId: Int, area: String, callBack: ShiZhengListCallBack?) {
        callBack?.showLoadingDialog()
        mService.getShiZhengDetail(typeId, area).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(HttpResultFun())
                .subscribe(object : BaseSubscriber<ShiZhengListEntity>() {
                    override fun onNext(data: ShiZhengListEntity) {
                        callBack?.cancelLoadingDialog()

                        // Removes papers whose data list is empty, in place, through the iterator
                        // so that removal during the loop is allowed. For example, papers with
                        // data sizes 3, 0 and 2 leave two papers. The callback then receives this
                        // same mutated entity.
                        val iterator = data.papers.iterator()
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            if (next.data.isEmpty())
                                iterator.remove()
                        }
                        callBack?.getSZListSuccess(data)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        callBack?.cancelLoadingDialog()
                        // Unlike the other two requests, a failure here is reported through
                        // getSZListFail rather than showError.
                        callBack?.getSZListFail()
                    }
                })
    }

    fun getExamArea(callBack: ExamAreaCallBack?) {
        callBack?.showLoadingDialog()
        // Exam areas come from the generic system-attribute endpoint under the key SYExamArea.
        mService.getSysAttrs("SYExamArea").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(HttpResultFun())
                .subscribe(object : BaseSubscriber<List<SysAttrsEntity>>() {
                    override fun onNext(data: List<SysAttrsEntity>) {
                        callBack?.cancelLoadingDialog()
                        callBack?.getExamAreaList(data)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        callBack?.cancelLoadingDialog()
                        callBack?.showError()
                    }
                })
    }
}
