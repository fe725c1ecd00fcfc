package com.zaltavan.ssydt.app.common.controller.callback;

import com.common.common.SysAttrsEntity;

import java.util.List;

/**
 * Hands over a system dictionary list (with the type it was asked for) or a single value.
 */
public interface SysAttrsCallBack {

    void getSysAttrSuccess(String basType, List<SysAttrsEntity> sysAttrsList);

    void getSysAttrValueSuccess(SysAttrsEntity sysAttrsEntity);
}
