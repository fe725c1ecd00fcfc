/*
 * Declares Retrofit endpoints for past-paper areas, paper lists, question details, answer saving
 * and submission, reports and system attributes, each returned as an RxJava Observable. Nothing is
 * requested until a caller subscribes. Most calls take a path segment chosen by the caller, so one
 * interface serves several URL prefixes. Paper endpoints are keyed by paperId, and report
 * endpoints by recordId.
 */
package cyvelor.sirdc.com.xclibrary.zhenti.mvp.presenter

import com.common.common.SysAttrsEntity
import com.common.http.retrofit.HttpResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import cyvelor.sirdc.com.xclibrary.aacp.api.BaseResponse
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCPostZTListBean
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCZTReportEntity
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCZhenTiDetailEntity
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCZhenTiEntity

interface XCZTService {

    /**
     * The leading slash makes Retrofit resolve each path from the host root, dropping any path
     * part of the base URL.
     */
    @GET("/api/ss/xc/{type}")
    fun getAreas(@Path("type") type: String): Observable<BaseResponse<List<String>>>

    @POST("/api/ss/{path}/pastPaper/papers")
    fun zhenTiList(@Path("path") t: String, @Body bean: XCPostZTListBean): Observable<BaseResponse<List<XCZhenTiEntity>>>

    @GET("/api/ss/{path}/pastPaper/paper/{paperId}/questions")
    fun zhentiDetail(@Path("path") path: String, @Path("paperId") paperId: Long): Observable<BaseResponse<XCZhenTiDetailEntity>>

    /**
     * submitAnswer and saveAnswer take the same body type and differ by endpoint and by result
     * type: Long here, String for saveAnswer.
     */
    @POST("/api/ss/{path}/pastPaper/paper/{paperId}/submitAnswer")
    fun putExam(@Path("path") path: String, @Path("paperId") paperId: Long, @Body data: SaveEaiBean): Observable<BaseResponse<Long>>

    @GET("/api/ss/{path}/pastPaper/paper/{recordId}/report")
    fun getReport(@Path("path") path: String, @Path("recordId") recordId: Long): Observable<BaseResponse<XCZTReportEntity>>

    @POST("/api/ss/{path}/pastPaper/paper/{paperId}/saveAnswer")
    fun setSave(@Path("path") path: String, @Path("paperId") paperId: Long, @Body data: SaveEaiBean): Observable<BaseResponse<String>>

    @GET("/api/ss/{path}/pastPaper/paper/{recordId}/report/v2")
    fun getReportV2(@Path("path") path: String, @Path("recordId") recordId: Long): Observable<BaseResponse<XCZTReportEntity>>

    /**
     * Unlike the other calls, this one is wrapped in HttpResult rather than BaseResponse, so
     * callers unwrap it differently.
     */
    @GET("/api/sys/bas/type/{basType}")
    fun getSysAttrs(@Path("basType") basType: String): Observable<HttpResult<List<SysAttrsEntity>>>
}
