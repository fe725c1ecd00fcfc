/*
 * Wraps the comment endpoints of CommentApiService: listing an article's comments, posting,
 * replying, praising and un-praising, deleting, listing a user's own comments, and fetching one
 * comment's detail. Every method runs its request on the IO scheduler, delivers on the Android
 * main thread, unwraps the response with HttpResultFun and reports to a callback. The read methods
 * pass data or a failure notice to a NewsCommentCallBack. The write methods only show a short
 * message on success through a BaseCallBack.
 */
package com.zaltavan.ssydt.app.news.controller;

import com.common.base.BaseCallBack;
import com.common.base.BaseSubscriber;
import com.common.http.retrofit.HttpResultFun;
import com.common.http.retrofit.RetrofitWapper;
import com.zaltavan.ssydt.api.CommentApiService;
import com.zaltavan.ssydt.app.news.controller.callback.NewsCommentCallBack;
import com.zaltavan.ssydt.app.news.model.NewsCommentDetailEntity;
import com.zaltavan.ssydt.app.news.model.NewsCommentEntity;
import com.zaltavan.ssydt.app.unit.model.PraiseEntity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsCommentController {

    /**
     * Created once in the constructor from the shared Retrofit wrapper, and used by every request
     * method.
     */
    private CommentApiService mCommentApiService;


    public NewsCommentController() {
        mCommentApiService = RetrofitWapper.getRetrofitWapperInstance().create(CommentApiService.class);
    }

    /**
     * @param articleId 资讯id
     * @param pageIndex 当前页
     * @param orderType 排序方式
     */
    public void getNewsComments(Long articleId, int pageIndex, String orderType, Long firstId, final NewsCommentCallBack newsCommentCallBack) {
        // The arguments go to the service as given. No paging state is kept here, so the caller
        // tracks pageIndex and firstId between calls.
        mCommentApiService.getComments(articleId, pageIndex, orderType, firstId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<NewsCommentDetailEntity>>())
                .subscribe(new BaseSubscriber<List<NewsCommentDetailEntity>>() {
                    // Because observeOn comes before map and subscribe, both the unwrapping and
                    // this callback run on the main thread, so the callback can touch views.
                    @Override
                    public void onNext(List<NewsCommentDetailEntity> data) {
                        newsCommentCallBack.getNewCommentsSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, and then the callback is told the load failed;
                        // it receives no error details.
                        super.onError(e);
                        newsCommentCallBack.getNewCommentsFailed();
                    }
                });
    }

    /**
     * 发表评论
     */
    public void addNewsComment(NewsCommentEntity newsCommentEntity, final BaseCallBack baseCallBack) {
        mCommentApiService.addComment(newsCommentEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    // Only success is handled here. Errors fall to BaseSubscriber's own onError,
                    // and the caller gets no failure callback.
                    @Override
                    public void onNext(String s) {
                        baseCallBack.showMsg("发表成功");
                    }
                });
    }

    public void addArticleComment(PraiseEntity praiseEntity, final BaseCallBack baseCallBack) {
        // Sends a PraiseEntity to the same service method name as addNewsComment, so the argument
        // type picks the overload. Success shows the same message.
        mCommentApiService.addComment(praiseEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        baseCallBack.showMsg("发表成功");
                    }
                });
    }

    /**
     * 回复评论
     */
    public void replyComment(Long commentId, NewsCommentEntity newsCommentEntity, final BaseCallBack baseCallBack) {
        // The target comment id travels separately from the reply body.
        mCommentApiService.replyComment(commentId, newsCommentEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        baseCallBack.showMsg("回复成功");
                    }
                });
    }

    /**
     * Praising and un-praising are separate calls. Nothing here tracks the current liked state, so
     * the caller must pick the right one.
     */
    public void praiseNewsComment(Long commentId, final BaseCallBack baseCallBack) {
        mCommentApiService.doCommentPraise(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        baseCallBack.showMsg("点赞成功");
                    }
                });
    }

    public void delPraiseNewsComment(Long commentId, final BaseCallBack baseCallBack) {
        mCommentApiService.delCommentPraise(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        baseCallBack.showMsg("取消点赞");
                    }
                });
    }

    /**
     * 获取评论列表(个人中心)
     */
    public void getMyCommentList(Long userId, int pageIndex, final NewsCommentCallBack newsCommentCallBack) {
        // Uses the same callback methods as getNewsComments, so a shared NewsCommentCallBack
        // cannot tell from the call alone which list a result came from.
        mCommentApiService.getMyCommentList(userId, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<NewsCommentDetailEntity>>())
                .subscribe(new BaseSubscriber<List<NewsCommentDetailEntity>>() {
                    @Override
                    public void onNext(List<NewsCommentDetailEntity> data) {
                        newsCommentCallBack.getNewCommentsSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        newsCommentCallBack.getNewCommentsFailed();
                    }
                });
    }

    /**
     * 删除评论
     */
    public void delComment(Long commentId, final BaseCallBack baseCallBack) {
        // As with the other writes, a success message is the only signal; nothing here removes the
        // comment from any local list.
        mCommentApiService.delComments(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        baseCallBack.showMsg("删除评论成功");
                    }
                });
    }

    public void getCommentDetail(Long commentId, final NewsCommentCallBack newsCommentCallBack) {
        mCommentApiService.getCommentDetail(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<NewsCommentDetailEntity>())
                .subscribe(new BaseSubscriber<NewsCommentDetailEntity>() {
                    // Detail has its own success method but shares getNewCommentsFailed with the
                    // list loads for errors.
                    @Override
                    public void onNext(NewsCommentDetailEntity newsCommentDetailEntity) {
                        newsCommentCallBack.getNewsCommentDetail(newsCommentDetailEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        newsCommentCallBack.getNewCommentsFailed();
                    }
                });
    }
}
