/*
 * Shows the paper list for one type id, reloads it on every resume, and routes a tapped paper to
 * an unlock dialog, a report or an exam depending on purchase state. onResume starts the refresh
 * layout, whose onRefresh calls getList. The controller replies through getSZListSuccess or
 * getSZListFail, and both end the refresh. Success sets isBuyState, which the EventBus handler
 * anniu reads when a ShiZhengEvent arrives, so tap handling follows the latest successful load.
 * The subscriber is registered in initView and unregistered in onDestroy.
 */
package com.zaltavan.ssydt.app.exam.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.common.base.BaseActivity
import com.common.base.CPCallBack
import com.common.utils.SPUtil
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.action.view.UnLockActivity
import com.zaltavan.ssydt.app.exam.controller.ShiZhengController
import com.zaltavan.ssydt.app.exam.controller.callback.ShiZhengListCallBack
import com.zaltavan.ssydt.app.exam.model.ShiZhengEvent
import com.zaltavan.ssydt.app.exam.model.ShiZhengListEntity
import com.zaltavan.ssydt.app.exam.view.adapter.ShiZhengListAdapter
import com.zaltavan.ssydt.app.exam.view.dialog.DeBlockDialog
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsExamActivity
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsReportActivity
import com.zaltavan.ssydt.dialog.StartExamDialog
import com.zaltavan.ssydt.utils.ViewUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExamMustActivity : BaseActivity(), ShiZhengListCallBack, OnRefreshListener, CPCallBack {


    companion object {
        /**
         * Passes the type id in the "typeId" extra, which initView reads back.
         */
        fun launch(context: Context, typeId: Int) {
            val intent = Intent(context, ExamMustActivity::class.java)
            intent.putExtra("typeId", typeId)
            context.startActivity(intent)
        }
    }

    /**
     * Nullable, but initView sets it before any load, and the !! uses in initView and getList rely
     * on that.
     */
    private var mTypeId: Int? = null

    private var mShiZhengListAdapter: ShiZhengListAdapter? = null

    private val mShiZhengController = ShiZhengController()

    /**
     * 0.未购买 1.可以正常答题 2.已过期
     */
    private var isBuyState: Int = 0

    private var deBlockDialog: DeBlockDialog? = null

    override fun bindLayout(): Int {
        return R.layout.activity_exam_must
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // A missing extra yields 0, so the screen then loads, and matches events, for type id 0.
        mTypeId = intent.getIntExtra("typeId", 0)
        findViewById<ImageView>(R.id.iv_header_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvJS).setOnClickListener { UnLockActivity.launch(this) }

        ViewUtil.setRecycler(this, findViewById<RecyclerView>(R.id.rv))
        // The adapter receives the same type id that anniu compares against incoming events.
        mShiZhengListAdapter = ShiZhengListAdapter(mTypeId!!)
        findViewById<RecyclerView>(R.id.rv).adapter = mShiZhengListAdapter

        findViewById<ImageView>(R.id.iv_header_back).setOnClickListener { finish() }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        // Only pull-to-refresh is enabled, and each load replaces the whole list.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
    }

    override fun getData() {
    }

    /**
     * Creates the dialog lazily and reuses it for later taps; onDestroy drops the reference.
     */
    private fun showDeBlockDialog() {
        if (deBlockDialog == null) {
            deBlockDialog = DeBlockDialog(this)
        }
        deBlockDialog?.show()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so coming back from an exam, report or unlock screen picks up a
        // new purchase state. autoRefresh ends up calling onRefresh.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    override fun getSZListSuccess(data: ShiZhengListEntity) {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        // Purchased gives 1; not purchased with an empty endDate gives 0; not purchased with a
        // non-empty endDate gives 2. For example, isBuyState false with an endDate set gives state
        // 2 and the expired label.
        if (data.isBuyState) {
            isBuyState = 1
            findViewById<TextView>(R.id.tvDate).text = "有效期至：${data.endDate}"
        } else if (TextUtils.isEmpty(data.endDate)) {
            isBuyState = 0
        } else {
            isBuyState = 2
            findViewById<TextView>(R.id.tvDate).text = "有效期：已过期"
        }
        mShiZhengListAdapter?.setNewData(data.papers)
    }

    override fun getSZListFail() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        getList()
    }

    /**
     * Any CPCallBack notification reloads the list, and obj is ignored.
     */
    override fun baseCall(obj: Any?) {
        getList()
    }

    private fun getList() {
        // Results return through this activity's ShiZhengListCallBack methods.
        mShiZhengController.getShiZhengDetail(mTypeId!!, "00", this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun anniu(data: ShiZhengEvent) {
        if (mTypeId == null) {
            return
        }
        // Events for other type ids are ignored, so only papers from this screen's list are
        // handled.
        if (mTypeId != data.mId) {
            return
        }
        // States 0 and 2 both open the unlock dialog, and any other value does nothing.
        when (isBuyState) {
            0 -> showDeBlockDialog()
            1 -> {
                // A testState of "02" opens the report for the existing record instead of starting
                // the paper again.
                if ("02" == data.testState) {
                    QuestionsReportActivity.launch(this, data.paperId, data.paperRecordId, false)
                } else {
                    // The "show_dialog" preference defaults to true, so StartExamDialog appears
                    // unless the preference has been stored as false.
                    if (SPUtil.get(this, "show_dialog", true) as Boolean) {
                        val startExamDialog = StartExamDialog(this, data.paperId.toString())
                        startExamDialog.show()
                    } else {
                        QuestionsExamActivity.launch(this, data.paperId, false)
                    }
                }
            }
            2 -> showDeBlockDialog()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView, so the destroyed activity receives no more
        // events.
        EventBus.getDefault().unregister(this)
        deBlockDialog = null
    }

}
