/*
 * Fetches card data for the PK screens: a card-bag list for an exam type and openid, a single
 * card-info record, and a card list for an openid. Each method builds the same pipeline on the
 * shared cardApiService. The request runs on the IO scheduler, the result is delivered on the
 * Android main thread and mapped through HttpResultFun, and the mapped value goes to a callback
 * the caller supplies. Methods return at once and results arrive later, so callers must not expect
 * data when the call returns.
 */
package com.zaltavan.ssydt.app.pk.controller;

import com.common.base.BaseSubscriber;
import com.common.http.retrofit.HttpResultFun;
import com.common.http.retrofit.RetrofitWapper;
import com.zaltavan.ssydt.api.CardApiService;
import com.zaltavan.ssydt.app.pk.controller.callback.CardBagCallBack;
import com.zaltavan.ssydt.app.pk.controller.callback.CardCallBack;
import com.zaltavan.ssydt.app.pk.model.CardBagEntity;
import com.zaltavan.ssydt.app.pk.model.CardEntity;
import com.zaltavan.ssydt.app.pk.model.CardInfoEntity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PkCardController {
    /**
     * Created once in the constructor and used by all three request methods.
     */
    private CardApiService cardApiService;

    public PkCardController() {
        cardApiService = RetrofitWapper.getRetrofitWapperInstance().create(CardApiService.class);
    }

    /**
     * Failures reach onError, which runs BaseSubscriber's handling first and then showError, so
     * the callback hears about both outcomes.
     */
    public void getCardBagList(Integer examType, String openid, final CardBagCallBack cardBagCallBack) {
        cardApiService.getCardBagList(examType, openid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<CardBagEntity>>())
                .subscribe(new BaseSubscriber<List<CardBagEntity>>() {
                    @Override
                    public void onNext(List<CardBagEntity> cardBagEntities) {
                        cardBagCallBack.getCardBagListSuccess(cardBagEntities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        cardBagCallBack.showError();
                    }
                });
    }

    /**
     * Only success is forwarded. On failure only BaseSubscriber's own onError runs, so
     * getCardInfoSuccess is never called and the callback gets no failure signal.
     */
    public void getCardInfo(final CardBagCallBack cardBagCallBack) {
        cardApiService.getCardInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<CardInfoEntity>())
                .subscribe(new BaseSubscriber<CardInfoEntity>() {
                    @Override
                    public void onNext(CardInfoEntity cardInfoEntity) {
                        cardBagCallBack.getCardInfoSuccess(cardInfoEntity);
                    }
                });
    }

    public void getCardList(String openid, final CardCallBack cardCallBack) {
        cardApiService.getCardList( openid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<CardEntity>>())
                .subscribe(new BaseSubscriber<List<CardEntity>>() {
                    @Override
                    public void onNext(List<CardEntity> cardEntities) {
                        cardCallBack.getCardListSuccess(cardEntities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        cardCallBack.showError();
                    }
                });
    }
}
