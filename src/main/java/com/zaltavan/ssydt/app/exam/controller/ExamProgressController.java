/*
 * Wraps the exam progress endpoints of ExamApiService. Each method sends its request on the IO
 * scheduler, unwraps the response with HttpResultFun on the main thread, and reports success to
 * the caller. Only onNext is overridden, so failures go to BaseSubscriber's default handling and
 * no callback is called. getEaiAll writes its result straight into a TextView instead of calling a
 * callback.
 */
package com.zaltavan.ssydt.app.exam.controller;

import android.widget.TextView;

import com.common.base.BaseSubscriber;
import com.common.http.retrofit.HttpResultFun;
import com.common.http.retrofit.RetrofitWapper;
import com.zaltavan.ssydt.api.ExamApiService;
import com.zaltavan.ssydt.app.exam.controller.callback.ExamProgressCallBack;
import com.zaltavan.ssydt.app.exam.model.UserExamProgressEntity;
import com.zaltavan.ssydt.app.questions.model.EaiAllEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExamProgressController {

    /**
     * Each controller instance creates one service from the shared RetrofitWapper instance when it
     * is constructed.
     */
    private ExamApiService mExamApiService = RetrofitWapper.getRetrofitWapperInstance().create(ExamApiService.class);

    public void getUserExamProgress(final ExamProgressCallBack examProgressCallBack) {
        mExamApiService.getUserExamProgress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<UserExamProgressEntity>())
                .subscribe(new BaseSubscriber<UserExamProgressEntity>() {
                    @Override
                    public void onNext(UserExamProgressEntity entity) {
                        examProgressCallBack.getUserExamProgressSuccess(entity);
                    }
                });
    }

    public void setUserExamProgress(final ExamProgressCallBack userExamProgress) {
        mExamApiService.setUserExamProgress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        userExamProgress.setUserExamProgressSuccess();
                    }
                });
    }

    public void delUserExamProgress(final ExamProgressCallBack userExamProgress) {
        mExamApiService.delUserExamProgress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        userExamProgress.delUserExamProgressSuccess();
                    }
                });
    }

    public void getEaiAll(final TextView tvAllNum) {
        mExamApiService.getEaiAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<EaiAllEntity>())
                .subscribe(new BaseSubscriber<EaiAllEntity>() {
                    @Override
                    public void onNext(EaiAllEntity eaiAllEntity) {
                        // The view can be null by the time the response arrives. The text is
                        // written only when both counts are present: finish count 12 and total 300
                        // give the label followed by 12/300.
                        if (tvAllNum == null) return;
                        if (eaiAllEntity != null && eaiAllEntity.getCountQuestion() != null && eaiAllEntity.getFinishCount() != null) {
                            tvAllNum.setText("已做题数/总题数=" + eaiAllEntity.getFinishCount() + "/" + eaiAllEntity.getCountQuestion());
                        }
                    }
                });
    }
}
