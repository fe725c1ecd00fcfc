/*
 * Delivers the VipTagEntity list; like MineVipCallBack, it does not extend BaseCallBack.
 */
package com.zaltavan.ssydt.app.mine.controller.callback;

import com.zaltavan.ssydt.app.mine.model.VipTagEntity;

import java.util.List;

public interface MineVipTagCallBack {

    void getVipTagSuccess(List<VipTagEntity> list);

}
