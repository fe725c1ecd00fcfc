/*
 * Null-and-blank checks used by the other utilities. isValue rejects null, whitespace-only text
 * and the literal "null" after trimming, and isValueList requires every argument to pass.
 * isNotEmpty and FilterNull apply the same idea to any object through its toString.
 */
package cyvelor.sirdc.com.xclibrary.utils;

public class TUtils {

    /**
     * 检查字符串不为空
     */
    public static boolean isValue(String text) {
        return null != text && text.trim().length() != 0
                && !text.trim().equals("null") && !text.trim().equals("");
    }

    public static boolean isValueList(String... text) {
        for (int i = 0; i < text.length; i++) {
            if (!isValue(text[i])) {
                return false;
            }
        }
        // An empty argument list returns true.
        return true;
    }

    /**
     * is object not empty
     *
     * @param t
     * @return true property is not empty
     */
    public static boolean isNotEmpty(Object t) {
        return null != t
                && !"".equals(FilterNull(t.toString()));
    }

    /**
     * 处理有可能为空的文本，使返回给用户的文本不为空
     */
    public static String FilterNull(Object t) {
        String result = "";
        // The untrimmed text is compared with "null", so " null " is trimmed and returned as
        // "null", which isValue would reject.
        if (null != t && !"null".equals(t.toString())) {
            result = t.toString().trim();
        }
        return result;
    }

}
