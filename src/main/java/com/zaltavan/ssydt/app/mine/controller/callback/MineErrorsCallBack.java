/*
 * Reports the outcomes of errors-question requests: a MineErrorsEntity list or a failure without
 * details, a single ErrorsQuestionEntity, and completion of removing all errors questions. Only
 * the list request has a failure method here.
 */
package com.zaltavan.ssydt.app.mine.controller.callback;

import com.common.base.BaseCallBack;
import com.zaltavan.ssydt.app.mine.model.ErrorsQuestionEntity;
import com.zaltavan.ssydt.app.mine.model.MineErrorsEntity;

import java.util.List;

public interface MineErrorsCallBack extends BaseCallBack {
    void getUserErrorsQuestionListSuccess(List<MineErrorsEntity> list);

    void getUserErrorsQuestionListFailed();

    void getUserErrorsQuestionsSuccess(ErrorsQuestionEntity errorsQuestionEntity);

    void removeAllErrorsQuestionsSuccess();
}
