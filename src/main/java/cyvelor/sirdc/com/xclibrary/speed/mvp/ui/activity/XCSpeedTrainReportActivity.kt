/*
 * Shows the result report of one speed-training session. It passes the report id from the
 * launching Intent to the presenter, and when the presenter calls back EaiReportSuccess it fills
 * in the score, time, right count, difficulty, a per-type radar chart and a question list. The
 * "is_gj" extra is copied into the presenter's mIsGj during init and later decides whether the
 * radar section is hidden. The navigation buttons do nothing until a report has arrived and set
 * reportId.
 */
package cyvelor.sirdc.com.xclibrary.speed.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import kotlinx.android.synthetic.main.activity_xceai_report.*

import me.jessyan.art.utils.ArtUtils

import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JActivity
import cyvelor.sirdc.com.xclibrary.eai.adapter.XCEaiReportAdapter
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.XCEaiReportEntity
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity.XCEaiBackActivity
import cyvelor.sirdc.com.xclibrary.eai.mvp.view.EaiBrush
import cyvelor.sirdc.com.xclibrary.speed.mvp.presenter.XCSpeedCardPresenter
import cyvelor.sirdc.com.xclibrary.utils.FormatUtil
import cyvelor.sirdc.com.xclibrary.utils.ViewUtil
import cyvelor.sirdc.com.xclibrary.widget.radar.RadarView

public class XCSpeedTrainReportActivity : JActivity<XCSpeedCardPresenter>(),
        EaiBrush.EaiReport {

    /**
     * Stays 0 until EaiReportSuccess stores the loaded id, so every button handler ignores clicks
     * made before the data arrives.
     */
    var reportId = 0L
    val mXCEaiReportAdapter = XCEaiReportAdapter()

    override fun init(savedInstanceState: Bundle?) {
        // mIsGj is read again in EaiReportSuccess to choose between hiding and drawing the stage
        // chart.
        mPresenter.mIsGj = intent.getBooleanExtra("is_gj", false)
        setCommonTitle("结果报告", "")
        tvQuestionTitle.text = "提速训练"
        ViewUtil.setRecycler(this, rv_report, 5)
        rv_report.adapter = mXCEaiReportAdapter
        initStatusLayout(mNestedScrollView)
        tvGoAll.setOnClickListener {
            if (reportId != 0L) XCEaiBackActivity.launch(this, 1, reportId, XCEaiBackActivity.MODE_SPEED, intent.getBooleanExtra("is_gj", false))
        }
        tvGoError.setOnClickListener {
            if (reportId != 0L) {
                // The score is compared as text, so a rate rendered as either "100%" or "100.0%"
                // counts as all correct and shows a message instead of opening the error review
                // (mode 2).
                if (tvExamScore.text != "100%" && tvExamScore.text != "100.0%")
                    XCEaiBackActivity.launch(this, 2, reportId, XCEaiBackActivity.MODE_SPEED, intent.getBooleanExtra("is_gj", false))
                else showMessage("无错题,全部正确!")
            }
        }
        tvGoAgain.setOnClickListener {
            if (reportId != 0L) {
                XCSpeedTrainActivity.launch(this, intent.getBooleanExtra("is_gj", false))
                // Closes this report so the new training screen takes its place.
                finish()
            }
        }
    }

    override fun obtainPresenter(): XCSpeedCardPresenter {
        return XCSpeedCardPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xceai_report
    }

    override fun getData() {
        // A missing "xc_value" extra defaults to 0, which is passed to the presenter as is.
        mPresenter.getReport(this, intent.getLongExtra("xc_value", 0L))
    }

    override fun EaiReportSuccess(data: XCEaiReportEntity) {
        reportId = data.reportId
        tvExamScore.text = data.userRightRate.toString() + "%"
        tvExamTime.text = FormatUtil.examTime2Number(data.totalTime)
        tvExamNum.text = data.rightCount.toString() + "/" + data.questionCount
        tvExamDifficulty.text = data.difficulty.toString()
        val rateList = ArrayList<Int>()
        val nameList = ArrayList<String>()
        val emptyRateList = ArrayList<Int>()

        // Each extendList entry adds, at the same index, a label of typeName followed by its rate
        // and "%", the rate cut to an Int, and a 0 for the old progress.
        data.extendList.withIndex().forEach { (_, value) ->
            nameList.add(value.typeName + value.rightRate + "%")
            rateList.add(value.rightRate.toInt())
            emptyRateList.add(0)
        }
        if (mPresenter.mIsGj) {
            ll_stage.visibility = View.GONE
            stage_radarView.visibility = View.GONE
        } else {
            stage_radarView.setTextArray(nameList)
            stage_radarView.setProgressList(rateList)
            stage_radarView.setOldProgressList(emptyRateList)
            stage_radarView.visibility = View.VISIBLE
            stage_radarView.doInvalidate()
        }

        mXCEaiReportAdapter.setNewData(data.questionList)
        // Opens the review in mode 1 for this report, passing the tapped row position along.
        mXCEaiReportAdapter.setOnItemClickListener { _, _, position ->
            XCEaiBackActivity.launch(this, 1, reportId, position, XCEaiBackActivity.MODE_SPEED, intent.getBooleanExtra("is_gj", false))
        }

    }

    companion object {
        fun launch(activity: Activity, reportID: Long) {
            val intent = Intent(activity, XCSpeedTrainReportActivity::class.java)
            intent.putExtra("xc_value", reportID)
            activity.startActivity(intent)
        }
        /**
         * Also carries "is_gj". The overload above omits it, so the report then reads it as false.
         */
        fun launch(activity: Activity, reportID: Long, isGj: Boolean) {
            val intent = Intent(activity, XCSpeedTrainReportActivity::class.java)
            intent.putExtra("xc_value", reportID)
            intent.putExtra("is_gj", isGj)
            activity.startActivity(intent)
        }
    }
}
