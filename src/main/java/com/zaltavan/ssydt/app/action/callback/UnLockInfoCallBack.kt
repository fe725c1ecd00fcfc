/*
 * Callback through which unlock info requests deliver a loaded UnLockInfoEntity.
 */
package com.zaltavan.ssydt.app.action.callback

import com.common.base.BaseCallBack
import com.zaltavan.ssydt.model.UnLockInfoEntity

interface UnLockInfoCallBack : BaseCallBack{
    fun getUnLockInfoSuccess(data: UnLockInfoEntity)
}
