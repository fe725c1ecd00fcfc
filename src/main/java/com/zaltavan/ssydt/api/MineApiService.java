/*
 * Declares profile, VIP, coin and third-party binding calls as a Retrofit interface returning
 * RxJava Observables of HttpResult. Binding and unbinding come as QQ, WeChat and Weibo trios, one
 * path per provider, with POST to bind and DELETE to unbind.
 */
package com.zaltavan.ssydt.api;

import com.common.common.UserEntity;
import com.common.http.retrofit.HttpResult;
import com.zaltavan.ssydt.app.mine.model.BindingsEntity;
import com.zaltavan.ssydt.app.mine.model.UserBindingsEntity;
import com.zaltavan.ssydt.app.mine.model.UserCoinEntity;
import com.zaltavan.ssydt.app.mine.model.UserCoinRecordEntity;
import com.zaltavan.ssydt.app.mine.model.UserVipStateEntity;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

public interface MineApiService {
    /**
     * Reads the profile as a UserEntity; updateUserInfo sends the same type back with PUT on the
     * same path.
     */
    @GET("/api/users/my")
    Observable<HttpResult<UserEntity>> getUserInfo();
    /**
     * The reply is typed as a plain string, not the updated profile, so fresh data comes from
     * another getUserInfo call.
     */
    @PUT("/api/users/my")
    Observable<HttpResult<String>> updateUserInfo(@Body UserEntity userEntity);

    //查询用户VIP状态信息
    @GET("/api/money/vips/my")
    Observable<HttpResult<UserVipStateEntity>> getUserVipState();

    //查询用户金币信息
    @GET("/api/money/golds/my")
    Observable<HttpResult<UserCoinEntity>> getUserCoin();

    //查询用户金币记录信息
    @GET("/api/money/golds/records/my")
    Observable<HttpResult<List<UserCoinRecordEntity>>> getUserCoinRecord(@Query("lastId") Long lastId,
                                                                         @Query("pageSize") int pageSize,
                                                                         @Query("operation") String operation);

    /**
     * All three providers take the same BindingsEntity body; only the path picks the provider.
     */
    @POST("/api/users/qq")
    Observable<HttpResult<String>> bindingQQ(@Body BindingsEntity entity);

    @POST("/api/users/wechat")
    Observable<HttpResult<String>> bindingWeChat(@Body BindingsEntity entity);

    @POST("/api/users/weibo")
    Observable<HttpResult<String>> bindingWeiBo(@Body BindingsEntity entity);

    //解除绑定
    @DELETE("/api/users/qq")
    Observable<HttpResult<String>> unBindingQQ();

    /**
     * Takes no argument; the path alone names which binding is removed.
     */
    @DELETE("/api/users/wechat")
    Observable<HttpResult<String>> unBindingWeChat();

    @DELETE("/api/users/weibo")
    Observable<HttpResult<String>> unBindingWeiBo();

    //用户第三方登录状态
    @GET("/api/users/my/bindings")
    Observable<HttpResult<UserBindingsEntity>> getUserBindings();

}
