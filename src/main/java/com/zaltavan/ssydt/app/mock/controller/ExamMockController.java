/*
 * Loads a mock exam's question list and submits a filled answer card through the MockService
 * Retrofit interface, and reports back to the caller through callback objects. Each method first
 * shows the callback's loading dialog. It then runs the request on the IO scheduler, delivers the
 * result on the Android main thread and unwraps the response with HttpResultFun. The dialog is
 * closed on either outcome.
 */
package com.zaltavan.ssydt.app.mock.controller;

import com.common.base.BaseSubscriber;
import com.common.http.retrofit.HttpResultFun;
import com.common.http.retrofit.RetrofitWapper;
import com.common.http.retrofit.exception.ApiException;
import com.zaltavan.ssydt.api.MockService;
import com.zaltavan.ssydt.app.exam.controller.callback.ExamCardCallBack;
import com.zaltavan.ssydt.app.exam.controller.callback.ExamQuestionCallBack;
import com.zaltavan.ssydt.app.exam.model.QZSTExamQuestionEntity;
import com.zaltavan.ssydt.app.exam.model.QZSTSyncExamEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExamMockController {
    /**
     * Built once per controller from the shared Retrofit wrapper, and reused by both request
     * methods.
     */
    private final MockService mockService;

    public ExamMockController() {
        mockService = RetrofitWapper.getRetrofitWapperInstance().create(MockService.class);
    }

    /**
     * 获取试题列表
     */
    public void getExamMockList(String examId, final ExamQuestionCallBack examQuestionCallBack) {
        // The dialog opens before the subscription starts, and both the success and error paths
        // below close it.
        examQuestionCallBack.showLoadingDialog();
        mockService.getMockExamList(examId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<QZSTExamQuestionEntity>())
                .subscribe(new BaseSubscriber<QZSTExamQuestionEntity>() {
                    @Override
                    public void onNext(QZSTExamQuestionEntity qzstExamQuestionEntity) {
                        examQuestionCallBack.cancelLoadingDialog();
                        examQuestionCallBack.getExamQuestionsSuccess(qzstExamQuestionEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        examQuestionCallBack.cancelLoadingDialog();
                        // The flag is true for any failure that is not an ApiException, and false
                        // for an ApiException.
                        examQuestionCallBack.getExamQuestionsFailed(!(e instanceof ApiException));
                    }
                });
    }

    public void submitExamCard(QZSTSyncExamEntity qzstSyncExamEntity, final ExamCardCallBack examCardCallBack) {
        examCardCallBack.showLoadingDialog();
        mockService.saveMockSubmit(qzstSyncExamEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        examCardCallBack.showMsg("提交成功");
                        examCardCallBack.cancelLoadingDialog();
                        examCardCallBack.submitExamCardSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the dialog is closed and the error goes to
                        // BaseSubscriber; the card callback gets no failure call.
                        examCardCallBack.cancelLoadingDialog();
                        super.onError(e);
                    }
                });
    }

}
