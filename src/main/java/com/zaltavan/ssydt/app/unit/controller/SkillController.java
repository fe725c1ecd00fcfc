/*
 * Loads skill tab titles, skill article lists and two special-topic lists from SkillApiService for
 * a SkillCallBack. Each method runs its request on the io scheduler and unwraps the response with
 * HttpResultFun on the main thread. It then reports either the matching success method or
 * getFailed. No state is shared beyond apiService, and the methods can be called in any order.
 */
package com.zaltavan.ssydt.app.unit.controller;

import com.common.base.BaseSubscriber;
import com.common.http.retrofit.HttpResultFun;
import com.common.http.retrofit.RetrofitWapper;
import com.zaltavan.ssydt.api.SkillApiService;
import com.zaltavan.ssydt.app.unit.controller.callback.SkillCallBack;
import com.zaltavan.ssydt.app.unit.model.SkillListEntity;
import com.zaltavan.ssydt.app.unit.model.SkillTitleEntity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import cyvelor.sirdc.com.xclibrary.special.mvp.model.XCSpecialAllBean;

/**
 * 技能
 */
public class SkillController {

    /**
     * Built once per controller from the shared RetrofitWapper instance and used by all four
     * requests.
     */
    private SkillApiService apiService =
            RetrofitWapper.getRetrofitWapperInstance().create(SkillApiService.class);

    public void getSkillTitle(final SkillCallBack callBack) {
        apiService.getSkillTitle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<SkillTitleEntity>>())
                .subscribe(new BaseSubscriber<List<SkillTitleEntity>>() {
                    @Override
                    public void onNext(List<SkillTitleEntity> entities) {
                        // A null list is treated as failure, so getSkillTitleSuccess never
                        // receives null. An empty list still counts as success.
                        if (entities != null) {
                            callBack.getSkillTitleSuccess(entities);
                        } else {
                            callBack.getFailed();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.getFailed();
                    }
                });
    }

    /**
     * type and rows are passed through as strings. Unlike getSkillTitle, this method has no null
     * check, so whatever list HttpResultFun yields goes straight to getSkillListSuccess.
     */
    public void getSkillList(String type, String rows, final SkillCallBack newsListCallBack) {
        apiService.getSkillList(type, rows)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<SkillListEntity>>())
                .subscribe(new BaseSubscriber<List<SkillListEntity>>() {
                    @Override
                    public void onNext(List<SkillListEntity> list) {
                        newsListCallBack.getSkillListSuccess(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        newsListCallBack.getFailed();
                    }
                });
    }

    public void getSpecial(final SkillCallBack callBack) {
        apiService.getSpecial()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<XCSpecialAllBean>>())
                .subscribe(new BaseSubscriber<List<XCSpecialAllBean>>() {
                    @Override
                    public void onNext(List<XCSpecialAllBean> list) {
                        // getSpecial and getGJSpecial both report through getSpecialSuccess. A
                        // callback that starts both cannot tell which endpoint answered unless it
                        // tracks which call it made.
                        callBack.getSpecialSuccess(list);
                    }

                    // super.onError runs first, then the callback is told through getFailed.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.getFailed();
                    }


                });
    }

    /**
     * Same flow as getSpecial, but against the getGJSpecial endpoint.
     */
    public void getGJSpecial(final SkillCallBack callBack) {
        apiService.getGJSpecial()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<XCSpecialAllBean>>())
                .subscribe(new BaseSubscriber<List<XCSpecialAllBean>>() {
                    @Override
                    public void onNext(List<XCSpecialAllBean> list) {
                        callBack.getSpecialSuccess(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failure here reaches the same getFailed used by every other request in
                        // this class.
                        callBack.getFailed();
                    }


                });
    }
}
