/*
 * Shows one timed question of a speed-drill exam, counts down its time once per second, and posts
 * the chosen answer as a CardEntity event. The question bean and the total question count arrive
 * through the arguments. init builds the views, the countdown Runnable, the submit button and the
 * choice click handler. One Handler runs the Runnable, which is started only through onResume
 * while the fragment is visible, and is removed when the fragment is hidden, paused or destroyed,
 * or when an XCSpeedA2FEvent has needPost false. After setAnswered runs, canAnswer stays false,
 * the countdown stops, and the correct answer, the user's answer and the analysis are shown.
 */
package cyvelor.sirdc.com.xclibrary.speed.mvp.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.View

import cn.jzvd.JzvdStd

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

import kotlinx.android.synthetic.main.fragment_xcspeed_train.*

import me.jessyan.art.mvp.BasePresenter
import me.jessyan.art.mvp.IModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JFragment
import cyvelor.sirdc.com.xclibrary.aacp.utils.SPUtil
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.ChangeFontSizeEvent
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.sirdc.com.xclibrary.speed.adapter.XCSpeedAdapter
import cyvelor.sirdc.com.xclibrary.speed.mvp.model.XCSpeedA2FEvent
import cyvelor.sirdc.com.xclibrary.speed.mvp.model.XCSpeedF2AEvent
import cyvelor.sirdc.com.xclibrary.utils.FormatUtil
import cyvelor.sirdc.com.xclibrary.utils.TUtils
import cyvelor.sirdc.com.xclibrary.utils.ViewUtil

class XCSpeedFragment : JFragment<BasePresenter<IModel>>() {
    private val mXCEaiChoiceAdapter = XCSpeedAdapter()
    private var mData: EAIBrushBean.QuestionListBean? = null
    /**
     * Remaining seconds: -1 until init copies oneTime, then one less per tick, clamped at 0.
     */
    private var countTime = -1L
    private val mHandle = Handler()
    private var mRunnable: Runnable? = null
    /**
     * Once setAnswered clears this, the Runnable neither counts nor reposts itself, so the
     * countdown stops for good.
     */
    private var canAnswer = true
    /**
     * Built in init as each correct option label followed by a comma; setAnswered drops the last
     * character when showing it.
     */
    var rightAnswer = ""
    var onPause = false
    private var answerTime: Long = 0
    /**
     * Kept from setUserVisibleHint; onResume starts the countdown only while this is true.
     */
    private var isVisibleToUser: Boolean = false

    /**
     * Becoming visible reuses onResume to start the countdown; becoming hidden drops the pending
     * tick, so time does not run while the page is off screen.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            onResume()
        } else {
            if (mRunnable != null)
                mHandle.removeCallbacks(mRunnable!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // mRunnable is null before init, so nothing is posted then. Removing before posting keeps
        // a single pending tick even when onResume runs several times; otherwise two ticks a
        // second would be queued.
        if (isVisibleToUser && mRunnable != null) {
            // Tells the host the current remaining time before ticking resumes.
            EventBus.getDefault().post(XCSpeedF2AEvent(mData!!.questionNum, countTime))
            mHandle.removeCallbacks(mRunnable!!)
            mHandle.postDelayed(mRunnable!!, 1000)
        } else {
            if (mRunnable != null)
                mHandle.removeCallbacks(mRunnable!!)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops any analysis video that is playing when the page is left.
        JzvdStd.releaseAllVideos()
        if (mRunnable != null)
            mHandle.removeCallbacks(mRunnable!!)
    }

    override fun onBackPressedSupport(): Boolean {
        // Lets the video player handle back first, for example to leave fullscreen.
        if (JzvdStd.backPress()) {
            return true
        }
        return super.onBackPressedSupport()
    }

    companion object {
        /**
         * The keys "cx_bean" and "xc_value" must match the ones init reads.
         */
        fun newInstance(data: EAIBrushBean.QuestionListBean, allSize: Int): XCSpeedFragment {
            val bundle = Bundle()
            val fragment = XCSpeedFragment()
            bundle.putSerializable("cx_bean", data)
            bundle.putInt("xc_value", allSize)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getData() {

    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        if (isVisibleToUser) {
            // setUserVisibleHint may run before init, when mRunnable is still null, so the
            // countdown is started here on the first visible init.
            onResume()
        }
    }

    override fun initView(): Int {
        return R.layout.fragment_xcspeed_train
    }

    @Subscribe
    fun getXCSpeedA2FEvent(event: XCSpeedA2FEvent) {
        // Host control: needPost true resumes the countdown and reposts the time, false pauses it;
        // ignored while hidden or before init.
        if (isVisibleToUser && mRunnable != null) {
            if (event.needPost)
                onResume()
            else
                mHandle.removeCallbacks(mRunnable!!)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // Saved size preference, default 2 (18sp); the adapter gets the same value for the
        // options.
        setTextSize(SPUtil.get(_mActivity, "xc_exam_text_size", 2) as Int)
        tv_exam_title.text = "提速训练"
        mXCEaiChoiceAdapter.sizeType = SPUtil.get(_mActivity, "xc_exam_text_size", 2) as Int
        val allSize = requireArguments().getInt("xc_value", 0)
        mData = requireArguments().getSerializable("cx_bean") as EAIBrushBean.QuestionListBean
        countTime = mData!!.oneTime
        // Example: oneTime 3 gives ticks to 2 and 1, each reposting; the third tick reaches 0,
        // posts the selected options with countTime 0 and locks the question. The F2A event goes
        // out on every tick, including the last.
        mRunnable = Runnable {
            if (canAnswer) {
                answerTime++
                countTime--
                if (countTime <= 0) {
                    countTime = 0
                    var answer = ""
                    // Each int2Answer result ends in one extra character; the CardEntity gets the
                    // untrimmed string, while setAnswered gets it without its last character.
                    mXCEaiChoiceAdapter.data!!.forEachIndexed { index, choiceBean ->
                        if (choiceBean.isSelected)
                            answer += FormatUtil.int2Answer(index)
                    }
                    EventBus.getDefault().post(CardEntity(false, answer, mData!!.questionNum, mData!!.id, countTime))
                    setAnswered(if (TextUtils.isEmpty(answer)) answer else answer.substring(0, answer.length - 1))
                } else {
                    mRunnable?.let { mHandle.postDelayed(it, 1000) }
                }
                EventBus.getDefault().post(XCSpeedF2AEvent(mData!!.questionNum, countTime))
            }
        }

        // Types 2 and 3 allow several choices and need the submit button; type 1 is answered by a
        // single tap.
        if (mData!!.type == 2 || mData!!.type == 3) {
            tvSubmit.visibility = View.VISIBLE
            tvSubmit.setOnClickListener {
                if (countTime > 0) {
                    var answer = ""
                    mXCEaiChoiceAdapter.data!!.forEachIndexed { index, choiceBean ->
                        if (choiceBean.isSelected)
                            answer += FormatUtil.int2Answer(index)
                    }
                    // An empty submit still posts a CardEntity with an empty answer but does not
                    // lock the question, so choosing can continue.
                    if (!TextUtils.isEmpty(answer)) {
                        setAnswered(answer.substring(0, answer.length - 1))
                    }
                    EventBus.getDefault().post(CardEntity(false, answer, mData!!.questionNum, mData!!.id, countTime))
                } else {
                    // After the time runs out, submit only shows a message.
                    showMessage("已超时!")
                }
            }
        }

        tvNumber1.text = "${mData!!.questionNum}"
        tvNumber2.text = "/$allSize"
        if (TUtils.isValue(mData!!.difficultyNum)) {
            tvDifficulty.visibility = View.VISIBLE
            tvDifficulty.text = "难度系数:${mData!!.difficultyNum}"
        }
        if (TUtils.isValue(mData!!.material)) {
            ViewUtil.setHtml(_mActivity, mData!!.material, tvMaterial)
        } else {
            vdh.setisEnable(true)
        }
        ViewUtil.setHtml(_mActivity, mData!!.question, tv_exam_question)
        ViewUtil.setRecycler(_mActivity, rvChoice, false)
        mXCEaiChoiceAdapter.setOnItemClickListener { adapter, view, position ->
            if (mXCEaiChoiceAdapter.data.size > position && canAnswer && countTime > 0) {
                val bean = mXCEaiChoiceAdapter.data!![position]
                if (mData!!.type == 1) {
                    // A type 1 tap locks the question at once and reports that option.
                    setAnswered(FormatUtil.int2Answer(position).substring(0, FormatUtil.int2Answer(position).length - 1))
                    EventBus.getDefault().post(CardEntity(false, FormatUtil.int2Answer(position), mData!!.questionNum, mData!!.id, countTime))
                } else if (mData!!.type == 2 || mData!!.type == 3) {
                    // Multi-choice taps toggle the option and keep its label in userAnswer until
                    // submit or timeout.
                    bean.isSelected = !bean.isSelected
                    if (bean.isSelected) {
                        bean.userAnswer = FormatUtil.int2Answer(position)
                    } else {
                        bean.userAnswer = ""
                    }
                }
                mXCEaiChoiceAdapter.data!![position] = bean
                mXCEaiChoiceAdapter.notifyDataSetChanged()
            }
        }
        rvChoice.adapter = mXCEaiChoiceAdapter

        // The option list must be present; the same list feeds both rightAnswer and the adapter.
        val list = mData!!.xcExamQuestionOptionDOList!!
        list.forEach {
            if (it.rightStatus == 1) {
                rightAnswer += "${it.questionOption},"
            }
        }
        mXCEaiChoiceAdapter.setNewData(list)

        if (TUtils.isValue(mData!!.userAnswer)) {
            // A saved answer is restored and the question locked; setAnswered runs once per parsed
            // index with the same string, so repeated runs give the same view.
            FormatUtil.answer2int(mData!!.userAnswer).forEach {
                setAnswered(mData!!.userAnswer)
            }
        } else {
            if (countTime <= 0) {//时间到了，还没有答案
                // No saved answer and no time left: shown as unanswered and locked.
                setAnswered("")
            }
        }
        if (TUtils.isValue(mData!!.analysis)) {
            tvJX.visibility = View.VISIBLE
            ViewUtil.setHtml(_mActivity, mData!!.analysis, tvAnalysis)
        }
        if (TUtils.isValue(mData!!.analysisUrl)) {
            llViedo.visibility = View.VISIBLE
            jzVideo.setUp(mData!!.analysisUrl, "", 1)
            // Loads a bitmap from the analysis URL with a query suffix and sets it as the player
            // thumbnail, checking that the player and its thumbnail view still exist.
            Glide.with(_mActivity).load(mData!!.analysisUrl + "?vframe/jpg/offset/0").asBitmap().into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                    if (resource != null) {
                        if (jzVideo != null) {
                            if (jzVideo.thumbImageView != null) {
                                jzVideo.thumbImageView.setImageBitmap(resource)
                            }
                        }
                    }
                }
            })

        }
    }

    /**
     * Locks the question and shows the result; answer2int turns userAnswer into option indexes,
     * and each one is marked selected with its label. choose switches the adapter into result
     * display.
     */
    fun setAnswered(userAnswer: String) {
        if (TUtils.isValue(userAnswer)) {
            tvUseAnswer.text = "你的答案：$userAnswer"
        } else {
            tvUseAnswer.text = "你的答案：未作答"
        }
        canAnswer = false
        llAnalysis.visibility = View.VISIBLE
        // Drops the trailing comma added per correct option.
        tvRightAnswer.text = "正确答案：" + rightAnswer.substring(0, rightAnswer.length - 1)
        tvSubmit.visibility = View.GONE
        if (mXCEaiChoiceAdapter.data.size > 0) {
            FormatUtil.answer2int(userAnswer).forEach {
                mXCEaiChoiceAdapter.data!![it].userAnswer = FormatUtil.int2AnswerNoComma(it)
                mXCEaiChoiceAdapter.data!![it].isSelected = true
            }
            mXCEaiChoiceAdapter.choose = true
            mXCEaiChoiceAdapter.notifyDataSetChanged()
        }
    }

    @Subscribe
    fun getChangeFontSizeEvent(event: ChangeFontSizeEvent) {
        // Applies a font change to the question text and, through sizeType, to the options.
        setTextSize(event.sizeType)
        mXCEaiChoiceAdapter.sizeType = event.sizeType
        mXCEaiChoiceAdapter.notifyDataSetChanged()
    }

    fun setTextSize(sizeType: Int) {
        // Sizes 1 to 4 map to 15, 18, 20 and 23sp; any other value leaves the text size unchanged.
        when (sizeType) {
            1 -> {
                tvMaterial.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                tv_exam_question.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            }
            2 -> {
                tvMaterial.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                tv_exam_question.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
            3 -> {
                tvMaterial.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                tv_exam_question.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            }
            4 -> {
                tvMaterial.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f)
                tv_exam_question.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f)
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun obtainPresenter(): BasePresenter<IModel>? {
        // No presenter; this page uses none.
        return null
    }

    override fun onDestroy() {
        // Drops the pending tick so the Runnable does not run after the views are destroyed.
        mRunnable?.let {
            mHandle.removeCallbacks(it)
        }
        super.onDestroy()
    }
}
