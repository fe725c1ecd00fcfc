/*
 * Wraps the exam API calls for question lists, paper questions, progress syncing, answer-card
 * submission, reports, favourites, category attributes and hot tags. Each method builds an RxJava
 * chain on the one ExamApiService proxy. The request runs on the IO scheduler, HttpResultFun maps
 * the response to a typed payload, and the subscriber delivers it on the Android main thread to
 * the caller's callback interface. The methods that show a loading dialog (getQuestions,
 * submitQuestionsCard and getQuestionsmReport) cancel it in both onNext and onError.
 * openVipRefreshQuestions shows no dialog itself and relies on getQuestions, which it calls after
 * a successful sync. Where onError is not overridden, failures are left to BaseSubscriber.
 */
package com.zaltavan.ssydt.app.questions.controller;

import com.common.base.BaseSubscriber;
import com.common.common.SysAttrsEntity;
import com.common.http.retrofit.HttpResultFun;
import com.common.http.retrofit.RetrofitWapper;
import com.zaltavan.ssydt.api.ExamApiService;
import com.zaltavan.ssydt.app.common.controller.callback.SysAttrsCallBack;
import com.zaltavan.ssydt.app.exam.controller.callback.ExamCardCallBack;
import com.zaltavan.ssydt.app.exam.model.CollectionQuestionEntity;
import com.zaltavan.ssydt.app.questions.controller.callback.QuestionsCallBack;
import com.zaltavan.ssydt.app.questions.controller.callback.QuestionsListCallBack;
import com.zaltavan.ssydt.app.questions.controller.callback.QuestionsReportCallBack;
import com.zaltavan.ssydt.app.questions.model.HotTagEntity;
import com.zaltavan.ssydt.app.questions.model.QuestionsEntity;
import com.zaltavan.ssydt.app.questions.model.QuestionsListEntity;
import com.zaltavan.ssydt.app.questions.model.QuestionsReportEntity;
import com.zaltavan.ssydt.app.questions.model.QuestionsSyncEntity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuestionsController {

    /**
     * Created once in the constructor and reused by every request method below.
     */
    private ExamApiService mExamApiService;


    public QuestionsController() {
        // Retrofit generates the ExamApiService implementation from the interface here.
        mExamApiService = RetrofitWapper.getRetrofitWapperInstance().create(ExamApiService.class);
    }


    /**
     * 获取题目列表
     *
     * @param category             试题分类ID
     * @param subject-试题科目ID
     * @param attributes-试题属性ID
     * @param bookId-书籍ID
     * @param correctRateState     答题进度状态ID
     * @param questionsListCallBack
     */
    public void getQuestionsList(final Long category, final Integer subject, String attributes, String bookId, String correctRateState, final QuestionsListCallBack questionsListCallBack) {
        // The sixth argument to getQuestionList is always sent as null, so callers cannot supply
        // it through this method; QuestionsListCallBack declares no dialog methods, so no loading
        // dialog is shown for this request.
        mExamApiService.getQuestionList(category, subject, attributes, bookId, correctRateState, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<QuestionsListEntity>>())
                .subscribe(new BaseSubscriber<List<QuestionsListEntity>>() {
                    @Override
                    public void onNext(List<QuestionsListEntity> list) {
                        questionsListCallBack.getQuestionsListSuccess(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs before the list screen is told the request
                        // failed.
                        super.onError(e);
                        questionsListCallBack.getQuestionsListFailed();
                    }
                });
    }


    /**
     * 根据试卷ID获取题目列表
     *
     * @param paperId
     * @param questionsCallBack
     */
    public void getQuestions(final Long paperId, final QuestionsCallBack questionsCallBack) {
        // The dialog is shown synchronously before subscribing, so it is already up even if the
        // request fails at once; both outcomes below cancel it before the result callback runs.
        questionsCallBack.showLoadingDialog();
        mExamApiService.getQuestions(paperId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<QuestionsEntity>())
                .subscribe(new BaseSubscriber<QuestionsEntity>() {
                    @Override
                    public void onNext(QuestionsEntity entity) {
                        questionsCallBack.cancelLoadingDialog();
                        questionsCallBack.getQuestionsSuccess(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        questionsCallBack.cancelLoadingDialog();
                        questionsCallBack.getQuestionsFailed();
                    }
                });
    }


    /**
     * 提交答题技能卡
     * @param recordId-测试记录ID
     * @param questionsSyncEntity-提交的数据
     * @param examCardCallBack
     */
    public void submitQuestionsCard(Long recordId, QuestionsSyncEntity questionsSyncEntity, final ExamCardCallBack examCardCallBack) {
        // Shown before the request; onNext and onError both cancel it.
        examCardCallBack.showLoadingDialog();
        mExamApiService.submitQuestionCard(recordId,questionsSyncEntity)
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
                        // A failed submission only dismisses the dialog: ExamCardCallBack receives
                        // no failure call, so any further error reporting comes from
                        // BaseSubscriber.
                        super.onError(e);
                        examCardCallBack.cancelLoadingDialog();
                    }
                });
    }


    /**
     * 后台同步答题进度
     * @param recordId
     * @param questionsSyncEntity
     * @param questionsCallBack
     */
    public void syncQuestionProgress(Long recordId, QuestionsSyncEntity questionsSyncEntity, final QuestionsCallBack questionsCallBack) {
        // Runs without a dialog, and errors are left to BaseSubscriber, so the caller hears only
        // about success, through showMsg and then syncQuestionsProgressSuccess.
        mExamApiService.syncQuestionProgress(recordId,questionsSyncEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String o) {
                        // A fixed message confirms the save before the caller is notified.
                        questionsCallBack.showMsg("当前答题进度保存成功");
                        questionsCallBack.syncQuestionsProgressSuccess();
                    }
                });
    }


    /**
     * 获取试卷报表数据
     * @param recordId
     * @param questionsReportCallBack
     */
    public void getQuestionsmReport(Long recordId, final QuestionsReportCallBack questionsReportCallBack) {
        // The dialog is shown before the request and cancelled on both outcomes; on failure the
        // screen gets showError instead of a report.
        questionsReportCallBack.showLoadingDialog();
        mExamApiService.getQuestionsReport(recordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<QuestionsReportEntity>())
                .subscribe(new BaseSubscriber<QuestionsReportEntity>() {
                    @Override
                    public void onNext(QuestionsReportEntity entity) {
                        questionsReportCallBack.cancelLoadingDialog();
                        questionsReportCallBack.getReportSuccess(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        questionsReportCallBack.cancelLoadingDialog();
                        questionsReportCallBack.showError();
                    }
                });
    }


    /**
     * 试题解析vip使用技能卡后刷新试题
     * @param paperId
     * @param recordId
     * @param questionsSyncEntity
     * @param questionsCallBack
     */
    public void openVipRefreshQuestions(final Long paperId, Long recordId, QuestionsSyncEntity questionsSyncEntity, final QuestionsCallBack questionsCallBack) {
        // Reuses the progress-sync endpoint and reloads the paper only after that sync succeeds,
        // so the reload is ordered after the sync. If the sync fails, getQuestions is never
        // called. paperId is final so the anonymous subscriber can read it.
        mExamApiService.syncQuestionProgress(recordId, questionsSyncEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // getQuestions shows and cancels its own loading dialog, so this method
                        // needs none.
                        getQuestions(paperId, questionsCallBack);
                    }
                });
    }


    /**
     * 题目收藏
     *
     * @param collectionEntity-收藏的数据
     * @param questionsCallBack
     */
    public void addQuestionFavo(CollectionQuestionEntity collectionEntity, final QuestionsCallBack questionsCallBack) {
        // Only success is reported, as a fixed message; nothing in this method tells the caller to
        // update its own collection state.
        mExamApiService.addQuestionFavo(collectionEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String o) {
                        questionsCallBack.showMsg("收藏成功");
                    }
                });
    }


    /**
     * 移除试题收藏
     * @param type-移除的类型
     * @param id-试卷记录ID
     * @param questionsCallBack
     */
    public void removeQuestionFavo(String type, Long id, final QuestionsCallBack questionsCallBack) {
        // As with addQuestionFavo, success shows only a fixed message and failures go to
        // BaseSubscriber.
        mExamApiService.removeQuestionFavo(type,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String o) {
                        questionsCallBack.showMsg("取消收藏");
                    }
                });
    }


    /**
     * 获取试题分类
     * @param type-分类
     * @param sysAttrsCallBack
     */
    public void getQuestionsType(final String type, final SysAttrsCallBack sysAttrsCallBack) {
        // type is final and is passed back with the list, so a single SysAttrsCallBack can tell
        // which requested type a result belongs to.
        mExamApiService.getQuestionsType(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<SysAttrsEntity>>())
                .subscribe(new BaseSubscriber<List<SysAttrsEntity>>() {
                    @Override
                    public void onNext(List<SysAttrsEntity> list) {
                        sysAttrsCallBack.getSysAttrSuccess(type, list);
                    }
                });
    }


    /**
     * 获取试题热词
     * @param questionsListCallBack
     */
    public void getHotTag(final QuestionsListCallBack questionsListCallBack) {
        // Hot tags go to the same QuestionsListCallBack as the question list, through
        // getHotTagsListSuccess; this request has no failure callback.
        mExamApiService.getHotTags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<HotTagEntity>>())
                .subscribe(new BaseSubscriber<List<HotTagEntity>>() {
                    @Override
                    public void onNext(List<HotTagEntity> hotTagEntities) {
                        questionsListCallBack.getHotTagsListSuccess(hotTagEntities);
                    }
                });
    }
}
