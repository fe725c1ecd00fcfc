package cyvelor.sirdc.com.xclibrary.speed.mvp.model

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import cyvelor.sirdc.com.xclibrary.aacp.api.BaseResponse
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.XCEaiReportEntity

/**
 * All paths sit under /api/ss/{type}, and type is filled with "gj" or "xc". The same questions
 * path serves GET to load questions and POST to submit answers. savequestions stores answers and
 * returns a Long.
 */
interface XCSpeedTrainService {

    /**
     *@param data 答题数据
     *@desc 保存答题数据
     */
    @POST("/api/ss/{type}/savequestions")
    fun putExam(@Body data: SaveEaiBean,@Path("type") type: String): Observable<BaseResponse<Long>>

    /**
     * @param data 答题数据
     * @desc 提交答题信息
     */
    @POST("/api/ss/{type}/questions")
    fun setSave(@Body data: SaveEaiBean,@Path("type") type: String): Observable<BaseResponse<String>>

    /**
     * @return 返回 速度训练数据
     * @desc 获取 速度训练 数据
     */
    @GET("/api/ss/{type}/questions")
    fun getSpeed(@Path("type") type: String): Observable<BaseResponse<EAIBrushBean>>

    /**
     * @param recordId id
     * @desc 获取 速度训练 报告数据
     */
    @GET("/api/ss/{type}/report/{recordId}")
    fun getReport(@Path("recordId") recordId: Long,@Path("type") type: String): Observable<BaseResponse<XCEaiReportEntity>>
}
