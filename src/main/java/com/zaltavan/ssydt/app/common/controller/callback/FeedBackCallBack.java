package com.zaltavan.ssydt.app.common.controller.callback;

import com.common.base.BaseCallBack;

/**
 * Reports that a feedback was accepted.
 */
public interface FeedBackCallBack extends BaseCallBack {

    void feedBackSuccess();
}
