/*
 * Callback that delivers a list of report list entities; unlike the other callbacks here, it does
 * not extend BaseCallBack.
 */
package com.zaltavan.ssydt.app.exam.controller.callback;

import com.zaltavan.ssydt.app.exam.model.ExamQZSTReportListEntity;

import java.util.List;

public interface ExamQZSTReportListCallBack {
    void getExamReportListSuccess(List<ExamQZSTReportListEntity> data);
}
