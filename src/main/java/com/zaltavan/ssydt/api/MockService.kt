package com.zaltavan.ssydt.api

import com.common.http.retrofit.HttpResult
import com.zaltavan.ssydt.app.exam.model.QZSTExamQuestionEntity
import com.zaltavan.ssydt.app.exam.model.QZSTSyncExamEntity
import com.zaltavan.ssydt.app.mock.model.MockRecordEntity

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import rx.Observable

/**
 * Mock服务接口
 */
interface MockService {

    /**
     * 获取模考可见权限
     */
    @GET("/api/mock/exam/authorized")
    fun getMockAuthorized(): Observable<HttpResult<Boolean>>

    /**
     * 获取模考试卷列表
     */
    @GET("/api/mock/exam/question/list/{area}")
    fun getMockExamList(
        @Path("area") areaId: String
    ): Observable<HttpResult<QZSTExamQuestionEntity>>

    /**
     * 获取模考记录列表
     */
    @GET("/api/mock/exam/record/list")
    fun getMockRecord(): Observable<HttpResult<List<MockRecordEntity>>>

    /**
     * 获取模考报告详情
     */
    @GET("/api/mock/exam/paper/detail/{paperId}")
    fun getMockReport(@Path("paperId") paperId: String): Observable<HttpResult<MockRecordEntity>>

    /**
     * 模考提交试卷
     */
    @POST("/api/mock/exam/paper/submit")
    fun saveMockSubmit(@Body entity: QZSTSyncExamEntity): Observable<HttpResult<String>>


}
