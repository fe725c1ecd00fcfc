/*
 * Lists topic titles and opens ExamLDJHActivity for the tapped one. getData asks the controller
 * for titles, and getTitleSuccess replaces the adapter data with them. The click listener set in
 * initView reads the tapped item's dictName and id from the adapter data, so every item there must
 * be a ShiZhengTitleEntity.
 */
package com.zaltavan.ssydt.app.exam.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.common.base.BaseActivity
import com.common.widget.CommonTextView
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.exam.controller.ShiZhengController
import com.zaltavan.ssydt.app.exam.controller.callback.ShiZhengCallBack
import com.zaltavan.ssydt.app.exam.model.ShiZhengTitleEntity
import com.zaltavan.ssydt.app.exam.view.adapter.ShiZhengAdapter
import com.zaltavan.ssydt.utils.ViewUtil

// 考前必做时政
class ExamShiZhengActivity : BaseActivity(), ShiZhengCallBack {

    /**
     * The controller is created on first use, when getData runs.
     */
    private val mShiZhengController by lazy { ShiZhengController() }

    var mAdapter: ShiZhengAdapter? = null

    override fun bindLayout(): Int {
        return R.layout.activity_exam_shi_zheng
    }

    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, ExamShiZhengActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<CommonTextView>(R.id.tv_header_title).setText("考前必做时政")
        findViewById<ImageView>(R.id.iv_header_back).setOnClickListener { finish() }
        ViewUtil.setRecycler(this, findViewById<RecyclerView>(R.id.recyclerView))
        mAdapter = ShiZhengAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        // position indexes the adapter data directly, so it matches the list last set by
        // getTitleSuccess.
        mAdapter!!.setOnItemClickListener { _, _, position ->
            val dictName = (mAdapter!!.data[position] as ShiZhengTitleEntity).dictName
            val mtypeId = (mAdapter!!.data[position] as ShiZhengTitleEntity).id
            // The next screen receives both the display name and the id of the tapped title.
            ExamLDJHActivity.launch(this, dictName, mtypeId)
        }
    }

    override fun getData() {
        // The controller delivers the titles to getTitleSuccess on this activity.
        mShiZhengController.getShiZhengTitle(this)
    }

    override fun getTitleSuccess(data: List<ShiZhengTitleEntity>) {
        // Replaces the whole list rather than appending to it.
        mAdapter?.setNewData(data)
    }


}
