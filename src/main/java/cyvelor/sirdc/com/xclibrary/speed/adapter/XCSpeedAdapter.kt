/*
 * Binds one answer option to the choice item layout, with a letter label taken from the row
 * position and the option's HTML text. When choose is false, only the option's selected flag sets
 * its background. When choose is true, the right option turns white on the correct-answer shape,
 * and an option the user picked that is not right gets the selected shape and an error icon.
 * sizeType can override the detail text size on each bind.
 */
package cyvelor.sirdc.com.xclibrary.speed.adapter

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
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBrushBean.QuestionListBean.XcExamQuestionOptionDOListBean
import cyvelor.sirdc.com.xclibrary.utils.FormatUtil
import cyvelor.sirdc.com.xclibrary.utils.TUtils
import cyvelor.sirdc.com.xclibrary.utils.ViewUtil

class XCSpeedAdapter() : BaseQuickAdapter<XcExamQuestionOptionDOListBean, BaseViewHolder>(R.layout.xc_item_eai_choice) {
    /**
     * convert reads this only while binding, so changing it shows only after the rows are bound
     * again.
     */
    var choose = false //判断是否查看答案状态
    /**
     * A value of 0 keeps the layout's own size, and 1 to 4 pick one of the sizes in setTextSize.
     */
    var sizeType: Int = 0 //字体大小

    override fun convert(helper: BaseViewHolder, item: XcExamQuestionOptionDOListBean) {
        val mOption = helper.getView<TextView>(R.id.tv_option)
        val mImageView = helper.getView<ImageView>(R.id.iv_answer)
        val mContainer = helper.getView<View>(R.id.llOption)
        mOption.text = FormatUtil.setNumToLetter(helper.layoutPosition)
        val mOptionDetail = helper.getView<TextView>(R.id.tv_option_detail)
        // Colours, background and icon are reset first because item views are reused, so a row
        // that showed a right or wrong answer must not carry that look over to another option.
        mOption.setTextColor(Color.parseColor("#363F4A"))
        mOptionDetail.setTextColor(Color.parseColor("#363F4A"))
        mContainer.setBackgroundResource(R.drawable.shape_choice_nor)
        mImageView.setBackgroundResource(0)
        if (choose) {//查看答案状态
            if (item.rightStatus == 1) {//正确答案
                mContainer.setBackgroundResource(R.drawable.shape_choice_true)
                mOptionDetail?.setTextColor(Color.parseColor("#FFFFFF"))
                mOption.setTextColor(Color.parseColor("#FFFFFF"))
                mImageView?.setBackgroundResource(R.mipmap.xc_icon_answer_right)
            } else {//错误答案
                // userAnswer may hold several picks, and answer2int turns them into positions. Any
                // position equal to this row's marks the row as a wrong pick: for example, picks
                // that include 2 mark row 2 when row 2 is not the right option.
                if (TUtils.isValue(item.userAnswer)) {//做过题
                    val ints = FormatUtil.answer2int(item.userAnswer)
                    for (value in ints) {
                        if (value != null) {
                            if (value == helper.layoutPosition) {//当前已选选项
                                mImageView?.setBackgroundResource(R.mipmap.xc_icon_answer_error)
                                mContainer.setBackgroundResource(R.drawable.shape_choice_sel)
                            }
                        }
                    }

                }
            }
        } else {//非查看答案状态
            mContainer.setBackgroundResource(if (item.isSelected) R.drawable.shape_choice_sel else R.drawable.shape_choice_nor)
        }
        val optionValue = item.optionValue
        if (!TextUtils.isEmpty(optionValue))
            // Rendering the HTML needs an Activity, so mContext must be one. Empty optionValue is
            // not rendered; it clears the text instead.
            ViewUtil.setHtml(mContext as Activity, optionValue, true, mOptionDetail)
        else
            mOptionDetail.text = ""

        // Only the detail text is resized; the letter label keeps its layout size.
        if (sizeType != 0) {
            setTextSize(sizeType, helper.getView<View>(R.id.tv_option_detail) as TextView)
        }

    }

    /**
     * @param sizeType 0是普通，1是小，2是中，3是大，4是特大
     * @desc 设置字体大小
     */
    fun setTextSize(sizeType: Int, mTV: TextView) {
        // Maps the level to sp, so 3 gives 19sp. Any other value, including 0, leaves the size
        // unchanged.
        when (sizeType) {
            1 -> {
                mTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            2 -> {
                mTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            }
            3 -> {
                mTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
            }
            4 -> {
                mTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            }
        }
    }
}
