package cyvelor.sirdc.com.xclibrary.aacp.utils;

import android.content.Context;

/**
 * The library's preferences go through the common module's SPUtil, so both read and write the same
 * store.
 */
public class SPUtil {

    public static void put(Context context, String key, Object object) {
        com.common.utils.SPUtil.put(context, key, object);
    }

    /**
     * The stored value, or defaultObject when the key is absent; its type follows defaultObject.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        return com.common.utils.SPUtil.get(context, key, defaultObject);
    }
}
