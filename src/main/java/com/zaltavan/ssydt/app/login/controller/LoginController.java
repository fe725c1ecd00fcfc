/*
 * Wraps the server's login and account endpoints behind one controller that screens use through
 * callback interfaces. Each public method builds a request entity or takes arguments, calls a
 * LoginApiService method on the io scheduler, and delivers the result on the Android main thread
 * to a LoginCallBack, ForgetPwdCallBack, DeleteAccountCallBack or CPCallBack. Successful logins
 * write the server time offset, user id and decoded token into URLHelper. Third-party login is a
 * chain: thirdAuthorize gets platform data through ShareSDK, thirdLogin posts it, and
 * thirdRegister binds a phone and then calls thirdLogin again. Passwords are always Base64-encoded
 * here before they leave the controller.
 */
package com.zaltavan.ssydt.app.login.controller;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.common.base.ActivityManager;
import com.common.base.BaseCode;
import com.common.base.BaseSubscriber;
import com.common.base.CPCallBack;
import com.common.common.CommonGlobal;
import com.common.common.UserDataUtil;
import com.common.common.UserEntity;
import com.common.http.URLHelper;
import com.common.http.retrofit.HttpResult;
import com.common.http.retrofit.HttpResultFun;
import com.common.http.retrofit.RetrofitWapper;
import com.common.parse.GsonManager;
import com.common.utils.AppUtil;
import com.common.utils.DeviceUtil;
import com.common.utils.ToastUtil;
import com.common.utils.security.Base64;
import com.zaltavan.ssydt.api.LoginApiService;
import com.zaltavan.ssydt.app.login.controller.callback.ForgetPwdCallBack;
import com.zaltavan.ssydt.app.login.controller.callback.LoginCallBack;
import com.zaltavan.ssydt.app.login.model.ChangPwdEntity;
import com.zaltavan.ssydt.app.login.model.ChangeEntity;
import com.zaltavan.ssydt.app.login.model.CheckPhone;
import com.zaltavan.ssydt.app.login.model.LoginEntity;
import com.zaltavan.ssydt.app.login.model.RegisterEntity;
import com.zaltavan.ssydt.app.login.model.SmsEntity;
import com.zaltavan.ssydt.app.login.model.ThreeLoginEntity;
import com.zaltavan.ssydt.app.login.model.ThreeRegisterEntity;
import com.zaltavan.ssydt.app.mine.controller.callback.DeleteAccountCallBack;
import com.zaltavan.ssydt.app.mine.model.ChangeStateEntity;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Stateless apart from the Retrofit service, so one instance can serve several calls at once; each
 * call keeps its own callback in its subscriber.
 */
public class LoginController {

    /**
     * Built once in the constructor and shared by every request method in the class.
     */
    private LoginApiService mLoginApiService;

    public LoginController() {
        // The service comes from the RetrofitWapper singleton, so all requests share whatever base
        // URL and interceptors that wrapper configures.
        this.mLoginApiService = RetrofitWapper.getRetrofitWapperInstance().create(LoginApiService.class);
    }

    /**
     * 是否注册
     * @param mobile
     * @param loginCallBack
     */
    public void isRegister(String mobile, LoginCallBack loginCallBack) {
        // Only this method and thirdAuthorize open the loading dialog themselves. Here it is
        // closed only on error; on success isRegisterSuccess gets the CheckPhone and must close
        // it.
        loginCallBack.showLoadingDialog();
        // Runs the request on Schedulers.io() and switches to the main thread before HttpResultFun
        // runs. Any error not handled below falls through to BaseSubscriber's default onError.
        mLoginApiService.isRegister(mobile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new HttpResultFun())
                .subscribe(new BaseSubscriber<CheckPhone>() {
                    @Override
                    public void onNext(CheckPhone s) {
                        loginCallBack.isRegisterSuccess(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Closes the dialog before BaseSubscriber's default error handling runs.
                        loginCallBack.cancelLoadingDialog();
                        super.onError(e);
                    }
                });
    }

    /**
     * 忘记密码 判断是否注册
     * @param mobile
     * @param forgetPwdCallBack
     */
    public void isForget(String mobile, String type, ForgetPwdCallBack forgetPwdCallBack) {
        // Uses the same isRegister endpoint as isRegister, but opens no dialog and leaves errors
        // to BaseSubscriber.
        mLoginApiService.isRegister(mobile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new HttpResultFun())
                .subscribe(new BaseSubscriber<CheckPhone>() {
                    @Override
                    public void onNext(CheckPhone s) {
                        // An unregistered number stops here with a message. For a registered
                        // number, type "voice" picks the voice flow, and any other value, null
                        // included, picks SMS. "voice".equals(type) cannot throw on null.
                        if (!s.isRegister()) {
                            forgetPwdCallBack.showMsg("该手机号码未注册");
                        } else {
                            if ("voice".equals(type)) {
                                forgetPwdCallBack.isForgetVoiceSuccess(s);
                            } else {
                                forgetPwdCallBack.isForgetSMSSuccess(s);
                            }
                        }

                    }
                });
    }

    /**
     * 修改手机号码 判断是否注册
     * @param mobile
     * @param forgetPwdCallBack
     */
    public void isChange(String mobile, String type, ForgetPwdCallBack forgetPwdCallBack) {
        // Uses the same registration check as isForget, with the logic reversed: a new phone
        // number must not already belong to an account.
        mLoginApiService.isRegister(mobile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new HttpResultFun())
                .subscribe(new BaseSubscriber<CheckPhone>() {
                    @Override
                    public void onNext(CheckPhone s) {
                        // A free number (isRegister() false) goes on to the code request; the
                        // CheckPhone passed on therefore reports false.
                        if (!s.isRegister()) {
                            if ("voice".equals(type)) {
                                forgetPwdCallBack.isForgetVoiceSuccess(s);
                            } else {
                                forgetPwdCallBack.isForgetSMSSuccess(s);
                            }
                        } else {
                            // A number that is already taken goes to isBinding instead of the code
                            // callbacks.
                            forgetPwdCallBack.isBinding();
                        }

                    }
                });
    }

    /**
     * 判断是否绑定到其他第三方平台
     * @param phone
     * @param forgetPwdCallBack
     */
    public void isBind(String type, String phone, String token, ForgetPwdCallBack forgetPwdCallBack) {

        // Here map comes after subscribeOn but before observeOn, so HttpResultFun runs on the io
        // thread instead of the main thread as in the other methods.
        mLoginApiService.isBinding(phone, token)
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFun())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CheckPhone>() {
                    @Override
                    public void onNext(CheckPhone s) {
                        // isRegister() false from this endpoint means the phone is not yet bound
                        // to another platform.
                        if (!s.isRegister()) {
                            // The flag is set to true first, so the callback gets the same
                            // isRegister() value that isForget delivers on its success path.
                            s.setRegister(true);
                            if ("voice".equals(type)) {
                                forgetPwdCallBack.isForgetVoiceSuccess(s);
                            } else {
                                forgetPwdCallBack.isForgetSMSSuccess(s);
                            }
                        } else {
                            forgetPwdCallBack.showMsg("该手机号码已绑定其他第三方平台");
                        }

                    }
                });
    }

    /**
     * 注册
     *
     * @param mobile
     * @param validCode
     */
    public void register(String mobile, String password, String validCode, LoginCallBack loginCallBack) {
        // Registration sends the same device and client fields as login, plus the verification
        // code.
        RegisterEntity registerEntity = new RegisterEntity();
        registerEntity.setMobile(mobile);
        // The password is Base64 of its default-charset bytes; a null password throws here before
        // any request is made.
        registerEntity.setPassword(Base64.encode(password.getBytes()));
        registerEntity.setVaildCode(validCode);
        registerEntity.setTerminal("Android");
        registerEntity.setDeviceCode(DeviceUtil.getSerialNumber());
        registerEntity.setDeviceType(DeviceUtil.getBuildBrandModel());
        registerEntity.setDeviceOperation(DeviceUtil.getBuildSysVersion());
        // App name and version name are joined with no separator, e.g. "App" and "1.2.0" give
        // "App1.2.0". The same expression is repeated in every entity built in this class.
        registerEntity.setClientVersion(AppUtil.getAppName(CommonGlobal.getApplicationContext()) + AppUtil.getVersionName(CommonGlobal.getApplicationContext()));
        mLoginApiService.register(registerEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        loginCallBack.showMsg("注册成功");
                        // Logs in right after registering. The raw password is passed because
                        // login encodes it again; passing registerEntity.getPassword() would
                        // encode it twice.
                        login(registerEntity.getMobile(), password, loginCallBack);
                    }
                });
    }

    /**
     * 修改手机号码
     *
     * @param mobile
     * @param validCode
     */
    public void changePhone(String mobile, String validCode, LoginCallBack loginCallBack) {
        // ChangPwdEntity is reused with only the mobile and code set.
        ChangPwdEntity changPwdEntity = new ChangPwdEntity();
        changPwdEntity.setMobile(mobile);
        changPwdEntity.setVaildCode(validCode);
        mLoginApiService.changePhone(changPwdEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        loginCallBack.showMsg("手机号码修改成功");
                        // Masks the middle digits of the cached number. Each digit with three
                        // digits before it and four after it becomes '*', so "13812345678" gives
                        // "138****5678". The lookarounds check the original string, so earlier
                        // replacements do not shift later matches.
                        String trueMobile = mobile.replaceAll("(?<=[\\d]{3})\\d(?=[\\d]{4})", "*");
                        UserEntity userEntity = UserDataUtil.getUserInfo();
                        // With no cached user the local update is skipped, but changePhoneSuccess
                        // still runs.
                        if(userEntity != null) {
                            userEntity.setMobile(trueMobile);
                            UserDataUtil.updateUserInfo(userEntity);
                        }

                        loginCallBack.changePhoneSuccess();
                    }
                });
    }

    /**
     * 获取验证码
     *
     * @param smsEntity
     */
    public void getCheckCode(SmsEntity smsEntity, LoginCallBack loginCallBack) {
        // Request parameters come entirely from the caller's SmsEntity. Errors go only to
        // BaseSubscriber, so the callback hears of success only.
        mLoginApiService.getCheckCode(smsEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        loginCallBack.showMsg("短信验证码已发送");
                    }
                });
    }

    /**
     * Overload for callers without a LoginCallBack, with the parameter order swapped. It reports
     * through baseCall: "success" on success, null on failure.
     */
    public void getCheckCode(CPCallBack cpCallBack, SmsEntity smsEntity) {
        mLoginApiService.getCheckCode(smsEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        cpCallBack.baseCall("success");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // null is the failure signal and is sent before the default error handling
                        // runs.
                        cpCallBack.baseCall(null);
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取语音验证码
     *
     * @param smsEntity
     * @param loginCallBack
     */
    public void getVoiceCheckCode(SmsEntity smsEntity, LoginCallBack loginCallBack) {
        mLoginApiService.getVoiceCheckCode(smsEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        loginCallBack.showMsg("语音验证码已发送");
                    }
                });
    }

    /**
     * 获取修改密码验证码
     *
     * @param loginCallBack
     */
    public void getChangePwdCheckCode(LoginCallBack loginCallBack) {
        // Sends no arguments at all; unlike getCheckCode, it takes no SmsEntity or mobile from the
        // caller.
        mLoginApiService.getChangePwdCheckCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        loginCallBack.showMsg("短信验证码已发送");
                    }
                });
    }

    /**
     * 获取注销验证码
     */
    public void getDeleteAccountSmsCode(DeleteAccountCallBack loginCallBack) {
        // Calls the same getChangePwdCheckCode endpoint as the method above. Only the callback
        // differs: success goes to DeleteAccountCallBack.onSmsSuccess.
        mLoginApiService.getChangePwdCheckCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        loginCallBack.onSmsSuccess();
                    }
                });
    }

    /**
     * 更改状态
     */
    public void changeState(ChangeStateEntity changeStateEntity, DeleteAccountCallBack loginCallBack) {
        // Sends the caller's ChangeStateEntity unchanged. On failure, cancelLoadingDialog runs
        // after the default error handling rather than before it.
        mLoginApiService.changeState(changeStateEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        loginCallBack.onChangeState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loginCallBack.cancelLoadingDialog();
                    }
                });
    }

    /**
     * 获取语音修改密码验证码
     *
     * @param loginCallBack
     */
    public void getVoiceChangePwdCheckCode(LoginCallBack loginCallBack) {
        // Voice variant of getChangePwdCheckCode; it also sends no arguments and only shows a
        // message on success.
        mLoginApiService.getVoiceChangePwdCheckCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        loginCallBack.showMsg("语音验证码已发送");
                    }
                });
    }

    /**
     * 修改密码
     *
     * @param newPwd
     * @param validCode
     * @param loginCallBack
     */
    public void changePwd(String newPwd, String validCode, LoginCallBack loginCallBack) {
        // The two-argument constructor carries no mobile, unlike forgetPwd below.
        ChangPwdEntity changPwdEntity = new ChangPwdEntity(Base64.encode(newPwd.getBytes()), validCode);
        mLoginApiService.changePwd(changPwdEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        loginCallBack.showMsg("修改密码成功");
                        loginCallBack.changePwdSuccess();

                    }
                });
    }

    /**
     * 忘记密码修改密码
     *
     * @param mobile
     * @param newPwd
     * @param validCode
     * @param loginCallBack
     */
    public void forgetPwd(String mobile, String newPwd, String validCode, LoginCallBack loginCallBack) {
        // The three-argument constructor adds the mobile. Both password paths end in the same
        // changePwdSuccess callback.
        ChangPwdEntity changPwdEntity = new ChangPwdEntity(mobile, Base64.encode(newPwd.getBytes()), validCode);
        mLoginApiService.forgetPwd(changPwdEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        loginCallBack.showMsg("修改密码成功");
                        loginCallBack.changePwdSuccess();
                    }
                });
    }

    /**
     * 登录
     *
     * @param mobile
     * @param password
     * @param loginCallBack
     */
    public void login(String mobile, String password, LoginCallBack loginCallBack) {
        // Unlike register, no verification code is set; the password is encoded the same way.
        RegisterEntity registerEntity = new RegisterEntity();
        registerEntity.setMobile(mobile);
        registerEntity.setPassword(Base64.encode(password.getBytes()));
        registerEntity.setTerminal("Android");
        registerEntity.setDeviceCode(DeviceUtil.getSerialNumber());
        registerEntity.setDeviceType(DeviceUtil.getBuildBrandModel());
        registerEntity.setDeviceOperation(DeviceUtil.getBuildSysVersion());
        registerEntity.setClientVersion(AppUtil.getAppName(CommonGlobal.getApplicationContext()) + AppUtil.getVersionName(CommonGlobal.getApplicationContext()));
        // There is no HttpResultFun here; the response body is read directly as LoginEntity, so
        // timestamp and results come from its top level.
        mLoginApiService.login(registerEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<LoginEntity>() {
                    @Override
                    public void onNext(LoginEntity loginEntity) {
                        // Stores the server-minus-device clock offset, not an absolute time. For
                        // example, a server timestamp of 1,000,500 against a device time of
                        // 1,000,000 stores 500.
                        URLHelper.setTimestamp(loginEntity.getTimestamp() - System.currentTimeMillis());
                        URLHelper.setUserLoginId(loginEntity.getResults().getUserId());
                        // The token arrives Base64-encoded and is stored decoded, as a String
                        // built from the default charset.
                        URLHelper.setUserToken(new String(Base64.decode(loginEntity.getResults().getToken())));
                        loginCallBack.showMsg("登录成功");
                        loginCallBack.loginSuccess();
                        // The dialog is closed only after loginSuccess, so a callback that leaves
                        // the screen still gets this call afterwards.
                        loginCallBack.cancelLoadingDialog();

                    }

                    @Override
                    public void onError(Throwable e) {
                        loginCallBack.cancelLoadingDialog();
                        super.onError(e);
                    }
                });
    }

    /**
     * 第三方登录授权
     *
     * @param loginType
     * @param loginCallBack
     */
    public void thirdAuthorize(final String loginType, LoginCallBack loginCallBack) {
        // The dialog and toast are shown on the caller's thread before the background work starts.
        loginCallBack.showLoadingDialog();
        ToastUtil.showLongToast(CommonGlobal.getApplicationContext(), "正在进行第三方登录授权");
        // Platform lookup and authorization run on a plain new Thread. All UI work is therefore
        // posted back through the current activity's runOnUiThread, which assumes ActivityManager
        // has a current activity at that moment.
        new Thread(() -> {
            Platform platform = ShareSDK.getPlatform(loginType);
            // An unknown loginType gives a null platform, and the thread ends with no callback.
            if (platform == null) {
                return;
            }
            // Only WeChat is checked for an installed client. QQ and Weibo go straight to
            // authorization.
            if (Wechat.NAME.equals(loginType) && !platform.isClientValid()) {
                ActivityManager.getInstance().getCurrentActivity().runOnUiThread(() -> {
                    loginCallBack.cancelLoadingDialog();
                    loginCallBack.showMsg("请先安装微信客户端");
                });
                return;
            }
            // The listener must be set before showUser is called, or the result would not reach
            // it.
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    // Device and client fields are filled the same way as in login; the
                    // platform-specific identifiers follow.
                    ThreeLoginEntity threeLoginEntity = new ThreeLoginEntity();
                    threeLoginEntity.setImageUrl(platform.getDb().getUserIcon());
                    threeLoginEntity.setClientVersion(AppUtil.getAppName(CommonGlobal.getApplicationContext()) + AppUtil.getVersionName(CommonGlobal.getApplicationContext()));
                    threeLoginEntity.setTerminal("Android");
                    threeLoginEntity.setDeviceCode(DeviceUtil.getSerialNumber());
                    threeLoginEntity.setDeviceType(DeviceUtil.getBuildBrandModel());
                    threeLoginEntity.setDeviceOperation(DeviceUtil.getBuildSysVersion());

                    // The nickname is read once from the platform's stored data and shared by all
                    // three branches.
                    String nickName = platform.getDb().get("nickname");
                    if (QQ.NAME.equals(loginType)) {
                        String userId = platform.getDb().getUserId();
                        String token = platform.getDb().get("token");
                        // For QQ the platform user id is sent as the openid, together with the
                        // stored token.
                        threeLoginEntity.setOpenid(userId);
                        threeLoginEntity.setToken(token);
                        ActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loginCallBack.cancelLoadingDialog();
                                // thirdLogin is called on the UI thread with the lowercase type
                                // "qq". thirdLogin maps that back to "QQ" when a phone binding is
                                // needed.
                                thirdLogin("qq", nickName, threeLoginEntity, loginCallBack);
                            }
                        });
                    }
                    if (Wechat.NAME.equals(loginType)) {
                        // WeChat sends openid and unionid but no token. thirdLogin later uses the
                        // unionid as the binding identifier.
                        String openid = platform.getDb().get("openid");
                        String unionid = platform.getDb().get("unionid");
                        threeLoginEntity.setUnionid(unionid);
                        threeLoginEntity.setOpenid(openid);
                        ActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loginCallBack.cancelLoadingDialog();
                                thirdLogin("wechat", nickName, threeLoginEntity, loginCallBack);
                            }
                        });
                    }
                    if (SinaWeibo.NAME.equals(loginType)) {
                        String token = platform.getDb().get("token");
                        // Weibo sends its token and the user id as uid. A loginType matching none
                        // of the three names builds the entity but never posts it.
                        String uid = platform.getDb().getUserId();
                        threeLoginEntity.setToken(token);
                        threeLoginEntity.setUid(uid);
                        ActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loginCallBack.cancelLoadingDialog();
                                thirdLogin("weibo", nickName, threeLoginEntity, loginCallBack);
                            }
                        });
                    }
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    // Authorization errors and cancels both only close the dialog and show a
                    // message; nothing is retried.
                    ActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loginCallBack.cancelLoadingDialog();
                            loginCallBack.showMsg("授权出错，请重新授权");
                        }
                    });
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    ActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loginCallBack.cancelLoadingDialog();
                            loginCallBack.showMsg("授权已取消");
                        }
                    });
                }
            });
            // showUser(null) starts authorization and reports to the listener. removeAccount(true)
            // is called as soon as showUser returns, without waiting for the listener.
            platform.showUser(null);
            platform.removeAccount(true);
        }).start();
    }

    /**
     * 第三方平台注册
     *
     * @param type
     * @param nickName
     * @param token
     * @param imageUrl
     * @param phone
     * @param validCode
     * @param loginCallBack
     */
    public void thirdRegister(String type, String nickName, String token, String imageUrl, String phone, String validCode, LoginCallBack loginCallBack) {
        // Completes a third-party sign-up after thirdLogin asked for a phone binding. type is the
        // capitalized label from bindPhone, and token is the identifier thirdLogin passed with it.
        ThreeRegisterEntity threeRegisterEntity = new ThreeRegisterEntity();
        threeRegisterEntity.setClientVersion(AppUtil.getAppName(CommonGlobal.getApplicationContext()) + AppUtil.getVersionName(CommonGlobal.getApplicationContext()));
        threeRegisterEntity.setTerminal("Android");
        threeRegisterEntity.setDeviceCode(DeviceUtil.getSerialNumber());
        threeRegisterEntity.setDeviceType(DeviceUtil.getBuildBrandModel());
        threeRegisterEntity.setDeviceOperation(DeviceUtil.getBuildSysVersion());

        threeRegisterEntity.setImageUrl(imageUrl);
        threeRegisterEntity.setToken(token);
        threeRegisterEntity.setMobile(phone);
        threeRegisterEntity.setNickname(nickName);
        threeRegisterEntity.setVaildCode(validCode);
        // type goes into the request as the platform selector, alongside the registration entity.
        mLoginApiService.threeRegister(type, threeRegisterEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        ThreeLoginEntity threeLoginEntity = new ThreeLoginEntity();
                        threeLoginEntity.setImageUrl(imageUrl);
                        threeLoginEntity.setClientVersion(AppUtil.getAppName(CommonGlobal.getApplicationContext()) + AppUtil.getVersionName(CommonGlobal.getApplicationContext()));
                        threeLoginEntity.setMobile(phone);
                        threeLoginEntity.setTerminal("Android");
                        threeLoginEntity.setDeviceCode(DeviceUtil.getSerialNumber());
                        threeLoginEntity.setDeviceType(DeviceUtil.getBuildBrandModel());
                        threeLoginEntity.setDeviceOperation(DeviceUtil.getBuildSysVersion());

                        // The returned identifier is put back into the field thirdLogin reads for
                        // that platform (openid, unionid or uid), and login is retried. A type
                        // other than these three labels registers but never logs in.
                        switch (type) {
                            case "QQ":
                                threeLoginEntity.setOpenid(token);
                                thirdLogin("qq", nickName, threeLoginEntity, loginCallBack);
                                break;
                            case "WeChat":
                                threeLoginEntity.setUnionid(token);
                                thirdLogin("wechat", nickName, threeLoginEntity, loginCallBack);
                                break;
                            case "Weibo":
                                threeLoginEntity.setUid(token);
                                thirdLogin("weibo", nickName, threeLoginEntity, loginCallBack);
                                break;
                        }

                    }
                });
    }

    /**
     * 第三方平台注册
     *
     * @param token
     * @param phone
     * @param validCode
     * @param thirdAccount
     * @param loginCallBack
     */
    public void thirdRegister(String token, String phone, String validCode, String thirdAccount, LoginCallBack loginCallBack) {
        // Registration for an app account rather than a social platform; type is fixed to "app",
        // and the caller supplies the third-party account name.
        ThreeRegisterEntity threeRegisterEntity = new ThreeRegisterEntity();
        threeRegisterEntity.setType("app");
        threeRegisterEntity.setToken(token);
        threeRegisterEntity.setMobile(phone);
        threeRegisterEntity.setVaildCode(validCode);
        threeRegisterEntity.setThirdAccount(thirdAccount);
        threeRegisterEntity.setClientVersion(AppUtil.getAppName(CommonGlobal.getApplicationContext()) + AppUtil.getVersionName(CommonGlobal.getApplicationContext()));
        threeRegisterEntity.setTerminal("Android");
        threeRegisterEntity.setDeviceCode(DeviceUtil.getSerialNumber());
        threeRegisterEntity.setDeviceType(DeviceUtil.getBuildBrandModel());
        threeRegisterEntity.setDeviceOperation(DeviceUtil.getBuildSysVersion());
        // The raw HttpResult is subscribed without HttpResultFun, so the code can be checked
        // directly. Any code other than SUCCESS is dropped without a callback.
        mLoginApiService.threeRegister(threeRegisterEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult s) {
                        if (BaseCode.SUCCESS.equals(s.getCode())) {
                            // Serializes the HttpResult to JSON and parses it back as LoginEntity,
                            // so the same timestamp and results fields as login can be read.
                            LoginEntity loginEntity = GsonManager.gsonToBean(GsonManager.beanToGson(s), LoginEntity.class);
                            URLHelper.setTimestamp(loginEntity.getTimestamp() - System.currentTimeMillis());
                            URLHelper.setUserLoginId(loginEntity.getResults().getUserId());
                            URLHelper.setUserToken(new String(Base64.decode(loginEntity.getResults().getToken())));
                            loginCallBack.showMsg("登录成功");
                            loginCallBack.loginSuccess();
                        }
                    }
                });
    }

    /**
     * 第三方登录
     *
     * @param threeType
     * @param nickName
     * @param threeLoginEntity
     * @param loginCallBack
     */
    public void thirdLogin(String threeType, String nickName, ThreeLoginEntity threeLoginEntity, LoginCallBack loginCallBack) {
        // Every third-party login request is sent with newOld set to "new".
        threeLoginEntity.setNewOld("new");
        mLoginApiService.threeLogin(threeType, threeLoginEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult s) {
                        // BIND_MOBILE and BOUND both lead to bindPhone, with the server's code
                        // passed along so the screen can tell them apart. Any other code besides
                        // SUCCESS is ignored.
                        if (BaseCode.BIND_MOBILE.equals(s.getCode()) || BaseCode.BOUND.equals(s.getCode())) {
                            switch (threeType) {
                                case "qq":
                                    // The identifier handed over (openid, unionid or uid) is the
                                    // one thirdRegister later writes back into the same field for
                                    // that platform.
                                    loginCallBack.bindPhone("QQ", nickName, threeLoginEntity.getOpenid(), threeLoginEntity.getImageUrl(), s.getCode());
                                    break;
                                case "wechat":
                                    loginCallBack.bindPhone("WeChat", nickName, threeLoginEntity.getUnionid(), threeLoginEntity.getImageUrl(), s.getCode());
                                    break;
                                case "weibo":
                                    loginCallBack.bindPhone("Weibo", nickName, threeLoginEntity.getUid(), threeLoginEntity.getImageUrl(), s.getCode());
                                    break;
                            }
                        } else if (BaseCode.SUCCESS.equals(s.getCode())) {
                            // Same Gson round trip and URLHelper updates as in the app-account
                            // thirdRegister.
                            LoginEntity loginEntity = GsonManager.gsonToBean(GsonManager.beanToGson(s), LoginEntity.class);
                            URLHelper.setTimestamp(loginEntity.getTimestamp() - System.currentTimeMillis());
                            URLHelper.setUserLoginId(loginEntity.getResults().getUserId());
                            URLHelper.setUserToken(new String(Base64.decode(loginEntity.getResults().getToken())));
                            loginCallBack.showMsg("登录成功");
                            loginCallBack.loginSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the default error handling runs; no dialog is closed here, because
                        // thirdAuthorize already closed it before calling this method.
                        super.onError(e);
                    }
                });
    }

    /**
     * 验证码登录
     *
     * @param mobile
     * @param password
     * @param isRegister
     * @param loginCallBack
     */
    public void smsLogin(String mobile, String password, String code, String isRegister, LoginCallBack loginCallBack) {
        // Sends both a password and a code. The password is encoded first, so a null password
        // throws before the request is sent.
        RegisterEntity registerEntity = new RegisterEntity();
        registerEntity.setMobile(mobile);
        registerEntity.setPassword(Base64.encode(password.getBytes()));
        registerEntity.setVaildCode(code);
        // The same code is written to both vaildCode and code, so the server can read it from
        // either field.
        registerEntity.setCode(code);
        // isRegister is passed through as a String, exactly as the caller gives it.
        registerEntity.setIsRegister(isRegister);
        registerEntity.setTerminal("Android");
        registerEntity.setDeviceCode(DeviceUtil.getSerialNumber());
        registerEntity.setDeviceType(DeviceUtil.getBuildBrandModel());
        registerEntity.setDeviceOperation(DeviceUtil.getBuildSysVersion());
        registerEntity.setClientVersion(AppUtil.getAppName(CommonGlobal.getApplicationContext()) + AppUtil.getVersionName(CommonGlobal.getApplicationContext()));
        mLoginApiService.smsLogin(registerEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<LoginEntity>() {
                    @Override
                    public void onNext(LoginEntity loginEntity) {
                        URLHelper.setTimestamp(loginEntity.getTimestamp() - System.currentTimeMillis());
                        URLHelper.setUserLoginId(loginEntity.getResults().getUserId());
                        URLHelper.setUserToken(new String(Base64.decode(loginEntity.getResults().getToken())));
                        // Stores the same session data as login, but shows no "登录成功" message.
                        loginCallBack.loginSuccess();
                        loginCallBack.cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loginCallBack.cancelLoadingDialog();
                    }
                });
    }


    public void updatePassword(String newPwd, String oldPwd, LoginCallBack loginCallBack) {
        ChangeEntity changeEntity = new ChangeEntity();
        // Both passwords are Base64-encoded the same way, so the server can compare the old one
        // with what register and login stored.
        changeEntity.setNewPassword(Base64.encode(newPwd.getBytes()));
        changeEntity.setOldPassword(Base64.encode(oldPwd.getBytes()));

        mLoginApiService.updatePassword(changeEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // The dialog is closed on both success and failure, so the caller must
                        // have opened it.
                        loginCallBack.cancelLoadingDialog();
                        loginCallBack.changePwdSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loginCallBack.cancelLoadingDialog();
                    }
                });
    }

    /**
     * 设置密码
     */
    public void setPassword(String password, CPCallBack cpCallBack) {
        // The encoded password is passed as a single argument rather than inside an entity. The
        // result is reported as "success" or null through baseCall, as in the CPCallBack version
        // of getCheckCode.
        mLoginApiService.setPassword(Base64.encode(password.getBytes()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        cpCallBack.baseCall("success");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        cpCallBack.baseCall(null);
                    }
                });
    }
}
