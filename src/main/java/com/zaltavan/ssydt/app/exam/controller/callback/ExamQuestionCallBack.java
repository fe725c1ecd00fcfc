/*
 * Callback for loading exam questions: success hands over one QZSTExamQuestionEntity, progress
 * sync reports bare success, and failure arrives with a boolean flag.
 */
package com.zaltavan.ssydt.app.exam.controller.callback;

import com.common.base.BaseCallBack;
import com.zaltavan.ssydt.app.exam.model.QZSTExamQuestionEntity;

public interface ExamQuestionCallBack extends BaseCallBack {
    void getExamQuestionsSuccess(QZSTExamQuestionEntity model);
    void syncExamProgressSuccess();
    void getExamQuestionsFailed(boolean isFailed);//标记移除失败时，请求数据失败
}
