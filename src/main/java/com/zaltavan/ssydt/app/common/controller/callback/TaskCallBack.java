/*
 * A successful list load carries the TaskEntity list, and a reward claim succeeds without data; a
 * failed list load has its own method.
 */
package com.zaltavan.ssydt.app.common.controller.callback;

import com.common.base.BaseCallBack;
import com.zaltavan.ssydt.app.mine.model.TaskEntity;

import java.util.List;

/**
 * Task list loads and task reward claims.
 */
public interface TaskCallBack extends BaseCallBack {

    void getTaskListSuccess(List<TaskEntity> taskList);

    void getTaskRewardSuccess();

    void getTaskListFailed();
}
