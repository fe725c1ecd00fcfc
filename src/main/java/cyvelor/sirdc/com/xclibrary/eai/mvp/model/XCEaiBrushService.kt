/*
 * Declares the Retrofit endpoints for fetching, saving and submitting questions, fetching a
 * report, four kinds of answer review, and adding or removing a collection. Each returns an
 * Observable of BaseResponse, which XCEaiBrushRepository unwraps.
 */
package cyvelor.sirdc.com.xclibrary.eai.mvp.model

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import cyvelor.sirdc.com.xclibrary.aacp.api.BaseResponse

interface XCEaiBrushService {

    /**
     * Retrofit puts the argument into {type}, so the URL segment is whatever string the repository
     * passes.
     */
    @GET("/api/ss/{type}/eai/questions")
    fun getEaiBrush(@Path("type") t : String): Observable<BaseResponse<EAIBrushBean>>

    /**
     * Same URL as getEaiBrush but sent as POST, with the SaveEaiBean serialized as the request
     * body.
     */
    @POST("/api/ss/{type}/eai/questions")
    fun setSave(@Body data: SaveEaiBean, @Path("type") t : String): Observable<BaseResponse<String>>

    @POST("/api/ss/{type}/eai/submit/questions")
    fun putExam(@Body data: SaveEaiBean, @Path("type") t : String): Observable<BaseResponse<Long>>

    @GET("/api/ss/{type}/eai/report/{recordId}")
    fun getReport(@Path("recordId") recordId:Long, @Path("type") t : String): Observable<BaseResponse<XCEaiReportEntity>>

    @GET("/api/ss/{type}/eai/question/record/{reportId}/{lookType}")
    fun getEaiBackLook(@Path("reportId") reportId:Long, @Path("lookType") lookType:Int, @Path("type") t : String): Observable<BaseResponse<List<EAIBackBean>>>

    /**
     * From here on the placeholder is named {path} rather than {type}, and the annotation name
     * matches it.
     */
    @GET("/api/ss/{path}/special/question/record/{reportId}/{lookType}")
    fun getSpecialBackLook(@Path("reportId") reportId:Long, @Path("lookType") lookType:Int, @Path("path") t : String): Observable<BaseResponse<List<EAIBackBean>>>

    @GET("/api/ss/{path}/question/record/{reportId}/{lookType}")
    fun getSpeedBackLook(@Path("reportId") reportId:Long, @Path("lookType") lookType:Int, @Path("path") t : String): Observable<BaseResponse<List<EAIBackBean>>>

    @GET("/api/ss/{path}/pastPaper/paper/{reportId}/{lookType}")
    fun getZTBackLook(@Path("reportId") reportId:Long, @Path("lookType") lookType:Int, @Path("path") t : String): Observable<BaseResponse<List<EAIBackBean>>>

    @GET("/api/ss/xc/eai/collection/{questionId}")
    fun addCollection(@Path("questionId") questionId: Long): Observable<BaseResponse<String>>

    @GET("/api/ss/xc/eai/collection/delete/{questionId}")
    fun deleteCollection(@Path("questionId") questionId: Long): Observable<BaseResponse<String>>
}
