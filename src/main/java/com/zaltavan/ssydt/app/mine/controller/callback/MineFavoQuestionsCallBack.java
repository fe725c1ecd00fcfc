/*
 * Delivers the user's favo-question list as UserFavoQuestionListEntity rows, or signals failure
 * through getMyFavoQuestionListFailed, which carries no error detail.
 */
package com.zaltavan.ssydt.app.mine.controller.callback;

import com.common.base.BaseCallBack;
import com.zaltavan.ssydt.app.mine.model.UserFavoQuestionListEntity;

import java.util.List;

public interface MineFavoQuestionsCallBack extends BaseCallBack {
    void getMyFavoQuestionListSuccess(List<UserFavoQuestionListEntity> list);

    void getMyFavoQuestionListFailed();
}
