package com.common.http.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and URL and, when showResponse is set, the status, time taken and
 * body of its response under the given tag.
 */
public class LogInterceptor implements Interceptor {

    private static final long MAX_BODY = 64 * 1024L;

    private final String tag;
    private final boolean showResponse;

    public LogInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(tag, request.method() + " " + request.url());
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        if (showResponse) {
            // peekBody leaves the body unread for the caller.
            String body = response.peekBody(MAX_BODY).string();
            Log.d(tag, response.code() + " " + request.url() + " ("
                    + (System.currentTimeMillis() - start) + "ms) " + body);
        }
        return response;
    }
}
