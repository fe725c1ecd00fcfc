package com.musiclib.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 资源地址处理
 */
public class ResUtil {

    /**
     * Makes a media url playable: surrounding blanks are dropped, and spaces and non-ASCII
     * characters (e.g. a Chinese file name) are percent-encoded as UTF-8; the rest, including any
     * existing %XX, is kept. null stays null.
     */
    public static String dealUrl(String url) {
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        StringBuilder result = new StringBuilder(trimmed.length());
        for (int i = 0; i < trimmed.length(); i++) {
            char c = trimmed.charAt(i);
            if (c == ' ') {
                result.append("%20");
            } else if (c > 0x7e || c < 0x20) {
                int end = Character.isHighSurrogate(c) && i + 1 < trimmed.length() ? i + 2 : i + 1;
                try {
                    result.append(URLEncoder.encode(trimmed.substring(i, end), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
                i = end - 1;
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }
}
