/*
 * Receives the list of exam paper types loaded by ShiZhengController.getShiZhengTitle, alongside
 * BaseCallBack's loading and error hooks.
 */
package com.zaltavan.ssydt.app.exam.controller.callback

import com.common.base.BaseCallBack
import com.zaltavan.ssydt.app.exam.model.ShiZhengTitleEntity

interface ShiZhengCallBack : BaseCallBack {

    fun getTitleSuccess(data: List<ShiZhengTitleEntity>)
}
