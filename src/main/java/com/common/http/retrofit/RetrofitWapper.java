package com.common.http.retrofit;

import com.common.http.URLHelper;
import com.common.http.interceptor.LogInterceptor;
import com.common.http.interceptor.TokenInterceptor;
import com.common.http.retrofit.converter.MyGsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * OVERVIEW: Retrofit 单例，所有 ApiService 都由它创建；地址取 URLHelper.BASE_URL，每个请求经过
 * TokenInterceptor 签名
 */
public class RetrofitWapper {

    private static final long TIMEOUT = 10000L;

    private static volatile RetrofitWapper sInstance;

    private final Retrofit mRetrofit;

    private RetrofitWapper() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new LogInterceptor("Retrofit", true))
                .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(URLHelper.BASE_URL)
                .client(client)
                .addConverterFactory(MyGsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static RetrofitWapper getRetrofitWapperInstance() {
        if (sInstance == null) {
            synchronized (RetrofitWapper.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitWapper();
                }
            }
        }
        return sInstance;
    }

    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }
}
