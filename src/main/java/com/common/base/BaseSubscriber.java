/*
 * Base RxJava subscriber for Retrofit calls that leaves onNext to subclasses and handles all
 * errors itself. An ApiException goes to HandleApiException with its code and message. Other
 * failures are mapped by type to a fixed message and shown as a long toast on the application
 * context from CommonGlobal.
 */
package com.common.base;

import android.net.ParseException;
import android.text.TextUtils;
import android.util.Log;

import com.common.common.CommonGlobal;
import com.common.http.retrofit.exception.ApiException;
import com.common.http.retrofit.exception.HandleApiException;
import com.common.utils.ToastUtil;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

import rx.Subscriber;

/**
 * OVERVIEW: Retrofit和RxJava，对请求成功后返回的数据进行统一解析Subscriber，不需要处理onError
 */

public abstract class BaseSubscriber<T> extends Subscriber<T> {
    private final String TAG = "BaseSubscriber";

    @Override
    public void onStart() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError:" + e.getMessage());
        // Server-side errors carried as ApiException get no toast here; HandleApiException decides
        // what happens.
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            HandleApiException.handleApiException(apiException.getCode(), apiException.getMsg());
        } else {
            String msg;
            if (e instanceof UnknownHostException) {
                msg = "网络不可用";
            } else if (e instanceof SocketTimeoutException) {
                msg = "请求网络超时";
            } else if (e instanceof HttpException) {
                // HTTP failures are checked after the network types, and their status code picks
                // the text in convertStatusCode.
                msg = convertStatusCode((HttpException) e);
            } else if (e instanceof ParseException || e instanceof JSONException) {
                msg = "数据解析错误";
            } else {
                msg = "未知错误";
            }
            // convertStatusCode can return the response's reason phrase, which may be empty, so
            // blank messages are not toasted.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showLongToast(CommonGlobal.getApplicationContext(), msg);
            }
        }
    }

    /**
     * Example: a 404 response gives the not-found text, while a 502 falls to the last branch and
     * returns the HTTP reason phrase.
     */
    private String convertStatusCode(HttpException httpException) {
        String msg;
        if (httpException.code() == 500) {
            msg = "服务器发生错误";
        } else if (httpException.code() == 404) {
            msg = "请求地址不存在";
        } else if (httpException.code() == 403) {
            msg = "请求被服务器拒绝";
        } else if (httpException.code() == 307) {
            msg = "请求被重定向到其他页面";
        } else {
            msg = httpException.message();
        }
        return msg;
    }
}
