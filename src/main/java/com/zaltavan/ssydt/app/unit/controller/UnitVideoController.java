/*
 * Fetches one page of unit videos through SkillApiService and passes the list inside the response
 * to a VideoCallBack. On error it calls getFailed after BaseSubscriber's own onError has run.
 */
package com.zaltavan.ssydt.app.unit.controller;

import com.common.base.BaseSubscriber;
import com.common.http.retrofit.HttpResultFun;
import com.common.http.retrofit.RetrofitWapper;
import com.zaltavan.ssydt.api.SkillApiService;
import com.zaltavan.ssydt.app.unit.controller.callback.VideoCallBack;
import com.zaltavan.ssydt.app.unit.model.UnitVideoEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 单元视频列表
 */
public class UnitVideoController {

    private SkillApiService apiService =
            RetrofitWapper.getRetrofitWapperInstance().create(SkillApiService.class);

    public void getUnitVideoList(int page, final VideoCallBack callBack) {
        // The first two arguments are fixed as "1" and a page size of 20, so only page comes from
        // the caller.
        apiService.getUnitVideoList("1", 20, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<UnitVideoEntity>())
                .subscribe(new BaseSubscriber<UnitVideoEntity>() {
                    @Override
                    public void onNext(UnitVideoEntity unitVideoEntity) {
                        // Only getList() reaches the callback; the rest of the response entity is
                        // not passed on.
                        callBack.getVideoListSuccess(unitVideoEntity.getList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.getFailed();
                    }
                });
    }
}
