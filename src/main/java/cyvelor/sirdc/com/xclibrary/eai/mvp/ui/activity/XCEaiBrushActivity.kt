package cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.zzhoujay.richtext.RichText
import kotlinx.android.synthetic.main.activity_xceai_brush.*
import me.jessyan.art.utils.ArtUtils
import org.greenrobot.eventbus.Subscribe
import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JActivity
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JCallBack
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.VPAdapter
import cyvelor.sirdc.com.xclibrary.aacp.utils.SPUtil
import cyvelor.sirdc.com.xclibrary.dialog.XCTowBtnDialog
import cyvelor.sirdc.com.xclibrary.eai.CardToActivityEvent
import cyvelor.sirdc.com.xclibrary.eai.XCPushEaiSuccessEvent
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.sirdc.com.xclibrary.eai.mvp.presenter.XCEaiBrushPresenter
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.fragment.XCEaiBrushFragment
import cyvelor.sirdc.com.xclibrary.eai.mvp.view.EaiBrush
import cyvelor.sirdc.com.xclibrary.eai.pop.XCExamHintPop
import cyvelor.sirdc.com.xclibrary.utils.FormatUtil

/**
 * 智能刷题: one page per question of the session the server hands out. The elapsed time runs in
 * the title; answers are kept on the answer card, which submits them. Leaving asks whether to save
 * the session first.
 */
class XCEaiBrushActivity : JActivity<XCEaiBrushPresenter>(), EaiBrush, JCallBack {

    companion object {
        /**
         * The session mark from the last load; the answer card sends it back with the answers.
         */
        var GET_TIME = ""

        @JvmOverloads
        fun launch(activity: Activity, isGj: Boolean = false) {
            val intent = Intent(activity, XCEaiBrushActivity::class.java)
            intent.putExtra("is_gj", isGj)
            activity.startActivity(intent)
        }
    }

    var dataInit = false
    var mFragments: MutableList<Fragment> = mutableListOf()

    /**
     * Parallel to mFragments: index i describes page i.
     */
    var mCollection: MutableList<Boolean> = mutableListOf()
    var mQuestionID: MutableList<Long> = mutableListOf()
    var mCardEntity: MutableList<CardEntity> = mutableListOf()
    private var mExamTime: Long = 0
    private var mRunnable: Runnable? = null
    private val mHandler = Handler()
    private var mXCTowBtnDialog: XCTowBtnDialog? = null
    private var mExamSettingDialog: ExamSettingDialog? = null

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_xceai_brush

    override fun obtainPresenter(): XCEaiBrushPresenter =
        XCEaiBrushPresenter(ArtUtils.obtainAppComponentFromContext(this), this)

    override fun useEventBus(): Boolean = true

    override fun init(savedInstanceState: Bundle?) {
        mPresenter.mIsGj = intent.getBooleanExtra("is_gj", false)
        RichText.initCacheDir(this)
        setCommonTitle({
            if (mExamSettingDialog == null) {
                mExamSettingDialog = ExamSettingDialog(this)
            }
            if (!mExamSettingDialog!!.isShowing) {
                mExamSettingDialog!!.show()
            }
        }, "00:00:00", "", R.mipmap.xc_icon_more_black)
        mXCTowBtnDialog = XCTowBtnDialog.Builder(this).setJCallBack(this)
            .setLeftText_2("直接退出").setRightText_2("保存并退出")
            .setTitleText_2("确定要退出练习吗?").create()
        // The clock stands still while the exit dialog is open.
        mXCTowBtnDialog?.setOnShowListener { mRunnable?.let { mHandler.removeCallbacks(it) } }
        mXCTowBtnDialog?.setOnDismissListener {
            mRunnable?.let {
                mHandler.removeCallbacks(it)
                mHandler.post(it)
            }
        }
        // Counts the seconds of the session and shows them in the title.
        mRunnable = Runnable {
            mExamTime++
            val time = FormatUtil.examTime2Number(mExamTime)
            if (!TextUtils.isEmpty(time)) {
                setCommonTitle(time, "")
            }
            mRunnable?.let { mHandler.postDelayed(it, 1000) }
        }
        iv_exam_share.setOnClickListener {
            showMessage("分享")
        }
        iv_exam_card.setOnClickListener { goToCard() }
        iv_exam_star.setOnClickListener {
            val position = vp_exam.currentItem
            // Taps before the questions have loaded do nothing.
            if (mCollection.size > position) {
                mCollection[position] = !mCollection[position]
                if (mCollection[position]) {
                    iv_exam_star.setImageResource(R.mipmap.icon_exam_fav_sel)
                    mPresenter.addCollection(mQuestionID[position])
                } else {
                    iv_exam_star.setImageResource(R.mipmap.icon_exam_fav_nor)
                    mPresenter.deleteCollection(mQuestionID[position])
                }
            }
        }
        vp_exam.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // The last page points to the answer card, where the session is submitted.
                if (position == vp_exam.adapter!!.count - 1) {
                    Snackbar.make(vp_exam, "点击答题卡按钮可进行试卷提交噢~", Snackbar.LENGTH_LONG).setAction("去交卷") { goToCard() }.show()
                }
                iv_exam_star.setImageResource(if (mCollection[position]) R.mipmap.icon_exam_fav_sel else R.mipmap.icon_exam_fav_nor)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        initStatusLayout(vp_exam)
    }

    override fun getData() {
        mPresenter.getEaiBrush()
    }

    private fun goToCard() {
        if (mCardEntity.size > 0) {
            XCEaiBrushCardActivity.launch(this, mCardEntity, mExamTime, mPresenter.mIsGj)
        }
    }

    override fun EaiBrushSuccess(data: EAIBrushBean) {
        if (SPUtil.get(this, "xc_exam_hint", true) as Boolean) {
            XCExamHintPop(this).showPopupWindow()
        }
        GET_TIME = data.gettime
        // The clock goes on from the time already spent in this session.
        mExamTime = data.totalTime
        mRunnable?.let {
            mHandler.removeCallbacks(it)
            mHandler.postDelayed(it, 1000)
        }
        dataInit = true
        mFragments.clear()
        mCardEntity.clear()
        mCollection.clear()
        mQuestionID.clear()
        for (bean in data.questionList) {
            mCollection.add(bean.collectionStatus == 1)
            mQuestionID.add(bean.id)
            mCardEntity.add(CardEntity(bean.userAnswer, bean.questionNum, bean.id, bean.oneTime))
            mFragments.add(XCEaiBrushFragment.newInstance(bean, data.questionList.size, "智能刷题"))
        }
        if (mCollection.size > 0) {
            iv_exam_star.setImageResource(if (mCollection[0]) R.mipmap.icon_exam_fav_sel else R.mipmap.icon_exam_fav_nor)
        }
        vp_exam.adapter = VPAdapter(supportFragmentManager, mFragments)
        vp_exam.offscreenPageLimit = 10
        // currentQuestionNum counts from 1, the pages from 0.
        vp_exam.currentItem = data.currentQuestionNum - 1
    }

    override fun SaveEaiSuccess() {
        showMessage("保存成功")
        finish()
    }

    /**
     * The exit dialog: the right button ("保存并退出") saves the time, the page shown and the answers;
     * the left one leaves without saving.
     */
    override fun baseCall(value: Any?) {
        if (XCTowBtnDialog.CHECK_RIGHT == value && mCardEntity.size > 0) {
            val bean = SaveEaiBean()
            bean.totalTime = mExamTime.toInt()
            bean.gettime = GET_TIME
            bean.currentQuestionId = mQuestionID[vp_exam.currentItem]
            bean.sort = mCardEntity[vp_exam.currentItem].questionNum
            bean.questionList = mCardEntity
            mPresenter.setSave(bean)
        } else {
            finish()
        }
    }

    override fun onBackPressedSupport() {
        if (!mXCTowBtnDialog!!.isShowing) {
            mXCTowBtnDialog!!.show()
        }
    }

    /**
     * An answer from a page. The pages send it with a trailing separator, which is dropped here:
     * "A," is kept as "A". A jump moves on one page.
     */
    @Subscribe
    fun getCardEntity(entity: CardEntity) {
        if (entity.isJump && vp_exam.currentItem != entity.qusetionNum && mFragments.size >= entity.qusetionNum) {
            vp_exam.currentItem = vp_exam.currentItem + 1
        }
        val answer = if (entity.userAnswer.isNotEmpty()) entity.userAnswer.substring(0, entity.userAnswer.length - 1) else ""
        mCardEntity[entity.qusetionNum - 1].userAnswer = answer
        mCardEntity[entity.qusetionNum - 1].oneTime = entity.oneTime
    }

    @Subscribe
    fun getCardToActivityEvent(event: CardToActivityEvent) {
        vp_exam.currentItem = event.current
    }

    /**
     * The answer card submitted the session: this screen is done.
     */
    @Subscribe
    fun getXCPushEaiSuccessEvent(event: XCPushEaiSuccessEvent) {
        finish()
    }

    override fun onResume() {
        super.onResume()
        if (dataInit) {
            mRunnable?.let {
                mHandler.removeCallbacks(it)
                mHandler.post(it)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (dataInit) {
            mRunnable?.let { mHandler.removeCallbacks(it) }
        }
    }

    override fun onDestroy() {
        RichText.recycle()
        mRunnable?.let { mHandler.removeCallbacks(it) }
        mXCTowBtnDialog = null
        super.onDestroy()
    }
}
