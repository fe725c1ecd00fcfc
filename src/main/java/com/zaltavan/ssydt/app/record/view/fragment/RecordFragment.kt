/*
 * Shows one paged list of answer records for the type code stored in its arguments. Loads go
 * through RecordController, and results come back into success or showError. lastId picks the
 * page: null starts over and replaces the list, and a recordId appends the next page.
 * onLazyInitView makes the first load, and pull-to-refresh, load-more and every resume after the
 * first call it again. Tapping a row opens a report, resumes answering, or shows a purchase
 * dialog, depending on the type, isVip and isFulfill.
 */
package com.zaltavan.ssydt.app.record.view.fragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.common.utils.DefaultGraphUtil
import com.common.utils.SPUtil
import com.common.widget.LoadingDialog
import com.common.widget.SpacesItemDecoration
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.exam.view.activity.ExamQZSTActivity
import com.zaltavan.ssydt.app.exam.view.activity.ExamQZSTReportActivity
import com.zaltavan.ssydt.app.game.fragment.BaseGameFragment
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsExamActivity
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsReportActivity
import com.zaltavan.ssydt.app.record.adapter.RecordListAdapter
import com.zaltavan.ssydt.app.record.controller.RecordController
import com.zaltavan.ssydt.app.record.controller.callback.RecordListCallBack
import com.zaltavan.ssydt.app.record.model.RecordEntity
import com.zaltavan.ssydt.app.train.view.activity.GWYtrainActivity
import com.zaltavan.ssydt.app.train.view.activity.TrainQZSTReportActivity
import com.zaltavan.ssydt.dialog.ExamVipDialog
import com.zaltavan.ssydt.dialog.StartExamDialog
import com.zaltavan.ssydt.dialog.TrainBuyDialog
import com.zaltavan.ssydt.utils.ViewUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class RecordFragment : BaseGameFragment(), RecordListCallBack {

    /**
     * Left empty because onLazyInitView drives the loading.
     */
    override fun getData() {}
    override fun showMsg(msg: String?) {}

    private var mLoadingDialog = LoadingDialog()
    var mRecordListAdapter = RecordListAdapter()
    var mRecordController = RecordController()

    /**
     * A non-null lastId means this was a load-more page, so it is appended; otherwise the result
     * replaces the whole list. In both cases the refresh layout is finished, and an empty-state
     * view is set if the list ends up with no items.
     */
    override fun success(data: List<RecordEntity>) {
        if (lastId != null) {
            mRecordListAdapter.addData(data)
        } else {
            mRecordListAdapter.setNewData(data)
        }
        ViewUtil.setSmartFinish(requireView().findViewById(R.id.rl_common_refresh_view))
        if (mRecordListAdapter.data.size == 0) {
            mRecordListAdapter.emptyView =
                ViewUtil.getEmptyView(_mActivity, DefaultGraphUtil.Record())
        }

    }

    override fun showLoadingDialog() {
        mLoadingDialog.show(_mActivity)

    }

    override fun cancelLoadingDialog() {
        mLoadingDialog.cancel()
    }

    /**
     * A failed request only stops the refresh or load-more indicator and keeps the rows already
     * shown.
     */
    override fun showError() {
        ViewUtil.setSmartFinish(requireView().findViewById(R.id.rl_common_refresh_view))
    }

    /**
     * Paging cursor: null asks for the first page, and otherwise it holds the recordId of the last
     * row shown.
     */
    var lastId: Long? = null

    /**
     * Stops the first onResume from fetching again, since onLazyInitView has already loaded the
     * first page.
     */
    var isFirst = true

    private fun getMRecordType(): String {
        // Falls back to "01" when no type was stored in the arguments.
        return requireArguments().getString(recordType,"01")
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Refresh, load-more and onResume also call this directly with null to reuse the same
        // fetch.
        mRecordController.getRecords(getMRecordType(), lastId, this)
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
        } else {
            // Every later resume resets the cursor and reloads the first page, which replaces the
            // list.
            lastId = null
            onLazyInitView(null)
        }

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    var isVisibleToUser: Boolean = false

    override fun bindLayout(): Int {
        return R.layout.common_listview_refresh
    }

    /**
     * Turns on load-more for the SmartRefreshLayout, attaches the adapter and spacing decoration
     * to the RecyclerView, then sets what a row click does.
     */
    override fun init() {
        requireView().findViewById<SmartRefreshLayout>(R.id.rl_common_refresh_view)
            .setEnableLoadMore(true)
            .setOnRefreshListener {
                lastId = null
                onLazyInitView(null)
            }
            .setOnLoadMoreListener {
                // When the list is empty, lastOrNull gives null, so this load acts like a refresh
                // and replaces the list instead of appending.
                lastId = mRecordListAdapter.data.lastOrNull()?.recordId
                onLazyInitView(null)

            }
        ViewUtil.setRecycler(_mActivity, requireView().findViewById(R.id.lv_common_list))
        requireView().findViewById<RecyclerView>(R.id.lv_common_list).adapter = mRecordListAdapter
        requireView().findViewById<RecyclerView>(R.id.lv_common_list)
            .addItemDecoration(SpacesItemDecoration(requireActivity()))
        mRecordListAdapter.setOnItemClickListener { _, _, position ->
            if (mRecordListAdapter.data.size > position) {
                val entity = mRecordListAdapter.data[position]
                // Branches by record type and then by isVip. A non-VIP row shows a purchase
                // dialog. A VIP row opens the report when isFulfill is set and goes back to
                // answering when it is not.
                when (getMRecordType()) {
                    "01" -> {//全真刷题
                        if (entity.isVip) {
                            if (entity.isFulfill) {
                                ExamQZSTReportActivity.launch(_mActivity,entity.recordId!!,false)
                            } else {
                                ExamQZSTActivity.launch(_mActivity)
                            }
                        } else {
                            ExamVipDialog(_mActivity).show()
                        }
                    }
                    "02" ->{//通用题库
                        if (entity.isVip) {
                            if (entity.isFulfill) {
                                QuestionsReportActivity.launch(_mActivity, entity.paperId, entity.recordId, false)
                            } else {
                                // show_dialog defaults to true, so a StartExamDialog appears
                                // unless the preference was stored as false; in that case the exam
                                // opens directly.
                                if (SPUtil.get(_mActivity, "show_dialog", true) as Boolean) {
                                    StartExamDialog(_mActivity, entity.paperId.toString()).show()
                                } else {
                                    QuestionsExamActivity.launch(_mActivity, entity.paperId)
                                }

                            }
                        } else {
                            ExamVipDialog(_mActivity).show()
                        }

                    }
                    "03" ->{//直通车
                        if (entity.isVip) {
                            if (entity.isFulfill) {
                                TrainQZSTReportActivity.launch(_mActivity,entity.throughType,entity.recordId!!,false)
                            } else {
                                GWYtrainActivity.launch(activity,entity.throughType)
                            }
                        } else {
                            // For type "03", a non-VIP row gets TrainBuyDialog with the entity's
                            // goodsId and text instead of ExamVipDialog.
                            TrainBuyDialog(_mActivity, entity.goodsId, entity.text).show()
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val recordType = "recordType"

        fun getRecordType(): String {
            return recordType
        }

        /**
         * The code is stored under the "recordType" key, which getMRecordType reads back.
         */
        fun newInstance(recordType: String): RecordFragment {
            val bundle = Bundle()
            val fragment = RecordFragment()
            bundle.putString(getRecordType(), recordType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
