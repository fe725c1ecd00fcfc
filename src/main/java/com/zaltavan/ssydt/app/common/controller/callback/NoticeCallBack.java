/*
 * Takes the one NoticeEntity a notice request yields, beside the methods inherited from
 * BaseCallBack.
 */
package com.zaltavan.ssydt.app.common.controller.callback;

import com.common.base.BaseCallBack;
import com.zaltavan.ssydt.app.common.model.NoticeEntity;

/**
 * Hands over the current notice.
 */
public interface NoticeCallBack extends BaseCallBack {

    void getNoticeSuccess(NoticeEntity noticeEntity);
}
