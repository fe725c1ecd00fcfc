/*
 * Receives the single report that MockReportController fetched for one paper id.
 */
package com.zaltavan.ssydt.app.mock.controller.callback

import com.common.base.BaseCallBack
import com.zaltavan.ssydt.app.mock.model.MockRecordEntity

interface MockReportCallBack : BaseCallBack {
    fun getMockReport(data: MockRecordEntity)
}
