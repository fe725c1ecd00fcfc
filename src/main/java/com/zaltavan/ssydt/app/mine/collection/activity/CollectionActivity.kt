/*
 * Shows the collection screen: a titled header whose back button finishes the activity, above a
 * two-tab bar paired with a two-page pager. Page 0 is the question CollectionFragment and page 1
 * the article one, and each builds its own nested sub-tabs. The presenter is built from the app
 * component held by the context.
 */
package com.zaltavan.ssydt.app.mine.collection.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.common.qmui.QMUITabSegment
import com.common.widget.TextBoldView
import com.zaltavan.ssydt.R

import kotlinx.android.synthetic.main.activity_collection.*

import me.jessyan.art.utils.ArtUtils

import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JActivity
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.VPAdapter
import cyvelor.sirdc.com.xclibrary.collection.mvp.presenter.XCCollectionPresenter

/**
 * 收藏
 */
class CollectionActivity : JActivity<XCCollectionPresenter>() {
    companion object {
        /**
         * No extras are passed, because each page's type travels in its own fragment arguments.
         */
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, CollectionActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        findViewById<TextBoldView>(R.id.tv_common_context).text = "我的收藏"
        fl_common_back.setOnClickListener {
            finish()
        }

        tabCollection.mode = 1
        tabCollection.addTab(QMUITabSegment.Tab("题目", true))
        tabCollection.addTab(QMUITabSegment.Tab("文章", true))
        tabCollection.setDefaultSelectedColor(Color.parseColor("#FF333333"))
        tabCollection.setDefaultNormalColor(Color.parseColor("#FF666666"))
        tabCollection.setIndicatorDrawable(ContextCompat.getDrawable(this, R.drawable.tab_news_indicator_selected))

        val fragmentList: MutableList<CollectionFragment> = ArrayList()
        // The index becomes the fragment's type, so pages must follow the tab order above: i = 0
        // builds the question page and i = 1 the article page.
        for (i in 0..1) {
            fragmentList.add(CollectionFragment.newInstance(i))
        }
        val vpAdapter = VPAdapter(supportFragmentManager, fragmentList)
        vpCollection?.apply {
            adapter = vpAdapter
        }
        // With two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild their nested pagers.
        vpCollection?.offscreenPageLimit = fragmentList.size
        tabCollection.setupWithViewPager(vpCollection, false)
    }

    override fun useEventBus(): Boolean {
        return true
    }


    override fun getData() {
    }

    override fun obtainPresenter(): XCCollectionPresenter {
        return XCCollectionPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_collection
    }


}
