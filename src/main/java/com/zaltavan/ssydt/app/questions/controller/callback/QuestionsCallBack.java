/*
 * Receives paper-question results and progress-sync confirmations from QuestionsController; the
 * loading-dialog and message methods it is also called with come from BaseCallBack.
 */
package com.zaltavan.ssydt.app.questions.controller.callback;

import com.common.base.BaseCallBack;
import com.zaltavan.ssydt.app.questions.model.QuestionsEntity;

public interface QuestionsCallBack extends BaseCallBack{

    /**
     * 获取题目数据成功
     *
     * @param questionsEntity
     */
    void getQuestionsSuccess(QuestionsEntity questionsEntity);


    /**
     * 获取题目数据失败
     */
    void getQuestionsFailed();


    /**
     * 同步做题进度成功
     */
    void syncQuestionsProgressSuccess();
}
