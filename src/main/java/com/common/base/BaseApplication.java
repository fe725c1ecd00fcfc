/*
 * Runs once at process start to set up shared services. It stores the application context and
 * builds one OkHttpClient with a token interceptor, a logging interceptor, and 10 s connect and
 * read timeouts. That same client goes to both OkHttpUtils and GlobalConfigModule, together with a
 * supplier of URLHelper.BASE_URL. It also sets SmartRefreshLayout defaults for every refresh
 * layout. Crash reporting, the Mob SDK, full Umeng analytics and storage directories start only
 * when the stored app_first flag is false.
 */
package com.common.base;

import com.common.common.CommonGlobal;
import com.common.http.URLHelper;
import com.common.http.interceptor.LogInterceptor;
import com.common.http.interceptor.TokenInterceptor;
import com.common.utils.SPUtil;
import com.common.utils.StorageUtil;
import com.mob.MobSDK;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import me.jessyan.art.di.module.GlobalConfigModule;
import okhttp3.OkHttpClient;

/**
 * OVERVIEW: Application运行在整个程序的生命周期里 它做一些应用程序全局的工作，如应用程序数据共享 程序的主组件实例化等 <p/>
 * APPLICATION SPECIFIC: Application运行在整个程序的生命周期里 它做一些应用程序全局的工作 ，如应用程序数据共享
 * 程序的主组件实例化等
 */
public class BaseApplication extends me.jessyan.art.base.BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after super.onCreate so later code, such as the toasts in BaseSubscriber, can
        // read the context from CommonGlobal.
        CommonGlobal.setApplicationContext(this);
        // Interceptors run in the order added, so the logging interceptor sees each request after
        // TokenInterceptor has handled it.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new LogInterceptor("OkHttp", true))
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
        // The MVPArt (xclibrary) services use the same base URL and the same signing client.
        GlobalConfigModule.baseurl(() -> URLHelper.BASE_URL);
        GlobalConfigModule.okhttpClient(okHttpClient);
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            layout.setDisableContentWhenRefresh(false);//刷新的时候禁止内容的一切手势操作
            layout.setEnableAutoLoadMore(false);//是否启用自动加载
            layout.setDisableContentWhenLoading(false);//是否在加载的时候禁止列表的操作
            layout.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        });

        // Every SmartRefreshLayout gets a MaterialHeader and a ClassicsFooter unless it sets its
        // own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new MaterialHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        // app_first defaults to true when absent, so on a fresh install the block below is
        // skipped; it runs only once the stored value is false.
        boolean isFirst = (boolean) SPUtil.get(this, "app_first", true);
        // Umeng pre-initialisation runs on every start; full initialisation waits for the flag
        // check.
        UMConfigure.preInit(this, null, null);
        if (!isFirst) {
            CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
            MobSDK.submitPolicyGrantResult(true, null);
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
            UMConfigure.setLogEnabled(false);
            MobclickAgent.setCatchUncaughtExceptions(false);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            StorageUtil.createDir(this);
        }
    }
}
