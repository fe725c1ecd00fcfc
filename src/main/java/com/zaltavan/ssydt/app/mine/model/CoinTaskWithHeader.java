/*
 * Wraps TaskEntity rows for a sectioned list. The two-argument constructor makes a header row with
 * its title, and the other makes a normal item row.
 */
package com.zaltavan.ssydt.app.mine.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CoinTaskWithHeader extends SectionEntity<TaskEntity> {
    public CoinTaskWithHeader(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CoinTaskWithHeader(TaskEntity taskEntity) {
        super(taskEntity);
    }
}
