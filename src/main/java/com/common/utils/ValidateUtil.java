/*
 * Checks that an input string looks like a mainland mobile number.
 */
package com.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class ValidateUtil {

    /**
     * Digit 1, then a digit from 3 to 9, one more digit, then four digits or four asterisks, then
     * four digits: 11 characters in all.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d(\\d{4}|\\*{4})\\d{4}$");

    /**
     * 大陆手机号：11 位，1 开头，第二位 3-9；中间四位也可是 ****（用户资料里的已绑定号码是打码的，
     * 重置密码页校验的就是它）
     */
    public static boolean isMobilePhone(String phone) {
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone).matches();
    }
}
