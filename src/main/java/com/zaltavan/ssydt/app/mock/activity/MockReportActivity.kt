/*
 * Shows the report for one finished mock exam, identified by the id passed to launch. getData
 * sends that id to MockReportController, and the getMockReport callback fills the score, time,
 * counts, difficulty, beat figure and leaderboard. It also keeps the entity so the "all" button
 * can pass it, serialized with Gson, to MockBackActivity.
 */
package com.zaltavan.ssydt.app.mock.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.common.base.ActivityManager
import com.common.base.BaseActivity
import com.common.parse.GsonManager
import com.gyf.immersionbar.ImmersionBar
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.mock.adapter.MockRankAdapter
import com.zaltavan.ssydt.app.mock.controller.MockReportController
import com.zaltavan.ssydt.app.mock.controller.callback.MockReportCallBack
import com.zaltavan.ssydt.app.mock.model.MockRecordEntity
import com.zaltavan.ssydt.utils.FormatUtil
import com.zaltavan.ssydt.utils.ViewUtil
import kotlinx.android.synthetic.main.activity_mock_report.*

/**
 * 模拟考试结束--》活动报告
 */
class MockReportActivity : BaseActivity(), MockReportCallBack {

    private val mRankAdapter by lazy { MockRankAdapter() }
    // This is null if the activity was started without the extra, and then getData requests
    // nothing.
    private val mPaperId by lazy { intent.getStringExtra(KEY_REPORT_ID) }
    private val mController by lazy { MockReportController() }
    private var mMockReportEntity: MockRecordEntity? = null

    override fun bindLayout(): Int {
        return R.layout.activity_mock_report
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Removes the answer-card screen from the app's activity stack when the report opens.
        ActivityManager.getInstance().removeActivity(MockCardActivity::class.java)

        ViewUtil.setRecycler(this, rv_report)
        rv_report.adapter = mRankAdapter

        tv_back.setOnClickListener {
            finish()
        }
        tv_all.setOnClickListener {
            // Sends whatever entity is stored when tapped, so before the report arrives the value
            // passed is the initial null.
            MockBackActivity.launch(this, GsonManager.beanToGson(mMockReportEntity))
        }
    }

    override fun getData() {
        mPaperId?.let {
            mController.getMockReport(it, this)
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.layout_title).init()
    }

    companion object {
        private const val KEY_REPORT_ID = "key_report_id"

        fun launch(activity: Activity, reportId: String) {
            val intent = Intent(activity, MockReportActivity::class.java)
            intent.putExtra(KEY_REPORT_ID, reportId)
            activity.startActivity(intent)
        }
    }

    override fun getMockReport(data: MockRecordEntity) {
        tvQuestionTitle.text = data.paperName
        // The rate is a fraction that is truncated, not rounded. For example, 0.756 × 100 = 75.6,
        // which becomes 75 and is shown as "75%".
        val rate = (data.correctRate * 100).toInt()
        tvExamScore.text = "$rate%"
        tvExamTime.text = FormatUtil.examTime2Number(data.userTime)
        // The correct/total count is shown only when a question list exists. The total is the list
        // size, for example 7 of 10 gives "7/10".
        data.questions?.let {
            tvExamNum.text = "${data.correctNumber}/${it.size}"
        }
        tvExamDifficulty.text = data.coefficient
        tvExamBeat.text = data.beatNumber
        //排行榜
        mRankAdapter.setNewData(data.leaderboard)
        // Stored last, after the views are filled, for use by the tv_all click.
        mMockReportEntity = data
    }
}
