/*
 * Declares the PK calls as a Retrofit interface, mostly as yzdd and ymdx pairs that differ only in
 * path prefix. The pairs cover medal and monthly ranks, free chances, info, challenge, helper
 * actions, submission and timers. Each call returns an RxJava Observable that sends its request on
 * subscription. The task-medal and card calls and getUserPkInfo sit under other paths in the same
 * interface.
 */
package com.zaltavan.ssydt.api;

import com.common.http.retrofit.HttpResult;
import com.zaltavan.ssydt.app.pk.model.MedalEntity;
import com.zaltavan.ssydt.app.pk.model.MyMedalRankEntity;
import com.zaltavan.ssydt.app.pk.model.MyRankEntity;
import com.zaltavan.ssydt.app.pk.model.PkMedalRankEntity;
import com.zaltavan.ssydt.app.pk.model.PkMonthRankEntity;
import com.zaltavan.ssydt.app.pk.model.PkResultEntity;
import com.zaltavan.ssydt.app.pk.model.RqPkSubmitEntity;
import com.zaltavan.ssydt.app.pk.model.RqTimesEntity;
import com.zaltavan.ssydt.app.pk.model.YmdxExamEntity;
import com.zaltavan.ssydt.app.pk.model.YmdxInfo;
import com.zaltavan.ssydt.widget.PkUserInfoEntity;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface PkApiService {
    @GET("/api/pk/yzdd/my/medal")
    Observable<HttpResult<MyMedalRankEntity>> getYzddMyMedalRank();

    @GET("/api/pk/ymdx/my/medal")
    Observable<HttpResult<MyMedalRankEntity>> getYmdxMyMedalRank();

    /**
     * Rank lists take lastId and pageSize as boxed types, so null drops that query parameter; e.g.
     * lastId null and pageSize 20 send only ?pageSize=20.
     */
    @GET("/api/pk/yzdd/medal/rank")
    Observable<HttpResult<List<PkMedalRankEntity>>> getYzddMedalRank(@Query("lastId") Long lastId,
                                                                @Query("pageSize") Integer pageSize);

    @GET("/api/pk/ymdx/medal/rank")
    Observable<HttpResult<List<PkMedalRankEntity>>> getYmdxMedalRank(@Query("lastId") Long lastId,
                                                                     @Query("pageSize") Integer pageSize);

    @GET("/api/pk/yzdd/rank")
    Observable<HttpResult<List<PkMonthRankEntity>>> getYzddMonthRank(@Query("lastId") Long lastId,
                                                                   @Query("pageSize") Integer pageSize);

    @GET("/api/pk/ymdx/rank")
    Observable<HttpResult<List<PkMonthRankEntity>>> getYmdxMonthRank(@Query("lastId") Long lastId,
                                                                 @Query("pageSize") Integer pageSize);

    /**
     * Targets the yzdd path and pairs with getYmdxMyRank below.
     */
    @GET("/api/pk/yzdd/my/rank")
    Observable<HttpResult<MyRankEntity>> getYdzzMyMonthRank();

    @GET("/api/pk/ymdx/my/rank")
    Observable<HttpResult<MyRankEntity>> getYmdxMyRank();

    /**
     * Yields the count as an Integer payload; getYmdxFreeChance is the same call on the ymdx path.
     */
    @GET("/api/pk/yzdd/free")
    Observable<HttpResult<Integer>> getYzddFreeChance();

    @GET("/api/pk/ymdx/free")
    Observable<HttpResult<Integer>> getYmdxFreeChance();

    @GET("/api/pk/ymdx")
    Observable<HttpResult<YmdxInfo>> getYmdxInfo();

    /**
     * The yzdd info is parsed with the same YmdxInfo model as the ymdx info, so both modes share
     * one shape.
     */
    @GET("/api/pk/yzdd")
    Observable<HttpResult<YmdxInfo>> getYzddInfo();

    /**
     * Only the yzdd challenge takes arguments, sent as query parameters on a bodiless POST; e.g.
     * recordId 5 and loadNumber 2 give ?recordId=5&loadNumber=2, and a null value is left out.
     */
    @POST("/api/pk/yzdd/challenge")
    Observable<HttpResult<YmdxExamEntity>> getYzddChallenge(@Query("recordId") Long recordId, @Query("loadNumber") Integer loadNumber);

    @POST("/api/pk/ymdx/challenge")
    Observable<HttpResult<YmdxExamEntity>> getYmdxChallenge();

    /**
     * The remove-error, revive and selected-correct calls all post an RqTimesEntity and get a
     * string payload; delErrors and selRight are the ymdx forms.
     */
    @POST("/api/pk/yzdd/remove-error")
    Observable<HttpResult<String>> delYzddErrors(@Body RqTimesEntity times);

    @POST("/api/pk/ymdx/remove-error")
    Observable<HttpResult<String>> delErrors(@Body RqTimesEntity times);

    @POST("/api/pk/yzdd/revive")
    Observable<HttpResult<String>> restartYzdd(@Body RqTimesEntity times);

    @POST("/api/pk/yzdd/selected-correct")
    Observable<HttpResult<String>> selYzddRight(@Body RqTimesEntity times);

    @POST("/api/pk/ymdx/selected-correct")
    Observable<HttpResult<String>> selRight(@Body RqTimesEntity times);

    /**
     * Both submit calls post the same RqPkSubmitEntity and return a PkResultEntity.
     */
    @POST("/api/pk/yzdd/challenge/submit")
    Observable<HttpResult<PkResultEntity>> yzddSubmit(@Body RqPkSubmitEntity pkSubmitEntity);

    @POST("/api/pk/ymdx/challenge/submit")
    Observable<HttpResult<PkResultEntity>> ymdxSubmit(@Body RqPkSubmitEntity pkSubmitEntity);

    @GET("/api/task/medals")
    Observable<HttpResult<List<MedalEntity>>> getMyMedals();

    /**
     * userId goes into the path, so Retrofit rejects a null before sending; getMyMedals fetches
     * the same list type with no id.
     */
    @GET("/api/task/medals/userId/{userId}")
    Observable<HttpResult<List<MedalEntity>>> getUserMyMedals(@Path("userId") String userId);

    /**
     * 判断是否发放勋章
     * @param questionId
     * @return
     */
    @POST("/api/task/cards/question/{questionId}")
    Observable<HttpResult<Boolean>> getCard(@Path("questionId") Long questionId);

    /**
     * Returns the timer as an Integer payload; getYzddCountTime is the yzdd twin.
     */
    @GET("/api/pk/ymdx/challenge/timer")
    Observable<HttpResult<Integer>> getYmdxCountTime();

    @GET("/api/pk/yzdd/challenge/timer")
    Observable<HttpResult<Integer>> getYzddCountTime();

    /**
     * Unlike getUserMyMedals, userId here is a query parameter, so a null is omitted rather than
     * rejected.
     */
    @GET("/api/pk/info")
    Observable<HttpResult<PkUserInfoEntity>> getUserPkInfo(@Query("userId") String userId);
}
