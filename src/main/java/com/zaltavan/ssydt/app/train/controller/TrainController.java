/*
 * Issues the pass-training network calls and hands each result to a UI callback. Every method
 * builds the same Rx chain: the request runs on the IO scheduler, results come back on the main
 * thread, HttpResultFun unwraps the response body, and BaseSubscriber handles errors. The
 * activity-aware getMyThrough routes the user to a free-trial dialog, the training screen,
 * province selection or a purchase dialog. addProvince calls reStart only after the province is
 * saved, so the restart uses the new province. All methods share one service instance.
 */
package com.zaltavan.ssydt.app.train.controller;

import android.app.Activity;

import com.common.base.BaseCallBack;
import com.common.base.BaseSubscriber;
import com.common.base.CPCallBack;
import com.common.http.retrofit.HttpResultFun;
import com.common.http.retrofit.RetrofitWapper;
import com.zaltavan.ssydt.api.TrainApiService;
import com.zaltavan.ssydt.app.exam.model.ExamQZSTReportEntity;
import com.zaltavan.ssydt.app.exam.model.QZSTSyncExamEntity;
import com.zaltavan.ssydt.app.train.controller.callback.MyTrainCallBack;
import com.zaltavan.ssydt.app.train.controller.callback.TrainQuestionCallBack;
import com.zaltavan.ssydt.app.train.model.MyThroughEntity;
import com.zaltavan.ssydt.app.train.model.StartEntity;
import com.zaltavan.ssydt.app.train.model.ThroughExamVO;
import com.zaltavan.ssydt.app.train.view.activity.GWYtrainActivity;
import com.zaltavan.ssydt.app.train.view.activity.ProvinceSelectionActivity;
import com.zaltavan.ssydt.dialog.FreeBrushProblemDialog;
import com.zaltavan.ssydt.dialog.TrainBuyDialog;
import com.umeng.analytics.MobclickAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 通关训练的
 */

public class TrainController {

    /**
     * The API service is created once per controller from the shared Retrofit wrapper and is
     * reused by every call.
     */
    private TrainApiService mTrainApiService = RetrofitWapper.getRetrofitWapperInstance().create(TrainApiService.class);

    /**
     * 获取通关训练详情
     */
    public void getMyThrough(final String throughType, final MyTrainCallBack callBack) {
        // This overload shows no loading dialog. It passes throughType back with the result so one
        // callback can tell which training the data belongs to.
        mTrainApiService.getMyThrough(throughType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<MyThroughEntity>())
                .subscribe(new BaseSubscriber<MyThroughEntity>() {
                    @Override
                    public void onNext(MyThroughEntity myThroughEntity) {
                        callBack.getTrainQuestionSuccess(throughType, myThroughEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors get only the base subscriber's handling, so the callback hears
                        // nothing on failure.
                        super.onError(e);

                    }
                });
    }

    /**
     * 获取通关训练详情
     *
     * @param throughType 通关训练类型
     * @param needFinish  是否需要结束界面
     */
    public void getMyThrough(final String throughType, final Activity activity, final boolean needFinish, final BaseCallBack callBack) {
        // The loading dialog opens before the request, and both onNext and onError cancel it.
        callBack.showLoadingDialog();
        mTrainApiService.getMyThrough(throughType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<MyThroughEntity>())
                .subscribe(new BaseSubscriber<MyThroughEntity>() {
                    @Override
                    public void onNext(MyThroughEntity myThroughEntity) {
                        callBack.cancelLoadingDialog();
                        if (myThroughEntity.isAuthorization()) {
                            //已经授权，根据不同的状态处理不同的操作
                            if (myThroughEntity.getNowStage() == 0) {
                                int typeNum = 0;
                                if (throughType.equals("01")) {
                                    //事业单位通关训练
                                    typeNum = 1;
                                } else {
                                    //公务员通关训练
                                    typeNum = 2;
                                }
                                new FreeBrushProblemDialog(activity, typeNum).show();
                            } else {
                                //直接下载试题包
                                if (needFinish || !throughType.equals("01") || myThroughEntity.getNowStage() < 3) {
                                    GWYtrainActivity.launch(activity, throughType);
                                    // Finishing happens after the launch, so the calling screen
                                    // closes only once the training screen has been started.
                                    if (needFinish) {
                                        activity.finish();
                                    }
                                } else {
                                    ProvinceSelectionActivity.launch(activity, myThroughEntity.getThroughProvince(), myThroughEntity.getGmtEnd());
                                }
                            }
                        } else {
                            //没有授权购买
                            if (throughType.equals("02")) {
                                //公务员的统计
                                MobclickAgent.onEvent(activity, "a_gwy_throughTrain_buy");
                            } else {
                                //事业单位的统计
                                MobclickAgent.onEvent(activity, "a_sydw_throughTrain_buy");
                            }
                            // The purchase dialog gets the goods id from the same response, so no
                            // second request is needed.
                            new TrainBuyDialog(activity, myThroughEntity.getGoodsId()).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.cancelLoadingDialog();
                    }
                });
    }

    /**
     * 获取通关训练的题目
     */
    public void getStart(String throughType, final TrainQuestionCallBack callBack) {
        mTrainApiService.getStart(throughType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<StartEntity>())
                .subscribe(new BaseSubscriber<StartEntity>() {
                    @Override
                    public void onNext(StartEntity startEntity) {
                        callBack.getTrainQuestionSuccess(startEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The failure callback runs after the base error handling.
                        callBack.getTrainQuestionFailed();
                    }
                });
    }


    /**
     * 提交练习卡片
     */
    public void submitExamCard(Long examId, QZSTSyncExamEntity entity, final TrainQuestionCallBack.CardCallBack cardCallBack) {
        // On success the message appears first, then the dialog closes, then the card callback is
        // told the submission succeeded.
        cardCallBack.showLoadingDialog();

        mTrainApiService.submitExamCard(examId, entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        cardCallBack.showMsg("提交成功");
                        cardCallBack.cancelLoadingDialog();
                        cardCallBack.submitTrainCardSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the dialog is closed, but submitTrainCardSuccess is not
                        // called.
                        cardCallBack.cancelLoadingDialog();
                    }
                });

    }


    /**
     * 获取报告
     */
    public void getTrainReport(long examId, final TrainQuestionCallBack.ReportCallBack reportCallBack) {
        reportCallBack.showLoadingDialog();
        mTrainApiService.getTrainReport(examId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<ExamQZSTReportEntity>())
                .subscribe(new BaseSubscriber<ExamQZSTReportEntity>() {
                    @Override
                    public void onNext(ExamQZSTReportEntity examQZSTReportEntity) {
                        reportCallBack.cancelLoadingDialog();
                        // The dialog is closed before the report is delivered, so the callback can
                        // draw it straight away.
                        reportCallBack.getReportSuccess(examQZSTReportEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        reportCallBack.cancelLoadingDialog();
                        // showError runs only after the dialog is closed.
                        reportCallBack.showError();
                    }
                });
    }


    /**
     * 同步答题进度状态
     */
    public void syncExamProgress(Long examId, QZSTSyncExamEntity entity, final TrainQuestionCallBack.ProgressSuccess callBack) {

        // No loading dialog is shown and onError is not overridden, so the callback hears only
        // about success.
        mTrainApiService.syncExamProgress(examId, entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        callBack.showMsg("当前答题进度保存成功");
                        callBack.syncTrainProgressSuccess();
                    }
                });
    }

     /*
     *添加省份后修改当前省份,并下载试题
     */
     public void addProvince(final String throughType, final String province, final CPCallBack callBack) {
         // The server must accept the province before the exam restarts, which is why reStart is
         // called from onNext and not alongside this request.
         mTrainApiService.addProvince(throughType, province)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .map(new HttpResultFun<String>())
                 .subscribe(new BaseSubscriber<String>() {
                     @Override
                     public void onNext(String noData) {
                         // reStart takes the province first and the type second, the reverse of
                         // addProvince's parameter order.
                         reStart(province, throughType, callBack);
                     }
                 });
    }

    //重新答题
    public void reStart(String throughProvince, String throughType, final CPCallBack callBack) {
        // The province and type travel in one request body object instead of as separate
        // parameters.
        ThroughExamVO vo = new ThroughExamVO();
        vo.setThroughProvince(throughProvince);
        vo.setThroughType(throughType);
        mTrainApiService.reStart(vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // The callback receives null, so it is only a completion signal with no
                        // data.
                        callBack.baseCall(null);
                    }
                });
    }
}
