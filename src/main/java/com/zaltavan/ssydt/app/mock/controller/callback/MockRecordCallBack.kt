/*
 * Receives the list of mock records from MockRecordController on the main thread.
 */
package com.zaltavan.ssydt.app.mock.controller.callback

import com.common.base.BaseCallBack
import com.zaltavan.ssydt.app.mock.model.MockRecordEntity

interface MockRecordCallBack : BaseCallBack {
    fun getMockRecord(data: List<MockRecordEntity>)
}
