/*
 * Receives the loaded record list, and inherits showError from BaseCallBack.
 */
package com.zaltavan.ssydt.app.record.controller.callback

import com.common.base.BaseCallBack
import com.zaltavan.ssydt.app.record.model.RecordEntity

interface RecordListCallBack : BaseCallBack {
    fun success(data: List<RecordEntity>)
}
