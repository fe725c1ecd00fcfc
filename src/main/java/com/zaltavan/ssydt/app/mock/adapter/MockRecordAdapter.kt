/*
 * Binds each mock exam record to an item_mock_record row, showing its paper name, its submit time
 * exactly as received, and its score after a fixed label.
 */
package com.zaltavan.ssydt.app.mock.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.mock.model.MockRecordEntity

class MockRecordAdapter : BaseQuickAdapter<MockRecordEntity, BaseViewHolder>(R.layout.item_mock_record) {
    override fun convert(helper: BaseViewHolder, item: MockRecordEntity) {
        helper.setText(R.id.tv_title, item.paperName)
        helper.setText(R.id.tv_time, item.submitTime)
        helper.setText(R.id.tv_score, "得分：" + item.userScore)
    }
}
