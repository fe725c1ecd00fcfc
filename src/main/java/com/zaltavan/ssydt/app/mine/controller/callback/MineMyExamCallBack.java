/*
 * Signals that exam info was fetched or updated; neither method passes data.
 */
package com.zaltavan.ssydt.app.mine.controller.callback;

import com.common.base.BaseCallBack;

public interface MineMyExamCallBack extends BaseCallBack {
    void getUserExamInfoSuccess();

    void updateUserExamInfoSuccess();
}
