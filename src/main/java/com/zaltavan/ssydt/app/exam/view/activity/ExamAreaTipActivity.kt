/*
 * Lets the user pick an exam area from a list, saves the choice and opens ExamLDJHActivity.
 * getData asks ShiZhengController for the area list. getExamAreaList then puts an extra entry
 * named 全部 with value 00 in front before handing the list to the adapter. Tapping an item records
 * its name and value and enables the confirm button, and confirming writes them through SPUtil
 * under exam_area. The cancel button opens the feedback screen instead.
 */
package com.zaltavan.ssydt.app.exam.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.common.base.BaseActivity
import com.common.common.AppConstant
import com.common.common.SysAttrsEntity
import com.common.utils.SPUtil
import com.coorchice.library.SuperTextView
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.common.view.adapter.CommonExamInfoAdapter
import com.zaltavan.ssydt.app.exam.controller.ShiZhengController
import com.zaltavan.ssydt.app.exam.controller.callback.ExamAreaCallBack
import com.zaltavan.ssydt.app.mine.view.activity.MineFeedBackActivity
import com.zaltavan.ssydt.utils.ViewUtil
import com.umeng.analytics.MobclickAgent
import android.widget.ImageView
import android.widget.TextView

class ExamAreaTipActivity : BaseActivity(), ExamAreaCallBack {

    private var mAdapter: CommonExamInfoAdapter? = null
    private val mData: MutableList<SysAttrsEntity> = ArrayList()
    /**
     * The selected area's name and value stay empty strings until an item is tapped.
     */
    private var mAreaName = ""
    private var mAreaId = ""

    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, ExamAreaTipActivity::class.java))
        }
    }

    override fun bindLayout(): Int = R.layout.activity_exam_area_tip

    override fun getData() {
        ShiZhengController().getExamArea(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        ViewUtil.setRecycler(this, findViewById<RecyclerView>(R.id.recyclerView), 3)
        mAdapter = CommonExamInfoAdapter(mData)

        mAdapter!!.setOnClickListener {
            mAreaName = it.dictName
            mAreaId = it.dictValue
            // This is the only place in this file that enables the confirm button.
            findViewById<SuperTextView>(R.id.tv_sure).isEnabled = true
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish()
        }
        findViewById<SuperTextView>(R.id.tv_sure).setOnClickListener {
            // Stored as one string joined by a double dash, for example 全部--00 when the prepended
            // entry is chosen.
            SPUtil.put(this, "exam_area", "$mAreaName--$mAreaId")
            // Opens the paper screen with a fixed title and AppConstant.EXAM_MUST_MK, then closes
            // this picker.
            ExamLDJHActivity.launch(this, "事业单位模拟卷", AppConstant.EXAM_MUST_MK)
            finish()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            MobclickAgent.onEvent(this, "a_my_setting_feedback")
            MineFeedBackActivity.launch(this)
        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
    }

    override fun getExamAreaList(data: MutableList<SysAttrsEntity>?) {
        val entity = SysAttrsEntity()
        entity.dictName = "全部"
        entity.dictValue = "00"
        // Assumes the list is non-null, and inserting at index 0 keeps 全部 first. mAdapter must
        // already have been created by initView before the response arrives.
        data!!.add(0, entity)
        mAdapter!!.setNewData(data)
    }
}
