/*
 * Process-wide static cache for game state: four strings and a choice list, readable and writable
 * by any caller without synchronization.
 */
package com.zaltavan.ssydt.app.game.netty;

import com.zaltavan.ssydt.app.game.model.ChoiceListBean;

import java.util.List;

/**
 * 静态工具类
 * 缓存数据使用该类做缓存
 */
public class RankUtils {

    public static String TeamOne = "";
    public static String TeamTwo = "";
    public static String Quetion = "";
    public static String Fighting = "";

    public static List<ChoiceListBean> ChoiceList;


    /**
     * Resets the four strings to empty and the list to null, so readers of ChoiceList must handle
     * null after a reset.
     */
    public static void initData() {
        TeamOne = "";
        TeamTwo = "";
        Quetion = "";
        ChoiceList = null;
        Fighting = "";
    }
}
