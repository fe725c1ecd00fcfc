/*
 * Retrofit declarations for the card task endpoints; each call returns an RxJava Observable of the
 * server's HttpResult envelope.
 */
package com.zaltavan.ssydt.api;

import com.common.http.retrofit.HttpResult;
import com.zaltavan.ssydt.app.pk.model.CardBagEntity;
import com.zaltavan.ssydt.app.pk.model.CardEntity;
import com.zaltavan.ssydt.app.pk.model.CardInfoEntity;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;


public interface CardApiService {

    @GET("/api/task/cards")
    Observable<HttpResult<List<CardEntity>>> getCardList(@Query("yearMonths") String yearMonths);

    /**
     * Retrofit leaves out a query parameter whose value is null, so pageSize or yearMonths may be
     * passed as null to omit them.
     */
    @GET("/api/task/card/bags")
    Observable<HttpResult<List<CardBagEntity>>> getCardBagList(@Query("pageSize") Integer pageSize,
                                                          @Query("yearMonths") String yearMonths);

    @GET("/api/task/card/info")
    Observable<HttpResult<CardInfoEntity>> getCardInfo();


}
