/*
 * Lists tasks, claims a task reward by record id, and posts a sign-in, as Retrofit calls returning
 * RxJava Observables of HttpResult.
 */
package com.zaltavan.ssydt.api;

import com.common.http.retrofit.HttpResult;
import com.zaltavan.ssydt.app.mine.model.TaskEntity;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * doSignState fixes newOld=01 in its path, while getTaskList takes newOld from the caller.
 */
public interface TaskApiService {
    //查询任务列表
    @GET("/api/task/tasks")
    Observable<HttpResult<List<TaskEntity>>> getTaskList(@Query("newOld") String newOld);

    //任务领取勋章
    @POST("/api/task/tasks/{taskRecordId}")
    Observable<HttpResult<String>> getTaskReward(@Path("taskRecordId") Long taskRecordId);

    //签到
    @POST("/api/task/sign/?newOld=01")
    Observable<HttpResult<Integer>> doSignState();

}
