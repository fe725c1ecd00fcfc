/*
 * Issues PK server requests in two parallel families named Ymdx and Yzdd. They cover free chances,
 * count time, info, personal and list rankings by month and medal, exam fetch, submission, error
 * deletion and right selection, with Yzdd also offering a restart. Further calls fetch user PK
 * info, medals and cards. Every method uses one pipeline on the shared mPkApiService: subscribe on
 * the IO scheduler, observe on the Android main thread, map through HttpResultFun, then hand the
 * value on. All but getCard pass it to a callback. The two families share callback methods and
 * entity types, so a callback cannot tell from its arguments which family answered.
 */
package com.zaltavan.ssydt.app.pk.controller;

import com.common.base.BaseSubscriber;
import com.common.http.retrofit.HttpResultFun;
import com.common.http.retrofit.RetrofitWapper;
import com.zaltavan.ssydt.api.PkApiService;
import com.zaltavan.ssydt.app.pk.controller.callback.MedelCallBack;
import com.zaltavan.ssydt.app.pk.controller.callback.PkExamCallBack;
import com.zaltavan.ssydt.app.pk.controller.callback.PkInfoCallBack;
import com.zaltavan.ssydt.app.pk.controller.callback.PkMyRankCallBack;
import com.zaltavan.ssydt.app.pk.controller.callback.PkRankCallBack;
import com.zaltavan.ssydt.app.pk.controller.callback.PkUserInfoCallBack;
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
import com.zaltavan.ssydt.event.GetCardEvent;
import com.zaltavan.ssydt.widget.PkUserInfoEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PkController {
    /**
     * Set once in the constructor; every request method calls through it.
     */
    private PkApiService mPkApiService;

    /**
     * Each controller instance creates its own service from the shared RetrofitWapper instance.
     */
    public PkController() {
        mPkApiService = RetrofitWapper.getRetrofitWapperInstance().create(PkApiService.class);
    }

    /**
     * Order matters: subscribeOn(Schedulers.io()) moves the request off the main thread, and
     * observeOn(mainThread()) placed before map makes both the HttpResultFun mapping and onNext
     * run on the main thread, so callbacks may touch views. Failures get only BaseSubscriber's
     * default handling and getPkFreeChanceSuccess is not called.
     */
    public void getYmdxFreeChance(final PkInfoCallBack pkInfoCallBack) {
        mPkApiService.getYmdxFreeChance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<Integer>())
                .subscribe(new BaseSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        pkInfoCallBack.getPkFreeChanceSuccess(integer);
                    }
                });
    }

    /**
     * The mapped Integer goes to getCountTime unchanged; a failed request stops at BaseSubscriber
     * and the callback hears nothing.
     */
    public void getYmdxCountTime(final PkInfoCallBack pkInfoCallBack) {
        mPkApiService.getYmdxCountTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<Integer>())
                .subscribe(new BaseSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        pkInfoCallBack.getCountTime(integer);
                    }
                });
    }

    /**
     * Unlike the two calls above, this one forwards failures.
     */
    public void getYmdxInfo(final PkInfoCallBack pkInfoCallBack) {
        mPkApiService.getYmdxInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<YmdxInfo>())
                .subscribe(new BaseSubscriber<YmdxInfo>() {
                    @Override
                    public void onNext(YmdxInfo ymdxInfo) {
                        pkInfoCallBack.getPkInfoSuccess(ymdxInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError(e) comes first so BaseSubscriber's shared error handling
                        // runs before showError tells the caller the request failed.
                        super.onError(e);
                        pkInfoCallBack.showError();
                    }
                });
    }

    /**
     * Calls getMyMedalRank on success only; compare getYzddMyMedalRank, which also calls
     * cancelLoadingDialog on failure.
     */
    public void getYmdxMyMedalRank(final PkMyRankCallBack pkMyRankCallBack) {
        mPkApiService.getYmdxMyMedalRank()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<MyMedalRankEntity>())
                .subscribe(new BaseSubscriber<MyMedalRankEntity>() {
                    @Override
                    public void onNext(MyMedalRankEntity myMedalRankEntity) {
                        pkMyRankCallBack.getMyMedalRank(myMedalRankEntity);
                    }
                });
    }

    /**
     * Success goes to getMyRank, the same callback method the Yzdd variant uses, so a shared
     * PkMyRankCallBack cannot tell which request answered.
     */
    public void getYmdxMyRank(final PkMyRankCallBack pkMyRankCallBack) {
        mPkApiService.getYmdxMyRank()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<MyRankEntity>())
                .subscribe(new BaseSubscriber<MyRankEntity>() {
                    @Override
                    public void onNext(MyRankEntity myRankEntity) {
                        pkMyRankCallBack.getMyRank(myRankEntity);
                    }
                });
    }

    /**
     * Calls getYmdxChallenge on the service; the exam entity arrives in getPkExamSuccess, and a
     * failure ends in showError after BaseSubscriber's handling.
     */
    public void getYmdxExam(final PkExamCallBack pkExamCallBack) {
        mPkApiService.getYmdxChallenge()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<YmdxExamEntity>())
                .subscribe(new BaseSubscriber<YmdxExamEntity>() {
                    @Override
                    public void onNext(YmdxExamEntity ymdxExamEntity) {
                        pkExamCallBack.getPkExamSuccess(ymdxExamEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        pkExamCallBack.showError();
                    }
                });
    }

    /**
     * Failure calls submitPkExamFailed rather than showError, giving the caller a separate path
     * for a submission that did not go through; rqPkSubmitEntity is sent as given.
     */
    public void ymdxSubmit(RqPkSubmitEntity rqPkSubmitEntity, final PkExamCallBack pkExamCallBack) {
        mPkApiService.ymdxSubmit(rqPkSubmitEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<PkResultEntity>())
                .subscribe(new BaseSubscriber<PkResultEntity>() {
                    @Override
                    public void onNext(PkResultEntity entity) {
                        pkExamCallBack.submitPkExamSuccess(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        pkExamCallBack.submitPkExamFailed();
                    }
                });
    }

    /**
     * The String result is mapped and then ignored, because delErrorsSuccess takes no arguments.
     * Failures get only BaseSubscriber's handling, so delErrorsSuccess is simply never called.
     */
    public void delErrors(RqTimesEntity rqTimesEntity, final PkExamCallBack pkExamCallBack) {
        mPkApiService.delErrors(rqTimesEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        pkExamCallBack.delErrorsSuccess();
                    }
                });
    }

    /**
     * Same shape as delErrors: the String payload is discarded, selRightSuccess is called without
     * it, and there is no failure callback.
     */
    public void selRight(RqTimesEntity rqTimesEntity, final PkExamCallBack pkExamCallBack) {
        mPkApiService.selRight(rqTimesEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        pkExamCallBack.selRightSuccess();
                    }
                });
    }

    /**
     * cityId and type go to the server unchanged. On failure the callback gets cancelLoadingDialog
     * instead of getMonthRank, so no list is delivered.
     */
    public void getYmdxMonthRank(Long cityId, Integer type, final PkRankCallBack pkRankCallback) {
        mPkApiService.getYmdxMonthRank(cityId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<PkMonthRankEntity>>())
                .subscribe(new BaseSubscriber<List<PkMonthRankEntity>>() {
                    @Override
                    public void onNext(List<PkMonthRankEntity> pkMonthRankEntities) {
                        pkRankCallback.getMonthRank(pkMonthRankEntities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        pkRankCallback.cancelLoadingDialog();
                    }
                });
    }

    /**
     * Mirror of getYmdxMonthRank for medal rankings: the list goes to getMedalRank, a failure to
     * cancelLoadingDialog.
     */
    public void getYmdxMedalRank(Long cityId, Integer type, final PkRankCallBack pkRankCallBack) {
        mPkApiService.getYmdxMedalRank(cityId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<PkMedalRankEntity>>())
                .subscribe(new BaseSubscriber<List<PkMedalRankEntity>>() {
                    @Override
                    public void onNext(List<PkMedalRankEntity> pkMedalRankEntities) {
                        pkRankCallBack.getMedalRank(pkMedalRankEntities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        pkRankCallBack.cancelLoadingDialog();
                    }
                });
    }




    /**
     * Yzdd counterpart of getYmdxFreeChance. It reports through the same getPkFreeChanceSuccess,
     * so only the method the caller invoked tells which family was asked.
     */
    public void getYzddFreeChance(final PkInfoCallBack pkInfoCallBack) {
        mPkApiService.getYzddFreeChance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<Integer>())
                .subscribe(new BaseSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        pkInfoCallBack.getPkFreeChanceSuccess(integer);
                    }
                });
    }

    /**
     * Like getYmdxCountTime, it feeds getCountTime and forwards no failure.
     */
    public void getYzddCountTime(final PkInfoCallBack pkInfoCallBack) {
        mPkApiService.getYzddCountTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<Integer>())
                .subscribe(new BaseSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        pkInfoCallBack.getCountTime(integer);
                    }
                });
    }

    /**
     * Reuses the YmdxInfo type and getPkInfoSuccess for the Yzdd info response, with showError on
     * failure after BaseSubscriber's handling.
     */
    public void getYzddInfo(final PkInfoCallBack pkInfoCallBack) {
        mPkApiService.getYzddInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<YmdxInfo>())
                .subscribe(new BaseSubscriber<YmdxInfo>() {
                    @Override
                    public void onNext(YmdxInfo ymdxInfo) {
                        pkInfoCallBack.getPkInfoSuccess(ymdxInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        pkInfoCallBack.showError();
                    }
                });
    }

    /**
     * Calls getYdzzMyMonthRank on the service and passes the MyRankEntity to getMyRank; failures
     * are not forwarded.
     */
    public void getYzddMyRank(final PkMyRankCallBack pkMyRankCallBack) {
        mPkApiService.getYdzzMyMonthRank()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<MyRankEntity>())
                .subscribe(new BaseSubscriber<MyRankEntity>() {
                    @Override
                    public void onNext(MyRankEntity myRankEntity) {
                        pkMyRankCallBack.getMyRank(myRankEntity);
                    }
                });
    }

    /**
     * Unlike getYmdxMyMedalRank, this one also overrides onError and calls cancelLoadingDialog
     * after BaseSubscriber's handling.
     */
    public void getYzddMyMedalRank(final PkMyRankCallBack pkMyRankCallBack) {
        mPkApiService.getYzddMyMedalRank()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<MyMedalRankEntity>())
                .subscribe(new BaseSubscriber<MyMedalRankEntity>() {
                    @Override
                    public void onNext(MyMedalRankEntity entity) {
                        pkMyRankCallBack.getMyMedalRank(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        pkMyRankCallBack.cancelLoadingDialog();
                    }
                });
    }

    /**
     * Takes cityId and type, which the Ymdx exam request does not; both go to getYzddChallenge
     * unchanged, with the same success and error callbacks as getYmdxExam.
     */
    public void getYzddExam(Long cityId, Integer type, final PkExamCallBack pkExamCallBack) {
        mPkApiService.getYzddChallenge( cityId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<YmdxExamEntity>())
                .subscribe(new BaseSubscriber<YmdxExamEntity>() {
                    @Override
                    public void onNext(YmdxExamEntity ymdxExamEntity) {
                        pkExamCallBack.getPkExamSuccess(ymdxExamEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        pkExamCallBack.showError();
                    }
                });
    }
    /**
     * Yzdd twin of delErrors using delYzddErrors: the String is ignored and there is no failure
     * callback.
     */
    public void delYzddErrors(RqTimesEntity rqTimesEntity, final PkExamCallBack pkExamCallBack) {
        mPkApiService.delYzddErrors(rqTimesEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        pkExamCallBack.delErrorsSuccess();
                    }
                });
    }

    /**
     * Yzdd twin of selRight: selRightSuccess is called without the payload, and failures are not
     * forwarded.
     */
    public void selYzddRight(RqTimesEntity rqTimesEntity, final PkExamCallBack pkExamCallBack) {
        mPkApiService.selYzddRight(rqTimesEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        pkExamCallBack.selRightSuccess();
                    }
                });
    }

    /**
     * Uses the same callbacks as ymdxSubmit, so the caller handles both submissions alike:
     * submitPkExamSuccess with the result, or submitPkExamFailed.
     */
    public void yzddSubmit(RqPkSubmitEntity rqPkSubmitEntity, final PkExamCallBack pkExamCallBack) {
        mPkApiService.yzddSubmit(rqPkSubmitEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<PkResultEntity>())
                .subscribe(new BaseSubscriber<PkResultEntity>() {
                    @Override
                    public void onNext(PkResultEntity entity) {
                        pkExamCallBack.submitPkExamSuccess(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        pkExamCallBack.submitPkExamFailed();
                    }
                });
    }

    /**
     * Only the Yzdd family has a restart call. Its String result is dropped, and the outcome
     * splits into reStartSuccess or, after BaseSubscriber's handling, reStartFailed.
     */
    public void yzddRestart(RqTimesEntity entity, final PkExamCallBack pkExamCallBack) {
        mPkApiService.restartYzdd(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        pkExamCallBack.reStartSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        pkExamCallBack.reStartFailed();
                    }
                });
    }

    /**
     * Yzdd month ranking, with the same callback and failure path as getYmdxMonthRank.
     */
    public void getYzddMonthRank(Long cityId, Integer type, final PkRankCallBack pkRankCallBack) {
        mPkApiService.getYzddMonthRank(cityId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<PkMonthRankEntity>>())
                .subscribe(new BaseSubscriber<List<PkMonthRankEntity>>() {
                    @Override
                    public void onNext(List<PkMonthRankEntity> pkMonthRankEntities) {
                        pkRankCallBack.getMonthRank(pkMonthRankEntities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        pkRankCallBack.cancelLoadingDialog();
                    }
                });
    }

    /**
     * Yzdd medal ranking: the list goes to getMedalRank, and on failure only cancelLoadingDialog
     * runs, so no list is delivered.
     */
    public void getYzddMedalRank(Long cityId, Integer type, final PkRankCallBack pkRankCallBack) {
        mPkApiService.getYzddMedalRank(cityId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<PkMedalRankEntity>>())
                .subscribe(new BaseSubscriber<List<PkMedalRankEntity>>() {
                    @Override
                    public void onNext(List<PkMedalRankEntity> pkMedalRankEntities) {
                        pkRankCallBack.getMedalRank(pkMedalRankEntities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        pkRankCallBack.cancelLoadingDialog();
                    }
                });
    }

    /**
     * 获取用户PK信息
     *
     * @param openId
     * @param pkUserInfoCallBack
     */
    public void getUserPkInfo(String openId, final PkUserInfoCallBack pkUserInfoCallBack) {
        // openId goes to the server as is. The resulting PkUserInfoEntity reaches getPkUserInfo,
        // and failures get only BaseSubscriber's handling.
        mPkApiService.getUserPkInfo(openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<PkUserInfoEntity>())
                .subscribe(new BaseSubscriber<PkUserInfoEntity>() {
                    @Override
                    public void onNext(PkUserInfoEntity pkUserInfoEntity) {
                        pkUserInfoCallBack.getPkUserInfo(pkUserInfoEntity);
                    }
                });
    }

    /**
     * Takes no user id, unlike getUserMedals. The list goes to getMyMedalSuccess, and nothing is
     * forwarded on failure.
     */
    public void getMyMedals(final MedelCallBack medelCallBack) {
        mPkApiService.getMyMedals()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<MedalEntity>>())
                .subscribe(new BaseSubscriber<List<MedalEntity>>() {
                    @Override
                    public void onNext(List<MedalEntity> medalEntities) {
                        medelCallBack.getMyMedalSuccess(medalEntities);
                    }
                });
    }

    /**
     * Shares getMyMedalSuccess with getMyMedals, so the callback receives the medals for openId
     * through the same method; failures are not forwarded.
     */
    public void getUserMedals(String openId, final MedelCallBack callBack) {
        mPkApiService.getUserMyMedals( openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<MedalEntity>>())
                .subscribe(new BaseSubscriber<List<MedalEntity>>() {
                    @Override
                    public void onNext(List<MedalEntity> medalEntities) {
                        callBack.getMyMedalSuccess(medalEntities);
                    }
                });
    }
    /**
     * Has no callback parameter. The Boolean result is wrapped in a GetCardEvent and posted to the
     * default EventBus from the main thread, so only subscribers registered at that moment receive
     * it. On failure no event is posted, so listeners hear nothing.
     */
    public void getCard(Long bid) {
        mPkApiService.getCard(bid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<Boolean>())
                .subscribe(new BaseSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        GetCardEvent getCardEvent = new GetCardEvent(success);
                        // Posting inside onNext means an event exists only after a response has
                        // been mapped; the Boolean passes through as received.
                        EventBus.getDefault().post(getCardEvent);
                    }
                });
    }
}
