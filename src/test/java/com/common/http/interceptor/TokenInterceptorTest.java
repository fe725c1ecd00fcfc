/*
 * Runs TokenInterceptor inside a real OkHttpClient. Its second interceptor captures the rewritten
 * request and returns an empty 200 without touching the network. The test then checks the signed
 * query string against an MD5 computed locally.
 */
package com.common.http.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.common.common.CommonGlobal;
import com.common.http.URLHelper;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenInterceptorTest {

    /**
     * ts = now + stored clock offset; sign = md5 hex of
     * head?loginId=..&timestamp=ts&token=..; the token itself is not sent; original params follow.
     */
    @Test
    public void signsEveryUrlWithLoginIdOffsetTimestampAndTokenHash() throws Exception {
        CommonGlobal.setApplicationContext(RuntimeEnvironment.getApplication());
        URLHelper.setUserLoginId("u42");
        URLHelper.setUserToken("tok-secret");
        URLHelper.setTimestamp(5000L);
        // A one-element array lets the lambda store the request, since locals captured by a lambda
        // must be effectively final.
        Request[] sent = new Request[1];
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(chain -> {
                    sent[0] = chain.request();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                })
                .build();

        // The clock is read before and after the call, so the timestamp must fall in that window
        // shifted by the 5000 ms offset; e.g. before = 1000 and after = 1003 accept 6000 to 6003.
        long before = System.currentTimeMillis();
        client.newCall(new Request.Builder().url("http://127.0.0.1:8080/api/users/info?page=2").build()).execute();
        long after = System.currentTimeMillis();

        HttpUrl url = sent[0].url();
        long ts = Long.parseLong(url.queryParameter("timestamp"));
        assertTrue(ts >= before + 5000L && ts <= after + 5000L);
        String sign = md5Hex("http://127.0.0.1:8080/api/users/info?loginId=u42&timestamp=" + ts + "&token=tok-secret");
        // Comparing the whole encoded query as one string also fixes the order of the parameters
        // and confirms that no token parameter appears.
        assertEquals("loginId=u42&timestamp=" + ts + "&sign=" + sign + "&page=2", url.encodedQuery());
        assertEquals("/api/users/info", url.encodedPath());
    }

    private static String md5Hex(String s) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // %032x pads with leading zeros, which BigInteger drops; a digest whose first byte is 0x0a
        // would otherwise give 31 hex digits.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
