/*
 * Bundles general requests (area lists, banners, feedback, notices, share content, hot search and
 * rewards) around one CommonApiService proxy built in the constructor. Every request method uses
 * the same chain: the call runs on the io scheduler, results move to the Android main thread,
 * HttpResultFun unwraps the HttpResult envelope there, and onNext hands the payload to a callback
 * the caller supplies. The four share-content methods pass their ShareEntity to shareByThird,
 * which builds ShareSDK parameters and shares from a new background thread. Only hotSearch,
 * getReward and postReward override onError, so they still reach their callback when a request
 * fails.
 */
package com.zaltavan.ssydt.app.common.controller;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.common.base.ActivityManager;
import com.common.base.BaseSubscriber;
import com.common.base.CPCallBack;
import com.common.common.CommonGlobal;
import com.common.http.retrofit.HttpResultFun;
import com.common.http.retrofit.RetrofitWapper;
import com.common.utils.ToastUtil;
import com.zaltavan.ssydt.api.CommonApiService;
import com.zaltavan.ssydt.app.common.controller.callback.AreaCallBack;
import com.zaltavan.ssydt.app.common.controller.callback.BannerCallBack;
import com.zaltavan.ssydt.app.common.controller.callback.FeedBackCallBack;
import com.zaltavan.ssydt.app.common.controller.callback.NoticeCallBack;
import com.zaltavan.ssydt.app.common.model.AreaEntity;
import com.zaltavan.ssydt.app.common.model.BannerEntity;
import com.zaltavan.ssydt.app.common.model.FeedBackEntity;
import com.zaltavan.ssydt.app.common.model.NoticeEntity;
import com.zaltavan.ssydt.app.common.model.ShareEntity;
import com.zaltavan.ssydt.app.home.SsCommonBannerQueryVO;
import com.zaltavan.ssydt.app.questions.model.NewHotTagEntity;

import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommonController {

    /**
     * Retrofit proxy reused by every request method; it is the controller's only field.
     */
    private CommonApiService mCommonApiService;

    public CommonController() {
        mCommonApiService = RetrofitWapper.getRetrofitWapperInstance().create(CommonApiService.class);
    }

    /**
     * Only onNext is overridden, so a failed request goes solely to BaseSubscriber's own onError
     * and areaCallBack is never told.
     */
    public void getProvinces(final AreaCallBack areaCallBack) {
        mCommonApiService.getProvinces()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<AreaEntity>>())
                .subscribe(new BaseSubscriber<List<AreaEntity>>() {

                    @Override
                    public void onNext(List<AreaEntity> areaEntities) {
                        areaCallBack.getProvincesSuccess(areaEntities);
                    }
                });
    }

    /**
     * City lists come back through getProvincesSuccess, the same callback used for provinces, so
     * the receiver gets no sign of which level a list belongs to and must track that itself.
     */
    public void getCitys(String provinceCode, final AreaCallBack areaCallBack) {
        mCommonApiService.getCitys(provinceCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<AreaEntity>>())
                .subscribe(new BaseSubscriber<List<AreaEntity>>() {

                    @Override
                    public void onNext(List<AreaEntity> areaEntities) {
                        areaCallBack.getProvincesSuccess(areaEntities);
                    }
                });
    }

    /**
     * County lists also arrive via getProvincesSuccess, the same as cities.
     */
    public void getCountys(String cityCode, final AreaCallBack areaCallBack) {
        mCommonApiService.getCountys(cityCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<AreaEntity>>())
                .subscribe(new BaseSubscriber<List<AreaEntity>>() {

                    @Override
                    public void onNext(List<AreaEntity> areaEntities) {
                        areaCallBack.getProvincesSuccess(areaEntities);
                    }
                });
    }

    /**
     * Packs the image location and terminal type into a SsCommonBannerQueryVO, the single argument
     * the service method takes.
     */
    public void getBanners(String imgLocation, String terminalType, final BannerCallBack bannerCallBack) {
        SsCommonBannerQueryVO ssCommonBannerVO = new SsCommonBannerQueryVO();
        ssCommonBannerVO.setImgLocation(imgLocation);
        ssCommonBannerVO.setTerminalType(terminalType);
        mCommonApiService.getBanners(ssCommonBannerVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<BannerEntity>>())
                .subscribe(new BaseSubscriber<List<BannerEntity>>() {

                    @Override
                    public void onNext(List<BannerEntity> bannerEntities) {
                        bannerCallBack.getBannersSuccess(bannerEntities);
                    }
                });
    }

    public void feedBack(FeedBackEntity feedBackEntity, final FeedBackCallBack feedBackCallBack) {
        mCommonApiService.feedBack(feedBackEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {

                    @Override
                    public void onNext(String s) {
                        // Shows the fixed success text before feedBackSuccess runs, ignoring
                        // whatever string the server returned.
                        feedBackCallBack.showMsg("提交成功");
                        feedBackCallBack.feedBackSuccess();
                    }
                });
    }

    /**
     * Fetches share content for one article and shares it at once through shareByThird on the
     * platform named by shareType; failures stop at BaseSubscriber with no callback.
     */
    public void getArticleShare(Long articleId, final String shareType) {
        mCommonApiService.getArticleShare(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<ShareEntity>())
                .subscribe(new BaseSubscriber<ShareEntity>() {

                    @Override
                    public void onNext(ShareEntity shareEntity) {
                        shareByThird(shareType, shareEntity);
                    }
                });
    }

    /**
     * Same fetch-then-share flow as getArticleShare, with both the report kind and the id sent to
     * the service.
     */
    public void getReportShare(String reportType, Long reportId, final String shareType) {
        mCommonApiService.getReportShare(reportType, reportId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<ShareEntity>())
                .subscribe(new BaseSubscriber<ShareEntity>() {

                    @Override
                    public void onNext(ShareEntity shareEntity) {
                        shareByThird(shareType, shareEntity);
                    }
                });
    }

    /**
     * Question shares follow the same fetch-then-share path.
     */
    public void getQuestionShare(Long questionId, final String shareType) {
        mCommonApiService.getQuestionShare(questionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<ShareEntity>())
                .subscribe(new BaseSubscriber<ShareEntity>() {

                    @Override
                    public void onNext(ShareEntity shareEntity) {
                        shareByThird(shareType, shareEntity);
                    }
                });
    }

    /**
     * Takes no id; the content comes from a service call with no arguments, then goes straight to
     * shareByThird.
     */
    public void getGameShare(final String shareType) {
        mCommonApiService.getGameShare()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<ShareEntity>())
                .subscribe(new BaseSubscriber<ShareEntity>() {

                    @Override
                    public void onNext(ShareEntity shareEntity) {
                        shareByThird(shareType, shareEntity);
                    }
                });
    }

    /**
     * The notice is passed through unchanged; on failure getNoticeSuccess is never called.
     */
    public void getCommonNotice(final NoticeCallBack noticeCallBack) {
        mCommonApiService.getCommonNotice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<NoticeEntity>())
                .subscribe(new BaseSubscriber<NoticeEntity>() {

                    @Override
                    public void onNext(NoticeEntity noticeEntity) {
                        noticeCallBack.getNoticeSuccess(noticeEntity);
                    }
                });
    }


    /**
     * 第三方分享
     */
    public void shareByThird(final String thirdName, final ShareEntity shareEntity) {
        // Shown before any platform check, so the user sees this toast even when the share is
        // later abandoned for a missing client. shareEntity must be non-null, because its getters
        // are read on this thread without a check.
        ToastUtil.showLongToast(CommonGlobal.getApplicationContext(), "正在分享...");

        // Each text field is copied only when it is non-empty, leaving that parameter unset for
        // anything the server left blank.
        Platform.ShareParams sp = new Platform.ShareParams();
        //设置分享标题
        if (!TextUtils.isEmpty(shareEntity.getTitle())) {
            sp.setTitle(shareEntity.getTitle());
        }
        //设置分享内容
        if (!TextUtils.isEmpty(shareEntity.getContent())) {
            sp.setText(shareEntity.getContent());
        }
        //设置分享图片
        if (!TextUtils.isEmpty(shareEntity.getImagesUrl())) {
            sp.setImageUrl(shareEntity.getImagesUrl());
        }

        //设置点击分享内容跳转到响应链接
        if (!TextUtils.isEmpty(shareEntity.getLinkUrl())) {
            // The same link fills the title URL, site, site URL and URL fields, so whichever of
            // these a platform reads leads to one destination.
            sp.setTitleUrl(shareEntity.getLinkUrl());
            sp.setSite(shareEntity.getLinkUrl());
            sp.setSiteUrl(shareEntity.getLinkUrl());
            sp.setUrl(shareEntity.getLinkUrl());
        }
        // The webpage type is set even when no link was supplied.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // The platform lookup and the share run on a new plain thread, which is why the
        // missing-client toasts below are posted back through the current activity's
        // runOnUiThread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Despite its name, weixin holds whatever platform thirdName selects, including
                // Weibo. Platforms other than the three checked below are shared with no client
                // check.
                Platform weixin = ShareSDK.getPlatform(thirdName);
                // Both WeChat targets require the installed client. When it is missing, a toast is
                // queued and the thread returns before any listener or share call.
                if ((Wechat.NAME.equals(thirdName) || WechatMoments.NAME.equals(thirdName))
                        && !weixin.isClientValid()) {
                    ActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            ToastUtil.showShortToast(CommonGlobal.getApplicationContext(), "请先安装微信客户端");
                        }
                    });
                    return;
                } else if (SinaWeibo.NAME.equals(thirdName)) {
                    // Weibo also needs its client; any other platform name skips this check
                    // entirely.
                    if (!weixin.isClientValid()) {
                        ActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                ToastUtil.showShortToast(CommonGlobal.getApplicationContext(), "请先安装微博客户端");
                            }
                        });
                        return;
                    }
                }
                // The listener is set before share so that completion and errors can be reported;
                // a cancel is left silent.
                weixin.setPlatformActionListener(new PlatformActionListener() {

                    @Override
                    public void onError(Platform platform, int arg1, Throwable arg2) {
                        ToastUtil.showShortToast(CommonGlobal.getApplicationContext(), "分享失败");
                    }

                    @Override
                    public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
                        ToastUtil.showShortToast(CommonGlobal.getApplicationContext(), "分享成功");
                    }

                    @Override
                    public void onCancel(Platform platform, int arg1) {

                    }
                });
                // Starts the share with the parameters built on the calling thread; the outcome
                // arrives later through the listener above.
                weixin.share(sp);
            }
        });
        thread.start();
    }

    /**
     * On failure the callback receives null instead of a list, so callers of hotSearch must treat
     * null as a failed request.
     */
    public void hotSearch(final CPCallBack cpCallBack) {
        mCommonApiService.hotSearch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<NewHotTagEntity>>())
                .subscribe(new BaseSubscriber<List<NewHotTagEntity>>() {

                    @Override
                    public void onNext(List<NewHotTagEntity> hotSearchEntities) {
                        cpCallBack.baseCall(hotSearchEntities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so BaseSubscriber's own handling still happens
                        // before the fallback value is passed on.
                        super.onError(e);
                        cpCallBack.baseCall(null);
                    }
                });
    }

    /**
     * Reports false on failure, so to the caller a network error looks the same as a server answer
     * of false.
     */
    public void getReward(final CPCallBack cpCallBack) {
        mCommonApiService.getReward()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<Boolean>())
                .subscribe(new BaseSubscriber<Boolean>() {

                    @Override
                    public void onNext(Boolean b) {
                        cpCallBack.baseCall(b);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        cpCallBack.baseCall(false);
                    }
                });
    }

    /**
     * Collapses the outcome to a boolean: true when the server replies successfully, whatever its
     * string says, and false on any error.
     */
    public void postReward(final CPCallBack cpCallBack) {
        mCommonApiService.postReward()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {

                    @Override
                    public void onNext(String b) {
                        cpCallBack.baseCall(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        cpCallBack.baseCall(false);
                    }
                });
    }

}
