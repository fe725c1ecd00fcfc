/*
 * Tests NewsListController.getNewsContent with OkHttpUtils's client replaced by one whose
 * interceptor records every request and answers with fixed HTML and whatever status mStatus holds.
 * Each test sets the status, calls the controller with mCallBack, then pumps the main looper until
 * a callback sets a field. It then checks either the request URL and the content, or the error
 * path. The callback's fields start fresh for every test, because JUnit creates a new instance of
 * the class for each one.
 */
package com.zaltavan.ssydt.app.news.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.common.http.URLHelper;
import com.zaltavan.ssydt.app.news.controller.callback.NewsCallBack;
import com.zaltavan.ssydt.app.news.model.NewsBottomInfoEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An article's page is fetched as raw HTML from the configured server (URLHelper.BASE_URL), not
 * from a fixed host; a failed fetch closes the loading dialog and shows the error page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsListControllerTest {

    /**
     * Every request the controller sends, in order; the first one is the request asserted.
     */
    private final List<Request> mSent = new ArrayList<>();
    /**
     * The HTTP status the interceptor answers with, set by each test before it calls the
     * controller.
     */
    private int mStatus;
    private String mContent;
    private boolean mLoadingCancelled;
    private boolean mErrorShown;

    @Before
    public void setUp() {
        // The raw-HTTP client answers here, so no request leaves the test.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            mSent.add(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(mStatus).message("status")
                    .body(ResponseBody.create(MediaType.parse("text/html"), "<p>article 7</p>")).build();
        }).build());
    }

    @Test
    public void articlePageComesAsRawHtmlFromTheConfiguredServer() {
        mStatus = 200;

        // With id 7 the URL must end in api/article/articles/7 under BASE_URL.
        new NewsListController().getNewsContent(7L, mCallBack);
        // The callback is delivered through the main looper, which waitFor idles until content
        // arrives.
        waitFor(() -> mContent != null);

        assertEquals(URLHelper.BASE_URL + "api/article/articles/7", mSent.get(0).url().toString());
        assertEquals("<p>article 7</p>", mContent);
        assertFalse(mErrorShown);
    }

    @Test
    public void failedArticleFetchShowsTheErrorPage() {
        mStatus = 500;

        new NewsListController().getNewsContent(7L, mCallBack);
        waitFor(() -> mErrorShown);

        // On a 500 the loading dialog is still cancelled, and no content callback fires.
        assertTrue(mLoadingCancelled);
        assertNull(mContent);
    }

    /**
     * Polls for up to 5000 ms of real time, idling the main looper every 10 ms; a timeout returns
     * quietly and leaves the assertions to fail, while an interrupt restores the thread's flag and
     * returns.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Only the content, cancel-loading and error callbacks record anything; the others are left
     * empty.
     */
    private final NewsCallBack mCallBack = new NewsCallBack() {
        @Override
        public void getNewsContentSuccess(String content) {
            mContent = content;
        }

        @Override
        public void getNewsBottomInfoSuccess(NewsBottomInfoEntity infoEntity) {
        }

        @Override
        public void getNewsDetailSuccess(String content) {
        }

        @Override
        public void showLoadingDialog() {
        }

        @Override
        public void cancelLoadingDialog() {
            mLoadingCancelled = true;
        }

        @Override
        public void showMsg(String msg) {
        }

        @Override
        public void showError() {
            mErrorShown = true;
        }

        @Override
        public void hideError() {
        }
    };
}
