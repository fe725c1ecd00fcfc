/*
 * Binds each report question to a numbered cell in the answer-card grid, picking text, fill and
 * stroke colors from lookType and the answer state. For lookType 1 the answer state comes from the
 * card list passed to setAS rather than from the item, so setAS must run before binding in that
 * mode. Tapping a cell posts a CardToActivityEvent on the default EventBus with the zero-based
 * question index and lookType, for a subscriber to act on.
 */
package cyvelor.sirdc.com.xclibrary.zhenti.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView

import org.greenrobot.eventbus.EventBus

import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.eai.CardToActivityEvent
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.sirdc.com.xclibrary.utils.TUtils
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCZTReportEntity

class GJZhenTiCardAdapter(var lookType: Int) : BaseQuickAdapter<XCZTReportEntity.QuestionAnw, BaseViewHolder>(R.layout.xc_item_gridview_question_card) {

    /**
     * Answer entries indexed by question number minus one, read only when lookType is 1.
     */
    var card: List<CardEntity>? = null
    fun setAS(card: List<CardEntity>) {
        this.card = card
    }

    override fun convert(helper: BaseViewHolder, item: XCZTReportEntity.QuestionAnw) {
        val view = helper.getView<SuperTextView>(R.id.tv_question_num)
        view.text = item.questionNum.toString()
        if (lookType == 1) {
            val answer = card?.get(item.questionNum - 1)?.userAnswer
            view?.setTextColor(if (!TUtils.isValue(answer)) Color.parseColor("#4D4D4D") else Color.parseColor("#00A9FF"))
            view?.strokeColor = if (!TUtils.isValue(answer)) Color.parseColor("#4D4D4D") else Color.parseColor("#00A9FF")
        } else if (lookType == 2) {
            if (TUtils.isValue(item.userAnswer)) {
                view?.setTextColor(Color.parseColor("#ffffff"))
                view?.setSolid(Color.parseColor("#00A9FF"))
                view?.strokeColor = Color.parseColor("#00A9FF")
            } else {
                view?.setTextColor(Color.parseColor("#4D4D4D"))
                view?.setSolid(Color.parseColor("#ffffff"))
                view?.strokeColor = Color.parseColor("#4D4D4D")
            }
        } else if (lookType == 3 || lookType == 4) {
            // Fill and stroke both depend on rightOrError: 1 picks one color and any other value
            // picks the second.
            view?.solid = if (item.rightOrError == 1)
                Color.parseColor("#00A9FF") else
                Color.parseColor("#F15048")
            view?.strokeColor = if (item.rightOrError == 1)
                Color.parseColor("#00A9FF") else
                Color.parseColor("#F15048")
            view?.setTextColor(Color.parseColor("#ffffff"))
        }
        helper.itemView.setOnClickListener {
            // Question number 5 posts index 4.
            EventBus.getDefault().post(CardToActivityEvent(item.questionNum - 1, lookType))
        }
    }


}
