/*
 * Declares the article calls as a Retrofit interface: type and list lookup, content fetch, like
 * and favorite toggles, bottom info, the favorites list, and the article exam flow. Each toggle
 * uses POST to add and DELETE on the same path to remove. getNewsExam creates an exam record with
 * a POST. The later exam calls address a record by recordId. Sync and submit send the same
 * QZSTSyncExamEntity to the same record path and are told apart only by PUT versus POST.
 */
package com.zaltavan.ssydt.api;

import com.common.http.retrofit.HttpResult;
import com.zaltavan.ssydt.app.exam.model.ExamQZSTReportEntity;
import com.zaltavan.ssydt.app.exam.model.QZSTExamQuestionEntity;
import com.zaltavan.ssydt.app.exam.model.QZSTSyncExamEntity;
import com.zaltavan.ssydt.app.exam.model.ShuBenEntity;
import com.zaltavan.ssydt.app.news.model.NewsBottomInfoEntity;
import com.zaltavan.ssydt.app.news.model.NewsListEntity;
import com.zaltavan.ssydt.app.news.model.NewsTypeEntity;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * getNewsList and getFavoNewsList page by lastId and pageSize. Retrofit leaves out any query whose
 * value is null, so a null lastId, title or articleTypeId drops out of the URL. The primitive
 * pageSize is always sent, e.g. pageSize 10 with only lastId 42 gives ?lastId=42&pageSize=10.
 * getNewsContent is typed as a bare String rather than an HttpResult envelope.
 */
public interface NewsApiService {
    //文章类型
    @GET("/api/article/article-types")
    Observable<HttpResult<List<NewsTypeEntity>>> getNewsType();
    //文章列表
    @GET("/api/article/articles")
    Observable<HttpResult<List<NewsListEntity>>> getNewsList(@Query("lastId") Long lastId,
                                                             @Query("pageSize") int pageSize,
                                                             @Query("title") String title,
                                                             @Query("articleTypeId") Long articleTypeId);
    //点击文章
    @GET("/api/article/articles/{articleId}")
    Observable<String> getNewsContent(@Path("articleId") Long articleId);

    //点赞文章
    @POST("/api/article/articles/{articleId}/praises")
    Observable<HttpResult<String>> doLikeNews(@Path("articleId") Long articleId);

    //取消点赞
    @DELETE("/api/article/articles/{articleId}/praises")
    Observable<HttpResult<String>> doDisLikeNews(@Path("articleId") Long articleId);

    //收藏文章
    @POST("/api/article/articles/{articleId}/collections")
    Observable<HttpResult<String>> doFavoNews(@Path("articleId") Long articleId);

    //取消收藏文章
    @DELETE("/api/article/articles/{articleId}/collections")
    Observable<HttpResult<String>> doDisFavoNews(@Path("articleId") Long articleId);

    //查询文章底部信息
    @GET("/api/article/articles/{articleId}/bottom")
    Observable<HttpResult<NewsBottomInfoEntity>> getNewsBottomInfo(@Path("articleId") Long articleId);

    //查询收藏文章列表
    @GET("/api/article/api/article/articles/collections")
    Observable<HttpResult<List<NewsListEntity>>> getFavoNewsList(@Query("lastId") Long lastId,
                                                                 @Query("pageSize") int pageSize);

    //删除收藏文章
    @DELETE("/api/article/api/article/articles/collections")
    Observable<HttpResult<String>> removeAllFavoNews();

    /**
     * 生成文章考试
     * @param articleId
     * @return
     */
    @POST("/api/exam/article/{articleId}/records")
    Observable<HttpResult<QZSTExamQuestionEntity>> getNewsExam(@Path("articleId") Long articleId);

    /**
     * 同步文章考试答题卡
     * @param recordId
     * @return
     */
    @PUT("/api/exam/article/records/{recordId}")
    Observable<HttpResult<String>> syncNewsExamProgress(@Path("recordId") Long recordId,
                                                        @Body QZSTSyncExamEntity entity);

    /**
     * 提交文章考试答题卡
     * @param recordId
     * @return
     */
    @POST("/api/exam/article/records/{recordId}")
    Observable<HttpResult<String>> submitNewsExamCard(@Path("recordId") Long recordId,
                                                      @Body QZSTSyncExamEntity entity);

    /**
     * 查看文章考试成绩单
     * @param recordId
     * @return
     */
    @GET("/api/exam/article/records/{recordId}")
    Observable<HttpResult<ExamQZSTReportEntity>> getNewsExamReport(@Path("recordId") Long recordId);

    /**
     * Calls the money path rather than the article path, passing throughClass as a query that is
     * left out when null.
     */
    @GET("/api/money/shGoods")
    Observable<HttpResult<List<ShuBenEntity>>> getShuBen(@Query("throughClass") String throughClass);
}
