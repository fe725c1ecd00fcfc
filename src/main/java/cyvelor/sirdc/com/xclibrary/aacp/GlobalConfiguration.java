package cyvelor.sirdc.com.xclibrary.aacp;

import com.common.base.BaseSubscriber;
import com.common.http.URLHelper;
import com.common.http.interceptor.LogInterceptor;
import com.common.http.interceptor.TokenInterceptor;

import java.util.concurrent.TimeUnit;

import me.jessyan.art.di.module.GlobalConfigModule;
import okhttp3.OkHttpClient;

/**
 * MVPArt settings of the library's services, to apply once in Application.onCreate. They go to
 * the same server as the app's other services (URLHelper.BASE_URL), with requests signed by the
 * same TokenInterceptor, and request errors are shown the way the app's BaseSubscriber shows them.
 */
public final class GlobalConfiguration {

    private static final long TIMEOUT = 10000L;

    private GlobalConfiguration() {
    }

    public static void applyOptions() {
        GlobalConfigModule.baseurl(() -> URLHelper.BASE_URL);
        GlobalConfigModule.okhttpClient(new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new LogInterceptor("MVPArt", true))
                .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .build());
        GlobalConfigModule.responseErrorListener((context, t) -> new BaseSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
            }
        }.onError(t));
    }
}
