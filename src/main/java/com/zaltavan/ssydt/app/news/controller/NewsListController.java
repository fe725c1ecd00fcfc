/*
 * Wraps the news screens' server calls. Most methods send one request through the Retrofit-created
 * news service, run it on the IO scheduler, switch to the Android main thread, unwrap the response
 * with HttpResultFun, and hand the payload or a failure signal to a callback supplied by the
 * caller. getNewsContent is the exception: it fetches raw text with HttpUtil. The only shared
 * state is the service proxy built in the constructor, so no call needs another to run first.
 * Besides news types, lists, likes and favo actions, it loads, saves and submits news-linked exams
 * and fetches a book list.
 */
package com.zaltavan.ssydt.app.news.controller;

import com.common.base.BaseSubscriber;
import com.common.http.URLHelper;
import com.common.http.okhttp.HttpUtil;
import com.common.http.okhttp.JsonCallBack;
import com.common.http.retrofit.HttpResultFun;
import com.common.http.retrofit.RetrofitWapper;
import com.common.http.retrofit.exception.ApiException;
import com.zaltavan.ssydt.api.NewsApiService;
import com.zaltavan.ssydt.app.exam.controller.callback.ExamCardCallBack;
import com.zaltavan.ssydt.app.exam.controller.callback.ExamQuestionCallBack;
import com.zaltavan.ssydt.app.exam.controller.callback.ExamReportCallBack;
import com.zaltavan.ssydt.app.exam.model.ExamQZSTReportEntity;
import com.zaltavan.ssydt.app.exam.model.QZSTExamQuestionEntity;
import com.zaltavan.ssydt.app.exam.model.QZSTSyncExamEntity;
import com.zaltavan.ssydt.app.exam.model.ShuBenEntity;
import com.zaltavan.ssydt.app.news.controller.callback.NewsCallBack;
import com.zaltavan.ssydt.app.news.controller.callback.NewsListCallBack;
import com.zaltavan.ssydt.app.news.model.NewsBottomInfoEntity;
import com.zaltavan.ssydt.app.news.model.NewsListEntity;
import com.zaltavan.ssydt.app.news.model.NewsTypeEntity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsListController {

    /**
     * Service proxy used by every method except getNewsContent; it is created once per controller
     * and never reassigned.
     */
    private final NewsApiService mNewsApiService;

    /**
     * Creating the controller is all the setup needed, since the proxy is ready as soon as the
     * constructor returns.
     */
    public NewsListController() {
        mNewsApiService = RetrofitWapper.getRetrofitWapperInstance().create(NewsApiService.class);
    }

    public void getNewsType(final NewsListCallBack newsListCallBack) {
        // Because map comes after observeOn, HttpResultFun runs on the main thread, and any error
        // it raises reaches onError on that thread too.
        mNewsApiService.getNewsType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<NewsTypeEntity>>())
                .subscribe(new BaseSubscriber<List<NewsTypeEntity>>() {
                    @Override
                    public void onNext(List<NewsTypeEntity> newsTypeEntities) {
                        newsListCallBack.getNewsTypeSuccess(newsTypeEntities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed type request is reported through getNewsListFailed, because
                        // NewsListCallBack has no failure hook specific to types.
                        newsListCallBack.getNewsListFailed();
                    }
                });
    }

    /**
     * Passes all four filters to the service unchanged; the nullable Long and String parameters
     * let a caller leave a filter out, as getNewsList1 does with id and search.
     */
    public void getNewsList(Long id, int page, String search, Long userId, final NewsListCallBack newsListCallBack) {
        mNewsApiService.getNewsList(id, page, search, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<NewsListEntity>>())
                .subscribe(new BaseSubscriber<List<NewsListEntity>>() {
                    @Override
                    public void onNext(List<NewsListEntity> newsListEntities) {
                        newsListCallBack.getNewsListSuccess(newsListEntities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        newsListCallBack.getNewsListFailed();
                    }
                });
    }

    /**
     * Sends the same request as getNewsList with id and search both null. It differs from
     * getNewsList2 only in which HomeNewsList success hook gets the page, so an implementer can
     * tell the two result sets apart.
     */
    public void getNewsList1(int page, Long userId, final NewsListCallBack.HomeNewsList newsListCallBack) {
        mNewsApiService.getNewsList(null, page, null, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<NewsListEntity>>())
                .subscribe(new BaseSubscriber<List<NewsListEntity>>() {
                    @Override
                    public void onNext(List<NewsListEntity> newsListEntities) {
                        newsListCallBack.getNewsListSuccess1(newsListEntities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        newsListCallBack.getNewsListFailed();
                    }
                });
    }

    /**
     * Same request as getNewsList1; the results go to getNewsListSuccess2.
     */
    public void getNewsList2(int page, Long userId, final NewsListCallBack.HomeNewsList newsListCallBack) {
        mNewsApiService.getNewsList(null, page, null, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<NewsListEntity>>())
                .subscribe(new BaseSubscriber<List<NewsListEntity>>() {
                    @Override
                    public void onNext(List<NewsListEntity> newsListEntities) {
                        newsListCallBack.getNewsListSuccess2(newsListEntities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        newsListCallBack.getNewsListFailed();
                    }
                });
    }

    /**
     * Uses a fresh HttpUtil GET with the id appended to the article path instead of the service,
     * so the response arrives as a raw String rather than an unwrapped entity. On failure the
     * loading dialog is cancelled before showError; on success this method leaves the dialog open.
     */
    public void getNewsContent(Long id, final NewsCallBack newsCallBack) {
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.doGet(URLHelper.BASE_URL + "api/article/articles/" + id, new JsonCallBack() {
            @Override
            public void onFailed(Exception e) {
                newsCallBack.cancelLoadingDialog();
                newsCallBack.showError();
            }

            @Override
            public void onSuccess(String result) {
                newsCallBack.getNewsContentSuccess(result);
            }
        });
    }

    public void getNewsBottomInfo(Long id, final NewsCallBack newsCallBack) {
        // There is no onError override, so on failure only BaseSubscriber's default handling runs
        // and the callback hears nothing.
        mNewsApiService.getNewsBottomInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<NewsBottomInfoEntity>())
                .subscribe(new BaseSubscriber<NewsBottomInfoEntity>() {
                    @Override
                    public void onNext(NewsBottomInfoEntity newsBottomInfoEntity) {
                        newsCallBack.getNewsBottomInfoSuccess(newsBottomInfoEntity);
                    }
                });
    }

    public void doLikeNews(Long id, final NewsCallBack newsCallBack) {
        // Shows a fixed confirmation message and ignores the server's string payload; failures
        // reach only BaseSubscriber.
        mNewsApiService.doLikeNews(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        newsCallBack.showMsg("点赞成功");
                    }
                });
    }

    public void doDislikeNews(Long id, final NewsCallBack newsCallBack) {
        // Shows a fixed message and ignores the payload; failures reach only BaseSubscriber.
        mNewsApiService.doDisLikeNews(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        newsCallBack.showMsg("取消点赞");
                    }
                });
    }

    public void doFavoNews(Long id, final NewsCallBack newsCallBack) {
        // The loading dialog is dismissed on both the success and the error path.
        mNewsApiService.doFavoNews(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        newsCallBack.showMsg("收藏成功");
                        newsCallBack.cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        newsCallBack.cancelLoadingDialog();
                    }
                });
    }

    /**
     * Besides the message, passes the server's response string to getNewsContentSuccess, the same
     * hook that receives article text in getNewsContent.
     */
    public void doDisFavoNews(Long id, final NewsCallBack newsCallBack) {
        mNewsApiService.doDisFavoNews(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        newsCallBack.showMsg("取消收藏");
                        newsCallBack.getNewsContentSuccess(s);
                    }
                });
    }

    /**
     * Pages through the favo list for the given id using the plain list hooks, so the receiver
     * cannot tell these results from getNewsList's.
     */
    public void getFavoNewsList(Long id, int page, final NewsListCallBack newsListCallBack) {
        mNewsApiService.getFavoNewsList(id, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<NewsListEntity>>())
                .subscribe(new BaseSubscriber<List<NewsListEntity>>() {
                    @Override
                    public void onNext(List<NewsListEntity> newsListEntities) {
                        newsListCallBack.getNewsListSuccess(newsListEntities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        newsListCallBack.getNewsListFailed();
                    }
                });
    }

    /**
     * Shows the loading dialog before subscribing. Both outcomes cancel it before calling the
     * result hook, so the dialog is closed whether the request succeeds or fails.
     */
    public void getNewsExamList(Long id, final ExamQuestionCallBack examQuestionCallBack) {
        examQuestionCallBack.showLoadingDialog();
        mNewsApiService.getNewsExam(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<QZSTExamQuestionEntity>())
                .subscribe(new BaseSubscriber<QZSTExamQuestionEntity>() {
                    @Override
                    public void onNext(QZSTExamQuestionEntity entity) {
                        examQuestionCallBack.cancelLoadingDialog();
                        examQuestionCallBack.getExamQuestionsSuccess(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        examQuestionCallBack.cancelLoadingDialog();
                        // The flag is true for any error that is not an ApiException: a network
                        // exception gives true and an ApiException gives false.
                        examQuestionCallBack.getExamQuestionsFailed(!(e instanceof ApiException));
                    }
                });
    }

    /**
     * Saves partial answers for the exam with the given id. Success shows a message and then calls
     * syncExamProgressSuccess; a failure notifies no callback.
     */
    public void syncNewsExamProgress(Long id, QZSTSyncExamEntity entity, final ExamQuestionCallBack examQuestionCallBack) {
        mNewsApiService.syncNewsExamProgress(id, entity)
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
     * The dialog is shown before the request and cancelled on both paths. On success the message
     * comes before submitExamCardSuccess; on failure the caller gets nothing beyond
     * BaseSubscriber's handling.
     */
    public void submitNewsExam(Long id, QZSTSyncExamEntity entity, final ExamCardCallBack examCardCallBack) {
        examCardCallBack.showLoadingDialog();
        mNewsApiService.submitNewsExamCard(id, entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        examCardCallBack.cancelLoadingDialog();
                        examCardCallBack.showMsg("提交成功");
                        examCardCallBack.submitExamCardSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        examCardCallBack.cancelLoadingDialog();
                    }
                });
    }

    /**
     * Takes a primitive long, so unlike the other methods the id cannot be null. Both outcomes
     * cancel the dialog, and a failure also calls showError.
     */
    public void getNewsExamReport(long id, final ExamReportCallBack examReportCallBack) {
        examReportCallBack.showLoadingDialog();
        mNewsApiService.getNewsExamReport(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<ExamQZSTReportEntity>())
                .subscribe(new BaseSubscriber<ExamQZSTReportEntity>() {
                    @Override
                    public void onNext(ExamQZSTReportEntity examQZSTReportEntity) {
                        examReportCallBack.cancelLoadingDialog();
                        examReportCallBack.getReportSuccess(examQZSTReportEntity);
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
     * Takes the callback first and the book id second, the reverse of the other methods' order;
     * the list goes to HomeNewsList.getShuBen.
     */
    public void getShuBen(NewsListCallBack.HomeNewsList newsListCallBack, String bookId){
        mNewsApiService.getShuBen(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<ShuBenEntity>>())
                .subscribe(new BaseSubscriber<List<ShuBenEntity>>() {
                    @Override
                    public void onNext(List<ShuBenEntity> entityList) {
                        newsListCallBack.getShuBen(entityList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

}
