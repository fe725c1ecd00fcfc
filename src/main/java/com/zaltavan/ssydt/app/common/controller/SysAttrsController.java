/*
 * Fetches system attribute data through SysApiService: either every attribute for a type, or the
 * single entry for a type and value. Both requests run on the io scheduler, are unwrapped on the
 * main thread, and report only success to the callback.
 */
package com.zaltavan.ssydt.app.common.controller;

import com.common.base.BaseSubscriber;
import com.common.common.SysAttrsEntity;
import com.common.http.retrofit.HttpResultFun;
import com.common.http.retrofit.RetrofitWapper;
import com.zaltavan.ssydt.api.SysApiService;
import com.zaltavan.ssydt.app.common.controller.callback.SysAttrsCallBack;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SysAttrsController {

    private SysApiService mSysApiService;

    public SysAttrsController() {
        mSysApiService = RetrofitWapper.getRetrofitWapperInstance().create(SysApiService.class);
    }

    public void getSysAttrs(final String basType, final SysAttrsCallBack sysattrsCallBack) {
        mSysApiService.getSysAttrs(basType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<SysAttrsEntity>>())
                .subscribe(new BaseSubscriber<List<SysAttrsEntity>>() {

                    @Override
                    public void onNext(List<SysAttrsEntity> list) {
                        // basType is echoed back with the list so that a single callback can tell
                        // apart responses for different types requested at the same time.
                        sysattrsCallBack.getSysAttrSuccess(basType, list);
                    }
                });
    }

    /**
     * Unlike getSysAttrs, the success callback gets no type or value back, and a failure produces
     * no callback.
     */
    public void getSysAttrsValue(String basType, String basValue, final SysAttrsCallBack sysattrsCallBack) {
        mSysApiService.getSysAttrsValue(basType, basValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<SysAttrsEntity>())
                .subscribe(new BaseSubscriber<SysAttrsEntity>() {

                    @Override
                    public void onNext(SysAttrsEntity sysAttrsEntity) {
                        sysattrsCallBack.getSysAttrValueSuccess(sysAttrsEntity);
                    }

                });
    }

}
