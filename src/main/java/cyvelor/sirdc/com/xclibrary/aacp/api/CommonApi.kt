/*
 * Declares the Retrofit HTTP endpoints for collected questions and articles, for continuing
 * practice and for answer records. Each call returns an RxJava Observable wrapping a BaseResponse
 * with a typed payload, so no request is sent until something subscribes. Several paths hold a
 * {path} segment chosen by the caller, so one method serves different question sections. Request
 * bodies use the post beans, and deletion sends its parameters as a query map.
 */
package cyvelor.sirdc.com.xclibrary.aacp.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import cyvelor.sirdc.com.xclibrary.answerRecord.mvp.model.XCAnswerPostBean
import cyvelor.sirdc.com.xclibrary.answerRecord.mvp.model.XCAnswerRecordEntity
import cyvelor.sirdc.com.xclibrary.collection.mvp.model.SLArticleListEntity
import cyvelor.sirdc.com.xclibrary.collection.mvp.model.SSCollectListEntity
import cyvelor.sirdc.com.xclibrary.collection.mvp.model.XCCollectListEntity
import cyvelor.sirdc.com.xclibrary.collection.mvp.model.XCCollectionPostBean
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBrushBean

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path part of that URL.
 */
interface CommonApi {

    /**
     * 收藏题目列表
     */
    @GET("/practice/api/ss/exam/pastPaper/collection/questions")
    fun getSSCollect(): Observable<BaseResponse<SSCollectListEntity>>


    /**
     * 继续做题
     */
    @GET("/api/ss/{path}/collection/question/{typeId}")
    fun goToExam(@Path("path") path: String, @Path("typeId") typeId: Long): Observable<BaseResponse<ArrayList<EAIBrushBean.QuestionListBean>>>

    /**
     * 调用做题记录
     */
    @POST("/api/ss/{path}/respondence")
    fun getAnswerRecord(@Path("path") path: String, @Body bean: XCAnswerPostBean): Observable<BaseResponse<List<XCAnswerRecordEntity>>>


    /**
     * 时事今日收藏
     */
    @POST("/api/ss/xc/article/my/list")
    fun getArticleCollect(@Body params: XCCollectionPostBean): Observable<BaseResponse<List<SLArticleListEntity>>>


    /**
     * 废止收藏
     */
    @POST("/app/collection/article/delete")
    fun deleteArticle(@QueryMap params: Map<String, String>): Observable<BaseResponse<String>>

    /**
     * 收藏题目列表
     */
    @GET("/api/ss/{path}/collection/list")
    fun getXCCollect(@Path("path") path: String): Observable<BaseResponse<List<XCCollectListEntity>>>
}
