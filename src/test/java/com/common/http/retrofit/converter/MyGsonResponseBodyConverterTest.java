/*
 * Checks the converter that MyGsonConverterFactory builds for HttpResult<String>. The codes in the
 * first test must parse into a result. Any other code must become an ApiException carrying the
 * server's code and message.
 */
package com.common.http.retrofit.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.common.http.retrofit.HttpResult;
import com.common.http.retrofit.exception.ApiException;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.Converter;

public class MyGsonResponseBodyConverterTest {

    @SuppressWarnings("unchecked")
    private final Converter<ResponseBody, HttpResult<String>> converter =
            (Converter<ResponseBody, HttpResult<String>>) MyGsonConverterFactory.create().responseBodyConverter(
                    TypeToken.getParameterized(HttpResult.class, String.class).getType(), new Annotation[0], null);

    private static ResponseBody body(String code) {
        return ResponseBody.create(MediaType.get("application/json"),
                "{\"code\":\"" + code + "\",\"message\":\"m" + code + "\",\"results\":\"r" + code + "\"}");
    }

    @Test
    public void successAndBindingCodesAreParsed() throws Exception {
        for (String code : new String[]{"200", "201", "40012", "40014"}) {
            HttpResult<String> result = converter.convert(body(code));
            assertEquals(code, result.getCode());
            assertEquals("r" + code, result.getResults());
        }
    }

    @Test
    public void otherCodesRaiseApiExceptionWithServerCodeAndMessage() throws Exception {
        try {
            converter.convert(body("40003"));
            // Reached only if convert returns normally, which fails the test.
            fail("40003 must not parse");
        } catch (ApiException e) {
            assertEquals("40003", e.getCode());
            assertEquals("m40003", e.getMsg());
        }
    }
}
