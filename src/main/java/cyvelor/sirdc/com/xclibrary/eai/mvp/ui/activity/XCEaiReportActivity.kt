/*
 * Shows the result report of a practice session, with links to answer review and a new session.
 * getData asks the presenter for the report whose id arrived in "xc_value". The presenter answers
 * through EaiReportSuccess, which fills the score, time, count and difficulty views, the per-type
 * radar chart and the question list, and stores reportId. The buttons wired in init do nothing
 * while reportId is 0, so they stay inert until a report has loaded. The "is_gj" flag is copied
 * onto the presenter and passed on to each screen launched from here.
 */
package cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.common.widget.CommonTextView
import com.coorchice.library.SuperTextView
import me.jessyan.art.utils.ArtUtils
import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JActivity
import cyvelor.sirdc.com.xclibrary.eai.adapter.XCEaiReportAdapter
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.XCEaiReportEntity
import cyvelor.sirdc.com.xclibrary.eai.mvp.presenter.XCEaiReportPresenter
import cyvelor.sirdc.com.xclibrary.eai.mvp.view.EaiBrush
import cyvelor.sirdc.com.xclibrary.utils.FormatUtil
import cyvelor.sirdc.com.xclibrary.utils.ViewUtil
import cyvelor.sirdc.com.xclibrary.widget.radar.RadarView

/**
 * @description desc:学测-智能刷题-结果报告
 */
class XCEaiReportActivity : JActivity<XCEaiReportPresenter>(), EaiBrush.EaiReport {

    val mXCEaiReportAdapter = XCEaiReportAdapter()
    /**
     * Stays 0 until EaiReportSuccess runs, and each button checks it as the "report loaded"
     * signal.
     */
    var reportId = 0L
    companion object {
        /**
         * Sends no "is_gj", so init reads the flag as false.
         */
        fun launch(activity: Activity, reportID: Long) {
            val intent = Intent(activity, XCEaiReportActivity::class.java)
            intent.putExtra("xc_value", reportID)
            activity.startActivity(intent)
        }
        fun launch(activity: Activity,xcValue: Long,isGJ: Boolean) {
            val intent = Intent(activity, XCEaiReportActivity::class.java)
            intent.putExtra("xc_value", xcValue)
            intent.putExtra("is_gj", isGJ)
            activity.startActivity(intent)
        }
    }
    override fun obtainPresenter()= XCEaiReportPresenter(ArtUtils.obtainAppComponentFromContext(this))

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xceai_report;
    }
    override fun init(savedInstanceState: Bundle?){
        // The presenter field is read back in EaiReportSuccess to decide whether the radar section
        // shows.
        this.mPresenter.mIsGj = this.intent.getBooleanExtra("is_gj", false)
        setCommonTitle("结果报告", "")
        findViewById<CommonTextView>(R.id.tvQuestionTitle).setText("智能刷题")
        ViewUtil.setRecycler(this, findViewById<RecyclerView>(R.id.rv_report), 5)
        findViewById<RecyclerView>(R.id.rv_report).adapter = mXCEaiReportAdapter
        initStatusLayout(findViewById<NestedScrollView>(R.id.mNestedScrollView))
        findViewById<SuperTextView>(R.id.tvGoAll).setOnClickListener {
            if (reportId != 0L)
                // Passes 1 as the second argument, where the wrong-answers button passes 2.
                XCEaiBackActivity.launch(this@XCEaiReportActivity, 1, reportId, XCEaiBackActivity.MODE_EAI,intent.getBooleanExtra("is_gj",false))
        }
        findViewById<SuperTextView>(R.id.tvGoError).setOnClickListener{
            if (reportId != 0L) {
                // Compares the displayed score text, so a userRightRate shown as either "100%" or
                // "100.0%" counts as all correct; any other text opens the review screen.
                if ("100%" == findViewById<CommonTextView>(R.id.tvExamScore).text || "100.0%" == findViewById<CommonTextView>(R.id.tvExamScore).text) {
                    showMessage("无错题,全部正确!")
                } else {
                    XCEaiBackActivity.launch(this@XCEaiReportActivity, 2, reportId, XCEaiBackActivity.MODE_EAI,intent.getBooleanExtra("is_gj",false))
                }
            }
        }
        findViewById<SuperTextView>(R.id.tvGoAgain).setOnClickListener{
            if (reportId != 0L) {
                // Starts a fresh session and closes this report, so going back from the new
                // session does not return here.
                XCEaiBrushActivity.launch(this@XCEaiReportActivity,intent.getBooleanExtra("is_gj",false))
                finish()
            }
        }
    }
    override fun getData() {
        // The id falls back to 0 when the extra is missing and is passed to the presenter
        // unchanged.
        mPresenter.getReport(this, intent.getLongExtra("xc_value", 0))
    }
    override fun EaiReportSuccess(data: XCEaiReportEntity) {
        reportId = data.reportId
        findViewById<CommonTextView>(R.id.tvExamScore).setText("${data.userRightRate}%")
        findViewById<TextView>(R.id.tvExamTime).text = FormatUtil.examTime2Number(data.totalTime)
        findViewById<TextView>(R.id.tvExamNum).text = "${data.rightCount}/${data.questionCount}"
        findViewById<TextView>(R.id.tvExamDifficulty).text = "${data.difficulty}"
        val mPointMaps: MutableList<Int> = ArrayList()
        val xValues: MutableList<String> = ArrayList()
        val mOldPointMaps: MutableList<Int> = ArrayList()
        // Builds three parallel lists with one entry per extendList item: a label made of typeName
        // directly followed by rightRate and "%", the rate truncated to Int as progress, and 0 as
        // old progress.
        data.extendList.forEachIndexed { index, mExtendList ->
            xValues.add(mExtendList.typeName + mExtendList.rightRate+"%")
            mPointMaps.add(mExtendList.rightRate.toInt())
            // The zero baseline leaves the old-progress series empty of values while keeping the
            // list the same length as the others.
            mOldPointMaps.add(0)
        }
        val stageRadarView = findViewById<RadarView>(R.id.stage_radarView)
        // With is_gj set, the stage section and radar are hidden and the three lists go unused.
        if (mPresenter.mIsGj) {
            findViewById<LinearLayout>(R.id.ll_stage).visibility = View.GONE
            stageRadarView.visibility = View.GONE
        } else {
            stageRadarView.setTextArray(xValues)
            stageRadarView.setProgressList(mPointMaps)
            stageRadarView.setOldProgressList(mOldPointMaps)
            stageRadarView.visibility = View.VISIBLE
            stageRadarView.doInvalidate()
        }
        mXCEaiReportAdapter.setNewData(data.questionList)
        // The listener is reset on each report load; it uses the launch overload that also takes
        // the tapped position, alongside 1 and reportId.
        mXCEaiReportAdapter.setOnItemClickListener { adapter, view, position ->
            XCEaiBackActivity.launch(this@XCEaiReportActivity, 1, reportId, position, XCEaiBackActivity.MODE_EAI,intent.getBooleanExtra("is_gj",false))
        }
    }
}
