/*
 * Shows one mode's answer records in a refreshable list and pages through them with a cursor.
 * Every load goes through onLazyInitView to the presenter, which shares this fragment's adapter. A
 * refresh clears the cursor, and load-more sets it to the last item's record. A ChangeTypeEvent
 * replaces the type flag and starts a refresh, as does every resume. Tapping a row opens that
 * attempt's report if it was submitted, or the practice screen for the mode if not.
 */
package cyvelor.sirdc.com.xclibrary.answerRecord.mvp.ui.fragment

import android.os.Bundle
import kotlinx.android.synthetic.main.common_smartrefreshlayout.*
import me.jessyan.art.utils.ArtUtils
import org.greenrobot.eventbus.Subscribe
import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JFragment
import cyvelor.sirdc.com.xclibrary.answerRecord.adapter.XCAnswerRecordAdapter
import cyvelor.sirdc.com.xclibrary.answerRecord.mvp.model.ChangeTypeEvent
import cyvelor.sirdc.com.xclibrary.answerRecord.mvp.model.XCAnswerRecordEntity
import cyvelor.sirdc.com.xclibrary.answerRecord.mvp.presenter.XCAnswerRecordPresenter
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity.XCEaiBrushActivity
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity.XCEaiReportActivity
import cyvelor.sirdc.com.xclibrary.special.mvp.ui.activity.XCSpecialActivity
import cyvelor.sirdc.com.xclibrary.special.mvp.ui.activity.XCSpecialReportActivity
import cyvelor.sirdc.com.xclibrary.speed.mvp.ui.activity.XCSpeedTrainActivity
import cyvelor.sirdc.com.xclibrary.speed.mvp.ui.activity.XCSpeedTrainReportActivity
import cyvelor.sirdc.com.xclibrary.utils.ViewUtil
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.ui.activity.XCZhenTiDetailActivity
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.ui.activity.XCZhenTiReportActivity

/**
 * 作答记录
 */
class XCAnswerRecordPracticeFragment : JFragment<XCAnswerRecordPresenter>() {
    override fun useEventBus(): Boolean {
        return true
    }

    var mIsGj: Boolean = false
    /**
     * Paging cursor: null asks for the first page, otherwise the record of the last item already
     * shown.
     */
    var lastId: Long? = null

    @Subscribe
    fun getChangeFontSizeEvent(event: ChangeTypeEvent) {
        // Takes the flag from the event, then autoRefresh runs the refresh listener, which clears
        // lastId and reloads from the first page.
        mIsGj = event.mIsGj
        smRL.autoRefresh()
    }

    /**
     * Reads the argument on every access, so it throws if the fragment was built without arguments
     * instead of through newInstance.
     */
    private val getMode: Int
        get() = arguments!!.getInt("xc_mode")

    /**
     * The presenter gets this same instance, fills its data, and this fragment reads that data for
     * paging and clicks.
     */
    var mXCAnswerRecordAdapter = XCAnswerRecordAdapter()

    override fun initView(): Int {
        return R.layout.common_smartrefreshlayout
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Refresh, load-more and the status-layout retry all end here, so the page requested
        // depends only on lastId at the moment of the call.
        mPresenter.getAnswerRecord(getMode, lastId,mIsGj, smRL, this)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, so coming back from a report or practice screen reloads the
        // list from its first page.
        smRL.autoRefresh()
    }

    override fun init(savedInstanceState: Bundle?) {
        mIsGj = arguments!!.getBoolean("is_gj", false)

        // The retry reloads with whatever lastId is current, without clearing it first.
        initStatusLayout(smRL) { onLazyInitView(null) }
        smRL.setEnableLoadMore(true)
                .setOnRefreshListener {
                    lastId = null
                    onLazyInitView(null)
                }
                .setOnLoadMoreListener {
                    // With no items there is no record to use as a cursor, so it only ends the
                    // loading indicator.
                    if (mXCAnswerRecordAdapter.data.isEmpty()) {
                        it.finishLoadMore()
                        return@setOnLoadMoreListener
                    }
                    // Assumes every item is an XCAnswerRecordEntity: a list ending in an item
                    // whose record is 37 sends 37 as lastId.
                    lastId = (mXCAnswerRecordAdapter.data[mXCAnswerRecordAdapter.data.size - 1] as XCAnswerRecordEntity).record
                    onLazyInitView(null)
                }

        mXCAnswerRecordAdapter.setOnItemClickListener { _, _, position ->
            if (mXCAnswerRecordAdapter.data.size > position) {
                goToDetail(position)
            }
        }
        rvCommon.isNestedScrollingEnabled = true
        ViewUtil.setRecycler(_mActivity, rvCommon)
        rvCommon.adapter = mXCAnswerRecordAdapter
    }

    /**
     * 查看报告或继续作答
     * @param position 位置
     */
    private fun goToDetail(position: Int) {
        val mXCAnswerRecordEntity = mXCAnswerRecordAdapter.data[position] as XCAnswerRecordEntity
        // Unsubmitted attempts in modes 1 and 3 reopen practice with just the flag. Mode 2 passes
        // typeId and examName, mode 4 passes paperId, and any other mode does nothing.
        if (getMode == 1) {//如果是智能刷题
            if (mXCAnswerRecordEntity.isSubmit) { //如果提交过  直接查看报告
                XCEaiReportActivity.launch(_mActivity, mXCAnswerRecordEntity.record,mIsGj)
            } else { //如果没有提交
                XCEaiBrushActivity.launch(_mActivity,mIsGj)
            }
        } else if (getMode == 3) {//如果是提速训练
            if (mXCAnswerRecordEntity.isSubmit) { //如果提交过  直接查看报告
                XCSpeedTrainReportActivity.launch(_mActivity, mXCAnswerRecordEntity.record,mIsGj)
            } else { //如果没有提交
                XCSpeedTrainActivity.launch(_mActivity,mIsGj)
            }
        } else if (getMode == 2) {//专项提升
            if (mXCAnswerRecordEntity.isSubmit) { //如果提交过  直接查看报告
                XCSpecialReportActivity.launch(_mActivity, mXCAnswerRecordEntity.record, mXCAnswerRecordEntity.typeId, mXCAnswerRecordEntity.examName,mIsGj)
            } else {
                XCSpecialActivity.launch(_mActivity, mXCAnswerRecordEntity.typeId, mXCAnswerRecordEntity.examName,mIsGj)
            }
        } else if (getMode == 4) {//如果是历年真题
            if (mXCAnswerRecordEntity.isSubmit) { //如果提交过  直接查看报告
                XCZhenTiReportActivity.launch(_mActivity, mXCAnswerRecordEntity.record, mXCAnswerRecordEntity.paperId,mIsGj)
            } else { //如果没有提交
                XCZhenTiDetailActivity.launch(_mActivity, mXCAnswerRecordEntity.paperId,mIsGj)
            }
        }
    }

    override fun obtainPresenter(): XCAnswerRecordPresenter {
        return XCAnswerRecordPresenter(ArtUtils.obtainAppComponentFromContext(activity), mXCAnswerRecordAdapter)
    }

    override fun getData() {

    }

    companion object {

        /**
         * Writes the two keys that getMode and init read back.
         */
        fun newInstance(mode: Int, isGj: Boolean): XCAnswerRecordPracticeFragment {
            val args = Bundle()
            args.putInt("xc_mode", mode)
            args.putBoolean("is_gj", isGj)
            val fragment = XCAnswerRecordPracticeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
