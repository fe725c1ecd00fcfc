/*
 * Calls ExamApiService for a user's wrong-answer records: listing the papers that have them,
 * loading one paper's wrong questions, syncing ids, and removing one or all of them. Requests run
 * on the io scheduler and report on the main thread through MineErrorsCallBack, with payloads
 * converted by HttpResultFun first. syncErrorsQuestionId takes no callback and reports nothing.
 */
package com.zaltavan.ssydt.app.mine.controller;

import com.common.base.BaseSubscriber;
import com.common.http.retrofit.HttpResultFun;
import com.common.http.retrofit.RetrofitWapper;
import com.zaltavan.ssydt.api.ExamApiService;
import com.zaltavan.ssydt.app.mine.controller.callback.MineErrorsCallBack;
import com.zaltavan.ssydt.app.mine.model.ErrorsQuestionEntity;
import com.zaltavan.ssydt.app.mine.model.MineErrorsEntity;
import com.zaltavan.ssydt.app.mine.model.SyncErrorsQuestionEntity;

import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MineErrorQuestionsController {
    /**
     * Service created once per controller from RetrofitWapper's instance.
     */
    private ExamApiService mExamApiService = RetrofitWapper.getRetrofitWapperInstance().create(ExamApiService.class);

    /**
     * 获取用户错题试卷列表
     * type=88 时额外传 goodsId；lastPaperId 为 0 时不传
     */
    public void getUserErrorsList(final int goodsClassId, long lastPaperId, String sortType, final MineErrorsCallBack mineErrorsCallBack) {
        // For example, (88, 120, "7") sends type 88, lastPaperId 120 and goodsId "7". (5, 0, "7")
        // sends only type 5, so sortType is ignored outside type 88.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", goodsClassId);
        if (lastPaperId != 0) {
            paramsMap.put("lastPaperId", lastPaperId);
        }
        if (goodsClassId == 88) {
            paramsMap.put("goodsId", sortType);
        }
        mExamApiService.getErrorsQuestionList(paramsMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<MineErrorsEntity>>())
                .subscribe(new BaseSubscriber<List<MineErrorsEntity>>() {
                    @Override
                    public void onNext(List<MineErrorsEntity> mineErrorsEntities) {
                        mineErrorsCallBack.getUserErrorsQuestionListSuccess(mineErrorsEntities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failure reaches the callback only after the default handling in
                        // super.onError.
                        mineErrorsCallBack.getUserErrorsQuestionListFailed();
                    }
                });
    }

    /**
     * 取线上卷子 的错题
     * paperId：试卷id
     * userId：用户id
     */
    public void getUserErrorsQuestions(Long paperId, String userId, final MineErrorsCallBack mineErrorsCallBack) {
        // The dialog opened here is cancelled on both success and failure, before the result or
        // error is reported.
        mineErrorsCallBack.showLoadingDialog();
        mExamApiService.getErrorsQuestions(paperId, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<ErrorsQuestionEntity>())
                .subscribe(new BaseSubscriber<ErrorsQuestionEntity>() {
                    @Override
                    public void onNext(ErrorsQuestionEntity errorsQuestionEntity) {
                        mineErrorsCallBack.cancelLoadingDialog();
                        mineErrorsCallBack.getUserErrorsQuestionsSuccess(errorsQuestionEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mineErrorsCallBack.cancelLoadingDialog();
                        mineErrorsCallBack.showError();
                    }
                });
    }

    /**
     * 同步错题
     */
    public void syncErrorsQuestionId(String goodsClassId, SyncErrorsQuestionEntity syncErrorsQuestionEntity) {
        // Fire and forget: onNext ignores the result and there is no callback, so the caller
        // learns nothing about success or failure beyond BaseSubscriber's default handling.
        mExamApiService.syncErrorsQuestionId(goodsClassId, syncErrorsQuestionEntity).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {

                    }
                });
    }

    /**
     * 移除错题
     */
    public void removeErrorQuestion(String errorsQuestionsId, final MineErrorsCallBack mineErrorsCallBack) {
        // Only a success message is shown. The caller's list is not updated here, and failure
        // gives the callback no call.
        mExamApiService.removeErrorQuestion(errorsQuestionsId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        mineErrorsCallBack.showMsg("移除成功");
                    }
                });
    }

    /**
     * 清空全部错题
     */
    public void removeAllErrorQuestion(final MineErrorsCallBack mineErrorsCallBack) {
        mExamApiService.removeAllErrorQuestions().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // Shows the message first, then tells the callback that all records were
                        // removed. Failure gives the callback no call.
                        mineErrorsCallBack.showMsg("全部错题清空成功");
                        mineErrorsCallBack.removeAllErrorsQuestionsSuccess();
                    }
                });
    }

}
