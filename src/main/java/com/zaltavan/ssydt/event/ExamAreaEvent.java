/*
 * Wraps a single SysAttrsEntity passed to the constructor. The getter returns that same reference,
 * and the setter swaps it for another.
 */
package com.zaltavan.ssydt.event;

import com.common.common.SysAttrsEntity;

/**
 * 切换考试类型
 */
public class ExamAreaEvent {

    private SysAttrsEntity entity;

    public ExamAreaEvent(SysAttrsEntity entity) {
        this.entity = entity;
    }

    public SysAttrsEntity getEntity() {
        return entity;
    }

    public void setEntity(SysAttrsEntity entity) {
        this.entity = entity;
    }
}
