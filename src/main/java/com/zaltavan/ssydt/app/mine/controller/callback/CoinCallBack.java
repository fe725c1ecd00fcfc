package com.zaltavan.ssydt.app.mine.controller.callback;

import com.common.base.BaseCallBack;

/**
 * Delivers the user's gold and diamond balances, both as long counts.
 */
public interface CoinCallBack extends BaseCallBack {
    void getUserCoinSuccess(long goldNumber, long diamondCount);
}
