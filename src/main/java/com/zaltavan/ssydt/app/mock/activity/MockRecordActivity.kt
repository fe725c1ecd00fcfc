/*
 * Lists the user's past mock exams. getData asks MockRecordController for the records, and the
 * getMockRecord callback fills a lazily created MockRecordAdapter. Tapping a row opens
 * MockReportActivity with that record's id.
 */
package com.zaltavan.ssydt.app.mock.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.common.base.BaseActivity
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.mock.adapter.MockRecordAdapter
import com.zaltavan.ssydt.app.mock.controller.MockRecordController
import com.zaltavan.ssydt.app.mock.controller.callback.MockRecordCallBack
import com.zaltavan.ssydt.app.mock.model.MockRecordEntity
import com.zaltavan.ssydt.utils.ViewUtil
import kotlinx.android.synthetic.main.activity_mock_record.*

/**
 * 模拟考试记录
 */
class MockRecordActivity : BaseActivity(), MockRecordCallBack {
    private val mMockController by lazy { MockRecordController() }
    override fun bindLayout(): Int {
        return R.layout.activity_mock_record
    }

    override fun getData() {
        mMockController.getMockRecord(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        ViewUtil.setRecycler(this, recyclerView)
        recyclerView.adapter = mAdapter
        // The position indexes mAdapter.data, so the list shown must be the same one set through
        // setNewData.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val entity = mAdapter.data[position]
            MockReportActivity.launch(this, entity.id)
        }
    }

    companion object {
        fun launch(activity: Activity) {
            val intent = Intent(activity, MockRecordActivity::class.java)
            activity.startActivity(intent)
        }
    }

    // Declared after initView but created lazily, so initView's first access builds it.
    private val mAdapter: MockRecordAdapter by lazy { MockRecordAdapter() }
    override fun getMockRecord(data: List<MockRecordEntity>) {
        // An empty result leaves the current rows in place rather than clearing them.
        if (data.isNotEmpty())
            mAdapter.setNewData(data)
    }
}
