/*
 * Binds one answer option of an already answered question for review. Each row is labelled from
 * its position through FormatUtil.setNumToLetter, and the option text is rendered as HTML. The row
 * is marked with the correct-answer style or the user's-wrong-answer style, or left neutral. Every
 * row is reset to neutral before it is marked, and sizeType optionally overrides the option text
 * size.
 */
package cyvelor.sirdc.com.xclibrary.eai.adapter

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBackBean
import cyvelor.sirdc.com.xclibrary.utils.FormatUtil
import cyvelor.sirdc.com.xclibrary.utils.TUtils
import cyvelor.sirdc.com.xclibrary.utils.ViewUtil

/**
 * 选项适配器
 *
 */
class XCEaiBackChoiceAdapter :
    BaseQuickAdapter<EAIBackBean.XcExamQuestionOptionDOListBean, BaseViewHolder>(R.layout.xc_item_eai_choice) {
    /**
     * 0 keeps the text size from the layout. Values 1 to 4 select 14, 17, 19 or 22 sp through
     * setTextSize, and any other value changes nothing.
     */
    var sizeType=0
    override fun convert(helper: BaseViewHolder, item: EAIBackBean.XcExamQuestionOptionDOListBean) {
        val tv_option = helper.getView<TextView>(R.id.tv_option)
        tv_option.setTextColor(Color.parseColor("#363F4A"))
        tv_option.text = FormatUtil.setNumToLetter(helper.layoutPosition)
        val mTV = helper.getView<TextView>(R.id.tv_option_detail)
      var iv_answer= helper.getView<ImageView>(R.id.iv_answer)
        val llOption = helper.getView<View>(R.id.llOption)

        // Recycled rows keep their previous colours and icon, so everything is reset to neutral
        // first. Without this reset, a reused row that once showed the correct answer would stay
        // highlighted.
        mTV.setTextColor(Color.parseColor("#363F4A"))
        llOption.setBackgroundResource(R.drawable.shape_choice_nor)
        iv_answer.setBackgroundResource(0)
        // The do/while(false) block only lets break skip the remaining check. A correct option
        // therefore wins even if the user also picked it. contains() means a multi-answer string
        // matches each of its options: with correctOption "AC", both option "A" and option "C" get
        // the correct style.
        do {
            if (TUtils.isValue(item.correctOption) && item.correctOption.contains(item.questionOption)) {//正确答案
                llOption.setBackgroundResource(R.drawable.shape_choice_true)
                mTV.setTextColor(Color.parseColor("#FFFFFF"))
                tv_option.setTextColor(Color.parseColor("#FFFFFF"))
                iv_answer?.setBackgroundResource(R.mipmap.xc_icon_answer_right)
                break
            }
            if(TUtils.isValue(item.userAnswer)&&item.userAnswer.contains(item.questionOption)){//自己的答案
                llOption.setBackgroundResource(R.drawable.shape_choice_sel)
                iv_answer.setBackgroundResource(R.mipmap.xc_icon_answer_error)
                break
            }
        } while (false)
        //防止空时崩溃
        val mOptionValue: String? = item.optionValue
        // A null or empty optionValue clears the text, so a recycled row does not keep the
        // previous option's HTML.
        if (!TextUtils.isEmpty(mOptionValue))
            ViewUtil.setHtml(mContext as Activity, mOptionValue, true, mTV)
        else
            mTV.text = ""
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
