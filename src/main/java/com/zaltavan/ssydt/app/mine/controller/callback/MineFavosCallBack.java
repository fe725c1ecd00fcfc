/*
 * Signals completion of two bulk removals; neither success method carries any data.
 */
package com.zaltavan.ssydt.app.mine.controller.callback;

import com.common.base.BaseCallBack;

public interface MineFavosCallBack extends BaseCallBack{
    void removeAllErrorsNewsSuccess();

    void removeAllErrorsQuestionsSuccess();
}
