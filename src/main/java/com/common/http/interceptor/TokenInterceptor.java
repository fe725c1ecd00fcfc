/*
 * Rewrites each outgoing OkHttp request before it continues down the chain. Only the part before
 * the first "?" goes through URLHelper.encodeUrl, and the query text is appended unchanged after
 * an "&". A User-Agent header carrying the app's version name is added.
 */
package com.common.http.interceptor;

import com.common.common.CommonGlobal;
import com.common.http.URLHelper;
import com.common.utils.AppUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        String requestUrl = request.url().url().toString();
        String newUrl;
        if (requestUrl.contains("?")) {
            // The limit of 2 splits only at the first "?", so any later "?" stays inside params.
            String[] arr = requestUrl.split("\\?", 2);
            String urlHead = arr[0];
            String params = arr[1];
            urlHead = URLHelper.encodeUrl(urlHead);
            newUrl = urlHead + "&" + params;
        } else {
            newUrl = URLHelper.encodeUrl(requestUrl);
        }
        Request.Builder builder = request.newBuilder()
                .url(newUrl)
                .addHeader("User-Agent", "okhttp/3.8.1/hst/ssydt"+ AppUtil.getVersionName(CommonGlobal.getApplicationContext()));

        return chain.proceed(builder.build());
    }
}
