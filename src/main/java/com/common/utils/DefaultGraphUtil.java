/*
 * Supplies the placeholder image and message for empty lists. Each factory returns a new
 * ImageBase, and all of them share one drawable.
 */
package com.common.utils;

import com.common.R;

/**
 * 各列表的缺省页（空数据时显示的图片和文字）
 */
public class DefaultGraphUtil {

    /**
     * A new object is built on each call; callers read it through img() and value().
     */
    public static ImageBase MyCollection() {
        return new ImageBase(R.mipmap.icon_mine_empty_comment, "暂无收藏");
    }

    public static ImageBase MyCourse() {
        return new ImageBase(R.mipmap.icon_mine_empty_comment, "暂无课程");
    }

    public static ImageBase MySubject() {
        return new ImageBase(R.mipmap.icon_mine_empty_comment, "暂无题目");
    }

    public static ImageBase NoOrder() {
        return new ImageBase(R.mipmap.icon_mine_empty_comment, "暂无订单");
    }

    public static ImageBase Record() {
        return new ImageBase(R.mipmap.icon_mine_empty_comment, "暂无记录");
    }
}
