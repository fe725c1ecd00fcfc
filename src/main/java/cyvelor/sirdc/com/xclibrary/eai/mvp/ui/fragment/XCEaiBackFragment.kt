/*
 * Shows the review of one answered exam question: the question, any material and the choices, the
 * user's and the correct answer, the time taken, the accuracy rate, and an optional text and video
 * analysis. newInstance packs the question bean, its position, the total count and a title into
 * the arguments, and init reads them back under the same keys. Text size comes from a saved
 * preference at start and is changed later by ChangeFontSizeEvent, which resizes the material, the
 * question and the choice list together.
 */
package cyvelor.sirdc.com.xclibrary.eai.mvp.ui.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.JzvdStd

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.common.widget.CommonTextView
import com.musiclib.helper.MyJZVideoPlayerStandard

import me.jessyan.art.mvp.BasePresenter
import me.jessyan.art.mvp.IModel

import org.greenrobot.eventbus.Subscribe

import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JFragment
import cyvelor.sirdc.com.xclibrary.aacp.utils.SPUtil
import cyvelor.sirdc.com.xclibrary.eai.adapter.XCEaiBackChoiceAdapter
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.ChangeFontSizeEvent
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBackBean
import cyvelor.sirdc.com.xclibrary.utils.TUtils
import cyvelor.sirdc.com.xclibrary.utils.ViewUtil
import cyvelor.sirdc.com.xclibrary.widget.VDHLayout

class XCEaiBackFragment : JFragment<BasePresenter<IModel>>() {
    private var mXCEaiBackChoiceAdapter = XCEaiBackChoiceAdapter()

    companion object {
        // The argument keys written here must match the ones init reads; position is zero-based
        // and allSize is the total number of questions.
        fun newInstance(data: EAIBackBean, position: Int, allSize: Int, title: String): XCEaiBackFragment {
            val args = Bundle()
            val fragment = XCEaiBackFragment()
            args.putSerializable("cx_bean", data)
            args.putInt("cx_position", position)
            args.putInt("xc_value", allSize)
            args.putString("xc_title", title)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Returning true makes the base class register this fragment, so getChangeFontSizeEvent
     * receives ChangeFontSizeEvent.
     */
    override fun useEventBus(): Boolean {
        return true
    }
    /**
     * No presenter is used; all data comes from the fragment arguments.
     */
    override fun obtainPresenter(): BasePresenter<IModel>? {
        return null
    }
    override fun initView(): Int {
        return R.layout.fragment_xceai_back
    }

    /**
     * This relies on view already existing, because every lookup uses view!!, and setTextSize runs
     * first with the saved size type, defaulting to 2 (18sp).
     */
    override fun init(savedInstanceState: Bundle?) {
        setTextSize(SPUtil.get(_mActivity as Context, "xc_exam_text_size", 2) as Int)
        view!!.findViewById<TextView>(R.id.tv_exam_title).text = arguments!!.getString("xc_title")

        mXCEaiBackChoiceAdapter.sizeType = SPUtil.get(_mActivity as Context, "xc_exam_text_size", 2) as Int
        // A missing bean fails fast with an NPE instead of leaving a half-filled screen.
        val data = arguments!!.getSerializable("cx_bean") as EAIBackBean?
                ?: throw NullPointerException("null cannot be cast to non-null type cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBackBean")
        val size = arguments!!.getInt("xc_value", 0)
        if (TUtils.isValue(data.difficultyNum)) {
            view!!.findViewById<TextView>(R.id.tvDifficulty).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tvDifficulty).text = "难度系数:" + data.difficultyNum
        }
        // The stored position is zero-based, so position 0 of 10 shows "1" and "/10".
        view!!.findViewById<TextView>(R.id.tvNumber1).text = (arguments!!.getInt("cx_position", 0) + 1).toString()
        view!!.findViewById<TextView>(R.id.tvNumber2).text = "/" + size

        if (TUtils.isValue(data.userAnswer)) {
            view!!.findViewById<CommonTextView>(R.id.tvUseAnswer).text = "你的答案：" + data.userAnswer
        } else {
            view!!.findViewById<CommonTextView>(R.id.tvUseAnswer).text = "你的答案：未作答"
        }
        // Drops the last character of rightAnswer, so a stored "AB," is shown as "AB".
        view!!.findViewById<CommonTextView>(R.id.tvRightAnswer).text = "正确答案：" + data.rightAnswer.substring(0, data.rightAnswer.length - 1)
        if (TUtils.isValue(data.material)) {
            ViewUtil.setHtml(_mActivity as Activity, data.material, view!!.findViewById(R.id.tvMaterial))
        } else {
            // The VDHLayout is enabled only when there is no material to show.
            view!!.findViewById<VDHLayout>(R.id.vdh).setisEnable(true)
        }

        ViewUtil.setHtml(_mActivity as Activity, data.question, view!!.findViewById(R.id.tv_exam_question))

        ViewUtil.setRecycler(_mActivity as Context, view!!.findViewById<RecyclerView>(R.id.rvChoice), false)
        view!!.findViewById<RecyclerView>(R.id.rvChoice).adapter = mXCEaiBackChoiceAdapter
        mXCEaiBackChoiceAdapter.setNewData(data.getXcExamQuestionOptionDOList())
        view!!.findViewById<CommonTextView>(R.id.tvUseTime).text = "用时：${data.oneTime}s"
        view!!.findViewById<CommonTextView>(R.id.tvUseAccuracy).text = "全站正确率：${data.questionRight}%"
        if (TUtils.isValue(data.analysis)) {
            view!!.findViewById<LinearLayout>(R.id.llAnalysis).visibility = View.VISIBLE
            ViewUtil.setHtml(_mActivity as Activity, data.analysis, view!!.findViewById<TextView>(R.id.tvAnalysis))
        }

        if (TUtils.isValue(data.analysisUrl)) {
            view!!.findViewById<LinearLayout>(R.id.llViedo).visibility = View.VISIBLE
            // Sets up the player with the analysis URL and an empty title; the thumbnail is loaded
            // separately below.
            view!!.findViewById<MyJZVideoPlayerStandard>(R.id.jzVideo).setUp(
                    data.analysisUrl, "", 1)
            // The first video frame is loaded as the player's thumbnail
            Glide.with(_mActivity!!).load(data.analysisUrl + "?vframe/jpg/offset/0").asBitmap().into(object : SimpleTarget<Bitmap>() {
                // The bitmap can arrive after the view is destroyed, so the player is looked up
                // again through view?. and skipped if it is gone.
                override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                    if (resource != null) {
                        val videoPlayer = view?.findViewById<MyJZVideoPlayerStandard>(R.id.jzVideo)
                        if (videoPlayer != null && videoPlayer.thumbImageView != null)
                            videoPlayer.thumbImageView.setImageBitmap(resource)
                    }
                }
            })
        }

    }

    /**
     * Releasing every player on pause stops playback once this page leaves the foreground, for
     * example when the user swipes to another question.
     */
    override fun onPause() {
        super.onPause()
        JzvdStd.releaseAllVideos()
    }

    /**
     * If the video player handles the back press, the fragment consumes it; otherwise normal back
     * handling runs.
     */
    override fun onBackPressedSupport(): Boolean {
        return if (JzvdStd.backPress()) {
            true
        } else super.onBackPressedSupport()

    }


    /**
     * Keeps the question text and the choice rows in step with a size change made elsewhere;
     * notifyDataSetChanged rebinds the rows so they pick up the new sizeType.
     */
    @Subscribe
    fun getChangeFontSizeEvent(event: ChangeFontSizeEvent) {
        setTextSize(event.sizeType)
        mXCEaiBackChoiceAdapter.sizeType = event.sizeType
        mXCEaiBackChoiceAdapter.notifyDataSetChanged()
    }

    /**
     * Maps size type 1 to 15sp, 2 to 18sp, 3 to 20sp and 4 to 23sp for the material and the
     * question only; any other value leaves the current sizes unchanged.
     */
    fun setTextSize(sizeType: Int) {
        when (sizeType) {
            1 -> {
                view!!.findViewById<TextView>(R.id.tvMaterial).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                view!!.findViewById<TextView>(R.id.tv_exam_question).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            }
            2 -> {
                view!!.findViewById<TextView>(R.id.tvMaterial).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                view!!.findViewById<TextView>(R.id.tv_exam_question).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
            3 -> {
                view!!.findViewById<TextView>(R.id.tvMaterial).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                view!!.findViewById<TextView>(R.id.tv_exam_question).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            }
            4 -> {
                view!!.findViewById<TextView>(R.id.tvMaterial).setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f)
                view!!.findViewById<TextView>(R.id.tv_exam_question).setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f)
            }
        }

    }
    /**
     * Nothing to load here; init fills the whole view from the arguments.
     */
    override fun getData() {
    }
}
