/*
 * Wraps the game server's requests (season and rank info, fight reports, goods, rankings, shop,
 * diamond list, sign-in) behind methods that each start one request and report the outcome to a
 * caller's callback. All methods but getRankInfo use a GameService built in the constructor: the
 * call runs on the io scheduler, results are observed on the Android main thread, HttpResultFun
 * maps most responses to the typed payload, and a BaseSubscriber forwards onNext to the callback.
 * getRankInfo instead uses HttpUtil with a raw JSON callback and parses the body itself. Apart
 * from the service, the methods share no state.
 */
package com.zaltavan.ssydt.app.game.controller;

import com.common.base.BaseCode;
import com.common.base.BaseSubscriber;
import com.common.base.CPCallBack;
import com.common.http.URLHelper;
import com.common.http.okhttp.HttpUtil;
import com.common.http.okhttp.JsonCallBack;
import com.common.http.retrofit.HttpResult;
import com.common.http.retrofit.HttpResultFun;
import com.common.http.retrofit.RetrofitWapper;
import com.google.gson.Gson;
import com.zaltavan.ssydt.api.GameService;
import com.zaltavan.ssydt.app.game.callback.GameCallBack;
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
import com.zaltavan.ssydt.app.game.model.api.RankInfoBean;
import com.zaltavan.ssydt.app.mine.model.GoldPayJewelEntity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GameController {
    /**
     * Created once per controller and used by every request method except getRankInfo.
     */
    private GameService mGameService;

    public GameController() {
        // create returns an implementation of the GameService interface whose methods yield the
        // observables subscribed to below.
        mGameService = RetrofitWapper.getRetrofitWapperInstance().create(GameService.class);
    }

    /**
     * 获取赛季信息
     */
    public void getRankInfo(final GameCallBack.Season callBack) {
        // This request bypasses the Retrofit service, so none of the io or main-thread scheduling
        // used elsewhere applies; the callback runs on whichever thread HttpUtil calls onSuccess
        // on.
        new HttpUtil().doGet(URLHelper.BASE_URL + "/api/game/rankInfo", new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                // The body is parsed twice: first as the bare HttpResult envelope so its code can
                // be read, then below as RankInfoBean when the code is not the uphold one.
                HttpResult result = new Gson().fromJson(json, HttpResult.class);
                // An empty body parses to null and, like a failed request, reaches no callback.
                if (result == null) return;
                // Because the constant is on the left, a null code falls to the else branch instead
                // of throwing. Code "201" hands the envelope to getUpHold instead of returning
                // rank info.
                if (BaseCode.GAME_RANK_UPHOLD.equals(result.getCode())) {
                    callBack.getUpHold(result);
                } else {
                    // Any exception from the second parse or from getRankInfoSuccess itself is
                    // swallowed, so a malformed body ends with no callback at all.
                    try {
                        RankInfoBean info = new Gson().fromJson(json, RankInfoBean.class);
                        callBack.getRankInfoSuccess(info);
                    } catch (Exception e) {

                    }
                }
            }

            // Left empty; Season has no failure method called from here, so a caller showing a
            // loading state needs its own way to end it.
            @Override
            public void onFailed(Exception e) {

            }
        });
    }

    /**
     * 获取战绩汇报
     */
    public void getFightReport(final GameCallBack.FightReport callBack) {
        // Each chain runs the request on io and observes on the main thread; because map follows
        // observeOn, HttpResultFun also runs on the main thread, and callbacks are invoked there.
        mGameService.getFightReport()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<FightReportBean>())

                .subscribe(new BaseSubscriber<FightReportBean>() {
                    @Override
                    public void onNext(FightReportBean bean) {
                        callBack.getFightReport(bean);
                    }

                    // super.onError runs BaseSubscriber's shared error handling first;
                    // getFightReportFialed then lets the caller react to the failure.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.getFightReportFialed();
                    }
                });
    }

    /**
     * 获取赛季奖励
     */
    public void getRankAwards(final GameCallBack.SeasonOver callBack) {
        // No onError override: on failure only BaseSubscriber's handling runs, and getRankAwards
        // on the callback is never called.
        mGameService.getRankAwards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<SeasonOverBean>>())
                .subscribe(new BaseSubscriber<List<SeasonOverBean>>() {
                    @Override
                    public void onNext(List<SeasonOverBean> list) {
                        callBack.getRankAwards(list);
                    }
                });
    }

    /**
     * 获取我的装备(战利品)
     */
    public void getMyGoods(int goodsType, final GameCallBack.MyGoods callBack) {
        // goodsType is passed through to the service unchanged; as with getRankAwards, a failure
        // never reaches the callback.
        mGameService.getMyGoods(goodsType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<MyGoodsBean>>())
                .subscribe(new BaseSubscriber<List<MyGoodsBean>>() {
                    @Override
                    public void onNext(List<MyGoodsBean> list) {
                        callBack.getMyGoods(list);
                    }
                });
    }

    /**
     * 装备(　战利品)使用
     */
    public void getUseGoods(int goodsType, long goodsId, final CPCallBack callBack) {
        // The type and id are packed into a UseGoodsBody that is handed to the service as the
        // single request argument.
        final UseGoodsBody body = new UseGoodsBody();
        body.setGoodsType(goodsType);
        body.setGoodsId(goodsId);
        // There is no HttpResultFun step, so onNext receives the raw HttpResult and ignores its
        // contents; any delivered response is reported as "success".
        mGameService.getUseGoods(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new BaseSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        callBack.baseCall("success");
                    }

                    // The override only defers to BaseSubscriber, so on failure the callback
                    // receives nothing, unlike payShop, which passes null.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * 获取排行榜
     */
    public void getRanks(String season, final GameCallBack.Rank callBack) {
        // The Rank callback is shared with getUserRank; fialed(0) here versus fialed(1) there
        // tells the caller which of the two requests failed.
        mGameService.getRanks(season)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<UserRankBean>>())

                .subscribe(new BaseSubscriber<List<UserRankBean>>() {
                    @Override
                    public void onNext(List<UserRankBean> list) {
                        callBack.getRanks(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.fialed(0);
                    }
                });
    }

    /**
     * 获取自己的排行
     */
    public void getUserRank(String season, final GameCallBack.Rank callBack) {
        // season goes straight to the service, and the user's own entry arrives as a single
        // UserRankBean rather than a list.
        mGameService.getUserRank(season)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<UserRankBean>())

                .subscribe(new BaseSubscriber<UserRankBean>() {
                    @Override
                    public void onNext(UserRankBean bean) {
                        callBack.getUserRank(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.fialed(1);
                    }
                });
    }

    /**
     * 获取玩家的轮次情况
     */
    public void getUserReport(String season, String userId, final GameCallBack.RankDetail callBack) {
        // RankDetail is shared with getUserRecords and getSeasons, but only this method reports a
        // failure to it, always with code 1.
        mGameService.getUserReport(season, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<UserRecordBean>())
                .subscribe(new BaseSubscriber<UserRecordBean>() {
                    @Override
                    public void onNext(UserRecordBean bean) {
                        callBack.getRankDetail(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.fialed(1);
                    }
                });
    }

    /**
     * 获取玩家的对战记录
     */
    public void getUserRecords(String userId, final GameCallBack.RankDetail callBack) {
        // Failures are not forwarded, so getRankDetailList is only called when the record list
        // loads.
        mGameService.getUserRecords(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<RecordListBean>>())

                .subscribe(new BaseSubscriber<List<RecordListBean>>() {
                    @Override
                    public void onNext(List<RecordListBean> list) {
                        callBack.getRankDetailList(list);
                    }
                });
    }

    /**
     * 获取赛季
     */
    public void getSeasons(final GameCallBack.RankDetail callBack) {
        // Same pattern as getUserRecords: a failed season load reaches only BaseSubscriber's
        // handling.
        mGameService.getSeasons()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<SeasonBean>>())

                .subscribe(new BaseSubscriber<List<SeasonBean>>() {
                    @Override
                    public void onNext(List<SeasonBean> list) {
                        callBack.getSeasons(list);
                    }
                });
    }

    /**
     * 获取商店头衔信息
     */
    public void getShopTitle(final GameCallBack.Shop callBack) {
        // Shop failure codes: 1 when the title list fails here, 2 when the frame list fails in
        // getShopFrame.
        mGameService.getShopTitle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<ShopBean>>())

                .subscribe(new BaseSubscriber<List<ShopBean>>() {
                    @Override
                    public void onNext(List<ShopBean> list) {
                        callBack.getShopTitle(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.fialed(1);
                    }
                });
    }

    /**
     * 获取商店头像框信息
     */
    public void getShopFrame(final GameCallBack.Shop callBack) {
        mGameService.getShopFrame()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<ShopBean>>())

                .subscribe(new BaseSubscriber<List<ShopBean>>() {
                    @Override
                    public void onNext(List<ShopBean> list) {
                        callBack.getShopFrame(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.fialed(2);
                    }
                });
    }

    /**
     * 商品购买
     */
    public void payShop(int shopId, int payType, final CPCallBack callBack) {
        // As in getUseGoods the envelope is not mapped, so success means only that a response
        // arrived; on error the callback gets null instead of "success", and callers tell the
        // outcomes apart by that argument.
        mGameService.payShop(shopId, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new BaseSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        callBack.baseCall("success");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.baseCall(null);
                    }
                });
    }

    /**
     * 获取金币充值的钻石列表
     */
    public void getJewelsList(final GameCallBack.DiamondsList callBack) {
        // No onError override, so the callback hears only of a loaded list.
        mGameService.getJewelsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<GoldPayJewelEntity>>())

                .subscribe(new BaseSubscriber<List<GoldPayJewelEntity>>() {
                    @Override
                    public void onNext(List<GoldPayJewelEntity> list) {
                        callBack.getJewelsList(list);
                    }
                });
    }

    /**
     * 获取签到信息
     */
    public void getTaskList(final GameCallBack.SignInState callBack) {
        // SignInState failure codes: 1 when loading the sign-in info fails here, 2 when doCard
        // fails.
        mGameService.getTaskList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<SignInBean>())

                .subscribe(new BaseSubscriber<SignInBean>() {
                    @Override
                    public void onNext(SignInBean bean) {
                        callBack.SignInState(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.fialed(1);
                    }
                });
    }

    /**
     * 进行签到
     */
    public void doCard(int cardType, final GameCallBack.SignInState callBack) {
        // cardType is passed to the service's getSignIn; the response body is ignored, and
        // doCard() only signals that a response arrived.
        mGameService.getSignIn(cardType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new BaseSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        callBack.doCard();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.fialed(2);
                    }
                });
    }
}
