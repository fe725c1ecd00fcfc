/*
 * Lists past exam papers with pull-to-refresh, paging and a filter popup, and opens a paper's
 * practice screen or its report. Filter values chosen in XCZhenTiPop come back as an
 * XCZhenTiP2AEvent, are stored in area, year, post and postValue, and start a fresh query. isLoad
 * and lastId hold the paging cursor: load-more sets them from the last row, and initPost clears
 * them before a refresh or a new filter. lastPosition remembers the tapped row so an
 * XCAnswerStateEvent posted from the answer sheet can update that row in place.
 */
package cyvelor.sirdc.com.xclibrary.zhenti.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.common.common.SysAttrsEntity

import kotlinx.android.synthetic.main.activity_xczhenti.*

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.Subscribe

import razerdp.basepopup.BasePopupWindow

import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JActivity
import cyvelor.sirdc.com.xclibrary.utils.ViewUtil
import cyvelor.sirdc.com.xclibrary.zhenti.adapter.XCZhenTiAdapter
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCAnswerStateEvent
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCZhenTiEntity
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCZhenTiP2AEvent
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.presenter.XCZhenTiPresenter
import cyvelor.sirdc.com.xclibrary.zhenti.pop.XCZhenTiPop

/**
 * Description:真题练习
 */
class XCZhenTiActivity : JActivity<XCZhenTiPresenter>() {
    private var areaList: MutableList<String> = mutableListOf()
    private var yearList: MutableList<String> = mutableListOf()
    /**
     * Passed to the filter popup, but nothing here fills it.
     */
    private var postList = mutableListOf<SysAttrsEntity>()
    var area = "全部"
    /**
     * Empty means no year filter; the event handler maps "全部" to this.
     */
    var year = ""
    var post = ""
    var postValue = ""
    var isLoad = false
    var lastId: Long? = null
    var mXCZhenTiAdapter = XCZhenTiAdapter()
    var lastPosition = -1

    companion object {
        fun launch(activity: Activity,isGj: Boolean) {
            var intent = Intent(activity, XCZhenTiActivity::class.java)
            intent.putExtra("is_gj", isGj)
            activity.startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        mPresenter.mIsGj = intent.getBooleanExtra("is_gj", false)
        setCommonTitle({
            // The popup opens only once areas have loaded; until then a tap on the filter button
            // reloads the list and fetches the area and year lists instead.
            if (areaList.size > 0 && yearList.size >= 0) {
                XCZhenTiPop(this, areaList, yearList, postList, area, year, postValue).apply {
                    showPopupWindow(viewTitle)
                    setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                        override fun onDismiss() {
                            // Puts the filter icon back on the title once the popup closes.
                            setCommonTitle(null, "", "", R.mipmap.icon_screen)
                        }
                    })
                }
            } else {
                getData()
            }
        }, "历年真题", "筛选", R.mipmap.icon_screen)
        mXCZhenTiAdapter.setOnItemClickListener { _, _, position ->
            if (mXCZhenTiAdapter.data.size > position) {
                lastPosition = position
                goDetail(position)
            }
        }
        ViewUtil.setRecycler(this, rvZhenTi)
        rvZhenTi.adapter = mXCZhenTiAdapter

        //基本下拉刷新
        srlZhenTi.setOnRefreshListener {
            initPost()
            getData()
        }
        //设置加载更多，以最后一条的paperId继续加载
        srlZhenTi.setEnableLoadMore(true)
        srlZhenTi.setOnLoadMoreListener {
            isLoad = true
            // With an empty list lastId stays as it was, so the query is repeated with the old
            // cursor.
            if (mXCZhenTiAdapter.data.size > 0) {
                lastId = (mXCZhenTiAdapter.data[mXCZhenTiAdapter.data.lastIndex] as XCZhenTiEntity).paperId
            }
            getData()
        }
        initStatusLayout(srlZhenTi)
    }

    private fun goDetail(position: Int) {
        var entity = mXCZhenTiAdapter.data[position] as XCZhenTiEntity
        // Status 3 means finished, so the report opens with the stored recordId; any other status
        // opens the paper to answer.
        if (entity.status == 3) {
            XCZhenTiReportActivity.launch(this, entity.recordId, entity.paperId, mPresenter.mIsGj) //如果练完就看结果
        } else {
            XCZhenTiDetailActivity.launch(this, entity.paperId, mPresenter.mIsGj) //如果没练就做题
        }
    }

    @Subscribe
    fun getXCZhenTiP2AEvent(event: XCZhenTiP2AEvent) {
        area = event.area
        year = if (event.year == "全部") "" else event.year
        post = event.post
        postValue = event.postValue
        initPost()
        getData()
    }

    @Subscribe
    fun getXCAnswerStateEvent(event: XCAnswerStateEvent) {
        // -1 means no row has been opened yet, so there is no row to update.
        if (lastPosition != -1) {
            var entity = mXCZhenTiAdapter.data[lastPosition] as XCZhenTiEntity
            entity.recordId = event.record
            entity.status = event.state
            mXCZhenTiAdapter.data[lastPosition] = entity
            mXCZhenTiAdapter.notifyDataSetChanged()
        }
    }

    override fun getData() {
        // The list is queried on every call with the current filters and paging cursor; the area
        // and year lists below are fetched only while they are still empty.
        mPresenter.zhenTiList(area, year, post, lastId, isLoad, srlZhenTi, this)
        if (areaList.size <= 0) {
            mPresenter.getAreas("areas") { list ->
                areaList.clear()
                areaList.addAll(list as List<String>)
            }
        }
        if (yearList.size <= 0) {
            mPresenter.getAreas("years") { list ->
                yearList.clear()
                yearList.addAll(list as List<String>)
            }
        }
    }

    private fun initPost() {
        // Called before a refresh or a new filter query, so that query starts from the first page
        // instead of continuing after lastId.
        isLoad = false
        lastId = null
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_xczhenti

    /**
     * Gives the presenter the same adapter instance that the RecyclerView shows, together with
     * this activity.
     */
    override fun obtainPresenter() = ArtUtils.obtainAppComponentFromContext(this).run { XCZhenTiPresenter(this, mXCZhenTiAdapter, this@XCZhenTiActivity) }

    override fun useEventBus() = true
}
