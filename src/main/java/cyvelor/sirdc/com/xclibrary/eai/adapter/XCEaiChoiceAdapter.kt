/*
 * Binds one selectable option of a question that is still being answered. Each row gets a
 * position-derived label from FormatUtil.setNumToLetter and option text rendered as HTML. The
 * background follows the item's isSelected flag, with no right-or-wrong marking, and sizeType
 * optionally overrides the option text size as in the review adapter.
 */
package cyvelor.sirdc.com.xclibrary.eai.adapter

import android.app.Activity
import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.sirdc.com.xclibrary.utils.FormatUtil
import cyvelor.sirdc.com.xclibrary.utils.ViewUtil

/**
 * 选项适配器
 *
 */
class XCEaiChoiceAdapter() :
    BaseQuickAdapter<EAIBrushBean.QuestionListBean.XcExamQuestionOptionDOListBean, BaseViewHolder>(R.layout.xc_item_eai_choice) {
    var sizeType=0
    override fun convert(helper: BaseViewHolder, item: EAIBrushBean.QuestionListBean.XcExamQuestionOptionDOListBean) {
        // The background is set on every bind from isSelected, so recycled rows always match their
        // item. The answer icon is cleared because this layout is shared with review mode, where
        // it shows right or wrong marks.
        helper.setText(
            R.id.tv_option,
            FormatUtil.setNumToLetter(helper.layoutPosition)
        )
                ?.setBackgroundRes(R.id.llOption, if (item.isSelected) R.drawable.shape_choice_sel else R.drawable.shape_choice_nor)
                ?.setBackgroundRes(R.id.iv_answer,0)
        //防止空时崩溃
        val mOptionValue: String? = item.optionValue
        // Empty or null option text clears the view instead of leaving HTML from a recycled row.
        if (!TextUtils.isEmpty(mOptionValue))
            ViewUtil.setHtml(mContext as Activity, mOptionValue, true, helper.getView<TextView>(R.id.tv_option_detail))
        else
            helper.setText(R.id.tv_option_detail, "")
        // With sizeType 0 the layout size is kept. For example, sizeType 3 gives 19 sp.
        if(sizeType!=0)
            setTextSize(sizeType,helper.getView<TextView>(R.id.tv_option_detail))
    }
    fun setTextSize(sizeType: Int, mTV: TextView) {
        when(sizeType){
            1->{
                mTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            2->{
                mTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            }
            3->{
                mTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)

            }
            4->{
                mTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            }
        }
    }
}
