/*
 * Static helpers that turn raw values into display strings: coin counts, hyphen-split year/month
 * text, second counts as clock-style durations, option indexes as letters A to L and back, and
 * three HTML entities as their punctuation. The methods keep no state. int2AnswerNoComma builds on
 * int2Answer, and cleanRandom uses TUtils.isValue to pass null or blank input through untouched.
 */
package cyvelor.sirdc.com.xclibrary.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class FormatUtil {
    /**
     * 把金币转换成简洁型
     */
    public static String coin2String(long coin) {
        // Integer division drops the remainder: 12345 gives "1万" and 9999 stays "9999"; negative
        // values take the else branch.
        if (coin >= 10000) {
            return coin / 10000 + "万";
        } else {
            return coin + "";
        }
    }

    public static String examTime2Chinese(String time) {
        if (!TextUtils.isEmpty(time)) {
            // Needs at least two "-" separated parts; text without "-" throws
            // ArrayIndexOutOfBoundsException on strings[1].
            String[] strings = time.split("-");
            return strings[0] + "年" + strings[1] + "月";
        } else {
            return "未设置";
        }
    }

    /**
     * 把秒数转换成时长字符串（天 时:分:秒）
     */
    public static String examTime2Number(Long time) {
        // A null time throws on unboxing. Example: 90061 s gives day 1, hour 1, minute 1, second
        // 1, shown as "1 day 01:01:01".
        long day = Math.round(time) / 60 / 60 / 24;
        long hour = Math.round(time) / 60 / 60 - 24 * day;
        long minute = Math.round(time) / 60 - 60 * 24 * day - 60 * hour;
        long second = Math.round(time) % 60;

        String msg = "";
        // Durations under one day get no day prefix.
        if (day == 1) {
            msg = String.format("%d day ", day);
        }
        if (day > 1) {
            msg = String.format("%d days ", day);
        }
        msg = msg + String.format("%02d:%02d:%02d", hour, minute, second);
        return msg;
    }

    /**
     * 把秒数转换成时长字符串（不显示小时）
     */
    public static String examTime2Number2(Long time) {
        long day = Math.round(time) / 60 / 60 / 24;
        long hour = Math.round(time) / 60 / 60 - 24 * day;
        long minute = Math.round(time) / 60 - 60 * 24 * day - 60 * hour;
        long second = Math.round(time) % 60;

        String msg = "";
        if (day == 1) {
            msg = String.format("%d day ", day);
        }
        if (day > 1) {
            msg = String.format("%d days ", day);
        }
        // Hours are computed but left out, so 3661 s shows as "01:01"; a day prefix still appears
        // for a day or more.
        msg = msg + String.format("%02d:%02d", minute, second);
        return msg;
    }

    /**
     * 格式化时间xx:xx:xx
     */
    public static String formatTime(long time) {
        // Hours are not wrapped at 24: 90061 gives "25:01:01".
        int second = (int) (time % 60);
        time /= 60;
        int minute = (int) (time % 60);
        time /= 60;
        int hour = (int) time;
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * 对应数字转换成ABCD对应choose
     */
    public static String int2Answer(int choose) {
        // choose must be 0 to 11, or the lookup throws ArrayIndexOutOfBoundsException; each letter
        // carries a trailing comma.
        String[] an = {"A,", "B,", "C,", "D,", "E,", "F,", "G,", "H,", "I,", "J,", "K,", "L,"};
        return an[choose];
    }

    public static String int2Answer2(int choose) {
        String[] an = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L"};
        return an[choose];
    }

    /**
     * 得到多个choose
     */
    public static String int2Answers(List<Integer> chooseList) {
        String result = "";
        if (chooseList != null && chooseList.size() > 0) {
            String[] an = {"A,", "B,", "C,", "D,", "E,", "F,", "G,", "H,", "I,", "J,", "K,", "L,"};
            for (int i = 0; i < chooseList.size(); i++) {
                result += an[chooseList.get(i)];
            }
            // Cuts the last trailing comma, so [0, 2] gives "A,C"; a null or empty list returns
            // "", and indexes outside 0 to 11 throw.
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    public static String int2AnswerNoComma(int choose) {
        String an = int2Answer(choose);
        // Strips the comma that int2Answer appends, so 1 gives "B".
        return an.substring(0, an.length() - 1);
    }

    /**
     * 字符串answer转成int列表
     */
    public static List<Integer> answer2int(String answer) {
        // Only A to E are recognised, each at most once, and the result is in letter order
        // whatever the text order: "CA" gives [0, 2]. A null answer throws on contains.
        String[] chooseList = {"A", "B", "C", "D", "E"};
        List<Integer> resultChooseList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            if (answer.contains(chooseList[i])) {
                resultChooseList.add(i);
            }
        }
        return resultChooseList;
    }


    /**
     * 从数字转成字母
     */
    public static String setNumToLetter(int num) {
        // The +1 here and the decrement below cancel, so only negative input returns null; 0 maps
        // to "A." and 25 to "Z.".
        num = num + 1;
        if (num <= 0) return null;
        String letterStr = "";
        num--;
        // 按26进制逐位取字母，每一位后追加"."
        do {
            // After the first letter, each higher digit is shifted down by one, giving
            // spreadsheet-style columns; every step also adds a dot at the end, so 26 becomes
            // "AA..".
            if (letterStr.length() > 0)
                num--;
            int remainder = num % 26;
            letterStr = ((char) (remainder + 65)) + letterStr + ".";
            num = (num - remainder) / 26;
        } while (num > 0);
        return letterStr;
    }

    /**
     * 设置文本转义
     */
    public static String cleanRandom(String content) {
        // Null, blank or literal "null" input comes back unchanged; only these three entities are
        // replaced.
        if (TUtils.isValue(content)) {
            if (content.contains("&mdash;")) {
                content = content.replace("&mdash;", "—");
            }
            if (content.contains("&ldquo;")) {
                content = content.replace("&ldquo;", "“");
            }
            if (content.contains("&rdquo;")) {
                content = content.replace("&rdquo;", "”");
            }
        }
        return content;
    }
}
