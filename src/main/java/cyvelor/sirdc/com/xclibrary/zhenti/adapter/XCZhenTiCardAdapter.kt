/*
 * Renders the answer card as sections, one per question type, each with a title and a nested grid
 * of numbered question cells. Every bind of a section builds a fresh inner adapter over that
 * section's questionNum list and attaches it to the row's rvCard. Cell colors follow the same
 * lookType rules as the flat report grid, and cell clicks post a CardToActivityEvent on the
 * default EventBus with the question's global zero-based index.
 */
package cyvelor.sirdc.com.xclibrary.zhenti.adapter

import android.graphics.Color

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView

import org.greenrobot.eventbus.EventBus

import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.eai.CardToActivityEvent
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.sirdc.com.xclibrary.utils.TUtils
import cyvelor.sirdc.com.xclibrary.utils.ViewUtil
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCZhenTiDetailEntity

class XCZhenTiCardAdapter(var lookType:Int) : BaseQuickAdapter<XCZhenTiDetailEntity.QuestionTypeDTOListBean, BaseViewHolder>(R.layout.xc_item_zhen_ti_card) {

    /**
     * Answer entries indexed by global question number minus one, read only in lookType 1, so
     * setAS must be called before binding in that mode.
     */
    var card: List<CardEntity>? = null
    fun setAS(card: List<CardEntity>) {
        this.card = card
    }

    override fun convert(helper: BaseViewHolder, item: XCZhenTiDetailEntity.QuestionTypeDTOListBean) {
        helper.setText(R.id.tvTitle, item.typeName)
        // Inside this anonymous adapter, item names a single question and shadows the section
        // item; the adapter's data is the section's questionNum list.
        object : BaseQuickAdapter<XCZhenTiDetailEntity.QuestionTypeDTOListBean.QuestionAnw, BaseViewHolder>(R.layout.xc_item_gridview_question_card, item.questionNum) {

            override fun convert(helper: BaseViewHolder, item: XCZhenTiDetailEntity.QuestionTypeDTOListBean.QuestionAnw) {
                val view = helper.getView<SuperTextView>(R.id.tv_question_num)
                view.text = item.questionNum.toString()
                if (lookType == 1) {
                    // Indexed by the question's own number, not its position in the section:
                    // question 12 reads card[11].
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
                    view?.solid = if (item.rightOrError == 1)
                        Color.parseColor("#00A9FF") else
                        Color.parseColor("#F15048")
                    view?.strokeColor = if (item.rightOrError == 1)
                        Color.parseColor("#00A9FF") else
                        Color.parseColor("#F15048")
                    view?.setTextColor(Color.parseColor("#ffffff"))
                }
            }
        }.run {
            // Here item is the outer section again, because the run block sits in the outer
            // convert.
            var rvCard = helper.getView<RecyclerView>(R.id.rvCard)
            ViewUtil.setRecycler(mContext, rvCard, 5)
            // Maps the tapped position back through the section list: position 2 holding question
            // 12 posts index 11.
            this.setOnItemClickListener { adapter, view, position ->
                EventBus.getDefault().post(CardToActivityEvent(item.questionNum[position].questionNum - 1, lookType))
            }
            rvCard.adapter = this
            return@run this
        }

    }

}
