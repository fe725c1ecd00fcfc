/*
 * Shows answered questions for review in a swipeable pager with one fragment per question, plus a
 * favourite toggle and a jump to the answer card. The launch overloads pack intent extras, and
 * init reads them back to set the title, the click handlers and, in zhenti mode, a filtered
 * question list. getData asks the presenter for the review data, and EaiBackSuccess rebuilds
 * several lists that share the pager's indexing. The star button and the page listener index those
 * lists by pager position, so the lists must stay the same length and order as the pages.
 */
package cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.zzhoujay.richtext.RichText

import kotlinx.android.synthetic.main.activity_xceai_back.*

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.Subscribe

import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JActivity
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.VPAdapter
import cyvelor.sirdc.com.xclibrary.eai.CardToActivityEvent
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBackBean
import cyvelor.sirdc.com.xclibrary.eai.mvp.presenter.XCEaiBackPresenter
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.fragment.XCEaiBackFragment
import cyvelor.sirdc.com.xclibrary.eai.mvp.view.EaiBrush
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCZhenTiDetailEntity

/**
 * The presenter created in obtainPresenter gets this activity as its view and hands results back
 * through EaiBackSuccess.
 */
class XCEaiBackActivity : JActivity<XCEaiBackPresenter>(), EaiBrush.EaiBack {
    /**
     * Holds one fragment per question, in the same order as the data returned to EaiBackSuccess.
     */
    var mFragments: MutableList<Fragment> = mutableListOf()
    /**
     * Holds the favourite flag of each page, read and toggled by pager index.
     */
    var mCollection: MutableList<Boolean> = mutableListOf()

    // 用户作答，正确答案
    var mCardEntity: MutableList<CardEntity> = mutableListOf()
    /**
     * Only filled in zhenti mode, from the cx_list extra, and only passed on to the answer card;
     * the pages are built from presenter data instead.
     */
    var mData: MutableList<XCZhenTiDetailEntity.QuestionTypeDTOListBean> = mutableListOf()
    // 题目ID
    var mQuestionID: MutableList<Long> = mutableListOf()
    // 题目标题
    var mQuestionTitle: MutableList<String> = mutableListOf()
    // 模式
    var mMode:String = ""
    // 当前位置
    var current :Int = 0

    /**
     * These values are compared against the xc_mode extra to pick the fragment label and the
     * answer-card variant.
     */
    companion object {
        var MODE_EAI = "eai"
        var MODE_SPECIAL = "special"
        var MODE_ZHENTI = "zhenti"
        var MODE_SPEED = "speed"


        /**
         * The overloads differ only in which extras they add; init falls back to position 0 and
         * is_gj false when an extra is absent.
         */
        fun launch(activity: Activity,lookType:Int,reportId:Long,mode:String){
            val intent = Intent(activity,XCEaiBackActivity::class.java)
            intent.putExtra("xc_type",lookType)
            intent.putExtra("xc_value",reportId)
            intent.putExtra("xc_mode",mode)
            activity.startActivity(intent)
        }

        fun launch(activity: Activity,lookType:Int,reportId: Long,current:Int,mode: String){
            val intent = Intent(activity, XCEaiBackActivity::class.java)
            intent.putExtra("xc_type",lookType)
            intent.putExtra("xc_value",reportId)
            intent.putExtra("cx_position",current)
            intent.putExtra("xc_mode",mode)
            activity.startActivity(intent)
        }

        fun launch(activity: Activity,lookType:Int,reportId:Long,mode:String,isGj:Boolean){
            val intent = Intent(activity,XCEaiBackActivity::class.java)
            intent.putExtra("xc_type",lookType)
            intent.putExtra("xc_value",reportId)
            intent.putExtra("xc_mode",mode)
            intent.putExtra("is_gj",isGj)
            activity.startActivity(intent)
        }

        fun launch(activity: Activity,lookType:Int,reportId: Long,current:Int,mode:String,isGj:Boolean){
            val intent = Intent(activity, XCEaiBackActivity::class.java)
            intent.putExtra("xc_type",lookType)
            intent.putExtra("xc_value",reportId)
            intent.putExtra("cx_position",current)
            intent.putExtra("xc_mode",mode)
            intent.putExtra("is_gj",isGj)
            activity.startActivity(intent)
        }

        /**
         * This is the only overload that puts cx_tag and cx_list, which zhenti mode reads in init
         * and EaiBackSuccess.
         */
        fun launch(activity: Activity, lookType:Int, reportId: Long,
                   current:Int,mode:String,title:String,
                   mBackCard:ArrayList<XCZhenTiDetailEntity.QuestionTypeDTOListBean>?,isGj: Boolean){
            val intent = Intent(activity, XCEaiBackActivity::class.java)
            intent.putExtra("xc_type",lookType)
            intent.putExtra("xc_value",reportId)
            intent.putExtra("cx_position",current)
            intent.putExtra("xc_mode",mode)
            intent.putExtra("cx_tag",title)
            intent.putExtra("cx_list",mBackCard)
            intent.putExtra("is_gj",isGj)
            activity.startActivity(intent)
        }
    }
    override fun init(savedInstanceState: Bundle?) {
        RichText.initCacheDir(this)
        initStatusLayout(vp_exam)
        // Stores the flag on the presenter, defaulting to false when the extra is missing.
        mPresenter.mIsGj = intent.getBooleanExtra("is_gj", false)

        // When the extra is absent, toString on null gives the text "null", which matches no mode
        // constant.
        mMode = intent.getStringExtra("xc_mode").toString()

        // 题目展示设置
        val mSettingDialog:ExamSettingDialog = ExamSettingDialog(this)
        setCommonTitle(View.OnClickListener {
            if (!mSettingDialog!!.isShowing) {
                mSettingDialog!!.show()
            }
        }, if(1 == intent.getIntExtra("xc_type",0)) "全部题目" else "全部错题",
                "", *intArrayOf(R.mipmap.xc_icon_more_black))

        // 传递过来的当前所在的位置
        current = intent.getIntExtra("cx_position",0)

        iv_exam_share.setOnClickListener {
            showMessage("分享")
        }

       if (MODE_ZHENTI == mMode){
           mData.clear()
            mData.addAll(intent.getSerializableExtra("cx_list") as ArrayList<XCZhenTiDetailEntity.QuestionTypeDTOListBean>)
           // For xc_type 2, answers with rightOrError 1 are stripped from each group, and groups
           // left empty are dropped. For example, a group marked [1,0,1] keeps one answer, while a
           // group marked [1,1] is removed.
           if (2 == intent.getIntExtra("xc_type",0)) {
               // Empty groups are gathered here and removed after the loop so mData is not changed
               // while it is being iterated.
               val listRight:MutableList<XCZhenTiDetailEntity.QuestionTypeDTOListBean> = mutableListOf()
               for(i in mData){
                   val questionRight:MutableList<XCZhenTiDetailEntity.QuestionTypeDTOListBean.QuestionAnw> = mutableListOf()
                   for (elm in i.questionNum){
                       if (1 == elm.rightOrError){
                           questionRight.add(elm)
                       }
                   }
                   i.questionNum.removeAll(questionRight)
                   if (i.questionNum == null || i.questionNum.size == 0){
                       listRight.add(i)
                   }
               }
               mData.removeAll(listRight)
           }
       }

        iv_exam_card.setOnClickListener {
            // Zhenti mode without the gj flag sends the grouped mData to the card screen; every
            // other case sends the per-question CardEntity list.
            if (MODE_ZHENTI == mMode && !mPresenter.mIsGj){
                // 真题模式
                XCEaiBrushCardActivity.launch(this@XCEaiBackActivity, true, mData)
            } else {
                XCEaiBrushCardActivity.launch(this@XCEaiBackActivity, mCardEntity, true, intent.getBooleanExtra("is_gj", false))
            }
        }

        iv_exam_star.setOnClickListener {
            // Ignores taps until the favourite flags for the current page exist. It then flips the
            // flag locally and calls the presenter with the id at the same index.
            if (mCollection.size > vp_exam.currentItem) {
                mCollection!![vp_exam.currentItem] = !mCollection!![vp_exam.currentItem]
                if (mCollection!![vp_exam.currentItem]) {
                    iv_exam_star.setImageResource(R.mipmap.icon_exam_fav_sel)
                    mPresenter!!.addCollection(mQuestionID[vp_exam.currentItem])
                } else {
                    iv_exam_star.setImageResource(R.mipmap.icon_exam_fav_nor)
                    mPresenter!!.deleteCollection(mQuestionID[vp_exam.currentItem])
                }
            }
        }

        vp_exam.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            override fun onPageSelected(i: Int) {
                // Indexes mCollection directly, relying on one flag existing per page.
                iv_exam_star.setImageResource(if (mCollection!![i]) R.mipmap.icon_exam_fav_sel else R.mipmap.icon_exam_fav_nor)
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
    }


    @Subscribe
    fun getCardToActivityEvent(event: CardToActivityEvent){
        // Moves the pager to the index chosen on the answer card screen.
        vp_exam.currentItem = event.current
    }

    override fun getData() {
        // The report id defaults to 0 and the look type defaults to 0 when the extras are absent.
        mPresenter.getEaiBackLook(intent.getLongExtra("xc_value", 0),intent.getIntExtra("xc_type",0),mMode)
    }

    override fun EaiBackSuccess(data: List<EAIBackBean>) {
        // Clears all parallel lists first so a repeated callback does not append a second copy of
        // every question.
        mFragments.clear()
        mCollection.clear()
        mCardEntity.clear()
        mQuestionID.clear()
        mQuestionTitle.clear()
        for((index,value) in data.withIndex()) {
            // 多选作答 用户，正确加上逗号
            for (i in value.xcExamQuestionOptionDOList) {
                // Copies the question-level answers onto each option so each option carries both
                // values.
                i.userAnswer = value.userAnswer
                i.correctOption = value.correctOption
                // 正确答案，加个逗号
                if (i.rightStatus == 1){
                    // Appends each option marked right followed by a comma; options A and C marked
                    // right append "A,C,".
                    value.rightAnswer += i.questionOption + ","
                }
            }

            mCollection.add(value.collectionStatus == 1)

            // 用户作答
            mCardEntity.add(
                    CardEntity(
                            value.userAnswer,
                            value.correctOption
                    )
            )
            mQuestionID.add(value.id)
            mQuestionTitle.add(value.question)
            // The mode only picks the label passed to the fragment; special mode passes an empty
            // label.
            if (MODE_EAI == mMode){
                mFragments.add(XCEaiBackFragment.newInstance(value, index, data.size,"智能刷题"))
            } else if (MODE_SPECIAL == mMode){
                mFragments.add(XCEaiBackFragment.newInstance(value, index, data.size,""))
            } else if (MODE_SPEED == mMode){
                mFragments.add(XCEaiBackFragment.newInstance(value, index, data.size,"提速训练"))
            } else if (MODE_ZHENTI == mMode){
                mFragments.add(XCEaiBackFragment.newInstance(value, index, data.size,intent.getStringExtra("cx_tag").toString()))
            }

        }
        // Sets the star for the first page by hand, because onPageSelected is not called for the
        // initial page.
        if (mCollection.size > 0){
            iv_exam_star.setImageResource(if (mCollection.get(0)!!) R.mipmap.icon_exam_fav_sel else R.mipmap.icon_exam_fav_nor)
        }
        vp_exam.adapter = mFragments?.let { VPAdapter(supportFragmentManager, it) }
        // Keeps up to 10 pages on each side of the current one alive.
        vp_exam.offscreenPageLimit = 10
        // Jumps to the requested page only after the adapter is set, so the index has pages to
        // land on.
        if (current != 0){
            vp_exam.currentItem = current
        }
    }

    override fun obtainPresenter(): XCEaiBackPresenter? = XCEaiBackPresenter(ArtUtils.obtainAppComponentFromContext(this),this)


    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xceai_back
    }

    override fun onDestroy() {
        // Releases RichText resources before the activity is torn down.
        RichText.recycle()

        super.onDestroy()
    }

    override fun useEventBus(): Boolean {
        return true
    }
}
