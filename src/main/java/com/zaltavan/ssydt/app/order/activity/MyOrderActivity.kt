/*
 * Shows the user's orders with pull-to-refresh and load-more paging, and copies an order's
 * tracking number when a child view in its row is clicked. Paging is keyed by lastId: empty asks
 * for the first page, otherwise it holds the id of the last shown order. MineCoinController
 * fetches each page and answers through getOrderSuccess or getOrderFail, and getOrderSuccess
 * decides from lastId whether to replace or append rows.
 */
package com.zaltavan.ssydt.app.order.activity

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle

import com.common.base.BaseActivity
import com.common.utils.DefaultGraphUtil
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.exam.view.adapter.MyOrderAdapter
import com.zaltavan.ssydt.app.mine.controller.MineCoinController
import com.zaltavan.ssydt.app.order.MyOrderCallBack
import com.zaltavan.ssydt.app.order.model.MyOrderListEntity
import com.zaltavan.ssydt.utils.ViewUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_my_order.*

/**
 * 描述: 我的 -- 我的订单
 */
class MyOrderActivity : BaseActivity(), MyOrderCallBack {

    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, MyOrderActivity::class.java))
        }
    }

    private val mList = arrayListOf<MyOrderListEntity>()
    private lateinit var mMyOrderAdapter: MyOrderAdapter
    private val mMineCoinController: MineCoinController = MineCoinController()
    // Paging cursor sent with each request; empty means the first page.
    var lastId = ""
    override fun initView(savedInstanceState: Bundle?) {
        ViewUtil.setRecycler(this, rvBig)
        mMyOrderAdapter = MyOrderAdapter(mList)
        mMyOrderAdapter.emptyView = ViewUtil.getEmptyView(this, DefaultGraphUtil.NoOrder())
        // Any child click in a row copies that row's trackingNumber; the size check skips
        // positions past the current data.
        mMyOrderAdapter.setOnItemChildClickListener { adapter, view1, position ->

            if (mMyOrderAdapter.data.size > position) {
                val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

                cmb.setPrimaryClip(ClipData.newPlainText("Label", mMyOrderAdapter.data[position].trackingNumber))
                showMsg("复制单号成功")

            }

        }
        rvBig.setAdapter(mMyOrderAdapter)


        // Lets load-more fire even when the rows do not fill the screen.
        refreshLayout
            .setEnableLoadMoreWhenContentNotFull(true)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting the cursor makes the reply replace the list instead of appending.
                lastId = ""
                getData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // With an empty list lastId keeps its old value, e.g. empty after a refresh, so
                // the first page is requested again.
                if (mMyOrderAdapter.getData().size > 0) {
                    lastId = mMyOrderAdapter.getData()[mMyOrderAdapter.getData().size - 1].id
                }
                getData()

            }
        })

        initStatusLayout(rvBig, false)
    }

    override fun bindLayout(): Int {
        return R.layout.activity_my_order
    }

    override fun getData() {
        mMineCoinController.getOrderList(this, lastId)
    }

    override fun getOrderSuccess(data: List<MyOrderListEntity>) {
        // An empty cursor marks a refresh or first load, so old rows are dropped before the new
        // ones are added.
        if (lastId == "") {
            mList.clear()
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        // A page shorter than 20 is taken as the last one, e.g. 12 orders stop further load-more,
        // while exactly 20 leaves it enabled.
        if (data.size < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        mList.addAll(data)
        mMyOrderAdapter.notifyDataSetChanged()
    }

    override fun getOrderFail() {

    }

}
