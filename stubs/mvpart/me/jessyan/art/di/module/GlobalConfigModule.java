// Stand-in for MVPArt 2.x (me.jessyan.art), which no registry here serves.
package me.jessyan.art.di.module;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.OkHttpClient;

/**
 * The settings the app gives the framework: where its Retrofit services point, the OkHttpClient
 * they use and who hears about request errors. The app sets them in its Application.onCreate; they
 * are read each time a service is created or an error is handled, so a later change takes effect.
 */
public final class GlobalConfigModule {

    /** Supplies the base URL of the Retrofit services, read from the app's own setting. */
    public interface BaseUrl {
        String url();
    }

    private static volatile BaseUrl sBaseUrl;
    private static volatile OkHttpClient sOkHttpClient;
    private static volatile ResponseErrorListener sResponseErrorListener = ResponseErrorListener.EMPTY;

    private GlobalConfigModule() {
    }

    public static void baseurl(BaseUrl baseUrl) {
        sBaseUrl = baseUrl;
    }

    public static void okhttpClient(OkHttpClient client) {
        sOkHttpClient = client;
    }

    public static void responseErrorListener(ResponseErrorListener listener) {
        sResponseErrorListener = listener == null ? ResponseErrorListener.EMPTY : listener;
    }

    /** The current base URL, always ending with "/"; fails when the app has set none. */
    public static String provideBaseUrl() {
        BaseUrl baseUrl = sBaseUrl;
        String url = baseUrl == null ? null : baseUrl.url();
        if (url == null || url.isEmpty()) {
            throw new IllegalStateException("no base URL: call GlobalConfigModule.baseurl(...) in Application.onCreate");
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public static OkHttpClient provideClient() {
        OkHttpClient client = sOkHttpClient;
        if (client == null) {
            synchronized (GlobalConfigModule.class) {
                if (sOkHttpClient == null) {
                    sOkHttpClient = new OkHttpClient();
                }
                client = sOkHttpClient;
            }
        }
        return client;
    }

    public static ResponseErrorListener provideResponseErrorListener() {
        return sResponseErrorListener;
    }
}
