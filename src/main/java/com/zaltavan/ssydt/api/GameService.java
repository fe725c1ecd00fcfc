/*
 * Declares the game, season-rank, goods and shop calls as a Retrofit interface. Each call returns
 * an RxJava Observable of HttpResult that sends its request when subscribed.
 */
package com.zaltavan.ssydt.api;

import com.common.http.retrofit.HttpResult;
import com.zaltavan.ssydt.app.game.model.FightReportBean;
import com.zaltavan.ssydt.app.game.model.MyGoodsBean;
import com.zaltavan.ssydt.app.game.model.RecordListBean;
import com.zaltavan.ssydt.app.game.model.SeasonBean;
import com.zaltavan.ssydt.app.game.model.SeasonOverBean;
import com.zaltavan.ssydt.app.game.model.ShopBean;
import com.zaltavan.ssydt.app.game.model.SignInBean;
import com.zaltavan.ssydt.app.game.model.UseGoodsBody;
import com.zaltavan.ssydt.app.game.model.UserRankBean;
import com.zaltavan.ssydt.app.game.model.UserRecordBean;
import com.zaltavan.ssydt.app.mine.model.GoldPayJewelEntity;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

public interface GameService {

    @GET("/api/game/fightReport")
    Observable<HttpResult<FightReportBean>> getFightReport();

    @GET("/api/game/seasons")
    Observable<HttpResult<List<SeasonBean>>> getSeasons();

    @GET("/api/game/rankAwards")
    Observable<HttpResult<List<SeasonOverBean>>> getRankAwards();

    @GET("/api/game/rankInfo")
    Observable<HttpResult<HttpResult>> getRankInfo();

    /**
     * rankMonth is URL-encoded into the path, so it must already be in the month format the server
     * expects; getUserRank takes the same value.
     */
    @GET("/api/game/{rankMonth}/ranks")
    Observable<HttpResult<List<UserRankBean>>> getRanks(@Path("rankMonth") String rankMonth);

    @GET("/api/game/{rankMonth}/userRank")
    Observable<HttpResult<UserRankBean>> getUserRank(@Path("rankMonth") String rankMonth);

    @GET("/api/game/{gameMonth}/userRecords")
    Observable<HttpResult<List<RecordListBean>>> getUserRecords(@Path("gameMonth") String gameMonth);

    /**
     * Both values are path segments, and Retrofit rejects a null for either before anything is
     * sent.
     */
    @GET("/api/game/{gameMonth}/{userId}/userReport")
    Observable<HttpResult<UserRecordBean>> getUserReport(@Path("gameMonth") String gameMonth, @Path("userId") String userId);

    /**
     * The int becomes its decimal text in the path, e.g. goodsType 2 gives /api/game/2/myGoods.
     */
    @GET("/api/game/{goodsType}/myGoods")
    Observable<HttpResult<List<MyGoodsBean>>> getMyGoods(@Path("goodsType") int goodsType);

    @PUT("/api/game/useGoods")
    Observable<HttpResult> getUseGoods(@Body UseGoodsBody useGoodsBody);

    /**
     * Despite its name, this reads the sign endpoint as a SignInBean; getSignIn is the POST to the
     * jewel sign path for one activeId.
     */
    @GET("/api/game/sign")
    Observable<HttpResult<SignInBean>> getTaskList();

    @POST("/api/game/jewel/sign/{activeId}")
    Observable<HttpResult> getSignIn(@Path("activeId") int activeId);


    @GET("/api/money/titlebag")
    Observable<HttpResult<List<ShopBean>>> getShopTitle();

    @GET("/api/money/frame")
    Observable<HttpResult<List<ShopBean>>> getShopFrame();

    @GET("/api/money/jewels")
    Observable<HttpResult<List<GoldPayJewelEntity>>> getJewelsList();

    /**
     * Both ids fill the path in order, e.g. goodsType 1 and goodsId 7 give
     * /api/money/jewel/1/goods/7; the raw HttpResult leaves any data untyped.
     */
    @POST("/api/money/jewel/{goodsType}/goods/{goodsId}")
    Observable<HttpResult> payShop(@Path("goodsType") int goodsType,
                                   @Path("goodsId") int goodsId);
}
