package com.zaltavan.ssydt.api;

import com.common.http.retrofit.HttpResult;
import com.zaltavan.ssydt.app.news.model.NewsCommentDetailEntity;
import com.zaltavan.ssydt.app.news.model.NewsCommentEntity;
import com.zaltavan.ssydt.app.unit.model.PraiseEntity;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit declarations for listing, posting, replying to, liking and deleting comments, plus a
 * section comment save. Comment ids travel in the path, so a null commentId makes Retrofit throw
 * IllegalArgumentException when the method is invoked.
 */
public interface CommentApiService {

    /**
     * The nullable Long lastId and relationId are omitted when null, while pageSize, a primitive
     * int, is always sent.
     */
    @GET("/api/comment/comments")
    Observable<HttpResult<List<NewsCommentDetailEntity>>> getComments(@Query("lastId") Long lastId,
                                                                      @Query("pageSize") int pageSize,
                                                                      @Query("relationType") String relationType,
                                                                      @Query("relationId") Long relationId);
    @GET("/api/comment/comments/my")
    Observable<HttpResult<List<NewsCommentDetailEntity>>> getMyCommentList(@Query("lastId") Long lastId,
                                                                           @Query("pageSize") int pageSize);
    
    @POST("/api/comment/comments")
    Observable<HttpResult<String>> addComment(@Body NewsCommentEntity communityCommentVo);

    @POST("/api/comment/comments/{commentId}")
    Observable<HttpResult<String>> replyComment(@Path("commentId") Long commentId,
                                                 @Body NewsCommentEntity communityCommentVo);

    /**
     * The fixed query newOld=01 is written into the path, so it is sent with every like; removing
     * a like uses DELETE on the same path without it.
     */
    @POST("/api/comment/comments/{commentId}/praises/?newOld=01")
    Observable<HttpResult<String>> doCommentPraise(@Path("commentId") Long commentId);

    @DELETE("/api/comment/comments/{commentId}/praises")
    Observable<HttpResult<String>> delCommentPraise(@Path("commentId") Long commentId);

    @DELETE("/api/comment/comments/{commentId}")
    Observable<HttpResult<String>> delComments(@Path("commentId") Long commentId);

    @GET("/api/comment/comments/{commentId}")
    Observable<HttpResult<NewsCommentDetailEntity>> getCommentDetail(@Path("commentId") Long commentId);



    /**
     * Overloads addComment by body type: a PraiseEntity goes to the section comment endpoint, a
     * NewsCommentEntity to the general comments endpoint.
     */
    @POST("/api/ss/xc/comment/save")
    Observable<HttpResult<String>> addComment(@Body PraiseEntity ssSectionCommentVO);


}
