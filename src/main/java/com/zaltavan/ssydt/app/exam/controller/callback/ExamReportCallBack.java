/*
 * Callback that delivers a single ExamQZSTReportEntity when a report fetch succeeds.
 */
package com.zaltavan.ssydt.app.exam.controller.callback;

import com.common.base.BaseCallBack;
import com.zaltavan.ssydt.app.exam.model.ExamQZSTReportEntity;

public interface ExamReportCallBack extends BaseCallBack{
    void getReportSuccess(ExamQZSTReportEntity model);
}
