/*
 * Callback contract for one pk exam. An implementer receives the YmdxExamEntity questions and
 * success signals for delErrors and selRight. It also receives success or failure for continuing
 * and for submitting, and a successful submit carries the PkResultEntity score.
 */
package com.zaltavan.ssydt.app.pk.controller.callback;

import com.common.base.BaseCallBack;
import com.zaltavan.ssydt.app.pk.model.PkResultEntity;
import com.zaltavan.ssydt.app.pk.model.YmdxExamEntity;

public interface PkExamCallBack extends BaseCallBack {

    /**
     * 获得模拟答题的题目
     *
     * @param entity YmdxExamEntity
     */
    void getPkExamSuccess(YmdxExamEntity entity);

    void delErrorsSuccess();

    void selRightSuccess();

    /**
     * 继续
     */
    void reStartSuccess();

    /**
     * 继续失败
     */
    void reStartFailed();

    /**
     * 获取提交后的得分
     */
    void submitPkExamSuccess(PkResultEntity entity);

    /**
     * 提交失败
     */
    void submitPkExamFailed();

}
