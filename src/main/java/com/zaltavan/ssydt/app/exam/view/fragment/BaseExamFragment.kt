/*
 * Base for exam question screens that lets the user pick among options shown as rows of text
 * views, tracks the picked indices and reports them as an AutoChangePageEvent over EventBus. A
 * subclass fills the option arrays, then calls injectionViews to wire the clicks and
 * injectionOptions to set the options and mode. That order matters, because injectionOptions reads
 * tvSubmit. In single-choice mode a tap posts the answer at once. In multi-choice mode taps toggle
 * indices and the submit view posts them.
 */
package com.zaltavan.ssydt.app.exam.view.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.common.base.BaseFragment
import com.common.widget.CommonTextView
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.event.AutoChangePageEvent
import org.greenrobot.eventbus.EventBus

abstract class BaseExamFragment : BaseFragment() {

    /**
     * One entry per option; only its size is read here, as the bound of the styling loop in
     * setUserSelection.
     */
    open lateinit var options: List<Boolean>

    /**
     * Clickable rows; a row's position in this array is the index passed to selectSelection, so it
     * must follow the same order as the two text-view arrays.
     */
    open lateinit var mSelectionAnswerLinearLayout: Array<LinearLayout>

    open lateinit var mSelectionView: Array<CommonTextView>

    open lateinit var mSelectionAnswerView: Array<CommonTextView>

    /**
     * Indices of the options picked so far; setUserSelection replaces them, multi-choice taps
     * toggle them, and they are sorted before each post.
     */
    private val userAnswer: MutableList<Int> = mutableListOf()

    private lateinit var tvSubmit: TextView
    private lateinit var tv_exam_yourAnswer: TextView
    private lateinit var tv_exam_sysAnswer: TextView
    private lateinit var ll_exam_answer: LinearLayout

    private var isAutoChangePage = true
    /**
     * True means multi-choice, where taps toggle and the submit view sends; false means a single
     * tap sends at once.
     */
    private var moreCheck = true

    open fun injectionOptions(options: List<Boolean>, moreCheck: Boolean, isAutoChangePage: Boolean) {
        this.options = options
        this.moreCheck = moreCheck
        // Stored negated: passing true keeps false here, and this value is what single-choice taps
        // put into their event.
        this.isAutoChangePage = !isAutoChangePage
        // The submit view is shown only in multi-choice mode; injectionViews must have set it
        // first, or this lateinit access throws.
        if (moreCheck) {
            tvSubmit.visibility = View.VISIBLE
        }
    }

    open fun injectionViews(tvSubmit: TextView, tv_exam_yourAnswer: TextView, tv_exam_sysAnswer: TextView, ll_exam_answer: LinearLayout) {
        // The subclass must assign mSelectionAnswerLinearLayout before this call.
        for ((index, linearLayout) in mSelectionAnswerLinearLayout.withIndex()) {
            linearLayout.setOnClickListener { selectSelection(index) }
        }
        this.tvSubmit = tvSubmit
        this.tv_exam_yourAnswer = tv_exam_yourAnswer
        this.tv_exam_sysAnswer = tv_exam_sysAnswer
        this.ll_exam_answer = ll_exam_answer

        tvSubmit.setOnClickListener { selectSelection() }
    }

    open fun setUserSelection(userSelection: MutableList<Int>) {
        userAnswer.clear()
        userAnswer.addAll(userSelection)
        // Styling walks indices 0 until options.size, so both view arrays need at least that many
        // entries; picked indices outside that range stay in userAnswer but get no styling.
        val length = options.size

        for (i in 0 until length) {
            if (userSelection.contains(i)) {
                mSelectionView[i].setTextColor(Color.parseColor("#2983FE"))
                mSelectionAnswerView[i].setTextColor(Color.parseColor("#2983FE"))
                mSelectionView[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                mSelectionAnswerView[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            } else {
                mSelectionView[i].setTextColor(Color.parseColor("#333333"))
                mSelectionAnswerView[i].setTextColor(Color.parseColor("#333333"))
                mSelectionView[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                mSelectionAnswerView[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }
        }

    }

    open fun selectSelection(position: Int) {

        if (!moreCheck) {
            // Single choice: the new pick replaces any earlier one, so userAnswer becomes exactly
            // [position].
            setUserSelection(arrayListOf(position))
            userAnswer.sort()
            EventBus.getDefault().post(AutoChangePageEvent(userAnswer, isAutoChangePage))
        } else if (userAnswer.contains(position)) {
            userAnswer.remove(position)
            mSelectionView[position].setTextColor(Color.parseColor("#333333"))
            mSelectionAnswerView[position].setTextColor(Color.parseColor("#333333"))
            mSelectionView[position].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            mSelectionAnswerView[position].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        } else {
            userAnswer.add(position)
            mSelectionView[position].setTextColor(Color.parseColor("#2983FE"))
            mSelectionAnswerView[position].setTextColor(Color.parseColor("#2983FE"))
            mSelectionView[position].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            mSelectionAnswerView[position].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        }

    }


    open fun selectSelection() {
        // With nothing picked, no event is posted and a message is shown instead; otherwise the
        // sorted list, for example [0, 2], is posted with the flag set to true whatever
        // isAutoChangePage holds.
        if (userAnswer.size > 0) {
            userAnswer.sort()
            EventBus.getDefault().post(AutoChangePageEvent(userAnswer, true))
        } else
            showMsg("请先作答")
    }

    override fun bindLayout(): Int {
        return R.layout.fragment_exam_qzst
    }

}
