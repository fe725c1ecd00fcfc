/*
 * Static helpers for the game screens. They work out the game server host and ports, fetch the
 * current user id, and turn numbers into display labels: short money amounts, Chinese question or
 * day ordinals, and Roman numerals. They also build a placeholder view. Only GAME_HOST, the ports
 * and IS_NORMAL_CLOSE are shared state; each formatter is a pure function of its argument or of
 * the current date.
 */
package com.zaltavan.ssydt.app.game.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.common.common.UserDataUtil;
import com.common.http.URLHelper;
import com.zaltavan.ssydt.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;

/**
 * 游戏工具类
 */

public class GameUtils {
    /**
     * TEN_THOUSAND is the only divisor moneyFormat uses; the million and hundred-million constants
     * are not read by any method here.
     */
    private static final Double TEN_THOUSAND = 10000d;  // 万
    private static final Double MILLION = 1000000d;  // 百万
    private static final String TEN_THOUSAND_UNIT = "W";

    private static final Double HUNDRED_MILLION = 100000000d;  // 亿
    private static final String HUNDRED_MILLION_UNIT = "亿";

    private static String userID = "";
    public static boolean IS_NORMAL_CLOSE = false;//是否正常结束游戏服务

    /**
     * Computed once during class initialization, so URLHelper.BASE_URL must already hold its final
     * value when GameUtils is first touched.
     */
    public static String GAME_HOST = getGAME_HOST();

    /**
     * Integer.getInteger reads a JVM system property and falls back to 8000 (ready page) or 8001
     * (fight) when it is missing or not a number.
     */
    public static int GAME_PORT_READY = Integer.getInteger("ssydt.gamePortReady", 8000);//准备页服务端口
    public static int GAME_PORT_FIGHT = Integer.getInteger("ssydt.gamePortFight", 8001);//游戏服务

    private GameUtils() {
    }

    /**
     * The host of the server address (URLHelper.BASE_URL): the text after "//", up to a port colon
     * or the first "/".
     */
    public static String getGAME_HOST() {
        // Takes the part after the first "//"; a base URL without "//" throws
        // ArrayIndexOutOfBoundsException.
        String hostWeb = URLHelper.BASE_URL.split("//")[1];
        String hostGame;
        // When a colon appears, the host is everything before the first colon; otherwise it is
        // everything before the first slash.
        if (hostWeb.indexOf(":") != -1) {
            hostGame = hostWeb.split(":")[0];
        } else {
            hostGame = hostWeb.split("/")[0];
        }
        return hostGame;
    }

    /**
     * Reads the id from the stored user info on every call; the static userID field plays no part.
     */
    public static String getUserID() {
        return UserDataUtil.getUserInfo().getUserId();
    }

    /**
     * 金额规整化
     */
    public static String moneyFormat(long value) {
        // Values up to 9999, including negatives, are returned unchanged as plain digits.
        String amount;
        if (value > 9999) {
            // Exact multiples of ten thousand drop the fraction: 50000 gives "5W".
            if (value % TEN_THOUSAND == 0) {
                amount = ((int) (value / TEN_THOUSAND)) + TEN_THOUSAND_UNIT;
            } else {
                BigDecimal bigDecimal = new BigDecimal(value);
                BigDecimal bigDecimalNeed = new BigDecimal(TEN_THOUSAND);
                // Dividing by 10000 always terminates, so divide without a MathContext cannot
                // throw. Truncating to two places makes 12345 give 1.23 and 10001 give 1.0, shown
                // as "1.0W+".
                double num = bigDecimal.divide(bigDecimalNeed).setScale(2, RoundingMode.DOWN).doubleValue();
                amount = num + "W+";
            }
        } else {
            amount = value + "";
        }
        return amount;
    }

    /**
     * 数字转中文
     */
    public static String numberToString(int number) {
        // Only 1 to 5 map to a Chinese numeral; for example, 3 yields "第三题".
        String num = "";
        if (number == 1) {
            num = "一";
        } else if (number == 2) {
            num = "二";
        } else if (number == 3) {
            num = "三";
        } else if (number == 4) {
            num = "四";
        } else if (number == 5) {
            num = "五";
        }
        // Any other number, including 0 or 6, yields the game-over text instead of a question
        // label.
        return (num.equals("")) ? "游戏结束!" : "第" + num + "题";
    }

    /**
     * Builds a "year-month" string from the current time with the month zero-padded to two digits,
     * for example year-08 for August.
     */
    public static String getYearAndMonth() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);//获取当前年份
        int month = calendar.get(Calendar.MONTH);//获取当前月份
        month += 1;//默认从0开始算月份。若返回8则实际是9月份
        if (month < 10) {
            //如果月份小于10则在月份前边加0（例如只有7月，则会变成07）
            return year + "-0" + month;
        } else {
            return year + "-" + month;
        }
    }

    /**
     * 数字转中文(日期)
     */
    public static String numberToDate(int number) {
        // Covers 1 to 7 as days of a week; any other number leaves the numeral empty and yields
        // "第天".
        String num = "";
        if (number == 1) {
            num = "一";
        } else if (number == 2) {
            num = "二";
        } else if (number == 3) {
            num = "三";
        } else if (number == 4) {
            num = "四";
        } else if (number == 5) {
            num = "五";
        } else if (number == 6) {
            num = "六";
        } else if (number == 7) {
            num = "七";
        }
        return "第" + num + "天";
    }

    /**
     * 生成默认图
     */
    public static View getDefaultGraph(Context context, String text, int color) {
        // Inflated with a null parent, so the caller must add the returned view to a container
        // itself.
        View view = View.inflate(context, R.layout.game_layout_default_graph, null);
        TextView tv_hint = (TextView) view.findViewById(R.id.tv_hint);
        //字体颜色
        tv_hint.setTextColor(color);
        //字
        tv_hint.setText(text);
        return view;
    }

    /**
     * Maps 1 to 5 to single Roman numeral characters and returns an empty string for any other
     * value.
     */
    public static String numToRome(int number) {
        String numbers = "";
        if (number == 1) {
            numbers = "Ⅰ";
        } else if (number == 2) {
            numbers = "Ⅱ";
        } else if (number == 3) {
            numbers = "Ⅲ";
        } else if (number == 4) {
            numbers = "Ⅳ";
        } else if (number == 5) {
            numbers = "Ⅴ";
        }
        return numbers;
    }
}
