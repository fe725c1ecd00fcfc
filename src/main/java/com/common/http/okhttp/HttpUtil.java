package com.common.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Raw requests over the OkHttpUtils client (the one BaseApplication sets up, so TokenInterceptor
 * signs them too). The callback runs on the main thread; a status outside 2xx counts as failure.
 */
public class HttpUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void doGet(String url, final JsonCallBack callBack) {
        Request request = new Request.Builder().url(url).get().build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callBack.onFailed(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + url);
                    }
                    String body = response.body().string();
                    MAIN.post(() -> callBack.onSuccess(body));
                } catch (IOException e) {
                    MAIN.post(() -> callBack.onFailed(e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
