/*
 * Shows an exam paper one question per ViewPager page, with an elapsed-time clock in the title
 * bar, a star toggle for saving questions, an answer card and a save-on-exit option. getData asks
 * the presenter for the paper, and detailSuccess fills several lists that share one index per
 * page, builds the page fragments and starts the clock. EventBus events from the fragments and the
 * card screen write answers back and move the pager. Pressing back opens a two-button dialog whose
 * choice arrives in baseCall, which either saves progress or finishes. The clock runnable is
 * posted and removed in onResume, onPause and the dialog listeners, and is resumed only once
 * dataInit is true.
 */
package cyvelor.sirdc.com.xclibrary.zhenti.mvp.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.snackbar.Snackbar
import com.zzhoujay.richtext.RichText

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.EventBus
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
import cyvelor.sirdc.com.xclibrary.utils.FormatUtil
import cyvelor.sirdc.com.xclibrary.zhenti.XCZhenTiView
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCAnswerStateEvent
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCZhenTiDetailEntity
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.presenter.XCZhenTiDetailPresenter

class XCZhenTiDetailActivity : JActivity<XCZhenTiDetailPresenter>(), XCZhenTiView.Detail,JCallBack {



    /**
     * Becomes true only in detailSuccess, so onResume and the dialog's dismiss listener start the
     * clock only after totalTime has been loaded.
     */
    var dataInit: Boolean = false
    /**
     * The lists from here to mQuestionTitle each hold one entry per question in questionList
     * order, so a pager position indexes all of them.
     */
    var mFragments: MutableList<Fragment> = ArrayList()
    var mHandler = Handler()
    var mCardEntity: MutableList<CardEntity> = ArrayList()
    var mCollection: MutableList<Boolean> = ArrayList()
    var mQuestionID: MutableList<Long> = ArrayList()
    var mQuestionTitle: MutableList<String> = ArrayList()
    var mCardS: MutableList<XCZhenTiDetailEntity.QuestionTypeDTOListBean> = ArrayList()
    var mGjCards: MutableList<EAIBrushBean.QuestionListBean> = ArrayList()
    private var mExamSettingDialog: ExamSettingDialog? = null
    var mXCTowBtnDialog: XCTowBtnDialog? = null
    /**
     * Elapsed seconds, seeded from data.totalTime and increased by one on each clock tick.
     */
    private var mExamTime: Long = 0

    override fun init(savedInstanceState: Bundle?) {
        // Read first, because it decides whether goToCard opens the GJ card and whether
        // detailSuccess fills mGjCards.
        mPresenter.mIsGj = intent.getBooleanExtra("is_gj", false)
        RichText.initCacheDir(this)
        mXCTowBtnDialog = XCTowBtnDialog.Builder(this).setJCallBack(this)
            .setLeftText_2("直接退出").setRightText_2("保存并退出")
            .setTitleText_2("确定要退出练习吗?").create()
        // Showing the exit dialog pauses the clock. Dismissing it removes any pending tick before
        // posting a new one, so two runnables never tick at once.
        mXCTowBtnDialog?.setOnShowListener(DialogInterface.OnShowListener { mRunnable?.let { mHandler.removeCallbacks(it) } })
        mXCTowBtnDialog?.setOnDismissListener(DialogInterface.OnDismissListener {
            mRunnable?.let { mHandler.removeCallbacks(it) }
            if (dataInit) mRunnable?.let { mHandler.post(it) }
        })
        // The more icon creates the settings dialog on first use and reuses it afterwards.
        setCommonTitle(View.OnClickListener {
            if (mExamSettingDialog == null) {
                mExamSettingDialog = ExamSettingDialog(this)
            }
            if (!mExamSettingDialog!!.isShowing) {
                mExamSettingDialog!!.show()
            }
        }, "00:00:00", "", R.mipmap.xc_icon_more_black)

        findViewById<ImageView>(R.id.iv_exam_card).let {
            it.setOnClickListener {

                goToCard()

            }
        }

        findViewById<ImageView>(R.id.iv_exam_star).let {
            it.setOnClickListener {
                val index = findViewById<ViewPager>(R.id.vp_exam).currentItem
                // The size check ignores taps made before questions load. It flips the stored
                // state, swaps the icon and adds or deletes the collection for the question ID at
                // the same index.
                if (mCollection.size > findViewById<ViewPager>(R.id.vp_exam).currentItem) {
                    mCollection[index] = !mCollection[index]
                    if (mCollection[findViewById<ViewPager>(R.id.vp_exam).currentItem]) {
                        findViewById<ImageView>(R.id.iv_exam_star).setImageResource(R.mipmap.icon_exam_fav_sel)
                        mPresenter.addCollection(mQuestionID[findViewById<ViewPager>(R.id.vp_exam).currentItem])
                    } else {
                        findViewById<ImageView>(R.id.iv_exam_star).setImageResource(R.mipmap.icon_exam_fav_nor)
                        mPresenter.deleteCollection(mQuestionID[findViewById<ViewPager>(R.id.vp_exam).currentItem])
                    }
                }
            }
        }

        findViewById<ViewPager>(R.id.vp_exam).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Landing on the last page shows a snackbar whose action opens the answer card.
                if (position == findViewById<ViewPager>(R.id.vp_exam).adapter!!.count - 1) {
                    val message = "点击答题卡按钮可进行试卷提交噢~"
                    val snackbar = Snackbar.make(findViewById<ViewPager>(R.id.vp_exam), message, Snackbar.LENGTH_LONG)
                    snackbar.setAction("去交卷") {
                        goToCard()
                    }.show()
                }
                // Shows the stored collection state of the newly selected page.
                findViewById<ImageView>(R.id.iv_exam_star).setImageResource(if (mCollection[position])
                    R.mipmap.icon_exam_fav_sel
                else
                    R.mipmap.icon_exam_fav_nor)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })


        // Each run adds one second, updates the title when the formatted text is non-empty and
        // reposts itself after 1000 ms, so it keeps ticking until removed from mHandler.
        mRunnable = Runnable {
            mExamTime++
            val time = FormatUtil.examTime2Number(mExamTime)
            if (!TextUtils.isEmpty(time)) {
                setCommonTitle(time, "")
            }
            mRunnable?.let { mHandler.postDelayed(it, 1000) }
        }
        super.initStatusLayout(findViewById<ViewPager>(R.id.vp_exam))
    }

    override fun baseCall(value: Any?) {
        // Receives the exit dialog's choice. Save-and-exit, with a current page inside
        // mCardEntity, sends a SaveEaiBean carrying elapsed seconds, the current question's number
        // and ID, and every answer. Any other value, or an empty list, just finishes. Example: on
        // page 2, sort is mCardEntity[2].questionNum.
        if (XCTowBtnDialog.CHECK_RIGHT == value && mCardEntity.size > findViewById<ViewPager>(R.id.vp_exam).currentItem) {
            val bean = SaveEaiBean()
            bean.totalTime = mExamTime.toInt()
            bean.sort = mCardEntity[findViewById<ViewPager>(R.id.vp_exam).currentItem].questionNum

            bean.currentQuestionId = mQuestionID[findViewById<ViewPager>(R.id.vp_exam).currentItem]

            bean.questionList = mCardEntity

            mPresenter.setSave(intent.getLongExtra("xc_value",0),bean)
        }else{
            finish()
        }
    }
    private fun goToCard(){

        // In GJ mode with loaded questions this opens the GJ card with the raw question list.
        // Otherwise it opens the type-grouped card if any groups exist. Before data loads neither
        // list has entries, so nothing opens.
        if (mPresenter.mIsGj && mGjCards.size > 0) {

                GJZhenTiCardActivity.launch(
                    this,
                mGjCards, mCardEntity, intent.getLongExtra("xc_value",0),
                mExamTime,mPresenter.mIsGj)

        } else if (mCardS.size > 0) {

               XCZhenTiCardActivity.launch(
                   this,
                   mCardS, mCardEntity, intent.getLongExtra("xc_value",0),
                   mExamTime,mPresenter.mIsGj)

        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Back never closes the screen directly. It always goes through the exit dialog, which is
     * non-null from init until onDestroy.
     */
    override fun onBackPressedSupport() {
        if (!mXCTowBtnDialog!!.isShowing) {
            mXCTowBtnDialog!!.show()
        }
    }

    private var mRunnable: Runnable? = null

    /**
     * 获取卡片信息（答案和题号）
     *
     * @param cardEntity 自定义卡片信息封装类
     */
    @Subscribe
    fun getCardEntity(cardEntity: CardEntity) {
        // A jump request moves forward one page, not to qusetionNum, and only when the current
        // page differs and the fragment count reaches qusetionNum.
        if (cardEntity.isJump && findViewById<ViewPager>(R.id.vp_exam).currentItem != cardEntity.qusetionNum) {
            if (mFragments.size >= cardEntity.qusetionNum) {
                findViewById<ViewPager>(R.id.vp_exam).currentItem = findViewById<ViewPager>(R.id.vp_exam).currentItem + 1
            }
        }
        // The last character of the incoming answer is dropped. For example, a three-character
        // string keeps its first two, and an empty string stays empty.
        var temp = cardEntity.userAnswer
        var data = ""
        data = if (temp.length > 0) {
            temp.substring(0, temp.length - 1)
        } else {
            ""
        }
        // qusetionNum is 1-based, so question 1 is stored at index 0.
        mCardEntity[cardEntity.qusetionNum - 1].userAnswer = data
        mCardEntity[cardEntity.qusetionNum - 1].oneTime = cardEntity.oneTime

    }

    /**
     * 提交成功，关闭所有信息
     */
    @Subscribe
    fun getXCPushEaiSuccessEvent(pushEaiSuccessEvent: XCPushEaiSuccessEvent) {
        finish()
    }

    /**
     * 获取卡片中的信息
     */
    @Subscribe
    fun getCardToActivityEvent(event: CardToActivityEvent) {
        // A choice on the card screen moves the pager to that page.
        findViewById<ViewPager>(R.id.vp_exam).currentItem = event.current
    }

    override fun getData() {

        // The paper ID comes from the launch extra, and 0 is used when it is missing.
        mPresenter.zhentiDetail(intent.getLongExtra("xc_value",0))

    }

    override fun saveSuccess() {
        // Tells other subscribers the answer state changed before this screen closes.
        EventBus.getDefault().post(XCAnswerStateEvent(1,0L))
        showMessage("保存成功")
        finish()
    }

    override fun detailSuccess(data: XCZhenTiDetailEntity) {

        // The hint popup appears while the preference is true, which is also its default.
        if (SPUtil.get(this, "xc_exam_hint", true) as Boolean) {
            val examHint = XCExamHintPop(this)
            examHint.showPopupWindow()
        }

        // The clock continues from the server's total, and its first tick comes one second after
        // loading.
        mExamTime = data.totalTime.toLong()


        mRunnable?.let { mHandler.postDelayed(it, 1000) }
        dataInit = true
        // Clearing every list before refilling keeps the shared indices aligned if detail data
        // arrives more than once.
        mFragments.clear()
        mCardEntity.clear()
        mCollection.clear()
        mQuestionID.clear()
        mQuestionTitle.clear()
        mCardS.clear()
        mGjCards.clear()


        for (i in data.questionList.indices) {
            val bean = data.questionList[i]
            mCollection.add(bean.collectionStatus == 1)
            mQuestionID.add(bean.id)
            mQuestionTitle.add(bean.question)
            // Each card entry starts with the server's saved answer and 0 as its last value.
            mCardEntity.add(CardEntity(bean.userAnswer, bean.questionNum, bean.id,0))
            mFragments.add(
                XCEaiBrushFragment.newInstance(bean,
                    data.questionList.size, data.paperName)
            )
        }

        if (mCollection.size > 0) {
            findViewById<ImageView>(R.id.iv_exam_star).setImageResource(if (mCollection[0])
                R.mipmap.icon_exam_fav_sel
            else
                R.mipmap.icon_exam_fav_nor)
        }

        findViewById<ViewPager>(R.id.vp_exam).adapter = VPAdapter(supportFragmentManager, mFragments)

        // Keeps up to ten pages on each side alive, so fragments holding answers are not recreated
        // while paging nearby.
        findViewById<ViewPager>(R.id.vp_exam).offscreenPageLimit = 10
        // currentQuestionNum is 1-based, so question 5 opens page index 4.
        findViewById<ViewPager>(R.id.vp_exam).currentItem = data.currentQuestionNum - 1
        mCardS.addAll(data.questionTypeDTOList)

        if(mPresenter.mIsGj){

            mGjCards.addAll(data.questionList)
        }

    }

    override fun onResume() {
        super.onResume()
        if (dataInit) {

            // Removing before posting stops a second runnable from doubling the tick rate after
            // repeated resumes.
            mRunnable?.let { mHandler.removeCallbacks(it) }
            mRunnable?.let { mHandler.post(it) }
        }

    }

    override fun onPause() {
        super.onPause()
        if (dataInit) {

            // Stops the clock so time spent in the background is not counted.
            mRunnable?.let { mHandler.removeCallbacks(it) }
        }
    }

    override fun obtainPresenter(): XCZhenTiDetailPresenter {
        return XCZhenTiDetailPresenter(ArtUtils.obtainAppComponentFromContext(this), this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xceai_brush
    }
    /**
     * Removing the runnable stops it from reposting and updating the title after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        RichText.recycle()
        mRunnable?.let { mHandler.removeCallbacks(it) }
        mXCTowBtnDialog = null
        super.onDestroy()
    }
    companion object {

        /**
         * Both extras are read back in init, getData, goToCard and baseCall.
         */
        fun launch(activity: Activity,reportId:Long,isGj:Boolean){

            val intent = Intent(
                activity,
                XCZhenTiDetailActivity::class.java
            )
            intent.putExtra("is_gj",isGj)
            intent.putExtra("xc_value",reportId)
            activity.startActivity(intent)
        }
    }



}
