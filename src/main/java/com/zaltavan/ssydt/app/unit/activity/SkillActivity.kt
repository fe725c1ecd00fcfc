/*
 * Shows exam tips as a tab strip above a pager. initView styles the tab segment and creates the
 * pager adapter. getData then asks SkillController for the column titles, passing this activity as
 * the SkillCallBack. When getSkillTitleSuccess fires, each title adds one tab and one
 * SkillFragment, and only then is the adapter attached and the tabs bound to the pager. That
 * callback uses mAdapter, so initView has to run before it.
 */
package com.zaltavan.ssydt.app.unit.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.common.base.BaseActivity
import com.common.qmui.QMUITabSegment
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.news.adapter.NewsTabAdapter
import com.zaltavan.ssydt.app.unit.controller.SkillController
import com.zaltavan.ssydt.app.unit.controller.callback.SkillCallBack
import com.zaltavan.ssydt.app.unit.fragment.SkillFragment
import com.zaltavan.ssydt.app.unit.model.SkillListEntity
import com.zaltavan.ssydt.app.unit.model.SkillTitleEntity

import kotlinx.android.synthetic.main.activity_skill.*

import cyvelor.sirdc.com.xclibrary.special.mvp.model.XCSpecialAllBean

/**
 * 描述:   考试技巧 Activity
 */
class SkillActivity : BaseActivity(), SkillCallBack {
    companion object {
        /**
         * Starts the screen from any activity with a plain intent that carries no extras.
         */
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, SkillActivity::class.java))
        }
    }

    private val mSkillController = SkillController()
    var mAdapter: NewsTabAdapter? = null

    override fun bindLayout(): Int {
        return R.layout.activity_skill
    }

    override fun initView(savedInstanceState: Bundle?) {
        tv_header_title.text = "考试技巧"
        tab.setMode(0) //设置排列模式
        tab.setHasIndicator(true)//设置指示器
        tab.setIndicatorWidthAdjustContent(false)//设置指示器的宽度是否和内容一致
        tab.setDefaultSelectedColor(ContextCompat.getColor(this, R.color.text_black_max))//设置默认选中颜色
        tab.setDefaultNormalColor(ContextCompat.getColor(this, R.color.text_tab_normal))//设置默认未选中颜色
        tab.setIndicatorDrawable(ContextCompat.getDrawable(this, R.drawable.tab_news_indicator_selected))
        // The adapter is created here but attached to the pager only after the titles arrive, so
        // the fragments can be added to it first.
        mAdapter = NewsTabAdapter(supportFragmentManager)
        iv_header_back.setOnClickListener { finish() }
    }

    override fun getData() {
        mSkillController.getSkillTitle(this)
    }

    override fun getSkillTitleSuccess(titleList: List<SkillTitleEntity>?) {
        var index = 0
        // index advances with each forEach pass, so titleList[index] is the current element. For
        // example, titles A and B give tab 0 "A" with a fragment for A's sysId, then tab 1 "B".
        titleList!!.forEach {
            tab.addTab(QMUITabSegment.Tab(titleList[index].columnName, true))
            mAdapter!!.addFragment(SkillFragment.newInstance(titleList[index].sysId), titleList[index].columnName)
            index++
        }
        // Keeps every column's fragment alive offscreen, so switching tabs does not rebuild them.
        container.offscreenPageLimit = titleList.size
        container.adapter = mAdapter
        // Binds the tabs to the pager after the adapter is set. The false flag keeps the tabs
        // added above instead of rebuilding them from adapter titles.
        tab.setupWithViewPager(container, false)
    }

    override fun getSkillListSuccess(list: List<SkillListEntity>?) {

    }

    override fun getFailed() {

    }

    override fun getSpecialSuccess(list: MutableList<XCSpecialAllBean>?) {
        TODO("Not yet implemented")
    }
}
