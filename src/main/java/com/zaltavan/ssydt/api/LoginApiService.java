/*
 * Declares the account calls as a Retrofit interface: password and SMS login, registration, and
 * verification codes by SMS or voice. It also covers password and phone changes, third-party
 * login, binding and registration, and login-state changes. Each method yields an RxJava
 * Observable that sends its request on subscription. login and smsLogin are typed as LoginEntity
 * directly, while the rest wrap their data in HttpResult.
 */
package com.zaltavan.ssydt.api;

import com.common.http.retrofit.HttpResult;
import com.zaltavan.ssydt.app.login.model.ChangPwdEntity;
import com.zaltavan.ssydt.app.login.model.ChangeEntity;
import com.zaltavan.ssydt.app.login.model.CheckPhone;
import com.zaltavan.ssydt.app.login.model.LoginEntity;
import com.zaltavan.ssydt.app.login.model.RegisterEntity;
import com.zaltavan.ssydt.app.login.model.SmsEntity;
import com.zaltavan.ssydt.app.login.model.ThreeLoginEntity;
import com.zaltavan.ssydt.app.login.model.ThreeRegisterEntity;
import com.zaltavan.ssydt.app.mine.model.ChangeStateEntity;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Two methods share the name threeRegister: the one taking only a body posts to the mobile binding
 * path, and the one with a thirdAccount path segment posts to the register path, so the argument
 * list picks the endpoint. setPassword, isRegister and isBinding place their string arguments in
 * the URL path, where Retrofit URL-encodes them and rejects null. changePwd, changePhone and
 * forgetPwd all send the same ChangPwdEntity body and differ only in path, with the first two
 * under /api/users/my.
 */
public interface LoginApiService {

    //用户登录
    @POST("/api/users/login")
    Observable<LoginEntity> login(@Body RegisterEntity registerEntity);
    //验证码登录
    @POST("/api/users/smsLogin")
    Observable<LoginEntity> smsLogin(@Body RegisterEntity registerEntity);
    //用户注册
    @POST("/api/users/register")
    Observable<HttpResult<String>> register(@Body RegisterEntity registerEntity);
    //获取注册短信验证码
    @POST("/api/users/sms")
    Observable<HttpResult<String>> getCheckCode(@Body SmsEntity smsEntity);
    //修改密码
    @POST("/api/users/updatePassword")
    Observable<HttpResult<String>> updatePassword(@Body ChangeEntity changeEntity);
    //设置密码
    @POST("/api/users/my/setPassword/{Password}")
    Observable<HttpResult<String>> setPassword(@Path("Password") String  password);
    //获取修改密码短信验证码
    @POST("/api/users/my/sms")
    Observable<HttpResult<String>> getChangePwdCheckCode();
    //修改密码
    @PUT("/api/users/my/password")
    Observable<HttpResult<String>> changePwd(@Body ChangPwdEntity changPwdEntity);
    //修改绑定手机
    @PUT("/api/users/my/mobile")
    Observable<HttpResult<String>> changePhone(@Body ChangPwdEntity changPwdEntity);
    //忘记密码
    @PUT("/api/users/password")
    Observable<HttpResult<String>> forgetPwd(@Body ChangPwdEntity changPwdEntity);
    //验证手机号是否注册
    @GET("/api/users/mobile/{mobile}/isRegister")
    Observable<HttpResult<CheckPhone>> isRegister(@Path("mobile") String mobile);
    //查询是否有绑定第三方
    @GET("/api/users/mobile/{mobile}/isBinding/{thirdAccount}")
    Observable<HttpResult<CheckPhone>> isBinding(@Path("mobile") String mobile,@Path("thirdAccount") String thirdAccount);
    //三方登录
    @POST("/api/users/login/{loginType}")
    Observable<HttpResult> threeLogin(@Path("loginType") String loginType,@Body ThreeLoginEntity threeLoginEntity);
    //绑定手机注册
    @POST("/api/users/binding/mobile")
    Observable<HttpResult> threeRegister(@Body ThreeRegisterEntity threeRegisterEntity);
    //不绑定手机注册
    @POST("/api/users/register/{thirdAccount}")
    Observable<HttpResult<String>> threeRegister(@Path("thirdAccount") String thirdAccount, @Body ThreeRegisterEntity threeRegisterEntity);
    //改变登录状态
    @PUT("/api/users/changeState")
    Observable<HttpResult<String>> changeState(@Body ChangeStateEntity changeStateEntity);
    //获取修改密码语音验证码
    @POST("/api/users/my/sound")
    Observable<HttpResult<String>> getVoiceChangePwdCheckCode();
    //获取语音注册短信验证码
    @POST("/api/users/sound")
    Observable<HttpResult<String>> getVoiceCheckCode(@Body SmsEntity smsEntity);

}
