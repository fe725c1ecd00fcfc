/*
 * Looks up system dictionary entries by type, either as a full list or as the single entry for one
 * value.
 */
package com.zaltavan.ssydt.api;

import com.common.common.SysAttrsEntity;
import com.common.http.retrofit.HttpResult;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * basType and dictValue are path segments, so Retrofit rejects a null for either before sending.
 */
public interface SysApiService {
    //多种系统字典
    @GET("/api/sys/bas/type/{basType}")
    Observable<HttpResult<List<SysAttrsEntity>>> getSysAttrs(@Path("basType") String basType);
    //单个系统字典查询
    @GET("/api/sys/bas/type/{basType}/value/{dictValue}")
    Observable<HttpResult<SysAttrsEntity>> getSysAttrsValue(@Path("basType") String basType,
                                                            @Path("dictValue") String dictValue);
}
