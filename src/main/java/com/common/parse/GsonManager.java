package com.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson counterpart of JsonManager, for the server's beans: parse errors give null, like there.
 */
public class GsonManager {

    private static final Gson GSON = new Gson();

    /**
     * 把json字符串解析成java bean对象，失败时返回 null
     */
    public static <T> T gsonToBean(String gsonString, Class<T> cls) {
        try {
            return GSON.fromJson(gsonString, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 把对象转成json字符串
     */
    public static String beanToGson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * 把json对象字符串解析成键值对，失败时返回 null
     */
    public static Map<String, String> gsonToMaps(String gsonString) {
        try {
            return GSON.fromJson(gsonString, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }
}
