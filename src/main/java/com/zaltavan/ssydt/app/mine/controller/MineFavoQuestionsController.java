/*
 * Wraps the exam and news API services for a user's favourite questions: adding and removing
 * single favourites, paging through the favourite list, fetching the content of chosen favourites,
 * and clearing all favourite questions or news. Every method builds the same RxJava chain. The
 * request is sent on the io scheduler, results switch to the Android main thread, the response
 * passes through HttpResultFun, and the typed value goes to the callback passed in, so callbacks
 * run on the main thread. The class holds no state beyond its two service proxies, and its methods
 * need no particular call order.
 */
package com.zaltavan.ssydt.app.mine.controller;

import com.common.base.BaseCallBack;
import com.common.base.BaseSubscriber;
import com.common.http.retrofit.HttpResultFun;
import com.common.http.retrofit.RetrofitWapper;
import com.zaltavan.ssydt.api.ExamApiService;
import com.zaltavan.ssydt.api.NewsApiService;
import com.zaltavan.ssydt.app.exam.model.CollectionQuestionEntity;
import com.zaltavan.ssydt.app.mine.controller.callback.MineErrorsCallBack;
import com.zaltavan.ssydt.app.mine.controller.callback.MineFavoQuestionsCallBack;
import com.zaltavan.ssydt.app.mine.controller.callback.MineFavosCallBack;
import com.zaltavan.ssydt.app.mine.model.ErrorsQuestionEntity;
import com.zaltavan.ssydt.app.mine.model.UserFavoQuestionListEntity;

import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MineFavoQuestionsController {

    /**
     * Both proxies are created once per controller instance from the shared RetrofitWapper
     * instance, and every method here uses one of them.
     */
    private ExamApiService mExamApiService = RetrofitWapper.getRetrofitWapperInstance().create(ExamApiService.class);
    private NewsApiService mNewsApiService = RetrofitWapper.getRetrofitWapperInstance().create(NewsApiService.class);

    /**
     * 收藏试题
     *
     * @param questionEntity
     * @param baseCallBack
     */
    public void addQuestionFavo(CollectionQuestionEntity questionEntity, final BaseCallBack baseCallBack) {
        // Only success is reported: the subscriber overrides onNext alone, so a failed request
        // never reaches baseCallBack through this method.
        mExamApiService.addQuestionFavo(questionEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String entity) {
                        baseCallBack.showMsg("收藏成功");
                    }
                });
    }

    /**
     * 取消收藏
     *
     * @param questionIds
     * @param baseCallBack
     */
    public void removeQuestionFavo(String questionIds, Long goodsId, final BaseCallBack baseCallBack) {
        // As in addQuestionFavo, only onNext is overridden, so baseCallBack hears about success
        // only. questionIds and goodsId are forwarded to the service unchanged.
        mExamApiService.removeQuestionFavo(questionIds, goodsId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String entity) {
                        baseCallBack.showMsg("取消收藏");
                    }
                });
    }

    /**
     * 获取收藏列表
     *
     * @param questionType
     * @param lastQuestionId
     * @param mineFavoQuestionsCallBack
     */
    public void getUserFavoQuestionList(String questionType, String goodsId, int lastQuestionId, final MineFavoQuestionsCallBack mineFavoQuestionsCallBack) {
        // The query map always carries "type", carries "lastPaperId" only past the first page, and
        // carries "goodsId" only for type "88". For example, type "88" with lastQuestionId 57
        // sends type, lastPaperId 57 and goodsId, while any other type with lastQuestionId 0 sends
        // only type.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", questionType);
        // Zero is treated as no cursor, so lastPaperId is left out of the request.
        if(lastQuestionId != 0){
            params.put("lastPaperId", lastQuestionId);
        }
        // questionType must not be null, since equals is called on it; for every type other than
        // "88", goodsId is ignored.
        if(questionType.equals("88")) {
            params.put("goodsId", goodsId);
        }
        mExamApiService.getUserFavoQuestionList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<UserFavoQuestionListEntity>>())
                .subscribe(new BaseSubscriber<List<UserFavoQuestionListEntity>>() {
                    @Override
                    public void onNext(List<UserFavoQuestionListEntity> entityList) {
                        mineFavoQuestionsCallBack.getMyFavoQuestionListSuccess(entityList);
                    }

                    // Failure runs super.onError first and then getMyFavoQuestionListFailed, so
                    // the caller learns of failures as well as successes.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mineFavoQuestionsCallBack.getMyFavoQuestionListFailed();
                    }
                });
    }

    /**
     * 获取收藏试题内容
     *
     * @param goodsId
     * @param mineErrorsCallBack
     */
    public void getUserFavosQuestions(String questionIds, String goodsId, final MineErrorsCallBack mineErrorsCallBack) {
        // The response is read as an ErrorsQuestionEntity and handed to MineErrorsCallBack, so
        // favourite content reuses the errors model and callback type; failure runs super.onError
        // and then showError.
        mExamApiService.getFavosQuestions(questionIds,goodsId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<ErrorsQuestionEntity>())
                .subscribe(new BaseSubscriber<ErrorsQuestionEntity>() {
                    @Override
                    public void onNext(ErrorsQuestionEntity entity) {
                        mineErrorsCallBack.getUserErrorsQuestionsSuccess(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mineErrorsCallBack.showError();
                    }
                });
    }

    /**
     * 删除全部收藏试题
     *
     * @param mineFavosCallBack
     */
    public void removeAllFavoQuestion(final MineFavosCallBack mineFavosCallBack) {
        // On success the callback first gets a message and then removeAllErrorsQuestionsSuccess,
        // in that order; failure reaches no callback method.
        mExamApiService.removeAllFavoQuestions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String entity) {
                        mineFavosCallBack.showMsg("全部收藏清空成功");
                        mineFavosCallBack.removeAllErrorsQuestionsSuccess();
                    }
                });
    }

    /**
     * 删除全部收藏资讯
     *
     * @param mineFavosCallBack
     */
    public void removeAllFavoNews(final MineFavosCallBack mineFavosCallBack) {
        // This uses the news service rather than the exam service. Success shows the same message
        // as removeAllFavoQuestion and then calls removeAllErrorsNewsSuccess.
        mNewsApiService.removeAllFavoNews()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String entity) {
                        mineFavosCallBack.showMsg("全部收藏清空成功");
                        mineFavosCallBack.removeAllErrorsNewsSuccess();
                    }
                });
    }

}
