/*
 * Shows the user's own courses in a list that loads through pull-to-refresh. init sets up the
 * list, adapter, empty view and refresh listener. onResume starts a refresh each time the screen
 * comes to the front, which fires that listener and asks the presenter for the list. success stops
 * the refresh spinner and replaces the adapter's contents.
 */
package cyvelor.sirdc.com.xclibrary.course.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.common.utils.DefaultGraphUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import me.jessyan.art.utils.ArtUtils
import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JActivity
import cyvelor.sirdc.com.xclibrary.course.adapter.MineCourseAdapter
import cyvelor.sirdc.com.xclibrary.course.mvp.XCCourse
import cyvelor.sirdc.com.xclibrary.course.mvp.model.SLCourseInfoEntity
import cyvelor.sirdc.com.xclibrary.course.mvp.presenter.SLCoursePresenter
import cyvelor.sirdc.com.xclibrary.utils.ViewUtil

/**
 * 我的课程
 */
class MineCourseActivity : JActivity<SLCoursePresenter>(), XCCourse.CourseList {

    /**
     * Set in init; success uses a safe call on it.
     */
    private var mAdapter: MineCourseAdapter? = null

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_mine_course
    }

    override fun init(savedInstanceState: Bundle?) {
        // The title bar's click callback does nothing.
        setCommonTitle({ ob -> }, "我的课程", "")
        ViewUtil.setRecycler(this, findViewById<RecyclerView>(R.id.lv_common_list))
        mAdapter = MineCourseAdapter()
        findViewById<RecyclerView>(R.id.lv_common_list).adapter = mAdapter
        // This listener is the only place here that asks the presenter for data, passing this
        // activity as the view that gets the result.
        findViewById<SmartRefreshLayout>(R.id.rl_common_refreshView).setOnRefreshListener { mPresenter.getMyCourseList(this@MineCourseActivity) }
        mAdapter!!.setEmptyView(ViewUtil.getEmptyView(this, DefaultGraphUtil.MyCourse()))
    }

    override fun onResume() {
        super.onResume()
        // Runs after init, so the listener is already set; the list reloads every time the screen
        // comes back to the front.
        findViewById<SmartRefreshLayout>(R.id.rl_common_refreshView).autoRefresh()
    }

    override fun obtainPresenter(): SLCoursePresenter {
        return SLCoursePresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun success(data: List<SLCourseInfoEntity>) {
        // With an empty list, the adapter shows the empty view set in init.
        findViewById<SmartRefreshLayout>(R.id.rl_common_refreshView).finishRefresh()
        mAdapter?.setNewData(data)
    }

    companion object {
        /**
         * Needs only a starting activity, since the screen takes no extras.
         */
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, MineCourseActivity::class.java))
        }
    }

    /**
     * Left empty; loading goes through the refresh listener instead.
     */
    override fun getData() {

    }
}
