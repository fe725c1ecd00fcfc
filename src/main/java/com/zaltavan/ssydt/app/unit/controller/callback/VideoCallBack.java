/*
 * Receiver for a video list request: the inner video entries, or a failure without detail.
 */
package com.zaltavan.ssydt.app.unit.controller.callback;

import com.zaltavan.ssydt.app.unit.model.UnitVideoEntity;

import java.util.List;

public interface VideoCallBack {
    void getVideoListSuccess(List<UnitVideoEntity.VideoEntity> data);

    void getFailed();
}
