/*
 * Stores and reads single values in one private SharedPreferences file named by
 * CommonGlobal.APPNAME. put picks the typed setter from the value's runtime class, and get picks
 * the typed getter from the default's class, so a key should be read with a default of the type it
 * was written with.
 */
package com.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.common.CommonGlobal;

/**
 * SharedPreferences 工具类：值的类型由传入的值（或默认值）决定，取值时按默认值的类型返回，调用方强转
 */
public class SPUtil {

    private static SharedPreferences sp(Context context) {
        // Every method goes through this file, so remove and clear only touch keys written by this
        // class.
        return context.getSharedPreferences(CommonGlobal.APPNAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据；String、Integer、Boolean、Float、Long 按原类型保存，其他对象保存 toString()
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as its text; String.valueOf(null) stores the string "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply writes to memory at once and to disk in the background; a read right after sees
        // the new value.
        editor.apply();
    }

    /**
     * 取数据；返回值的类型和默认值相同
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        // If the key holds another type, the typed getter throws ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // With a null or unrecognised default, the raw stored value is returned, or null when the
        // key is absent.
        return sp.getAll().get(key);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
