/*
 * Talks to the mine and exam API services about the signed-in user's profile: user info,
 * third-party account binding and unbinding, coins, VIP state, coin history and exam settings.
 * Most methods follow one RxJava pattern: the request runs on the io scheduler, results move to
 * the Android main thread, HttpResultFun maps the response, and the typed value goes to a
 * callback. Third-party binding takes two steps. threeBindings runs ShareSDK authorization on a
 * worker thread and builds a BindingsEntity from the authorized platform; then, on the UI thread,
 * it calls bindingsThree, which sends the bind request to the server. getUserExamInfo also writes
 * the fetched exam settings into the user data held by UserDataUtil.
 */
package com.zaltavan.ssydt.app.mine.controller;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.common.base.ActivityManager;
import com.common.base.BaseSubscriber;
import com.common.common.CommonGlobal;
import com.common.common.UserDataUtil;
import com.common.common.UserEntity;
import com.common.http.retrofit.HttpResultFun;
import com.common.http.retrofit.RetrofitWapper;
import com.common.utils.ToastUtil;
import com.zaltavan.ssydt.api.ExamApiService;
import com.zaltavan.ssydt.api.MineApiService;
import com.zaltavan.ssydt.app.mine.controller.callback.CoinCallBack;
import com.zaltavan.ssydt.app.mine.controller.callback.MineCallBack;
import com.zaltavan.ssydt.app.mine.controller.callback.MineCoinRecordCallBack;
import com.zaltavan.ssydt.app.mine.controller.callback.MineInformationCallBack;
import com.zaltavan.ssydt.app.mine.controller.callback.MineMyExamCallBack;
import com.zaltavan.ssydt.app.mine.controller.callback.MineVipCallBack;
import com.zaltavan.ssydt.app.mine.model.BindingsEntity;
import com.zaltavan.ssydt.app.mine.model.UserBindingsEntity;
import com.zaltavan.ssydt.app.mine.model.UserCoinEntity;
import com.zaltavan.ssydt.app.mine.model.UserCoinRecordEntity;
import com.zaltavan.ssydt.app.mine.model.UserExamInfoEntity;
import com.zaltavan.ssydt.app.mine.model.UserVipStateEntity;

import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MineInformationController {

    /**
     * The two service proxies are made once per controller from the shared RetrofitWapper instance
     * and are the only state the class holds.
     */
    private MineApiService mMineApiService = RetrofitWapper.getRetrofitWapperInstance().create(MineApiService.class);
    private ExamApiService mExamApiService = RetrofitWapper.getRetrofitWapperInstance().create(ExamApiService.class);

    /**
     * 获取用户信息
     *
     * @param mineCallBack
     */
    public void getUserInfo(final MineCallBack mineCallBack) {
        // Success hands the UserEntity to getUserInfoSuccess without touching the loading dialog
        // here. Only the failure path calls cancelLoadingDialog, after super.onError.
        mMineApiService.getUserInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<UserEntity>())
                .subscribe(new BaseSubscriber<UserEntity>() {
                    @Override
                    public void onNext(UserEntity entity) {
                        mineCallBack.getUserInfoSuccess(entity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mineCallBack.cancelLoadingDialog();
                    }
                });
    }

    /**
     * 更新用户信息
     *
     * @param mineInformationCallBack
     */
    public void updateUserInfo(UserEntity userEntity, final MineInformationCallBack mineInformationCallBack) {
        // Success calls updateUserBindingsSuccess before showing the message. Only onNext is
        // overridden, so a failed update reaches no callback method.
        mMineApiService.updateUserInfo(userEntity).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String entity) {
                        mineInformationCallBack.updateUserBindingsSuccess();
                        mineInformationCallBack.showMsg("用户信息修改成功");
                    }
                });
    }

    /**
     * 获取用户绑定信息
     *
     * @param mineInformationCallBack
     */
    public void getUserBindings(final MineInformationCallBack mineInformationCallBack) {
        // Only onNext is overridden, so getUserBindingsSuccess fires on success and nothing
        // reaches the callback on failure.
        mMineApiService.getUserBindings().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<UserBindingsEntity>())
                .subscribe(new BaseSubscriber<UserBindingsEntity>() {
                    @Override
                    public void onNext(UserBindingsEntity entity) {
                        mineInformationCallBack.getUserBindingsSuccess(entity);
                    }
                });
    }

    /**
     * 绑定三方
     *
     * @param bindingsType
     * @param bindingsEntity
     * @param mineInformationCallBack
     */
    public void bindingsThree(String bindingsType, BindingsEntity bindingsEntity, final MineInformationCallBack mineInformationCallBack) {
        // The branches are separate ifs matched against the ShareSDK platform names. A
        // bindingsType equal to none of QQ.NAME, Wechat.NAME or SinaWeibo.NAME sends no request
        // and calls nothing. Each branch posts bindingsEntity to its own endpoint; on success it
        // shows a message and then reports the platform name through bindingThreeSuccess.
        if (QQ.NAME.equals(bindingsType)) {
            mMineApiService.bindingQQ(bindingsEntity).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new HttpResultFun<String>())
                    .subscribe(new BaseSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            mineInformationCallBack.showMsg("QQ账号绑定成功");
                            mineInformationCallBack.bindingThreeSuccess(QQ.NAME);
                        }
                    });
        }
        if (Wechat.NAME.equals(bindingsType)) {
            mMineApiService.bindingWeChat(bindingsEntity).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new HttpResultFun<String>())
                    .subscribe(new BaseSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            mineInformationCallBack.showMsg("微信账号绑定成功");
                            mineInformationCallBack.bindingThreeSuccess(Wechat.NAME);
                        }
                    });
        }
        if (SinaWeibo.NAME.equals(bindingsType)) {
            mMineApiService.bindingWeiBo(bindingsEntity).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new HttpResultFun<String>())
                    .subscribe(new BaseSubscriber<String>() {
                        @Override
                        public void onNext(String entity) {
                            mineInformationCallBack.showMsg("微博账号绑定成功");
                            mineInformationCallBack.bindingThreeSuccess(SinaWeibo.NAME);
                        }
                    });
        }
    }

    /**
     * 解绑三方
     *
     * @param bindingsType
     * @param mineInformationCallBack
     */
    public void unBindingsThree(String bindingsType, final MineInformationCallBack mineInformationCallBack) {
        // This mirrors bindingsThree but sends no request body. An unmatched type does nothing,
        // and each success shows a message before passing the platform name to
        // unBindingThreeSuccess.
        if (QQ.NAME.equals(bindingsType)) {
            mMineApiService.unBindingQQ().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new HttpResultFun<String>())
                    .subscribe(new BaseSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            mineInformationCallBack.showMsg("QQ账号解绑成功");
                            mineInformationCallBack.unBindingThreeSuccess(QQ.NAME);
                        }
                    });
        }
        if (Wechat.NAME.equals(bindingsType)) {
            mMineApiService.unBindingWeChat().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new HttpResultFun<String>())
                    .subscribe(new BaseSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            mineInformationCallBack.showMsg("微信账号解绑成功");
                            mineInformationCallBack.unBindingThreeSuccess(Wechat.NAME);
                        }
                    });
        }
        if (SinaWeibo.NAME.equals(bindingsType)) {
            mMineApiService.unBindingWeiBo().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new HttpResultFun<String>())
                    .subscribe(new BaseSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            mineInformationCallBack.showMsg("微博账号解绑成功");
                            mineInformationCallBack.unBindingThreeSuccess(SinaWeibo.NAME);
                        }
                    });
        }
    }

    /**
     * 第三方账号授权绑定
     *
     * @param bindType
     * @param mineInformationCallBack
     */
    public void threeBindings(final String bindType, final MineInformationCallBack mineInformationCallBack) {
        // The dialog and toast appear on the calling thread before the worker starts; the later
        // outcomes dismiss the dialog through runOnUiThread.
        mineInformationCallBack.showLoadingDialog();
        ToastUtil.showLongToast(CommonGlobal.getApplicationContext(), "正在进行第三方登录授权");

        // Authorization runs on a new thread. Code here and in the listener reaches
        // mineInformationCallBack only through the current activity's runOnUiThread, so the
        // callback's UI work happens on the main thread.
        new Thread(new Runnable() {
            @SuppressWarnings({"unchecked", "deprecation"})
            @Override
            public void run() {
                // 执行实际授权操作
                final Platform platform = ShareSDK.getPlatform(bindType);
                // The client check applies only in this branch; other platforms go straight to
                // setting the listener.
                if (Wechat.NAME.endsWith(bindType)) {
                    if (!platform.isClientValid()) {// 判断微信是否安装
                        // The dismissal and message must run on the main thread, so they are
                        // posted to the current activity. The return then ends the worker without
                        // setting a listener or calling showUser.
                        ActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mineInformationCallBack.cancelLoadingDialog();
                                mineInformationCallBack.showMsg("请先安装微信客户端");
                            }
                        });
                        return;
                    }
                }

                ToastUtil.showLongToast(CommonGlobal.getApplicationContext(), "正在进行第三方绑定授权");
                // The listener is set before showUser so that the authorization outcome reaches
                // it.
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onComplete(final Platform authPlatform, int action, HashMap<String, Object> result) {
                        // Each platform supplies a different identifier. QQ stores the platform db
                        // user id as openid, WeChat stores the db's "openid" and "unionid" values,
                        // and Sina Weibo stores the db user id as uid. The filled entity goes to
                        // bindingsThree on the main thread after the dialog is dismissed, so the
                        // server bind follows only a completed authorization.
                        final BindingsEntity bindingsEntity = new BindingsEntity();

                        if (QQ.NAME.equals(bindType)) {
                            String openid = authPlatform.getDb().getUserId();
                            bindingsEntity.setOpenid(openid);
                            ActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mineInformationCallBack.cancelLoadingDialog();
                                    bindingsThree(QQ.NAME, bindingsEntity, mineInformationCallBack);
                                }
                            });
                        }

                        // WeChat is the only branch that sets two fields, and it reads them by key
                        // from the platform db rather than through getUserId.
                        if (Wechat.NAME.equals(bindType)) {
                            String openid = authPlatform.getDb().get("openid");
                            String unionid = authPlatform.getDb().get("unionid");
                            bindingsEntity.setOpenid(openid);
                            bindingsEntity.setUnionid(unionid);
                            ActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mineInformationCallBack.cancelLoadingDialog();
                                    bindingsThree(Wechat.NAME, bindingsEntity, mineInformationCallBack);
                                }
                            });
                        }

                        if (SinaWeibo.NAME.equals(bindType)) {
                            String uid = authPlatform.getDb().getUserId();
                            bindingsEntity.setUid(uid);
                            ActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mineInformationCallBack.cancelLoadingDialog();
                                    bindingsThree(SinaWeibo.NAME, bindingsEntity, mineInformationCallBack);
                                }
                            });
                        }
                    }

                    // Authorization errors and cancellations both dismiss the dialog and show a
                    // message. Neither calls bindingsThree, so no server request is made.
                    @Override
                    public void onError(Platform authPlatform, int action, Throwable throwable) {
                        ActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mineInformationCallBack.cancelLoadingDialog();
                                mineInformationCallBack.showMsg("授权出错，请重新授权");
                            }
                        });
                    }

                    @Override
                    public void onCancel(Platform authPlatform, int action) {
                        ActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mineInformationCallBack.cancelLoadingDialog();
                                mineInformationCallBack.showMsg("授权已取消");
                            }
                        });
                    }
                });

                platform.showUser(null);// 请求授权并获取用户资料
                // removeAccount(true) runs on the same worker thread right after showUser(null)
                // returns.
                platform.removeAccount(true);
            }
        }).start();
    }

    /**
     * 获取用户的钻石和金币数量
     *
     * @param mineCallBack
     */
    public void getUserCoin(final CoinCallBack mineCallBack) {
        // Success passes the gold count first and the diamond count second. Failure runs
        // super.onError and then cancelLoadingDialog.
        mMineApiService.getUserCoin().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<UserCoinEntity>())
                .subscribe(new BaseSubscriber<UserCoinEntity>() {
                    @Override
                    public void onNext(UserCoinEntity entity) {
                        mineCallBack.getUserCoinSuccess(entity.getGoldNumber(), entity.getDiamondCount());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mineCallBack.cancelLoadingDialog();
                    }
                });
    }

    /**
     * 获取用户的VIP信息
     *
     * @param mineCallBack
     */
    public void getUserVipState(final MineVipCallBack mineCallBack) {
        mMineApiService.getUserVipState().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<UserVipStateEntity>())
                .subscribe(new BaseSubscriber<UserVipStateEntity>() {
                    @Override
                    public void onNext(UserVipStateEntity entity) {
                        // gmtEnd is split at its first space with limit 2, and only the part
                        // before that space is passed on. For a value "A B C" the split gives
                        // ["A", "B C"], so "A" is passed; a value with no space is passed whole.
                        String gmtEnd = entity.getGmtEnd();
                        String[] split = gmtEnd.split(" ", 2);
                        mineCallBack.getUserVipStateSuccess(entity.isVip(), entity.getVipType(), split[0]);
                    }

                });
    }

    /**
     * 获取用户金币变动记录
     *
     * @param userId
     * @param pageSize
     * @param date
     * @param mineCoinRecordCallBack
     */
    public void getUserCoinRecord(Long userId, int pageSize, String date, final MineCoinRecordCallBack mineCoinRecordCallBack) {
        // userId, pageSize and date are forwarded unchanged. The list goes to getUserCoinRecord on
        // success, and failure reaches no callback method.
        mMineApiService.getUserCoinRecord(userId, pageSize, date).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<UserCoinRecordEntity>>())
                .subscribe(new BaseSubscriber<List<UserCoinRecordEntity>>() {
                    @Override
                    public void onNext(List<UserCoinRecordEntity> entityList) {
                        mineCoinRecordCallBack.getUserCoinRecord(entityList);
                    }
                });
    }

    /**
     * 获取用户考试信息
     *
     * @param mineMyExamCallBack
     */
    public void getUserExamInfo(final MineMyExamCallBack mineMyExamCallBack) {
        // Unlike the other fetches, success here updates stored state. The exam fields are copied
        // into the UserEntity from UserDataUtil.getUserInfo and saved back with updateUserInfo
        // before the callback runs.
        mExamApiService.getMyExamInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<UserExamInfoEntity>())
                .subscribe(new BaseSubscriber<UserExamInfoEntity>() {
                    @Override
                    public void onNext(UserExamInfoEntity entity) {
                        UserEntity userInfo = UserDataUtil.getUserInfo();
                        userInfo.setExamType(entity.getExamType());
                        userInfo.setExamProvince(entity.getExamProvince());
                        userInfo.setExamCity(entity.getExamCity());
                        userInfo.setExamRange(entity.getExamRange());
                        userInfo.setExamDate(entity.getExamDate());
                        // positionType from the response is stored as the user's postId.
                        userInfo.setPostId(entity.getPositionType());
                        UserDataUtil.updateUserInfo(userInfo);
                        // mineMyExamCallBack may be null, so a caller can use this method just to
                        // refresh the stored user data.
                        if (mineMyExamCallBack != null) {
                            mineMyExamCallBack.getUserExamInfoSuccess();
                        }
                    }
                });
    }

    /**
     * 更新用户考试信息
     *
     * @param entity
     * @param mineMyExamCallBack
     */
    public void updateUserExamInfo(UserExamInfoEntity entity, final MineMyExamCallBack mineMyExamCallBack) {
        // Here the callback must be non-null, since updateUserExamInfoSuccess is called without a
        // check. Unlike getUserExamInfo, this method does not write the new values into
        // UserDataUtil.
        mExamApiService.updateMyExamInfo(entity).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        mineMyExamCallBack.updateUserExamInfoSuccess();
                    }

                });
    }

}
