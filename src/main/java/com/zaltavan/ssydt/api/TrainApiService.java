/*
 * Declares the Retrofit endpoints for the through-exam flow. Each one returns an RxJava Observable
 * of an HttpResult envelope, which the caller unwraps itself. Starting is keyed either by a type
 * path segment or by a ThroughExamVO body. The record-level calls share one records/{recordId}
 * path: PUT syncs progress, POST submits and GET reads the report, and the first two carry the
 * same QZSTSyncExamEntity body.
 */
package com.zaltavan.ssydt.api;

import com.common.http.retrofit.HttpResult;
import com.zaltavan.ssydt.app.exam.model.ExamQZSTReportEntity;
import com.zaltavan.ssydt.app.exam.model.QZSTSyncExamEntity;
import com.zaltavan.ssydt.app.train.model.MyThroughEntity;
import com.zaltavan.ssydt.app.train.model.StartEntity;
import com.zaltavan.ssydt.app.train.model.ThroughExamVO;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

public interface TrainApiService {
    /**
     * 试卷开始
     */
    @POST("/api/exam/through/start/{throughType}")
    Observable<HttpResult<StartEntity>> getStart(@Path("throughType") String type);

    /**
     * 开始试卷
     */
    @POST("/api/exam/through/start")
    Observable<HttpResult<String>> reStart(@Body ThroughExamVO throughExamVO);

    /**
     * 同步考试进度
     */
    @PUT("/api/exam/through/records/{recordId}")
    Observable<HttpResult<String>> syncExamProgress(
            @Path("recordId") Long id,
            @Body QZSTSyncExamEntity examEntity);

    /**
     * 提交考试数据
     */
    @POST("/api/exam/through/records/{recordId}")
    Observable<HttpResult<String>> submitExamCard(
            @Path("recordId") Long id,
            @Body QZSTSyncExamEntity examEntity);

    /**
     * 考试报告
     */
    @GET("/api/exam/through/records/{recordId}")
    Observable<HttpResult<ExamQZSTReportEntity>> getTrainReport(
            @Path("recordId") Long recordId);

    /**
     * 添加考试省份
     */
    @POST("/api/exam/through/add/{throughType}/{province}")
    Observable<HttpResult<String>> addProvince(@Path("throughType") String throughType, @Path("province") String province);

    /**
     * Sent as a POST with no body; the type travels only in the path, and the reply is read as a
     * MyThroughEntity.
     */
    @POST("/api/exam/through/mythrough/{throughType}")
    Observable<HttpResult<MyThroughEntity>> getMyThrough(@Path("throughType") String throughType);
}
