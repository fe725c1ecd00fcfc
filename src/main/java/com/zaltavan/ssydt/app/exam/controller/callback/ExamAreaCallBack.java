/*
 * Callback contract that delivers a list of SysAttrsEntity area entries to its implementer.
 */
package com.zaltavan.ssydt.app.exam.controller.callback;

import com.common.base.BaseCallBack;
import com.common.common.SysAttrsEntity;

import java.util.List;

public interface ExamAreaCallBack extends BaseCallBack{
    void getExamAreaList(List<SysAttrsEntity> areaList);
}
