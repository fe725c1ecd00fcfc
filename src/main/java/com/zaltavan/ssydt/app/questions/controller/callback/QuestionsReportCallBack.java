/*
 * Receives a paper report; loading dialogs and showError on failure come through BaseCallBack.
 */
package com.zaltavan.ssydt.app.questions.controller.callback;

import com.common.base.BaseCallBack;
import com.zaltavan.ssydt.app.questions.model.QuestionsReportEntity;

public interface QuestionsReportCallBack extends BaseCallBack {

    /**
     * 获取报表数据
     */
    void getReportSuccess(QuestionsReportEntity questionsReportEntity);

}
