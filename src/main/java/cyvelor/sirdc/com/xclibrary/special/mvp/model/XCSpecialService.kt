/*
 * Retrofit declarations for the special-practice endpoints. Every path starts with
 * /api/ss/{type}/special, and every reply is a BaseResponse wrapping the payload type.
 */
package cyvelor.sirdc.com.xclibrary.special.mvp.model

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
 * The {type} segment is filled from the String argument, which XCSpecialRepository sets to "gj" or
 * "xc". getReport binds its reportId parameter to the {recordId} placeholder, and the save and
 * submit calls send SaveEaiBean as the request body.
 */
interface XCSpecialService {
    /**
     * 获取专项练习内容
     */
    @GET("/api/ss/{type}/special/{typeId}/questions")
    fun getSpecialDetail(@Path("type") type:String,@Path("typeId") typeId:Long): Observable<BaseResponse<EAIBrushBean>>

    /**
     * 保存专项做题记录
     */
    @POST("/api/ss/{type}/special/questions")
    fun saveSpecial(@Path("type") type:String,@Body data: SaveEaiBean): Observable<BaseResponse<String>>

    /**
     * 提交交卷
     */
    @POST("/api/ss/{type}/special/submit/questions")
    fun putExam(@Path("type") type:String,@Body data: SaveEaiBean): Observable<BaseResponse<Long>>

    /**
     * 专项练习报告
     */
    @GET("/api/ss/{type}/special/report/{recordId}")
    fun getReport(@Path("type") type:String,@Path("recordId") reportId:Long): Observable<BaseResponse<XCEaiReportEntity>>
}
