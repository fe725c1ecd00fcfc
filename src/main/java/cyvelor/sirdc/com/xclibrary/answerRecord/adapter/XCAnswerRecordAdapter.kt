/*
 * Binds answer-record entities to list rows: the exam name, the date, a VIP tag whose visibility
 * comes from isNeedVip, and a state cell. One specific exam name is replaced by a fixed label.
 * Records that were not submitted show a fixed text instead of the score.
 */
package cyvelor.sirdc.com.xclibrary.answerRecord.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.answerRecord.mvp.model.XCAnswerRecordEntity

class XCAnswerRecordAdapter : BaseQuickAdapter<XCAnswerRecordEntity, BaseViewHolder>(R.layout.xc_item_answer_record) {
    override fun convert(helper: BaseViewHolder, item: XCAnswerRecordEntity) {
        if (item.examName == "EAI刷题报告") {
            helper.setText(R.id.tv_context, "智能刷题")
        } else {
            helper.setText(R.id.tv_context, item.examName)
        }
        helper.setText(R.id.tv_date, item.submitDate)
                .setGone(R.id.tvVip,item.isNeedVip)

        val view = helper.getView<TextView>(R.id.tv_state)
        if (item.isSubmit) {
            view.text = item.score
        } else {
            view.text = "未提交"
        }
    }
}
