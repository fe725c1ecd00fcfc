/*
 * Shows the result report for one finished paper attempt. The caller supplies a paper id and a
 * record id. The "is_gj" extra picks one of two answer-card adapters, and getData asks the
 * presenter for the report. reportSuccess then fills the score texts, the radar chart and the
 * card. It also stores recordId, paperName, isAllRight and mBackCard, which the three buttons and
 * the card event later hand to XCEaiBackActivity. Until a report arrives, recordId stays 0 and the
 * buttons do nothing.
 */
package cyvelor.sirdc.com.xclibrary.zhenti.mvp.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import kotlinx.android.synthetic.main.activity_xczhen_ti_report.*

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.Subscribe

import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JActivity
import cyvelor.sirdc.com.xclibrary.eai.CardToActivityEvent
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity.XCEaiBackActivity
import cyvelor.sirdc.com.xclibrary.utils.FormatUtil
import cyvelor.sirdc.com.xclibrary.utils.ViewUtil
import cyvelor.sirdc.com.xclibrary.zhenti.XCZhenTiView
import cyvelor.sirdc.com.xclibrary.zhenti.adapter.GJZhenTiCardAdapter
import cyvelor.sirdc.com.xclibrary.zhenti.adapter.XCZhenTiCardAdapter
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCZTReportEntity
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCZhenTiDetailEntity
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.presenter.XCZhenTiCardPresenter

class XCZhenTiReportActivity : JActivity<XCZhenTiCardPresenter>(), XCZhenTiView.Report {
    companion object {
        private const val valueKey = "xc_value"
        private const val idKey = "xc_id"

        /**
         * Takes paperId before recordId, the reverse of the four-argument overload. It sets no
         * "is_gj" extra, so init reads false.
         */
        fun launch(activity: Activity, paperId: Long, recordId: Long) {
            val intent = Intent(activity, XCZhenTiReportActivity::class.java)
            intent.putExtra(valueKey, paperId)
            intent.putExtra(idKey, recordId)
            activity.startActivity(intent)
        }

        /**
         * @param recordId 记录id
         * @param paperId 真题id
         */
        fun launch(activity: Activity, recordId: Long, paperId: Long, isGj: Boolean) {
            val intent = Intent(activity, XCZhenTiReportActivity::class.java)
            intent.putExtra(valueKey, paperId)
            intent.putExtra(idKey, recordId)
            // Read back in init with a default of false.
            intent.putExtra("is_gj", isGj)
            activity.startActivity(intent)
        }
    }

    var isAllRight = false
    var paperId: Long = 0
    var recordId: Long = 0
    /**
     * Only one of the two adapters is attached to rv_report, chosen in init by mIsGj.
     */
    val mXCZhenTiCardAdapter =
        XCZhenTiCardAdapter(3)
    val mGJZhenTiCardAdapter =
        GJZhenTiCardAdapter(3)
    /**
     * Holds the question types from the latest report. It is created as an ArrayList, and the
     * click handlers cast it to one.
     */
    var mBackCard: MutableList<XCZhenTiDetailEntity.QuestionTypeDTOListBean> =
        ArrayList()
    var paperName = ""
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xczhen_ti_report
    }

    override fun init(savedInstanceState: Bundle?) {
        // Must be set first, because the adapter choice below and getData both branch on mIsGj.
        mPresenter.mIsGj = intent.getBooleanExtra(
            "is_gj",
            false
        )
        setCommonTitle("结果报告", "")
        if (mPresenter.mIsGj) {
            ViewUtil.setRecycler(this, rv_report, 5)
            rv_report.adapter = mGJZhenTiCardAdapter
        } else {
            ViewUtil.setRecycler(this, rv_report)
            rv_report.adapter = mXCZhenTiCardAdapter
        }
        initStatusLayout(mNestedScrollView)
        // Opens the review with 1 where the wrong-answer button passes 2. Where the card event
        // passes event.current, this passes 0.
        tvGoAll.setOnClickListener {
            if (recordId != 0L) {
                XCEaiBackActivity.launch(
                    this,
                    1,
                    recordId,
                    0,
                    XCEaiBackActivity.MODE_ZHENTI,
                    paperName,
                    mBackCard as ArrayList<XCZhenTiDetailEntity.QuestionTypeDTOListBean>?,
                    mPresenter.mIsGj
                )
            }
        }
        tvGoError.setOnClickListener {
            if (recordId != 0L) {
                // Set in reportSuccess when score reaches totalScore. In that case there are no
                // wrong answers to review, so a message is shown instead.
                if (isAllRight) {
                    showMessage("无错题,全部正确!")
                } else {
                    XCEaiBackActivity.launch(
                        this,
                        2,
                        recordId,
                        0,
                        XCEaiBackActivity.MODE_ZHENTI,
                        paperName,
                        mBackCard as ArrayList<XCZhenTiDetailEntity.QuestionTypeDTOListBean>?,
                        mPresenter.mIsGj
                    )
                }
            }
        }
        tvGoAgain.setOnClickListener {
            if (recordId != 0L) {
                // Restarts from the paper id in the intent, not from the paperId field, and closes
                // this report so it does not stay on the back stack.
                XCZhenTiDetailActivity.launch(this, intent.getLongExtra(valueKey, 0), mPresenter.mIsGj)
                finish()
            }
        }
    }

    override fun getData() {
        // Both calls use the record id extra. The presenter returns the report through this view's
        // reportSuccess.
        if (mPresenter.mIsGj) mPresenter.getReportV2(
            intent.getLongExtra(idKey, 0), this
        )
        else mPresenter.getReport(
            intent.getLongExtra(idKey, 0), this
        )
    }

    override fun obtainPresenter(): XCZhenTiCardPresenter {
        return XCZhenTiCardPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun useEventBus(): Boolean {
        return true
    }

    @Subscribe
    fun getCardToActivityEvent(event: CardToActivityEvent) {
        // Reacts only to mode 3 events. It opens the all-questions review at the index the card
        // reports in event.current.
        if (event.mode == 3) {
            XCEaiBackActivity.launch(
                this,
                1,
                recordId,
                event.current,
                XCEaiBackActivity.MODE_ZHENTI,
                paperName,
                mBackCard as ArrayList<XCZhenTiDetailEntity.QuestionTypeDTOListBean>?,
                mPresenter.mIsGj
            )
        }
    }

    @SuppressLint("SetTextI18n")
    override fun reportSuccess(data: XCZTReportEntity) {
        recordId = data.recordId
        // score is converted to Double before the compare, so a score of "100" against a
        // totalScore of 100 counts as all right.
        isAllRight = data.score.toDouble() >= data.totalScore
        paperName = data.paperName
        tvQuestionTitle.text = data.paperName
        tvExamFraction.text = "总分：" + data.totalScore + "分"
        tvExamScore.text = data.score
        tvExamTime.text = FormatUtil.examTime2Number(data.totalTime)
        tvExamNum.text = data.rightAnswerCount.toString() + "/" + data.totalQuestionCount
        tvExamDifficulty.text = data.diff.toString() + ""
        tvExamAverage.text = data.allAverage.toString() + ""
        tvExamBeat.text = data.defeat.toString() + ""
        val progressList = ArrayList<Int>()
        val textArray = ArrayList<String>()
        val oldProgressList = ArrayList<Int>()
        val progressLongList = ArrayList<Int>()
        val textArrayLong = ArrayList<String>()

        for (queResultExtendEntity in data.extendList) {
            if (queResultExtendEntity.typeName == null || queResultExtendEntity.typeName.length < 7) {
                textArray.add(queResultExtendEntity.typeName + queResultExtendEntity.rightRate + "%")
                progressList.add(queResultExtendEntity.rightRate.toDouble().toInt())
            } else {
                textArrayLong.add(queResultExtendEntity.typeName + queResultExtendEntity.rightRate + "%")
                progressLongList.add(
                    queResultExtendEntity.rightRate.toDouble().toInt()
                )
            }
            // One zero is added per extendList entry, long names included. With 4 short and 2 long
            // names, oldProgressList has 6 entries while progressList has 5.
            oldProgressList.add(0)
        }
        // only the first long type name is shown, placed at the front of the radar
        if (progressLongList.size > 0) {
            // Inserting at index 0 in both lists shifts the short entries by one and keeps each
            // label paired with its progress.
            progressList.add(0, progressLongList[0])
            textArray.add(0, textArrayLong[0])
        }
        stage_radarView.setTextArray(textArray)
        stage_radarView.setProgressList(progressList)
        stage_radarView.setOldProgressList(oldProgressList)
        stage_radarView.visibility = View.VISIBLE
        // Redraws the radar after all three lists are set.
        stage_radarView.doInvalidate()
        if (mPresenter.mIsGj) {
            mGJZhenTiCardAdapter.setNewData(data.questionAnw)
        } else {
            // The GJ card shows questionAnw, but mBackCard below is always filled from
            // questionTypeDTOList.
            mXCZhenTiCardAdapter.setNewData(data.questionTypeDTOList)
        }
        // Cleared first so that a repeated report replaces the question types instead of appending
        // to them.
        mBackCard.clear()
        mBackCard.addAll(data.questionTypeDTOList)
    }
}
