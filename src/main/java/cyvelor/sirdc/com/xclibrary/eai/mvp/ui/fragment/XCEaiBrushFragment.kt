/*
 * Shows one exam question page. It reads the question bean, total count and title from the
 * arguments, then fills in the header, the material and question HTML, and a list of choices whose
 * selected state is kept on the option beans. A single-choice tap posts a CardEntity over EventBus
 * at once. Multi-choice and material questions toggle options and post only when the submit button
 * is pressed. While the page is visible, a Handler runnable counts elapsed seconds into
 * answerTime, and that count goes with each answer. The text size comes from SPUtil at init and
 * from ChangeFontSizeEvent later.
 */
package cyvelor.sirdc.com.xclibrary.eai.mvp.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.coorchice.library.SuperTextView

import me.jessyan.art.mvp.BasePresenter
import me.jessyan.art.mvp.IModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JFragment
import cyvelor.sirdc.com.xclibrary.aacp.utils.SPUtil
import cyvelor.sirdc.com.xclibrary.eai.adapter.XCEaiChoiceAdapter
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.ChangeFontSizeEvent
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBrushBean.QuestionListBean
import cyvelor.sirdc.com.xclibrary.utils.FormatUtil
import cyvelor.sirdc.com.xclibrary.utils.TUtils
import cyvelor.sirdc.com.xclibrary.utils.ViewUtil
import cyvelor.sirdc.com.xclibrary.widget.VDHLayout

class XCEaiBrushFragment : JFragment<BasePresenter<IModel>>() {
    companion object {
        /**
         * The bundle keys "cx_bean", "xc_value" and "xc_title" are the ones init reads back, so
         * both sides must use the same strings.
         */
        fun newInstance(
            data: EAIBrushBean.QuestionListBean,
            allSize: Int,
            title: String
        ): XCEaiBrushFragment {
            val bundle = Bundle()
            val fragment = XCEaiBrushFragment()
            bundle.putSerializable("cx_bean", data)
            bundle.putInt("xc_value", allSize)
            bundle.putString("xc_title", title)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView(): Int = R.layout.fragment_xceai_brush
    /**
     * The pager calls this to set the flag that onResume and onLazyInitView check. Showing the
     * page goes through onResume to restart ticking.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser;
        when {
            isVisibleToUser -> //-----------------------重启计时器
            {
                onResume()
            }
            else -> //------------------------暂停计时器
            {
                // Removing the pending tick stops answerTime from growing while another page is in
                // front.
                mRunnable?.let { mHandle.removeCallbacks(it) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        when {
            isVisibleToUser -> //-------------------------重启计时器
            {
                // The runnable is removed before it is posted so only one tick chain is queued.
                // Two chains would add two seconds for every real second.
                mRunnable?.apply {
                    mHandle.removeCallbacks(this)
                    mHandle.post(this)
                }
            }
            else -> //-------------------------暂停计时器
            {
                mRunnable?.let { mHandle.removeCallbacks(it) }
            }
        }

    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Each tick adds one and schedules itself again 1000 ms later, so answerTime counts
        // visible seconds; 45 ticks gives 45. mRunnable stays null until this line, so earlier
        // visibility or resume calls do nothing.
        mRunnable = Runnable {
            answerTime++
            mRunnable?.let { mHandle.postDelayed(it, 1000) }
        }
        // This starts the count if the page was already visible when lazy init ran.
        if (isVisibleToUser) {
            mRunnable?.apply {
                mHandle.removeCallbacks(this)
                mHandle.post(this)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mRunnable?.let { mHandle.removeCallbacks(it) }
    }

    private var mRunnable: Runnable? = null
    private val mHandle: Handler = Handler()
    private var mXCEaiChoiceAdapter: XCEaiChoiceAdapter = XCEaiChoiceAdapter()
    /**
     * Index of the chosen option for single-choice questions, or -1 when nothing is chosen.
     */
    private var lastCurrent: Int = -1

    private var answerTime: Long = 0
    var isVisibleToUser: Boolean = false
    var choiceData: MutableList<QuestionListBean.XcExamQuestionOptionDOListBean> =
        mutableListOf()

    override fun init(savedInstanceState: Bundle?) {
        val tvTitle = view!!.findViewById<TextView>(R.id.tv_exam_title)
        tvTitle.text = requireArguments().getString("xc_title")
        // Both the question text and the adapter read the same stored size type, with 2 as the
        // default, so the question and option rows match.
        setTextSize(
            SPUtil.get(
                _mActivity,
                "xc_exam_text_size",
                2
            ) as Int
        )

        mXCEaiChoiceAdapter.sizeType = SPUtil.get(
            _mActivity,
            "xc_exam_text_size",
            2
        ) as Int
        val bean = requireArguments().getSerializable("cx_bean") as QuestionListBean
        val size = requireArguments().getInt("xc_value", 0)
        view!!.findViewById<TextView>(R.id.tvNumber1).text = bean.questionNum.toString()
        // For question 3 of 10 this shows "3" and "/10".
        view!!.findViewById<TextView>(R.id.tvNumber2).text = "/" + size

        // The difficulty label stays as the layout sets it unless the bean has a value.
        if (TUtils.isValue(bean.difficultyNum)) {
            view!!.findViewById<TextView>(R.id.tvDifficulty).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tvDifficulty).text = "难度系数:" + bean.difficultyNum

        }

        // Types 2 and 3 need an explicit submit step, because a tap there only toggles an option.
        if (bean.type == 2 || bean.type == 3)//多选或者材料题
        {
            view!!.findViewById<SuperTextView>(R.id.tvSubmit).visibility =
                View.VISIBLE
            view!!.findViewById<SuperTextView>(R.id.tvSubmit).setOnClickListener {
                var temp = ""
                // The answer is built by concatenating FormatUtil.int2Answer for each selected
                // index, in list order. With nothing selected, an empty string is posted.
                mXCEaiChoiceAdapter.data.forEachIndexed { index, item ->
                    if (item.isSelected) {
                        temp += FormatUtil.int2Answer(index)
                    }
                }
                // The CardEntity carries the flag true, the answer, the question number, the id
                // and the seconds counted so far.
                EventBus.getDefault()
                    .post(
                        CardEntity(
                            true,
                            temp,
                            bean.questionNum,
                            bean.id,
                            answerTime
                        )
                    )
            }
        }

        if (TUtils.isValue(bean.material)) {
            ViewUtil.setHtml(_mActivity, bean.material, view!!.findViewById<TextView>(R.id.tvMaterial))
        } else {
            view!!.findViewById<VDHLayout>(R.id.vdh).setisEnable(true)

        }
        ViewUtil.setHtml(_mActivity, bean.question, view!!.findViewById<TextView>(R.id.tv_exam_question))
        ViewUtil.setRecycler(_mActivity, view!!.findViewById<RecyclerView>(R.id.rvChoice), false)

        mXCEaiChoiceAdapter.setOnItemClickListener { adapter, view, position ->
            if (mXCEaiChoiceAdapter.data.size <= position) {
                return@setOnItemClickListener
            }
            val bean1 = mXCEaiChoiceAdapter.data.get(position)

            if (bean.type == 1) { //单选
                // Tapping the option that is already chosen returns early, so the same answer is
                // not posted twice.
                if (lastCurrent == position) {
                    return@setOnItemClickListener
                }
                if (lastCurrent != -1) {
                    mXCEaiChoiceAdapter.data.get(lastCurrent).isSelected = false;
                }
                // This loop leaves exactly the tapped option selected, whatever was marked before.
                mXCEaiChoiceAdapter.data.forEachIndexed { index, mDetailBean ->
                    mDetailBean.isSelected = index == position
                }
                lastCurrent = position
                EventBus.getDefault()
                    .post(
                        CardEntity(
                            true,
                            FormatUtil.int2Answer(position),
                            bean.questionNum,
                            bean.id,
                            answerTime
                        )
                    )
            } else if (bean.type == 2 || bean.type == 3) { //多选或者材料题
                // This flips the option in place. The set call writes the same object back to its
                // slot.
                bean1.isSelected = !(bean1.isSelected)
                mXCEaiChoiceAdapter.data.set(position, bean1)
            }
            // Both branches change the selection flags, so the whole list is redrawn afterwards.
            mXCEaiChoiceAdapter.notifyDataSetChanged()
        }
        val rvChoice = view!!.findViewById<RecyclerView>(R.id.rvChoice)
        rvChoice.adapter = mXCEaiChoiceAdapter
        // choiceData is the bean's own option list, so later selections are stored on the bean.
        choiceData = bean.xcExamQuestionOptionDOList

        // A saved answer is restored by turning it into indexes with FormatUtil.answer2int and
        // marking each of those options selected before the list is handed to the adapter.
        if (TUtils.isValue(bean.userAnswer)) {
            FormatUtil.answer2int(bean.userAnswer).forEach {
                choiceData.get(it).isSelected = true
            }
        }
        mXCEaiChoiceAdapter.setNewData(choiceData)
    }

    override fun onDestroy() {
        // The tick is removed here so the handler does not keep posting after the fragment is
        // destroyed.
        mRunnable?.let { mHandle.removeCallbacks(it) }
        super.onDestroy()
    }

    override fun useEventBus(): Boolean = true //如果要使用eventbus请将此方法返回true

    /**
     * Applies a new size to the question and material text and to the option rows. The notify call
     * makes already bound rows pick up the new size.
     */
    @Subscribe
    fun getChangeFontSizeEvent(event: ChangeFontSizeEvent) {
        setTextSize(event.sizeType)
        mXCEaiChoiceAdapter.sizeType = event.sizeType
        mXCEaiChoiceAdapter.notifyDataSetChanged()
    }

    /**
     * Size types map to sp as 1→15, 2→18, 3→20 and 4→23. Any other value leaves the sizes
     * unchanged. The view must already exist, because each branch dereferences view!!.
     */
    fun setTextSize(sizeType: Int) {
        when (sizeType) {
            1 -> {
                view!!.findViewById<TextView>(R.id.tvMaterial)
                    .setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                view!!.findViewById<TextView>(R.id.tv_exam_question)
                    .setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            }
            2 -> {
                view!!.findViewById<TextView>(R.id.tvMaterial)
                    .setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                view!!.findViewById<TextView>(R.id.tv_exam_question)
                    .setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
            3 -> {
                view!!.findViewById<TextView>(R.id.tvMaterial)
                    .setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                view!!.findViewById<TextView>(R.id.tv_exam_question)
                    .setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            }
            4 -> {
                view!!.findViewById<TextView>(R.id.tvMaterial)
                    .setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f)
                view!!.findViewById<TextView>(R.id.tv_exam_question)
                    .setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f)
            }
        }
    }


    /**
     * The page runs without a presenter, and getData is empty, so all of its content comes from
     * the arguments.
     */
    override fun obtainPresenter(): BasePresenter<IModel>? = null

    override fun getData() {

    }

}
