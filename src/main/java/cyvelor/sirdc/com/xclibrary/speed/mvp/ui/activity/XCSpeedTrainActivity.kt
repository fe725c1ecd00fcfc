/*
 * Runs a timed question-practice screen. It asks the presenter for a question set. When
 * EaiBrushSuccess receives one, it fills parallel lists indexed by page position and shows one
 * XCSpeedFragment per question in a ViewPager. A Handler runnable counts elapsed seconds in
 * mExamTime; it starts once data arrives and is stopped in onPause and onDestroy. EventBus events
 * update answers and per-question times in mCardEntity, move the pager or close the screen.
 * Pressing back opens a dialog that either finishes directly or first saves the answers and total
 * time through the presenter.
 */
package cyvelor.sirdc.com.xclibrary.speed.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.jzvd.Jzvd

import com.google.android.material.snackbar.Snackbar
import com.zzhoujay.richtext.RichText

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_xceai_brush.*

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JActivity
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JCallBack
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.VPAdapter
import cyvelor.sirdc.com.xclibrary.dialog.XCTowBtnDialog
import cyvelor.sirdc.com.xclibrary.eai.CardToActivityEvent
import cyvelor.sirdc.com.xclibrary.eai.XCPushEaiSuccessEvent
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity.ExamSettingDialog
import cyvelor.sirdc.com.xclibrary.eai.mvp.view.EaiBrush
import cyvelor.sirdc.com.xclibrary.speed.mvp.model.XCSpeedA2FEvent
import cyvelor.sirdc.com.xclibrary.speed.mvp.model.XCSpeedF2AEvent
import cyvelor.sirdc.com.xclibrary.speed.mvp.presenter.XCSpeedTrainPresenter
import cyvelor.sirdc.com.xclibrary.speed.mvp.ui.fragment.XCSpeedFragment
import cyvelor.sirdc.com.xclibrary.utils.FormatUtil

class XCSpeedTrainActivity : JActivity<XCSpeedTrainPresenter>(), EaiBrush, JCallBack {

    companion object {
        /**
         * Set from the gettime field of each loaded question set; as a companion var it is shared
         * by every instance and readable from other classes.
         */
        var GET_TIME = ""

        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, XCSpeedTrainActivity::class.java))
        }

        /**
         * Passes isGJ as the is_gj extra, which init copies into the presenter and goToCard
         * forwards to the card screen; the one-argument launch leaves it absent, which is read as
         * false.
         */
        fun launch(activity: Activity, isGJ: Boolean) {
            val intent = Intent(activity, XCSpeedTrainActivity::class.java)
            intent.putExtra("is_gj", isGJ)
            activity.startActivity(intent)
        }
    }

    /**
     * These lists run in parallel with mCardEntity, mCollection, mQuestionID and mQuestionTitle:
     * entry i of each belongs to pager page i, and all are rebuilt together in EaiBrushSuccess.
     */
    var mFragments: MutableList<Fragment> = ArrayList()
    var mRunnable:Runnable? = null
    var mHandler = Handler()
    var mCardEntity:MutableList<CardEntity> = ArrayList()
    var mCollection:MutableList<Boolean> = ArrayList()
    var mQuestionID:MutableList<Long> = ArrayList()
    var mQuestionTitle:MutableList<String> = ArrayList()
    /**
     * Becomes true once a question set has loaded; onResume and onPause touch the timer only after
     * that, so it cannot start before EaiBrushSuccess.
     */
    var dataInit = false
    private var mExamSettingDialog: ExamSettingDialog? = null
    private var mExamTime: Long = 0

    override fun useEventBus() = true

    override fun getData() {
        mPresenter.getSpeed()
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_xceai_brush

    override fun obtainPresenter(): XCSpeedTrainPresenter {
        val component: AppComponent = ArtUtils.obtainAppComponentFromContext(this)
        return XCSpeedTrainPresenter(component, this)
    }

    override fun onDestroy() {
        RichText.recycle()
        // Removing pending callbacks stops the self-reposting timer, so it does not keep running
        // after the activity is gone.
        if (null != mRunnable){
            mHandler.removeCallbacks(mRunnable)
        }
        super.onDestroy()
    }

    private var mXCTowBtnDialog: XCTowBtnDialog? = null

    override fun onBackPressedSupport() {
        // If Jzvd.backPress() returns true, the video player has handled the press and no exit
        // dialog appears.
        if (Jzvd.backPress()) {
            return
        }
        // The dialog is built once and reused; its show and dismiss listeners post XCSpeedA2FEvent
        // with false and true, so subscribers learn whether the dialog covers the screen.
        if (null == mXCTowBtnDialog){
            mXCTowBtnDialog = XCTowBtnDialog.Builder(this).setJCallBack(this)
                    .setLeftText_2("直接退出")
                    .setRightText_2("保存并退出")
                    .setTitleText_2("确定要退出练习吗?").create()
            mXCTowBtnDialog?.setOnShowListener{EventBus.getDefault().post(
                    XCSpeedA2FEvent(false)
            )}
            mXCTowBtnDialog?.setOnDismissListener{EventBus.getDefault().post(
                    XCSpeedA2FEvent(true)
            )}
        }
        if (!mXCTowBtnDialog!!.isShowing){
            mXCTowBtnDialog?.show()
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        mPresenter.mIsGj = intent.getBooleanExtra("is_gj",false)
        RichText.initCacheDir(this)
        setCommonTitle({
            if (null == mExamSettingDialog) {
                mExamSettingDialog = ExamSettingDialog(this)
            }
            if (!mExamSettingDialog!!.isShowing) {
                mExamSettingDialog!!.show()
            }
        }, "", "", *intArrayOf(R.mipmap.xc_icon_more_black))
        // Counts the elapsed exam time in seconds
        mRunnable = Runnable {
            // Each run adds one and reposts itself 1000 ms later, so only one queued copy may
            // exist at a time or the count would advance faster than once per second.
            mExamTime++
            if (null != mRunnable){
                mHandler.postDelayed(mRunnable, 1000)
            }
        }
        iv_exam_share.setOnClickListener {
            showMessage("分享")
        }
        iv_exam_card.setOnClickListener {
           goToCard()
        }
        iv_exam_star.setOnClickListener {
            val position = vp_exam.currentItem
            // The size check skips the toggle before questions load; otherwise the current page's
            // flag flips, the icon follows it, and the presenter adds or removes that question id.
            if (mCollection.size>position){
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
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // On the last page, such as index 9 of 10, a Snackbar points to the answer card,
                // and its action opens it.
                if (position == vp_exam.adapter!!.count-1) {
                    Snackbar.make(vp_exam, "点击答题卡按钮可进行试卷提交噢~", Snackbar.LENGTH_LONG).setAction("去交卷") { goToCard() }.show()
                }
                iv_exam_star.setImageResource(if (mCollection[position]) R.mipmap.icon_exam_fav_sel else R.mipmap.icon_exam_fav_nor)
            }

        })
        initStatusLayout(vp_exam)
    }

    private fun goToCard() {
        // Opens the card screen only once entries exist, passing them with the elapsed seconds and
        // the is_gj flag.
        if (mCardEntity.size>0){
            XCSpeedCardActivity.launch(this, mCardEntity, mExamTime,intent.getBooleanExtra("is_gj",false))
        }
    }

    override fun baseCall(value: Any?) {
        // CHECK_RIGHT builds a SaveEaiBean from the elapsed time (narrowed to Int) and the card
        // entries and saves it; the activity then closes in SaveEaiSuccess. Any other value
        // finishes at once without saving.
        if (XCTowBtnDialog.CHECK_RIGHT == value){
            var bean = SaveEaiBean()
            bean.setTotalTime(mExamTime.toInt())
            bean.setQuestionList(mCardEntity)
            mPresenter.setSave(bean)
        }else{
            finish()
        }
    }

    override fun EaiBrushSuccess(data: EAIBrushBean) {
        GET_TIME = data.gettime
        // The timer continues from the total time carried in the data, and its first tick is
        // queued one second later.
        mExamTime = data.totalTime.toLong()
        if (null!=mRunnable){
            mHandler.postDelayed(mRunnable, 1000)
        }
        dataInit = true
        // All lists are cleared before refilling, so a repeated load leaves no stale pages and
        // keeps the parallel indices aligned.
        mFragments.clear()
        mCardEntity.clear()
        mCollection.clear()
        mQuestionID.clear()
        mQuestionTitle.clear()
        data.questionList.forEach{
            mCollection.add(it.collectionStatus==1)
            mQuestionID.add(it.id)
            mQuestionTitle.add(it.question)
            mCardEntity.add(CardEntity(it.userAnswer,it.questionNum,it.id,it.oneTime))
            mFragments.add(XCSpeedFragment.newInstance(it,data.questionList.size))
        }
        if (mCollection.size > 0){
            iv_exam_star.setImageResource(if (mCollection[0]) R.mipmap.icon_exam_fav_sel else R.mipmap.icon_exam_fav_nor)
        }
        vp_exam.adapter = VPAdapter(supportFragmentManager, mFragments)
        // A limit equal to the page count keeps every question fragment alive while paging.
        vp_exam.offscreenPageLimit = mFragments.size
        // currentQuestionNum is 1-based: a value of 3 opens page index 2.
        vp_exam.currentItem = data.currentQuestionNum - 1
    }

    override fun SaveEaiSuccess() {
        showMessage("保存成功")
        finish()
    }

    override fun onResume() {
        super.onResume()
        if (dataInit){
            // Removing before posting keeps a single timer chain; the immediate post also adds one
            // second right away.
            if (mRunnable!=null) mHandler.removeCallbacks(mRunnable)
            if (mRunnable!=null) mHandler.post(mRunnable)
        }
    }

    override fun onPause() {
        super.onPause()
        if (dataInit){
            // Stops the count while the screen is not in the foreground.
            if (mRunnable!=null) mHandler.removeCallbacks(mRunnable)
        }
    }

    @Subscribe
    fun getCardEntity(entity: CardEntity) {
        // With isJump set, the pager advances one page unless its current index equals qusetionNum
        // or that number exceeds the page count.
        if (entity.isJump && vp_exam.currentItem != entity.qusetionNum && mFragments.size >= entity.qusetionNum){
            vp_exam.currentItem = vp_exam.currentItem + 1
        }
        // Drop the trailing character of the answer
        val s = if (entity.userAnswer.isNotEmpty()) {
            entity.userAnswer.substring(0, entity.userAnswer.length - 1)
        } else {
            ""
        }
        // qusetionNum is 1-based, so question 1 updates mCardEntity[0]; for example "ABC" is
        // stored as "AB", and an empty answer stays empty.
        mCardEntity[entity.qusetionNum - 1].setUserAnswer(s)
        mCardEntity[entity.qusetionNum - 1].oneTime = entity.oneTime
    }

    @Subscribe
    fun getXCSpeedF2AEvent(event: XCSpeedF2AEvent) {
        // The reported time goes through FormatUtil.examTime2Number; only a non-empty result
        // updates the title and stores oneTime on the entry at position - 1.
        val time = FormatUtil.examTime2Number(event.oneTime)
        if (!TextUtils.isEmpty(time)) {
            setCommonTitle(time,"")
            mCardEntity[event.position-1].setOneTime(event.oneTime)
        }
    }

    @Subscribe
    fun getCardToActivityEvent(event: CardToActivityEvent) {
        // Jumps straight to the page index sent in the event.
        vp_exam.setCurrentItem(event.current)
    }

    @Subscribe
    fun getXCPushEaiSuccessEvent(event: XCPushEaiSuccessEvent) {
        // A successful submission event closes the practice screen.
        finish()
    }
}
