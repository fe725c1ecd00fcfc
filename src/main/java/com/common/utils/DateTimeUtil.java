/*
 * Formats and parses dates as text with SimpleDateFormat in the China locale, and turns a past
 * Date into a relative label.
 */
package com.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具类
 */
public class DateTimeUtil {

    private static final String FORMAT_DATETIME = "yyyy-MM-dd HH:mm:ss";
    private static final String FORMAT_DATE = "yyyy-MM-dd";
    /**
     * Durations in milliseconds, compared directly with the difference between two epoch times.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /**
     * 按给定格式返回当前时间，如 gainCurrentDate("yyyy-MM-dd")
     */
    public static String gainCurrentDate(String format) {
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // threads.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }

    /**
     * 解析 "yyyy-MM-dd HH:mm:ss"，也接受只有日期的 "yyyy-MM-dd"；都不符合时返回 null
     */
    public static Date parseDate(String date) {
        // The full pattern is tried first, so "2020-01-02 08:00:00" keeps its time; "2020-01-02"
        // fails that pattern and is then read by the date-only one as midnight.
        for (String format : new String[]{FORMAT_DATETIME, FORMAT_DATE}) {
            try {
                return new SimpleDateFormat(format, Locale.CHINA).parse(date);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * 友好显示：刚刚、N分钟前、N小时前（同一天）、昨天 HH:mm，更早的显示日期
     */
    public static String formatFriendly(Date date) {
        // A date in the future gives a negative diff, skips the three relative branches, and ends
        // up as "昨天" or the plain date.
        long diff = System.currentTimeMillis() - date.getTime();
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (diff >= 0 && diff < MINUTE) {
            return "刚刚";
        }
        if (diff >= 0 && diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        // Integer division floors: a date 90 minutes earlier on the same day gives "1小时前", but if
        // midnight fell between them it becomes "昨天 HH:mm".
        if (diff >= 0 && sameDay(now, then)) {
            return diff / HOUR + "小时前";
        }
        // now is moved back a day only after the same-day check has used it, so the order of these
        // steps matters.
        now.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(now, then)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        // Dates older than yesterday, and future dates that are not yesterday, come out as
        // "yyyy-MM-dd".
        return new SimpleDateFormat(FORMAT_DATE, Locale.CHINA).format(date);
    }

    /**
     * Compares both the year and the day of year, so the same calendar day in different years does
     * not match.
     */
    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
