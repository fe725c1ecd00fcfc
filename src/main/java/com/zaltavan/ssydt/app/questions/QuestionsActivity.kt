/*
 * Shows a refreshable, paged list of question papers filtered by an area value and a year-month
 * value. On start it restores both filter values from SPUtil and asks QuestionsController for the
 * "areas" and "year-months" option lists, marking the entries that match the restored values.
 * Those lists are handed to QuestionsPop, which posts a QuestionTypeEvent back here.
 * setQuestionType then updates the filters and triggers autoRefresh, which reaches getData through
 * onRefresh. Load-more pages use the last loaded paperId as the cursor, and all results arrive
 * through the QuestionsListCallBack methods.
 */
package com.zaltavan.ssydt.app.questions

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.common.base.BaseActivity
import com.common.common.SysAttrsEntity
import com.common.utils.SPUtil
import com.zaltavan.ssydt.MyApplication
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.common.controller.callback.SysAttrsCallBack
import com.zaltavan.ssydt.app.questions.controller.QuestionsController
import com.zaltavan.ssydt.app.questions.controller.callback.QuestionsListCallBack
import com.zaltavan.ssydt.app.questions.model.HotTagEntity
import com.zaltavan.ssydt.app.questions.model.QuestionsListEntity
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsExamActivity
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsReportActivity
import com.zaltavan.ssydt.app.questions.view.adapter.QuestionsListAdapter
import com.zaltavan.ssydt.dialog.StartExamDialog
import com.zaltavan.ssydt.event.QuestionTypeEvent
import com.zaltavan.ssydt.utils.SkeletonHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.activity_exam_ldjh.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import razerdp.basepopup.BasePopupWindow

import cyvelor.sirdc.com.xclibrary.utils.ViewUtil

class QuestionsActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener, QuestionsListCallBack {

    /**
     * Built on the first tap of tv_area and then kept, so choices made in the popup stay visible
     * when it is opened again.
     */
    private var mAreaDialog: QuestionsPop? = null

    private var mQuestionsListAdapter: QuestionsListAdapter? = null

    private var mSkeletonHelper: SkeletonHelper? = null

    /**
     * Sent with every list request; starts from the saved SPUtil value and is replaced when a
     * QuestionTypeEvent arrives.
     */
    private var mArea: String? = null

    private var mBelongYearMonth: String? = null

    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, QuestionsActivity::class.java))
        }
    }

    private val mQuestionsController = QuestionsController()

    /**
     * The adapter is constructed with this same list, so clearing or appending here followed by
     * notifyDataSetChanged is what changes the screen.
     */
    private val mQuestionsList = mutableListOf<QuestionsListEntity>()

    /**
     * Filled by the "areas" response and shared with QuestionsPop; mDataList is filled the same
     * way by "year-months".
     */
    private val mCityList = mutableListOf<SysAttrsEntity>()

    private val mDataList = mutableListOf<SysAttrsEntity>()

    override fun bindLayout() = R.layout.activity_exam_ldjh

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        iv_header_back.setOnClickListener {
            finish()
        }
        tv_header_title.text = "时事政治权威题库"
        tv_area.text = "筛选"
        tv_area.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_screen, 0)
        tv_area.setOnClickListener {
            if (mAreaDialog == null) {
                mAreaDialog = QuestionsPop(this, mCityList, mDataList)
                mAreaDialog?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                    }
                })
            }
            mAreaDialog?.showPopupWindow(fl_title)
        }
        ViewUtil.setRecycler(this, rv)
        // Uses the SPUtil default when nothing was saved, and the result is cast to String.
        mArea = SPUtil.get(this, "questionsAreaValue", "") as String
        mBelongYearMonth = SPUtil.get(this, "questionsTimeValue", "") as String
        mQuestionsListAdapter = QuestionsListAdapter(mQuestionsList)
        rv.adapter = mQuestionsListAdapter
        refreshLayout.setOnRefreshListener(this@QuestionsActivity)
        refreshLayout.setOnLoadMoreListener(this@QuestionsActivity)
        // Checks the index against the list size first, because getData clears the list before the
        // new page arrives.
        mQuestionsListAdapter?.setOnItemClickListener { _, _, i ->
            if (mQuestionsList.size > i) {
                if ("02" == mQuestionsList[i].testState) {
                    QuestionsReportActivity.launch(this, mQuestionsList[i].paperId, mQuestionsList[i].paperRecordId, false)
                } else {
                    // The "show_dialog" preference (default true) decides whether StartExamDialog
                    // is shown first or the exam screen opens directly.
                    val boolean = (SPUtil.get(this, "show_dialog", true) as Boolean)
                    if (boolean) {
                        StartExamDialog(this, "${mQuestionsList[i].paperId}").show()
                    } else {
                        QuestionsExamActivity.launch(this, mQuestionsList[i].paperId)
                    }
                }
            }
        }
        // getData and both result callbacks dereference this with !!, so it has to exist before
        // any load starts.
        mSkeletonHelper = SkeletonHelper(rv, mQuestionsListAdapter!!, 20)
        mQuestionsController.getQuestionsType("areas", object : SysAttrsCallBack {
            override fun getSysAttrSuccess(type: String?, sysAttrsEntity: MutableList<SysAttrsEntity>?) {
                // Marks the option whose dictValue equals the restored mArea, so the popup opens
                // with it highlighted; a null response list throws here because of !!.
                for (i in 0 until sysAttrsEntity!!.size) {
                    if (mArea == sysAttrsEntity[i].dictValue) {
                        sysAttrsEntity[i].isSelected = true
                    }
                }
                mCityList.addAll(sysAttrsEntity)
            }

            override fun getSysAttrValueSuccess(sysAttrsEntity: SysAttrsEntity?) {
            }

        })
        mQuestionsController.getQuestionsType("year-months", object : SysAttrsCallBack {
            override fun getSysAttrSuccess(type: String?, sysAttrsEntity: MutableList<SysAttrsEntity>?) {
                for (i in 0 until sysAttrsEntity!!.size) {
                    if (mBelongYearMonth == sysAttrsEntity[i].dictValue) {
                        sysAttrsEntity[i].isSelected = true
                    }
                }
                mDataList.addAll(sysAttrsEntity)
            }

            override fun getSysAttrValueSuccess(sysAttrsEntity: SysAttrsEntity?) {
            }

        })
    }

    /**
     * Clearing before the request makes the next success callback replace the list rather than
     * extend it; a null cursor requests the first page.
     */
    override fun getData() {
        mSkeletonHelper!!.show()
        mQuestionsList.clear()
        mQuestionsController.getQuestionsList(null, 20, null, mArea, mBelongYearMonth, this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setQuestionType(questionType: QuestionTypeEvent) {
        // Posted by QuestionsPop's confirm button; autoRefresh below ends in onRefresh and so in
        // getData with the new filters.
        mArea = questionType.getmAreId()
        mBelongYearMonth = questionType.getmDataId()
        refreshLayout.autoRefresh()
    }

    //下拉刷新
    override fun onRefresh(refreshLayout: RefreshLayout) {
        getData()
    }

    //上拉加载
    override fun onLoadMore(layout: RefreshLayout) {
        // Cursor paging: the next page is requested after the last loaded paperId, and with
        // nothing loaded there is no cursor, so the loader is only stopped.
        if (mQuestionsList.size != 0) {
            mQuestionsController.getQuestionsList(mQuestionsList[mQuestionsList.size - 1].paperId, 20
                    , null, mArea, mBelongYearMonth, this)
        } else {
            ViewUtil.setSmartFinish(refreshLayout)
        }
    }

    override fun getQuestionsListSuccess(questionListEntities: List<QuestionsListEntity>?) {
        ViewUtil.setSmartFinish(refreshLayout)
        // Any page shorter than MyApplication.PAGE_SIZE marks the end, which disables further
        // load-more until the next refresh.
        if (questionListEntities!!.size < MyApplication.PAGE_SIZE) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        mSkeletonHelper!!.hide()
        mQuestionsList.addAll(questionListEntities)
        mQuestionsListAdapter!!.notifyDataSetChanged()
    }

    override fun getHotTagsListSuccess(hotTagEntities: MutableList<HotTagEntity>?) {
    }

    override fun getQuestionsListFailed() {
        ViewUtil.setSmartFinish(refreshLayout)
        mSkeletonHelper!!.hide()
        // The status layout appears only when nothing is shown, so a failed load-more keeps the
        // items already loaded.
        if (mQuestionsList.size == 0) {
            initStatusLayout(refreshLayout)
        }
    }

    override fun onDestroy() {
        // Pairs with the register call in initView so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
