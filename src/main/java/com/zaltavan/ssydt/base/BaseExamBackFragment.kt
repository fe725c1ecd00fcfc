/*
 * Base fragment for a choice question that grades the answer on screen. A subclass fills the three
 * view arrays, then calls injectionViews, then injectionOptions. Taps on option rows go through
 * selectSelection into setUserSelection, which marks the right and wrong options, fills the answer
 * texts, locks the options and posts an AutoChangePageEvent. setSelectionRight shows the correct
 * answer for a question that was left unanswered.
 */
package com.zaltavan.ssydt.base

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.common.base.BaseFragment
import com.common.widget.CommonTextView
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.event.AutoChangePageEvent
import com.zaltavan.ssydt.utils.FormatUtil
import org.greenrobot.eventbus.EventBus

abstract class BaseExamBackFragment : BaseFragment() {
    /*错题才会有ID*/
    var errorQuestionId: Long = 0
    /**
     * Holds the indices of the options picked so far. setUserSelection replaces its contents when
     * the answer is submitted.
     */
    private val userAnswer = ArrayList<Int>()
    /**
     * When true, taps only toggle choices and the submit button sends them. When false, each tap
     * submits that single option at once.
     */
    private var moreCheck = true
    private var isAutoChangePage = true//自动跳转到下一题

    private lateinit var tvSubmit: TextView
    open lateinit var mSelectionView: Array<CommonTextView>
    open lateinit var mSelectionAnswerView: Array<CommonTextView>
    open lateinit var mSelectionAnswerLinearLayout: Array<LinearLayout>
    private lateinit var tv_exam_yourAnswer: TextView
    private lateinit var tv_exam_sysAnswer: TextView
    private lateinit var ll_exam_answer: LinearLayout
    private var llAnalysis: LinearLayout? = null
    /**
     * Holds one flag per option, true where the option is correct. Its size decides how many
     * entries of mSelectionView are read, so that array must be at least as long.
     */
    open lateinit var options: List<Boolean>

    /**
     * Must run after injectionViews, because tvSubmit is lateinit. Here the button is only ever
     * shown, so in single-choice mode its visibility comes from the layout.
     */
    open fun injectionOptions(options: List<Boolean>, moreCheck: Boolean,isAutoChangePage:Boolean) {
        this.options = options
        this.moreCheck = moreCheck
        this.isAutoChangePage = isAutoChangePage
        if (moreCheck) {
            tvSubmit.visibility = View.VISIBLE
        }
    }

    /**
     * An ID above zero switches setUserSelection into wrong-question practice mode.
     */
    open fun setErrorID(id:Long){
      errorQuestionId = id
    }


    override fun bindLayout(): Int = R.layout.fragment_exam_qzst

    open fun injectionViews(tvSubmit: TextView,
                       tv_exam_yourAnswer: TextView,
                       tv_exam_sysAnswer: TextView,
                       ll_exam_answer: LinearLayout,
                       llAnalysis: LinearLayout) {

        // mSelectionAnswerLinearLayout must be assigned before this call. Each listener captures
        // its own index, so row i selects option i.
        for ((index, value) in mSelectionAnswerLinearLayout.withIndex()){
            value.setOnClickListener { view -> selectSelection(index)
            }
        }

        this.tvSubmit = tvSubmit
        this.tv_exam_yourAnswer = tv_exam_yourAnswer
        this.tv_exam_sysAnswer = tv_exam_sysAnswer
        this.ll_exam_answer = ll_exam_answer
        this.llAnalysis = llAnalysis

        // Passes a copy because setUserSelection clears userAnswer before refilling it from its
        // argument. Passing userAnswer itself would leave the selection empty.
        tvSubmit.setOnClickListener { setUserSelection(userAnswer.toList()) }
    }

    /**
     * An empty selection only shows a prompt. Otherwise the answer is sorted, so taps on 2 then 0
     * become [0, 2].
     */
    open fun setUserSelection(userSelection: List<Int>) {
        userAnswer.clear()
        userAnswer.addAll(userSelection)
        if (userAnswer.size > 0) {
            userAnswer.sort()
            //正常考试模式
            if (errorQuestionId <= 0){
                // Normal exam mode posts the event before grading, without right or wrong
                // information.
                EventBus.getDefault().post(AutoChangePageEvent(userAnswer,isAutoChangePage))
            }
            val sysAnswer = ArrayList<Int>()
            val n = options.size
            // Correct options always get the right icon, and a wrong option gets the error icon
            // only if it was picked. For example, options [false, true, false] with choice [0]
            // mark option 1 right and option 0 wrong, giving sysAnswer [1].
            for (i in 0 until n) {
                if (options[i]) {
                    mSelectionView[i].setBackgroundResource(R.mipmap.icon_tv_question_right)
                    mSelectionView[i].setTextColor(Color.parseColor("#FFFFFF"))
                    mSelectionView[i].text = ""
                    sysAnswer.add(i)
                } else {
                    if (userSelection.contains(i)) {
                        mSelectionView[i].setBackgroundResource(R.mipmap.icon_tv_question_error)
                        mSelectionView[i].setTextColor(Color.parseColor("#FFFFFF"))
                        mSelectionView[i].text = ""
                    }
                }
            }
            //错题练习模式
            if (errorQuestionId > 0){
                val event = AutoChangePageEvent(userAnswer,isAutoChangePage)
                event.setErrorQuestionId(errorQuestionId)
                //判断是否全部正确
                event.setRight(FormatUtil.sameAnswer(sysAnswer, userAnswer))
                EventBus.getDefault().post(event)
            }
            tv_exam_yourAnswer.setTextColor(Color.parseColor("#f34836"))
            tv_exam_yourAnswer.text = "你的答案：" + FormatUtil.int2Answers(userSelection)
            tv_exam_sysAnswer.text = "正确答案：" + FormatUtil.int2Answers(sysAnswer)

            // Disables every option row and the submit button, so the graded answer cannot be
            // changed.
            for (ll_question_selection in mSelectionAnswerLinearLayout) {
                ll_question_selection.isEnabled = false
            }
            tvSubmit.isEnabled = false

            ll_exam_answer.visibility = View.VISIBLE
            // The analysis section appears only when its tag is the Boolean true. The tag must be
            // set to a Boolean for this cast to succeed.
            if (llAnalysis != null && llAnalysis!!.tag as Boolean == true) {
                llAnalysis!!.visibility = View.VISIBLE
            }
        } else {
            showMsg("请先作答")
        }
    }


    /**
     * 点击、选中选项 事件
     */
    open fun selectSelection(position: Int) {
        // In single-choice mode a tap grades at once with just that option. In multi-choice mode a
        // tap toggles the option between blue bold and plain grey.
        if (!moreCheck) {
            setUserSelection(arrayListOf(position))
        } else {
            if (userAnswer.contains(position)) {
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
    }

    /**
     * Marks the correct options, locks the rows and shows the answer text as unanswered. Unlike
     * setUserSelection, it posts no event and does not touch tvSubmit.
     */
    open fun setSelectionRight() {
        val sysAnswer = ArrayList<Int>()
        for ((index, value) in options.withIndex()) {
            if (value) {
                sysAnswer.add(index)
                mSelectionView[index].setBackgroundResource(R.mipmap.icon_tv_question_right)
                mSelectionView[index].setTextColor(Color.parseColor("#FFFFFF"))
                mSelectionView[index].text = ""
            }
        }
        for (ll_question_selection in mSelectionAnswerLinearLayout) {
            ll_question_selection.isEnabled = false
        }
        tv_exam_sysAnswer.text = "正确答案：" + FormatUtil.int2Answers(sysAnswer)
        tv_exam_yourAnswer.text = "你的答案：未作答"
        tv_exam_yourAnswer.setTextColor(Color.parseColor("#f34836"))

        if (llAnalysis != null && llAnalysis!!.tag as Boolean == true) {
            llAnalysis!!.visibility = View.VISIBLE
        }
    }
}
