/*
 * Declares the exam-paper, system dictionary and unlock calls as a Retrofit interface returning
 * RxJava Observables of HttpResult.
 */
package com.zaltavan.ssydt.api;

import com.common.common.SysAttrsEntity;
import com.common.http.retrofit.HttpResult;
import com.zaltavan.ssydt.app.exam.model.ShiZhengListEntity;
import com.zaltavan.ssydt.app.exam.model.ShiZhengTitleEntity;
import com.zaltavan.ssydt.model.UnLockInfoEntity;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * getShiZhengTitle carries a fixed v=2 query inside its path. getUnLockInfo and postUnLock hit the
 * same unlock path, GET to read and POST to submit, and both yield UnLockInfoEntity.
 * getShiZhengDetail always sends the int typeId, while a null area is dropped.
 */
public interface ShiZhengService {
    //获取试政字典
    @GET("/api/exam/paper/parameter/types?v=2")
    Observable<HttpResult<List<ShiZhengTitleEntity>>> getShiZhengTitle();
    //获取试政列表
    @GET("/api/exam/v2/papers")
    Observable<HttpResult<ShiZhengListEntity>> getShiZhengDetail(@Query("typeId") int typeId,
                                                                 @Query("area") String area);
    //获取系统字典
    @GET("/api/sys/bas/type/{basType}")
    Observable<HttpResult<List<SysAttrsEntity>>> getSysAttrs(@Path("basType") String basType);
    //查询解锁信息
    @GET("/api/activity/unlock/info")
    Observable<HttpResult<UnLockInfoEntity>> getUnLockInfo();
    //提交
    @POST("/api/activity/unlock/info")
    Observable<HttpResult<UnLockInfoEntity>> postUnLock();

}
