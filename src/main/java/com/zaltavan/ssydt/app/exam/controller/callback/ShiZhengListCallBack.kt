/*
 * Reports the result of ShiZhengController.getShiZhengDetail: the filtered paper list on success,
 * or a failure signal with no details.
 */
package com.zaltavan.ssydt.app.exam.controller.callback

import com.common.base.BaseCallBack
import com.zaltavan.ssydt.app.exam.model.ShiZhengListEntity

interface ShiZhengListCallBack : BaseCallBack {
    fun getSZListSuccess(data: ShiZhengListEntity)

    fun getSZListFail()
}
