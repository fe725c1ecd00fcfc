/*
 * Hosts the answer-record screen, which puts four record lists in tabs over a pager and lets the
 * title action switch every list between two question types. The launch intent sets the starting
 * type. Each fragment gets a mode code and that starting flag. Tapping the title action flips the
 * flag, updates the title and posts a ChangeTypeEvent carrying the new flag.
 */
package cyvelor.sirdc.com.xclibrary.answerRecord.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.common.qmui.QMUITabSegment
import kotlinx.android.synthetic.main.activity_xcanswer_record.*
import me.jessyan.art.mvp.IPresenter
import org.greenrobot.eventbus.EventBus
import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JActivity
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.VPAdapter
import cyvelor.sirdc.com.xclibrary.answerRecord.mvp.model.ChangeTypeEvent
import cyvelor.sirdc.com.xclibrary.answerRecord.mvp.ui.fragment.XCAnswerRecordPracticeFragment

/**
 * 作答记录
 */
class XCAnswerRecordActivity : JActivity<IPresenter>() {

    /**
     * Pager pages, kept in the same order as the tabs added in init, because the tab segment pairs
     * them by position.
     */
    var mFragments: MutableList<Fragment> = ArrayList()

    companion object {
        // The "is_gj" extra written here is read back in init under the same key.
        fun launch(activity: Activity, isGj: Boolean) {
            val intent = Intent(activity, XCAnswerRecordActivity::class.java)
            intent.putExtra("is_gj", isGj)
            activity.startActivity(intent)
        }
    }

    /**
     * Starts from the launch extra and is flipped on every tap of the title action.
     */
    var mIsGj: Boolean = false

    override fun obtainPresenter(): IPresenter? {
        return null
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xcanswer_record
    }

    override fun init(savedInstanceState: Bundle?) {
        mIsGj = intent.getBooleanExtra("is_gj", false)
        // The first lambda is the title action: it inverts the flag, rebuilds the title for the
        // new type and broadcasts the new flag to the lists.
        setCommonTitle({
            mIsGj = !mIsGj
            setCommonTitle(null, if (mIsGj) "公基作答记录" else "职测作答记录", "")
            EventBus.getDefault().post(ChangeTypeEvent(mIsGj))
        }, if (mIsGj) "公基作答记录" else "职测作答记录", "切换", *intArrayOf(R.mipmap.icon_change))
        qmTab.addTab(QMUITabSegment.Tab("智能刷题", true))
        qmTab.addTab(QMUITabSegment.Tab("提速训练", true))
        qmTab.addTab(QMUITabSegment.Tab("专项提升", true))
        qmTab.addTab(QMUITabSegment.Tab("历年真题", true))

        qmTab.setMode(1)
        qmTab.setHasIndicator(true)
        qmTab.setIndicatorWidthAdjustContent(false)
        qmTab.setDefaultSelectedColor(Color.parseColor("#FF333333"))
        qmTab.setDefaultNormalColor(Color.parseColor("#FF666666"))

        qmTab.setIndicatorDrawable(ContextCompat.getDrawable(this, R.drawable.tab_news_indicator_selected))
        // Mode codes follow tab order as 1, 3, 2, 4, not ascending: the second tab is mode 3 and
        // the third is mode 2, matching the branches in the fragment's goToDetail.
        mFragments.add(XCAnswerRecordPracticeFragment.newInstance(1, mIsGj))
        mFragments.add(XCAnswerRecordPracticeFragment.newInstance(3, mIsGj))
        mFragments.add(XCAnswerRecordPracticeFragment.newInstance(2, mIsGj))
        mFragments.add(XCAnswerRecordPracticeFragment.newInstance(4, mIsGj))
        vp_answer_record.adapter = VPAdapter(supportFragmentManager, mFragments)
        // A limit equal to the page count keeps all four pages created while the user moves
        // between tabs.
        vp_answer_record.offscreenPageLimit = mFragments.size
        qmTab.setupWithViewPager(vp_answer_record, false)
    }

    override fun getData() {

    }
}
