/*
 * Callback for exam progress results: the get path delivers a UserExamProgressEntity, while set
 * and delete report success without any data.
 */
package com.zaltavan.ssydt.app.exam.controller.callback;

import com.common.base.BaseCallBack;
import com.zaltavan.ssydt.app.exam.model.UserExamProgressEntity;

public interface ExamProgressCallBack extends BaseCallBack {
    void getUserExamProgressSuccess(UserExamProgressEntity model);
    void setUserExamProgressSuccess();
    void delUserExamProgressSuccess();
}
