/*
 * Hosts the answer-record screen: a header with a back button and title, a three-tab
 * QMUITabSegment, and a ViewPager with one RecordFragment per record type. Tabs are added in the
 * same order as the fragments, so tab i and page i both stand for type "01", "02" or "03" in turn.
 * The tab segment is fully set up before it is linked to the ViewPager.
 */
package com.zaltavan.ssydt.app.record.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.common.qmui.QMUITabSegment
import com.common.widget.CommonTextView
import com.gyf.immersionbar.ImmersionBar
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.record.adapter.VPAdapter
import com.zaltavan.ssydt.app.record.view.fragment.RecordFragment
import me.yokeyword.fragmentation.SupportActivity

class RecordActivity : SupportActivity() {

    companion object {
        /**
         * Opens the screen with no extras, because each fragment reads its record type from its
         * own arguments.
         */
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, RecordActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is set up before setContentView, fitting content to the system windows
        // and using dark status-bar text.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()

        setContentView(R.layout.activity_record)
        findViewById<ImageView>(R.id.iv_header_back).setOnClickListener { finish() }
        findViewById<CommonTextView>(R.id.tv_header_title).text = "作答记录"

        findViewById<QMUITabSegment>(R.id.tabRecord).mode = 0
        findViewById<QMUITabSegment>(R.id.tabRecord).setHasIndicator(true)
        findViewById<QMUITabSegment>(R.id.tabRecord).setIndicatorWidthAdjustContent(false)
        findViewById<QMUITabSegment>(R.id.tabRecord).defaultSelectedColor =
            ContextCompat.getColor(this, R.color.text_black_max)
        findViewById<QMUITabSegment>(R.id.tabRecord).defaultNormalColor =
            ContextCompat.getColor(this, R.color.text_tab_normal)
        findViewById<QMUITabSegment>(R.id.tabRecord).setIndicatorDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.tab_news_indicator_selected
            )
        )
        findViewById<QMUITabSegment>(R.id.tabRecord).addTab(
            QMUITabSegment.Tab("E-AI全真刷题", true)
        )
        findViewById<QMUITabSegment>(R.id.tabRecord).addTab(
            QMUITabSegment.Tab("通用题库", true)
        )
        findViewById<QMUITabSegment>(R.id.tabRecord).addTab(
            QMUITabSegment.Tab("直通车", true)
        )
        // These type codes must follow the tab order above, because RecordFragment uses them both
        // for the API record type and to choose what a row click does.
        val fragments = arrayListOf(
            RecordFragment.newInstance("01"), RecordFragment.newInstance("02"), RecordFragment.newInstance(
                "03"
            )
        )
        findViewById<ViewPager>(R.id.vpRecord).adapter =
            VPAdapter(supportFragmentManager, fragments)
        // With only three pages, a limit of 3 keeps all three fragments alive while the user
        // switches tabs.
        findViewById<ViewPager>(R.id.vpRecord).offscreenPageLimit = 3
        // The link is made last, after the tabs and the adapter exist, so tab taps and page swipes
        // stay in sync.
        findViewById<QMUITabSegment>(R.id.tabRecord).setupWithViewPager(
            findViewById<ViewPager>(R.id.vpRecord),
            false
        )
    }
}
