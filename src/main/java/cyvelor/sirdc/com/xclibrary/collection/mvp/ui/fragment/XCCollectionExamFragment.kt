/*
 * Shows one collected exam question and handles answering it. newInstance packs the question bean,
 * its position and the total count into arguments, and init reads them to fill the counter,
 * material, question, option list, analysis text and analysis video. Type 1 questions are answered
 * by a single tap, while types 2 and 3 toggle options and answer through the submit button. Every
 * answer path ends in setAnswered, which locks further taps, posts a CardEntity on EventBus, shows
 * the user and right answers and marks the chosen options. Text size comes from SPUtil at start
 * and from ChangeFontSizeEvent afterwards.
 */
package cyvelor.sirdc.com.xclibrary.collection.mvp.ui.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.JzvdStd

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.common.widget.TextBoldView
import com.coorchice.library.SuperTextView
import com.musiclib.helper.MyJZVideoPlayerStandard

import java.io.Serializable

import me.jessyan.art.mvp.IPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JFragment
import cyvelor.sirdc.com.xclibrary.aacp.utils.SPUtil
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.ChangeFontSizeEvent
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.sirdc.com.xclibrary.speed.adapter.XCSpeedAdapter
import cyvelor.sirdc.com.xclibrary.utils.FormatUtil
import cyvelor.sirdc.com.xclibrary.utils.TUtils
import cyvelor.sirdc.com.xclibrary.utils.ViewUtil
import cyvelor.sirdc.com.xclibrary.widget.VDHLayout

class XCCollectionExamFragment : JFragment<IPresenter>() {

    /**
     * Holds the questionOption of every option with rightStatus 1, each followed by a comma. For
     * example, options "A" and "C" give "A,C,", which setAnswered shows as "A,C". It is filled in
     * init before any setAnswered call.
     */
    var rightAnswer: String = ""
    /**
     * Only setAnswered sets this. Once it is true, the option click listener ignores taps.
     */
    var answered: Boolean = false //是否已经答过

    companion object {
        /**
         * The three argument keys written here are the ones mData and init read back. The fragment
         * must be created through this method, or those reads fail on arguments!!.
         */
        fun newInstance(data: EAIBrushBean.QuestionListBean, position: Int, allSize: Int): XCCollectionExamFragment {
            val args = Bundle()
            val fragment =  XCCollectionExamFragment()
            args.putSerializable("cx_bean", data as Serializable)
            args.putInt("cx_position", position)
            args.putInt("xc_value", allSize)
            fragment.setArguments(args)
            return fragment
        }

    }

    /**
     * Not cached. Every access reads the bean back out of the arguments Bundle.
     */
    private val mData: EAIBrushBean.QuestionListBean
        get() {
            return arguments!!.getSerializable("cx_bean") as EAIBrushBean.QuestionListBean
        }

    /**
     * The click listener, setAnswered and the font-size handler all share this one adapter, so its
     * data and flags always reflect the latest answer state.
     */
    private val mXCEaiChoiceAdapter = XCSpeedAdapter()

    /**
     * Returning true opts this fragment into EventBus, which getChangeFontSizeEvent depends on.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun initView(): Int {
      return  R.layout.fragment_xcspeed_train
    }

    override fun init(savedInstanceState: Bundle?) {

        // Reads the stored size level, defaulting to 2, which setTextSize maps to 18sp. The same
        // level goes to the adapter so the options match the question text.
        setTextSize(SPUtil.get(_mActivity as Context,"xc_exam_text_size",2) as Int)
        mXCEaiChoiceAdapter.sizeType = SPUtil.get(_mActivity as Context,"xc_exam_text_size",2) as Int
        if (mData.type == 2 || mData.type == 3) {
           // Only types 2 and 3 get a submit button, because type 1 answers on tap.
           requireView().findViewById<SuperTextView>(R.id.tvSubmit).setVisibility(View.VISIBLE)
            requireView().findViewById<SuperTextView>(R.id.tvSubmit).setOnClickListener {
                var data = mXCEaiChoiceAdapter.data
                var str = ""
                // Joins int2Answer of each selected index in list order, then drops the last
                // character. For example, with options 0 and 2 selected, the result is
                // int2Answer(0)+int2Answer(2) minus its final character. If nothing is selected,
                // the string stays empty and the click does nothing.
                for ((index1, bean1) in data.withIndex()){
                    if (bean1.isSelected) {
                        str += FormatUtil.int2Answer(index1)

                    }
                }
                if (!TextUtils.isEmpty(str)){
                    setAnswered(str.substring(0,str.length-1))
                }
            }
        }

        // Shows the position exactly as passed to newInstance, with no offset added.
        requireView().findViewById<TextView>(R.id.tvNumber1).setText(arguments!!.getInt("cx_position").toString())
        requireView().findViewById<TextView>(R.id.tvNumber2).setText("/"+arguments!!.getInt("xc_value"))


        var material = mData.material
        // With material present it is rendered as HTML. Otherwise the VDHLayout gets
        // setisEnable(true).
        if (TUtils.isValue(material)) {
            ViewUtil.setHtml(_mActivity as Activity,mData.material, requireView().findViewById<TextView>(R.id.tvMaterial))
        }else{
            requireView().findViewById<VDHLayout>(R.id.vdh).setisEnable(true)
        }
        ViewUtil.setHtml(_mActivity as Activity,mData.question, requireView().findViewById<TextView>(R.id.tv_exam_question))
        ViewUtil.setRecycler(_mActivity as Context, requireView().findViewById<RecyclerView>( R.id.rvChoice), false)

        mXCEaiChoiceAdapter.setOnItemClickListener { adapter, view, position ->

            if (mXCEaiChoiceAdapter.data!!.size > position && !answered) {
                val bean = mXCEaiChoiceAdapter.data!![position]

                //单选
                if (mData.type == 1) {


                    // Type 1 answers immediately, trimming the last character of int2Answer the
                    // same way the submit path does.
                    setAnswered(FormatUtil.int2Answer(position).substring(0,FormatUtil.int2Answer(position).length-1))

                }else if (mData.type == 2 || mData.type == 3) {
                    // Types 2 and 3 only toggle the option here. userAnswer is cleared on deselect
                    // so it matches isSelected.
                    bean.isSelected = !bean.isSelected
                    if (bean.isSelected) {
                        bean.userAnswer = FormatUtil.int2Answer(position)
                    } else {
                        bean.userAnswer=""
                    }
                }

                mXCEaiChoiceAdapter.data!![position] = bean

                mXCEaiChoiceAdapter.notifyDataSetChanged()

            }
        }

        requireView().findViewById<RecyclerView>( R.id.rvChoice).setAdapter(mXCEaiChoiceAdapter)


        val xcExamQuestionOptionDOList = mData.xcExamQuestionOptionDOList

        // rightAnswer must be complete before setAnswered can run below, because setAnswered
        // displays and posts it.
        for (bean in xcExamQuestionOptionDOList) {
            if (bean.rightStatus == 1) {
                rightAnswer = rightAnswer + bean.questionOption + ","
            }
        }

        mXCEaiChoiceAdapter.setNewData(xcExamQuestionOptionDOList)

        // If the bean already carries a userAnswer, it is replayed through setAnswered so the
        // question reopens in its answered state. This needs the adapter data set first.
        if (TUtils.isValue(mData.userAnswer)) {
            var item_position = FormatUtil.answer2int(mData.userAnswer)
            for (number in item_position) {
                setAnswered(mData.userAnswer)
            }
        }

        // The analysis heading is shown only when there is analysis text.
        if (TUtils.isValue(mData.analysis)) {

            requireView().findViewById<TextBoldView>(R.id.tvJX).setVisibility (View.VISIBLE)
            ViewUtil.setHtml(_mActivity as Activity,mData.analysis, requireView().findViewById<TextView>(R.id.tvAnalysis))
        }

        if (TUtils.isValue(mData.analysisUrl)) {
            requireView().findViewById<LinearLayout>(R.id.llViedo).setVisibility(View.VISIBLE)

           requireView().findViewById<MyJZVideoPlayerStandard>( R.id.jzVideo).setUp(mData.analysisUrl, "", 1)

            // The thumbnail is loaded as a Bitmap from analysisUrl with a fixed suffix appended.
            Glide.with(_mActivity).load(mData.analysisUrl + "?vframe/jpg/offset/0").asBitmap().into(object : SimpleTarget<Bitmap>() {

                override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                    if (resource != null) {

                        // The view is looked up again when the image arrives, since the fragment's
                        // view may be gone by then. The null checks skip the update in that case.
                        val jzVideo = this@XCCollectionExamFragment.view?.findViewById<MyJZVideoPlayerStandard>(R.id.jzVideo)
                        if (jzVideo != null && jzVideo.thumbImageView != null)

                            jzVideo.thumbImageView.setImageBitmap(resource)
                    }
                }
            })
        }
    }

    override fun getData() {

    }

    override fun obtainPresenter(): IPresenter? = null



    /**
     * Releases every player when the fragment pauses, so the analysis video does not keep playing.
     */
    override fun onPause() {
        super.onPause()
        JzvdStd.releaseAllVideos()
    }

    /**
     * If the player handles back itself, the event stops here. Otherwise it goes to the base
     * fragment.
     */
    override fun onBackPressedSupport(): Boolean {
        if (JzvdStd.backPress()) {
            return true
        }
        return super.onBackPressedSupport()

    }


    /**
     * Shared end of every answer path. str is the answer text, or empty, which shows as not
     * answered.
     */
    fun setAnswered(str: String) {
        answered = true
        // The CardEntity carries the user answer, the untrimmed rightAnswer and this question's
        // position.
        EventBus.getDefault().post(CardEntity(str, rightAnswer, arguments!!.getInt("cx_position")))
        if (TUtils.isValue(str)) {


            requireView().findViewById<TextBoldView>(R.id.tvUseAnswer).setText("您的答案是：" + str)
        } else {

            requireView().findViewById<TextBoldView>(R.id.tvUseAnswer).setText("您的答案是：未作答")
        }
        requireView().findViewById<LinearLayout>(R.id.llAnalysis).setVisibility(View.VISIBLE)

        requireView().findViewById<TextBoldView>(R.id.tvRightAnswer).setText("正确答案是：" + rightAnswer.substring(0,rightAnswer.length-1))

        requireView().findViewById<SuperTextView>(R.id.tvSubmit).setVisibility(View.GONE)

        // Marks each index that answer2int parses from str as selected, using int2AnswerNoComma as
        // its text.
        if (mXCEaiChoiceAdapter!!.data!!.size > 0) {
            var itemposition = FormatUtil.answer2int(str)
            for (number in itemposition) {
                mXCEaiChoiceAdapter.data[number].userAnswer = FormatUtil.int2AnswerNoComma(number)
                mXCEaiChoiceAdapter.data[number].isSelected = true
            }

            // choose is set before the refresh so the redraw sees it.
            mXCEaiChoiceAdapter.choose = true;
            mXCEaiChoiceAdapter.notifyDataSetChanged()
        }
    }




    /**
     * Receives size changes posted on EventBus. It updates both the two text views and the
     * adapter, then redraws the options.
     */
    @Subscribe
    fun getChangeFontSizeEvent(event: ChangeFontSizeEvent) {
        setTextSize(event.sizeType)
        mXCEaiChoiceAdapter.sizeType = event.sizeType
        mXCEaiChoiceAdapter.notifyDataSetChanged()


    }

    /**
     * 设置字体大小
     */
    fun setTextSize(sizeType: Int) {
        // Levels 1 to 4 map to 15, 18, 20 and 23 sp. Any other value leaves the sizes unchanged.
        // Only material and question are set here, while the options follow the adapter's
        // sizeType.
        when (sizeType) {
            1 -> {
                requireView().findViewById<TextView>(R.id.tvMaterial).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                requireView().findViewById<TextView>( R.id.tv_exam_question).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.tvMaterial).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                requireView().findViewById<TextView>(R.id.tv_exam_question).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
            3 -> {
                requireView().findViewById<TextView>(R.id.tvMaterial).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                requireView().findViewById<TextView>(R.id.tv_exam_question).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            }
            4 -> {
                requireView().findViewById<TextView>(R.id.tvMaterial).setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f)
                requireView().findViewById<TextView>(R.id.tv_exam_question).setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f)
            }
        }
    }


}
