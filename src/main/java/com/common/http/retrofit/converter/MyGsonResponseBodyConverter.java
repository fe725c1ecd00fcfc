/*
 * Retrofit converter that reads the whole response body as text and first parses it as a plain
 * HttpResult to check the business code. Only after that check does it decode the same text into
 * the target type with the supplied TypeAdapter. Any code other than the four accepted BaseCode
 * values becomes an ApiException carrying that code and message.
 */
package com.common.http.retrofit.converter;

import com.common.base.BaseCode;
import com.common.http.retrofit.HttpResult;
import com.common.http.retrofit.exception.ApiException;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * <p>
 * 功能描述：处理一些接口的异常code信息
 */

public class MyGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final Gson          gson;
    private final TypeAdapter<T> adapter;

    MyGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the body stream, so the text is kept here and reused for both parses.
        String response = value.string();
        HttpResult mResult = gson.fromJson(response, HttpResult.class);
        if (mResult == null) {
            value.close();
            throw new IOException("Empty response body");
        }
        //错误业务码处理
        if (!BaseCode.SUCCESS.equals(mResult.getCode())
                && !BaseCode.BIND_MOBILE.equals(mResult.getCode())
                && !BaseCode.BOUND.equals(mResult.getCode())
                && !BaseCode.GAME_RANK_UPHOLD.equals(mResult.getCode())) {
            value.close();
            throw new ApiException(mResult.getCode(), mResult.getMessage());
        }

        MediaType contentType = value.contentType();
        Charset charset = contentType != null ? contentType.charset(UTF_8) : UTF_8;
        // The stored text is turned back into bytes in the body's declared charset, or UTF-8 when
        // none is declared, so the adapter can stream it through a JsonReader.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(response.getBytes(charset));
        InputStreamReader reader = new InputStreamReader(inputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);

        try {
            return adapter.read(jsonReader);
        } finally {
            value.close();
        }
    }
}
