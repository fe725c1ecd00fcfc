/*
 * Receives question-list and hot-tag results on the main thread. Unlike the other question
 * callbacks it does not extend BaseCallBack, so QuestionsController shows no loading dialog for
 * these requests.
 */
package com.zaltavan.ssydt.app.questions.controller.callback;

import com.zaltavan.ssydt.app.questions.model.HotTagEntity;
import com.zaltavan.ssydt.app.questions.model.QuestionsListEntity;

import java.util.List;

public interface QuestionsListCallBack{

    /**
     * 获取题目列表成功
     * @param list 题目列表数据
     */
    void getQuestionsListSuccess(List<QuestionsListEntity> list);


    /**
     * 获取题目列表失败
     */
    void getQuestionsListFailed();


    /**
     * 获取热词列表
     * @param hotTagEntities
     */
    void getHotTagsListSuccess(List<HotTagEntity> hotTagEntities);
}
