/*
 * Shows the report for a submitted special-practice exam and links from it to review or a retake.
 * Intent extras carry the report id to load, the type id, the title and the is_gj flag. getData
 * asks the presenter for the report, and the presenter answers through EaiReportSuccess. That
 * callback fills in the score, time, count and difficulty views and the five-column question grid,
 * and it stores reportId. The three buttons do nothing while reportId is still 0, so they only act
 * after a report has loaded.
 */
package cyvelor.sirdc.com.xclibrary.special.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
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
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity.XCEaiBackActivity
import cyvelor.sirdc.com.xclibrary.eai.mvp.view.EaiBrush
import cyvelor.sirdc.com.xclibrary.special.mvp.presenter.XCSpecialReportPresenter
import cyvelor.sirdc.com.xclibrary.utils.FormatUtil
import cyvelor.sirdc.com.xclibrary.utils.ViewUtil

/**
 * desc   :专项提升--考试报告
 */
class XCSpecialReportActivity : JActivity<XCSpecialReportPresenter>(), EaiBrush.EaiReport {
    override fun obtainPresenter(): XCSpecialReportPresenter {
        return XCSpecialReportPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xcspecial_report
    }

    override fun init(savedInstanceState: Bundle?) {
        // The flag is copied into the presenter; the button handlers read it from the intent
        // again.
        mPresenter.mIsGj = intent.getBooleanExtra("is_gj", false)
        setCommonTitle(intent.getStringExtra("xc_name").toString(), "")
        findViewById<CommonTextView>(R.id.tvQuestionTitle).text = "专项提升"
        ViewUtil.setRecycler(this, findViewById<RecyclerView>(R.id.rv_report), 5)
        findViewById<RecyclerView>(R.id.rv_report).adapter = mXCEaiReportAdapter
        initStatusLayout(findViewById<NestedScrollView>(R.id.mNestedScrollView))
        findViewById<SuperTextView>(R.id.tvGoAll).setOnClickListener {
            // Mode 1 opens the review of all questions for this report.
            if (reportId != 0L) {
                XCEaiBackActivity.launch(this, 1, reportId, XCEaiBackActivity.MODE_SPECIAL, intent.getBooleanExtra("is_gj", false))
            }
        }
        findViewById<SuperTextView>(R.id.tvGoError).setOnClickListener {
            if (reportId != 0L) {
                // The score text is the whole-number percentage set in EaiReportSuccess, so only a
                // rate of 100 or more shows "100%". For example, a rate of 87.5 shows "87%" and
                // opens the wrong-answer review (mode 2), while a full score only shows a message.
                val mS = findViewById<CommonTextView>(R.id.tvExamScore).text
                if ("100%" != mS && "100.0%" != mS) {
                    XCEaiBackActivity.launch(this, 2, reportId, XCEaiBackActivity.MODE_SPECIAL, intent.getBooleanExtra("is_gj", false))
                } else {
                    showMessage("无错题,全部正确!")
                }
            }
        }
        findViewById<SuperTextView>(R.id.tvGoAgain).setOnClickListener {
            if (reportId != 0L) {
                // The retake uses the "xc_type" extra as its type id and then closes the report,
                // so the report does not stay on the back stack.
                XCSpecialActivity.launch(
                    this,
                    intent.getLongExtra("xc_type", 0),
                    intent.getStringExtra("xc_name").toString(),intent.getBooleanExtra("is_gj", false)
                )
                this.finish()
            }
        }
    }


    override fun getData() {
        // On this screen "xc_value" holds the report id, not a time.
        mPresenter.getReport(intent.getLongExtra("xc_value", 0), this)
    }

    /**
     * Holds 0 until a report arrives; the button handlers treat 0 as "not loaded".
     */
    var reportId: Long = 0

    override fun EaiReportSuccess(data: XCEaiReportEntity) {
        this.reportId = data.getReportId()
        // toInt truncates the rate, so 99.9 is shown as "99%".
        findViewById<CommonTextView>(R.id.tvExamScore).text = "${data.getUserRightRate().toInt()}%"
        findViewById<TextView>(R.id.tvExamTime).text = FormatUtil.examTime2Number(data.getTotalTime())
        findViewById<TextView>(R.id.tvExamNum).text = "${data.getRightCount()}/${data.getQuestionCount()}"
        findViewById<TextView>(R.id.tvExamDifficulty).text = "${data.getDifficulty()}"
        mXCEaiReportAdapter.setNewData(data.getQuestionList())
        // The listener is set again each time a report loads; the tapped position is passed as the
        // starting index for the all-questions review.
        mXCEaiReportAdapter.setOnItemClickListener { _, _, position ->
            XCEaiBackActivity.launch(this, 1, reportId, position,XCEaiBackActivity.MODE_SPECIAL, intent.getBooleanExtra("is_gj", false))
        }
    }

    /**
     * Created when the activity is constructed, so it already exists when init attaches it to the
     * RecyclerView.
     */
    val mXCEaiReportAdapter = XCEaiReportAdapter()

    companion object {
        // This overload puts no is_gj extra, so the screen reads the flag as false.
        fun launch(
            activity: Activity,
            reportId: Long,
            typeId: Long,
            name: String
        ) {
            activity.startActivity(
                Intent(activity, XCSpecialReportActivity::class.java)
                    .apply {
                        putExtra("xc_value", reportId)
                        putExtra("xc_type", typeId)
                        putExtra("xc_name", name)
                    }
            )
        }
        fun launch(
            activity: Activity,
            reportId: Long,
            typeId: Long,
            name: String,isGj:Boolean
        ) {
            activity.startActivity(
                Intent(activity, XCSpecialReportActivity::class.java)
                    .apply {
                        putExtra("xc_value", reportId)
                        putExtra("xc_type", typeId)
                        putExtra("xc_name", name)
                        putExtra("is_gj", isGj)
                    }
            )
        }
    }
}
