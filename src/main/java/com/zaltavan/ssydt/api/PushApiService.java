/*
 * Registers or removes the device's push client id with the server through two Retrofit calls
 * returning RxJava Observables.
 */
package com.zaltavan.ssydt.api;

import com.common.http.retrofit.HttpResult;

import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface PushApiService {
    @POST("/api/getui/clientid/{clientid}")
    Observable<HttpResult<String>> registerClientId(@Path("clientid") String  clientid);

    @DELETE("/api/getui/clientid")
    Observable<HttpResult<String>> deleteClientId();
}
