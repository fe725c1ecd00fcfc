/*
 * Declares three Retrofit GET endpoints for course data, each returning an Observable of a
 * BaseResponse wrapper that the repository unwraps.
 */
package cyvelor.sirdc.com.xclibrary.course.mvp.model

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path

import cyvelor.sirdc.com.xclibrary.aacp.api.BaseResponse

interface SLCourseService {

    /**
     * The leading slash resolves the path from the host root, so goodsId 42 requests
     * /api/money/getCourseInfo/42.
     */
    @GET("/api/money/getCourseInfo/{goodsId}")
    fun getCourseInfo(@Path("goodsId")goodsId : Int) : Observable<BaseResponse<SLCourseInfoEntity>>

    @GET("/api/money/catalogList/{goodsId}")
    fun getCatalogDetail(@Path("goodsId")goodsId : Int) : Observable<BaseResponse<List<SLChapterDirectorEntity>>>

    @GET("/api/money/getMyCourseList")
    fun getMyCourseList() : Observable<BaseResponse<List<SLCourseInfoEntity>>>

}
