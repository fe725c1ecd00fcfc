/*
 * Declares the skill article, special column, course resource and unit video calls as a Retrofit
 * interface returning RxJava Observables of HttpResult. Likes and favorites are toggled by posting
 * the same PraiseEntity to save or delete paths instead of using DELETE.
 */
package com.zaltavan.ssydt.api;

import com.common.http.retrofit.HttpResult;
import com.zaltavan.ssydt.app.news.model.NewsBottomInfoEntity;
import com.zaltavan.ssydt.app.unit.model.CourseEntity;
import com.zaltavan.ssydt.app.unit.model.PraiseEntity;
import com.zaltavan.ssydt.app.unit.model.SkillListEntity;
import com.zaltavan.ssydt.app.unit.model.SkillTitleEntity;
import com.zaltavan.ssydt.app.unit.model.UnitVideoEntity;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

import cyvelor.sirdc.com.xclibrary.special.mvp.model.XCSpecialAllBean;

/**
 * getSkillList passes typeId and lastId as strings, so a null lastId is dropped from the query.
 * getArticleBottomInfo reuses NewsBottomInfoEntity with a String id. getSpecial and getGJSpecial
 * share XCSpecialAllBean and differ only in the xc versus gj path. getCourseResource and
 * updateCourseResource are both GETs, with goodsId and catalogId as path segments.
 */
public interface SkillApiService {
    //点赞文章
    @POST("/api/ss/xc/praise/save")
    Observable<HttpResult<String>> doLikeNews(@Body PraiseEntity entity);

    //取消点赞
    @POST("/api/ss/xc/praise/delete")
    Observable<HttpResult<String>> doDislikeNews(@Body PraiseEntity entity);

    //收藏文章
    @POST("/api/ss/xc/article/save")
    Observable<HttpResult<String>> doFavoNews(@Body PraiseEntity entity);

    //取消收藏文章
    @POST("/api/ss/xc/article/delete")
    Observable<HttpResult<String>> doDisFavoNews(@Body PraiseEntity entity);

    //获取技能列表
    @GET("/api/ss/xc/xc/searchArticle")
    Observable<HttpResult<List<SkillListEntity>>> getSkillList(@Query("typeId") String typeId, @Query("lastId") String lastId);

    //获取技能列表标题
    @GET("/api/ss/xc/xc/searchType")
    Observable<HttpResult<List<SkillTitleEntity>>> getSkillTitle();

    //所有专栏列表
    @GET("/api/ss/xc/special/types")
    Observable<HttpResult<List<XCSpecialAllBean>>> getSpecial();

    //查询文章底部信息
    @GET("/api/ss/xc/article/interact/info/{articleId}")
    Observable<HttpResult<NewsBottomInfoEntity>> getArticleBottomInfo(@Path("articleId") String articleId);

    //所有专栏列表
    @GET("/api/ss/gj/special/types")
    Observable<HttpResult<List<XCSpecialAllBean>>> getGJSpecial();

    //查询专栏资源信息
    @GET("/api/money/getCourseResource/{goodsId}/{catalogId}")
    Observable<HttpResult<CourseEntity>> getCourseResource(@Path("goodsId") int goodsId,
                                                           @Path("catalogId") String catalogId);

    //更新专栏资源信息
    @GET("/api/money/updateCourseResource/{goodsId}/{catalogId}")
    Observable<HttpResult<String>> updateCourseResource(@Path("goodsId") int goodsId,
                                                        @Path("catalogId") String catalogId);

    /**
     * Sits under /admin rather than /api and pages by pageNumber and pageSize instead of lastId.
     * Both ints are always sent, e.g. a null type with pageSize 10 and pageNumber 2 gives
     * ?pageSize=10&pageNumber=2.
     */
    @GET("/admin/video")
    Observable<HttpResult<UnitVideoEntity>> getUnitVideoList(@Query("type") String type,@Query("pageSize") int pageSize,@Query("pageNumber") int pageNumber);
}
