/*
 * Runs a timed practice session over a list of questions. It loads the session through the
 * presenter using the "xc_value" extra, then builds one fragment per question for the ViewPager.
 * Parallel lists, indexed by page position, hold each question's favourite flag, id, title and
 * answer-card entry. A Handler runnable adds one second to the elapsed time and reposts itself; it
 * is stopped in onPause, and restarted in onResume only after the data has loaded. EventBus events
 * update answers, move pages or close the screen, and back press opens a dialog whose callback
 * either saves progress or finishes.
 */
package cyvelor.sirdc.com.xclibrary.special.mvp.ui.activity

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
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity.ExamSettingDialog
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.fragment.XCEaiBrushFragment
import cyvelor.sirdc.com.xclibrary.eai.pop.XCExamHintPop
import cyvelor.sirdc.com.xclibrary.special.XCSpecial
import cyvelor.sirdc.com.xclibrary.special.mvp.presenter.XCSpecialPresenter
import cyvelor.sirdc.com.xclibrary.utils.FormatUtil

class XCSpecialActivity : JActivity<XCSpecialPresenter>(), XCSpecial.Home, JCallBack {


    /**
     * Set only in success, so onResume and onPause leave the timer alone until the loaded elapsed
     * time has been applied.
     */
    var dataInit: Boolean = false
    var mXCTowBtnDialog: XCTowBtnDialog? = null
    /**
     * Elapsed seconds, seeded from data.totalTime. It is passed to the card screen and saved as an
     * Int.
     */
    private var mExamTime: Long = 0
    /**
     * This list and the four below are filled together in success, so index i in each refers to
     * page i of vp_exam.
     */
    var mFragments: MutableList<Fragment> = mutableListOf()
    var mCollection: MutableList<Boolean> = mutableListOf()
    var mQuestionID: MutableList<Long> = mutableListOf()
    var mQuestionTitle: MutableList<String> = mutableListOf()
    var mCardEntity: MutableList<CardEntity> = mutableListOf()
    /**
     * Assigned in init; the tick reposts itself through this same reference.
     */
    lateinit var mRunnable: Runnable
    var mHandler: Handler = Handler()

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xceai_brush
    }


    override fun init(savedInstanceState: Bundle?) {
        // Forwarded unchanged to the card screen in goToCard.
        mPresenter.mIsGj = intent.getBooleanExtra("is_gj", false)
        RichText.initCacheDir(this)
        ExamSettingDialog(this)
        // The dialog reports its button choice back through baseCall, because this activity is
        // passed as its JCallBack.
        mXCTowBtnDialog = XCTowBtnDialog.Builder(this).setJCallBack(this).setLeftText_2("直接退出").setRightText_2("保存并退出").setTitleText_2("确定要退出练习吗?").create()
        // Stops ticking while the exit dialog is visible, so time spent on the dialog is not
        // counted.
        mXCTowBtnDialog?.setOnShowListener { if (this.mRunnable != null) mHandler.removeCallbacks(this.mRunnable) }
        mXCTowBtnDialog?.setOnDismissListener {
            if (this.mRunnable != null) {
                mHandler.removeCallbacks(this.mRunnable)
                // Removing callbacks before posting keeps a single chain of ticks rather than two
                // running in parallel.
                mHandler.post(this.mRunnable)
            }
        }

        // exam timer, ticks once per second and shows the elapsed time in the title
        mRunnable = Runnable {
            mExamTime += 1
            val times = FormatUtil.examTime2Number(mExamTime)
            if (!TextUtils.isEmpty(times)) {
                setCommonTitle(times, "")
            }
            // The runnable reschedules itself, so it keeps running until removeCallbacks is
            // called.
            mHandler.postDelayed(mRunnable, 1000)
        }

        iv_exam_share.setOnClickListener {
            showMessage("分享")
        }
        iv_exam_card.setOnClickListener { goToCard() }
        iv_exam_star.setOnClickListener {
            // This guard makes taps before data loads do nothing. The flag is flipped locally
            // first, then the matching add or delete request goes to the presenter.
            if (mCollection.size > vp_exam.currentItem) {
                mCollection[vp_exam.currentItem] = !mCollection[vp_exam.currentItem]
                if (mCollection[vp_exam.currentItem]) {
                    iv_exam_star.setImageResource(R.mipmap.icon_exam_fav_sel)
                    mPresenter.addCollection(mQuestionID[vp_exam.currentItem])
                } else {
                    iv_exam_star.setImageResource(R.mipmap.icon_exam_fav_nor)
                    mPresenter.deleteCollection(mQuestionID[vp_exam.currentItem])
                }
            }
        }
        vp_exam.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Only on the last page does a snackbar offer a shortcut to the answer card.
                if (position == vp_exam.adapter!!.count - 1) {
                    Snackbar.make(vp_exam, "点击答题卡按钮可进行试卷提交噢~", Snackbar.LENGTH_LONG).setAction("去交卷") { goToCard() }.show()
                }
                // Refreshes the star so it matches the stored flag of the newly shown page.
                iv_exam_star.setImageResource(if (mCollection[position]) R.mipmap.icon_exam_fav_sel else R.mipmap.icon_exam_fav_nor)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        initStatusLayout(vp_exam)

    }

    @Subscribe
    fun getXCPushEaiSuccessEvent(event: XCPushEaiSuccessEvent) {
        finish()
    }

    private fun goToCard() {
        if (mCardEntity.size > 0) {
            // Does nothing until questions are loaded. It passes the live answer list and the
            // current elapsed time.
            XCSpecialCardActivity.launch(this, intent.getLongExtra("xc_value", 0), mCardEntity, mExamTime, intent.getStringExtra("xc_name").toString(), mPresenter.mIsGj)
        }
    }

    @Subscribe
    fun getCardEntity(entity: CardEntity) {
        // When the event asks to jump, the pager advances exactly one page from its current
        // position; for example, page 2 becomes page 3.
        if (entity.isJump && vp_exam.currentItem != entity.qusetionNum && mFragments.size >= entity.qusetionNum) {
            vp_exam.currentItem = vp_exam.currentItem + 1
        }
        // Drops the last character of the answer, so "ABC" becomes "AB", while an empty answer
        // stays empty.
        val tem = if (entity.userAnswer.length > 0) entity.userAnswer.substring(0, entity.userAnswer.length - 1) else ""
        // qusetionNum is one-based, so question 1 is stored at index 0.
        mCardEntity[entity.qusetionNum - 1].userAnswer = tem
        mCardEntity[entity.qusetionNum - 1].oneTime = entity.oneTime
    }

    @Subscribe
    fun getCardToActivityEvent(event: CardToActivityEvent) {
        // event.current is used directly as a zero-based page index.
        vp_exam.currentItem = event.current
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun getData() {
        mPresenter!!.getSpecialDetail(intent.getLongExtra("xc_value", 0))
    }


    override fun success(data: EAIBrushBean) {
        // The hint popup appears while the stored "xc_exam_hint" flag is true, and that flag
        // defaults to true when unset.
        if (SPUtil.get(this, "xc_exam_hint", true) as Boolean) {
            val examHintPop = XCExamHintPop(this)
            examHintPop.showPopupWindow()
        }

        // Written into the companion object, so the value is shared beyond this instance.
        GET_TIME = data.gettime
        mExamTime = data.totalTime
        // Restarts the timer from the server's total time, with the first tick one second later.
        mHandler.removeCallbacks(mRunnable)
        mHandler.postDelayed(mRunnable, 1000)
        dataInit = true

        // Clearing first means a repeated load replaces the pages instead of appending duplicates.
        mFragments.clear()
        mCardEntity.clear()
        mCollection.clear()
        mQuestionID.clear()
        mQuestionTitle.clear()
        for (bean in data.questionList) {
            mCollection.add(bean.collectionStatus == 1)
            mQuestionID.add(bean.id)
            mQuestionTitle.add(bean.question)
            mCardEntity.add(CardEntity(bean.userAnswer, bean.questionNum, bean.id, 0))
            mFragments.add(XCEaiBrushFragment.newInstance(bean, data.questionList.size, ""))
        }
        if (mCollection.size > 0) {
            iv_exam_star.setImageResource(if (mCollection[0]) R.mipmap.icon_exam_fav_sel else R.mipmap.icon_exam_fav_nor)
        }

        vp_exam.adapter = VPAdapter(supportFragmentManager, mFragments)
        // Keeps up to 10 pages on each side alive, so nearby question fragments are not recreated
        // while paging.
        vp_exam.offscreenPageLimit = 10
        // The server's question number is one-based, so question 4 opens page index 3.
        vp_exam.currentItem = data.currentQuestionNum - 1

    }


    override fun onResume() {
        super.onResume()
        if (dataInit) {
            mHandler.removeCallbacks(mRunnable)
            // Posting without delay means one second is counted as soon as the screen resumes.
            mHandler.post(mRunnable)
        }
    }

    override fun onPause() {
        super.onPause()
        if (dataInit) {
            mHandler.removeCallbacks(mRunnable)
        }
    }

    override fun obtainPresenter(): XCSpecialPresenter {
        return XCSpecialPresenter(ArtUtils.obtainAppComponentFromContext(this), this)
    }

    override fun onDestroy() {
        RichText.recycle()
        // Removing callbacks stops further ticks from being posted after the activity is
        // destroyed.
        mHandler.removeCallbacks(mRunnable)
        mXCTowBtnDialog = null
        super.onDestroy()
    }

    override fun saveSuccess() {
        showMessage("保存成功")
        finish()
    }

    override fun baseCall(value: Any?) {
        // The right button saves the type id, elapsed time and current answers, and saveSuccess
        // then finishes. Any other value exits without saving.
        if (XCTowBtnDialog.CHECK_RIGHT == value) {
            val bean = SaveEaiBean()
            bean.typeId = intent.getLongExtra("xc_value", 0)
            bean.totalTime = mExamTime.toInt()
            bean.questionList = mCardEntity
            mPresenter.saveSpecial(bean)
        } else {
            finish()
        }
    }

    override fun onBackPressedSupport() {
        // Back never closes the screen directly; it only opens the dialog, and only when the
        // dialog is not already showing.
        if (!mXCTowBtnDialog!!.isShowing) mXCTowBtnDialog!!.show()
    }

    companion object {
        /**
         * Filled from data.gettime each time success runs.
         */
        var GET_TIME = ""
        fun launch(activity: Activity, typeId: Long, name: String) {
            val intent = Intent(activity, XCSpecialActivity::class.java)
            intent.putExtra("xc_value", typeId)
            intent.putExtra("xc_name", name)
            activity.startActivity(intent)
        }

        /**
         * Same as the launch above, but it also sets "is_gj". Without this extra, init reads
         * false.
         */
        fun launch(activity: Activity, typeId: Long, name: String, isGj: Boolean) {
            val intent = Intent(activity, XCSpecialActivity::class.java)
            intent.putExtra("xc_value", typeId)
            intent.putExtra("xc_name", name)
            intent.putExtra("is_gj", isGj)
            activity.startActivity(intent)
        }
    }


}
