/*
 * Callback that receives an UnLockInfoEntity, alongside BaseCallBack's members.
 */
package com.zaltavan.ssydt.app.action.callback

import com.common.base.BaseCallBack
import com.zaltavan.ssydt.model.UnLockInfoEntity

interface PostUnLockCallBack : BaseCallBack{
    fun postUnLockCallBack(data: UnLockInfoEntity)
}
