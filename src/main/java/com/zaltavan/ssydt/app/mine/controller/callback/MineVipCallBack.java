/*
 * Delivers VIP state unpacked into a flag, a type code and an end-date string.
 */
package com.zaltavan.ssydt.app.mine.controller.callback;

public interface MineVipCallBack {
    void getUserVipStateSuccess(boolean userIsVip, int userVipType, String userVipEndDate);
}
