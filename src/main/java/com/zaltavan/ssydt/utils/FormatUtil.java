/*
 * Converts between quiz answer indexes and letters, and formats coin amounts, exam dates and
 * durations as display strings. Answer indexes are zero-based, so 0 means A.
 */
package com.zaltavan.ssydt.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 格式转换
 */
public class FormatUtil {
    public static String coin2String(long coin) {
        String coinShow;
        // Integer division truncates: 25000 gives 2万金币 and 3500 gives 3千金币.
        if (coin >= 10000) {
            coinShow = coin / 10000 + "万金币";
        } else {
            coinShow = coin / 1000 + "千金币";
        }
        return coinShow;
    }

    /**
     * 考试时间转换成年月
     */
    public static String examTime2Chinese(String time) {
        if (!TextUtils.isEmpty(time)) {
            // Expects at least two dash-separated parts; the first becomes the year and the second
            // the month.
            String[] times = time.split("-");
            return times[0] + "年" + times[1] + "月";
        } else {
            return "未设置";
        }
    }

    /**
     * 时间转换成数值
     */
    public static String examTime2Number(Long time) {
        // Time is in seconds. For 90061: days 1, hours 25 - 24 = 1, minutes 1501 - 1440 - 60 = 1,
        // seconds 1, giving 1 day 01:01:01.
        long days = Math.round(time) / 60 / 60 / 24;
        long hours = Math.round(time) / 60 / 60 - (24 * days);
        long minutes = Math.round(time) / 60 - (24 * 60 * days) - (60 * hours);
        long seconds = Math.round(time) % 60;

        if (days == 1) {
            return String.format("%d day %02d:%02d:%02d", days, hours, minutes, seconds);
        } else if (days > 1) {
            return String.format("%d days %02d:%02d:%02d", days, hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
    }

    /**
     * 数字转换成字母
     */
    public static String int2Answer(int answer) {
        // Valid indexes are 0 to 11. Each letter carries a trailing comma so results can be
        // joined.
        String[] answers = {"A,", "B,", "C,", "D,", "E,", "F,", "G,", "H,", "I,", "J,", "K,", "L,"};
        return answers[answer];
    }

    /**
     * int集合转字母集合
     */
    public static String int2Answers(List<Integer> answers) {
        String value = "";
        if (answers != null && answers.size() > 0) {
            String[] array = {"A,", "B,", "C,", "D,", "E,", "F,", "G,", "H,", "I,", "J,", "K,", "L,"};
            int size = answers.size();
            for (int i = 0; i < size; i++) {
                value += array[answers.get(i)];
            }
            // Drops the final comma: [0, 2] builds A,C, and returns A,C. Null or empty input
            // returns an empty string.
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    /**
     * 比较两组答案，逐项累加验证
     */
    public static boolean sameAnswer(List<Integer> a1, List<Integer> a2) {
        if (a1 == null || a2 == null || (a2.size() != a1.size())) {
            return false;
        }
        int sum1 = 0;
        int sum2 = 0;
        // The running sums must match at every index, which holds only when the elements match
        // pairwise in order: [1, 2] against [2, 1] fails at the first step.
        for (int i = 0; i < a1.size(); i++) {
            sum1 = sum1 + a1.get(i);
            sum2 = sum2 + a2.get(i);
            if (sum1 != sum2) {
                return false;
            }
        }
        if (sum1 == sum2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 字母转换成数字
     */
    public static List<Integer> answer2int(String answers) {
        String[] array = {"A", "B", "C", "D", "E"};
        List<Integer> answersInt = new ArrayList<Integer>();
        for (int i = 0; i < 5; i++) {
            // Only A to E are detected, and only by containment, so order and duplicates are
            // ignored: C,A and A,C,C both give [0, 2].
            if (answers.contains(array[i])) {
                answersInt.add(i);
            }
        }
        return answersInt;
    }

    /**
     * 数字转换成字母序号，0 -> A，25 -> Z，26 -> AA
     */
    public static String setNumToLetter(int num) {
        num = num + 1;
        // Negative input returns null.
        if (num <= 0) {
            return null;
        }
        num--;

        String b = "";

        // After the first letter, each step subtracts one before dividing. For 26: remainder 0
        // gives A and num becomes 1, which is then decremented to 0 and gives another A, so the
        // result is AA.
        do {
            if (b.length() > 0)
                num--;
            int remainder = num % 26;
            b = (char) (remainder + 65) + b;
            num = (num - remainder) / 26;
        } while (num > 0);
        return b;
    }

    /**
     * 数字转换成字母，不加逗号
     */
    public static String int2AnswerNoComma(int answer) {
        String value = int2Answer(answer);
        return value.substring(0, value.length() - 1);
    }
}
