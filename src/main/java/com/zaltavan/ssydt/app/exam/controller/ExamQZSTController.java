/*
 * Wraps the ExamApiService calls of one exam flow: fetching its questions, saving progress,
 * submitting the answer card, and loading a report and a paged report list. Each request
 * subscribes on the IO scheduler and unwraps the response with HttpResultFun on the main thread
 * before passing the result to a callback. Methods that show a loading dialog dismiss it on both
 * success and error. syncExamProgress and getReportList show no dialog and report only success.
 */
package com.zaltavan.ssydt.app.exam.controller;

import com.common.base.BaseSubscriber;
import com.common.http.retrofit.HttpResultFun;
import com.common.http.retrofit.RetrofitWapper;
import com.common.http.retrofit.exception.ApiException;
import com.zaltavan.ssydt.api.ExamApiService;
import com.zaltavan.ssydt.app.exam.controller.callback.ExamCardCallBack;
import com.zaltavan.ssydt.app.exam.controller.callback.ExamQZSTReportListCallBack;
import com.zaltavan.ssydt.app.exam.controller.callback.ExamQuestionCallBack;
import com.zaltavan.ssydt.app.exam.controller.callback.ExamReportCallBack;
import com.zaltavan.ssydt.app.exam.model.ExamQZSTReportEntity;
import com.zaltavan.ssydt.app.exam.model.ExamQZSTReportListEntity;
import com.zaltavan.ssydt.app.exam.model.QZSTExamQuestionEntity;
import com.zaltavan.ssydt.app.exam.model.QZSTSyncExamEntity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExamQZSTController {

    private ExamApiService mExamApiService = RetrofitWapper.getRetrofitWapperInstance().create(ExamApiService.class);

    public void getExamQZSTList(final ExamQuestionCallBack examQuestionCallBack) {
        // Shown before subscribing so it covers the whole request; both onNext and onError cancel
        // it.
        examQuestionCallBack.showLoadingDialog();
        mExamApiService.getExamQZSTList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<QZSTExamQuestionEntity>())
                .subscribe(new BaseSubscriber<QZSTExamQuestionEntity>() {
                    @Override
                    public void onNext(QZSTExamQuestionEntity exam) {
                        examQuestionCallBack.cancelLoadingDialog();
                        examQuestionCallBack.getExamQuestionsSuccess(exam);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        examQuestionCallBack.cancelLoadingDialog();
                        // The flag is true when the error is not an ApiException, so the caller
                        // can tell other failures, such as transport errors, apart from API
                        // errors.
                        examQuestionCallBack.getExamQuestionsFailed(!(e instanceof ApiException));
                    }
                });
    }

    /**
     * Saves the current answers under the given id without a loading dialog. On success the
     * callback first shows a confirmation message and then gets syncExamProgressSuccess. Errors
     * reach no callback.
     */
    public void syncExamProgress(Long id, QZSTSyncExamEntity entity, final ExamQuestionCallBack examQuestionCallBack) {

        mExamApiService.syncExamProgress(id, entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        examQuestionCallBack.showMsg("当前答题进度保存成功");
                        examQuestionCallBack.syncExamProgressSuccess();
                    }
                });
    }

    /**
     * Sends the same body type as syncExamProgress, but to the submit endpoint, and wraps the
     * request in a loading dialog.
     */
    public void submitExamCard(Long id, QZSTSyncExamEntity entity, final ExamCardCallBack examCardCallBack) {
        examCardCallBack.showLoadingDialog();
        mExamApiService.submitExamCard(id, entity)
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
                        // Here the dialog is dismissed before BaseSubscriber's default handling
                        // runs, and no failure callback is called, so the caller only ever hears
                        // about success.
                        examCardCallBack.cancelLoadingDialog();
                        super.onError(e);
                    }
                });
    }

    /**
     * Takes a primitive id, unlike the Long ids of the other methods. On error the dialog is
     * closed and showError tells the caller that the report failed to load.
     */
    public void getExamReport(long id, final ExamReportCallBack examReportCallBack) {
        examReportCallBack.showLoadingDialog();
        mExamApiService.getExamReport(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<ExamQZSTReportEntity>())
                .subscribe(new BaseSubscriber<ExamQZSTReportEntity>() {
                    @Override
                    public void onNext(ExamQZSTReportEntity report) {
                        examReportCallBack.cancelLoadingDialog();
                        examReportCallBack.getReportSuccess(report);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        examReportCallBack.cancelLoadingDialog();
                        examReportCallBack.showError();
                    }
                });
    }

    /**
     * page selects which page of the user's reports is fetched. The list is passed on as it
     * arrives, including when empty, and errors are not passed to the callback.
     */
    public void getReportList(Long id, int page, final ExamQZSTReportListCallBack examQZSTReportListCallBack) {
        mExamApiService.getUserReportList(id, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<ExamQZSTReportListEntity>>())
                .subscribe(new BaseSubscriber<List<ExamQZSTReportListEntity>>() {
                    @Override
                    public void onNext(List<ExamQZSTReportListEntity> examQZSTReportListEntities) {
                        examQZSTReportListCallBack.getExamReportListSuccess(examQZSTReportListEntities);
                    }
                });
    }
}
