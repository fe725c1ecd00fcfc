/*
 * Delivers a list of UserCoinRecordEntity rows; unlike most sibling callbacks here, it does not
 * extend BaseCallBack.
 */
package com.zaltavan.ssydt.app.mine.controller.callback;

import com.zaltavan.ssydt.app.mine.model.UserCoinRecordEntity;

import java.util.List;

public interface MineCoinRecordCallBack {
    void getUserCoinRecord(List<UserCoinRecordEntity> list);
}
