/*
 * Callback with one data-free signal that an exam card submission succeeded.
 */
package com.zaltavan.ssydt.app.exam.controller.callback;

import com.common.base.BaseCallBack;

public interface ExamCardCallBack extends BaseCallBack {
    void submitExamCardSuccess();
}
