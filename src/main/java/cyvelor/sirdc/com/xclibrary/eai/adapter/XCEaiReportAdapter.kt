/*
 * Colours each question cell of a result report by correctness. The label is the item's own
 * questionNum, not its list position, and the text is always drawn in one colour over a coloured
 * fill.
 */
package cyvelor.sirdc.com.xclibrary.eai.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView

import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.XCEaiReportEntity

/**
 * 刷卡适配器
 *
 */
class XCEaiReportAdapter  :
    BaseQuickAdapter<XCEaiReportEntity.QuestionListBean, BaseViewHolder>(R.layout.xc_item_gridview_question_card){
    override fun convert(helper: BaseViewHolder?, item: XCEaiReportEntity.QuestionListBean?) {
        val tv_question_num = helper?.getView<SuperTextView>(R.id.tv_question_num)
        tv_question_num?.setTextColor(Color.parseColor("#ffffff"))
        tv_question_num?.text = item?.questionNum.toString()
        // Only isRight == 1 gets the first colour. Any other value, including 0 or an unexpected
        // code, gets the other fill and stroke.
        if(item!!.isRight==1) {
            tv_question_num?.setSolid(Color.parseColor("#00A9FF"))
            tv_question_num?.setStrokeColor(Color.parseColor("#00A9FF"))
        }else{
            tv_question_num?.setSolid(Color.parseColor("#F15048"))
            tv_question_num?.setStrokeColor(Color.parseColor("#F15048"))
        }
    }
}
