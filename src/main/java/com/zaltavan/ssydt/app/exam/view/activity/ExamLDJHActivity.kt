/*
 * Shows the exam papers of one type, passed in through the launch intent, and reloads them each
 * time the screen resumes. Each refresh asks MineCoinController for the goods offer, whose result
 * arrives in baseCall and builds the purchase dialog. The same refresh asks ShiZhengController for
 * the paper list, whose result arrives in getSZListSuccess or getSZListFail. The list response
 * sets isBuyState and the validity row, and that state decides what a paper-button ShiZhengEvent
 * does: open the purchase dialog, open a report, or start an exam. For the EXAM_MUST_MK type, an
 * area picker saves its choice in preferences as "name--value" and triggers a refresh.
 */
package com.zaltavan.ssydt.app.exam.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.common.base.BaseActivity
import com.common.base.CPCallBack
import com.common.common.AppConstant
import com.common.common.CommonGlobal
import com.common.utils.SPUtil
import com.common.widget.CommonTextView
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.exam.controller.ShiZhengController
import com.zaltavan.ssydt.app.exam.controller.callback.ShiZhengListCallBack
import com.zaltavan.ssydt.app.exam.model.ShiZhengEvent
import com.zaltavan.ssydt.app.exam.model.ShiZhengListEntity
import com.zaltavan.ssydt.app.exam.view.adapter.ShiZhengListAdapter
import com.zaltavan.ssydt.app.exam.view.dialog.BuyShiZhengDialog
import com.zaltavan.ssydt.app.mine.controller.MineCoinController
import com.zaltavan.ssydt.app.mine.view.activity.MineMyVipActivity
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsExamActivity
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsReportActivity
import com.zaltavan.ssydt.app.train.model.GoodsEntity
import com.zaltavan.ssydt.dialog.ExamAreaDialog
import com.zaltavan.ssydt.dialog.StartExamDialog
import com.zaltavan.ssydt.event.ExamAreaEvent
import com.zaltavan.ssydt.utils.ViewUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import razerdp.basepopup.BasePopupWindow

class ExamLDJHActivity : BaseActivity(), ShiZhengListCallBack, CPCallBack,
    OnRefreshListener {
    /**
     * Set in initView, and 0 when the extra is missing. Later code unwraps it with !!, so initView
     * must run before any refresh or event arrives.
     */
    private var mTypeId: Int? = null
    private var mShiZhengListAdapter: ShiZhengListAdapter? = null
    private val mShiZhengController: ShiZhengController = ShiZhengController()
    /**
     * Created only in baseCall when the goods data is non-null. Until then, clicks that would open
     * it do nothing.
     */
    private var mBuyShiZhengDialog: BuyShiZhengDialog? = null
    /**
     * Only getSZListSuccess changes it, so it stays 0 until the first list loads.
     */
    private var isBuyState = 0//0：未购买  1：已购买  2：已过期

    override fun bindLayout(): Int {
        return R.layout.activity_exam_ldjh
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        mTypeId = intent.getIntExtra("typeId", 0)
        findViewById<CommonTextView>(R.id.tv_header_title).text = intent.getStringExtra("value")
        ViewUtil.setRecycler(this, findViewById<RecyclerView>(R.id.rv))
        mShiZhengListAdapter = ShiZhengListAdapter(mTypeId!!)
        findViewById<RecyclerView>(R.id.rv).adapter = mShiZhengListAdapter
        // The button's text acts as a mode flag. "查看 >" is set only in the not-bought branch, and
        // then the click forwards to the llDate handler. Any other text opens the purchase dialog,
        // if it exists and is not already showing.
        findViewById<TextView>(R.id.tvXF).setOnClickListener {
            if (findViewById<TextView>(R.id.tvXF).text == "查看 >") {
                findViewById<LinearLayout>(R.id.llDate).performClick()
            } else {
                if (mBuyShiZhengDialog != null && !mBuyShiZhengDialog!!.isShowing) {
                    MobclickAgent.onEvent(this, "a_kqbzsz_renew")
                    mBuyShiZhengDialog!!.show()
                }
            }
        }
        // Only the not-bought state reacts here; clicks in the bought and expired states are
        // ignored.
        findViewById<LinearLayout>(R.id.llDate).setOnClickListener {
            if (isBuyState == 0) {
                MineMyVipActivity.launch(this)
            }
        }

        findViewById<ImageView>(R.id.iv_header_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_area).setOnClickListener {
            // The dialog is created once and reused. Its dismiss listener turns the arrow back
            // down, mirroring the arrow-up set on show.
            if (mAreaDialog == null) {
                mAreaDialog = ExamAreaDialog(this)
                mAreaDialog!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        findViewById<TextView>(R.id.tv_area).setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            resources.getDrawable(R.mipmap.icon_arrow_down_black),
                            null
                        )
                    }
                })
            }
            mAreaDialog!!.showPopupWindow(findViewById<FrameLayout>(R.id.fl_title))
            findViewById<TextView>(R.id.tv_area).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                resources.getDrawable(R.mipmap.icon_arrow_up_black),
                null
            )
        }

        // Only EXAM_MUST_MK shows the area picker. Other types keep mAreaId at its default.
        if (mTypeId != AppConstant.EXAM_MUST_MK){
            findViewById<TextView>(R.id.tv_area).visibility = View.GONE
        }else {
            findViewById<TextView>(R.id.tv_area).visibility = View.VISIBLE
            // "0" means no area was saved. Otherwise the value has the "name--value" form written
            // by getArea. For example, "A--12" shows "A" and sets mAreaId to "12". The saved value
            // must contain the separator, or split[1] is out of range.
            val cache = SPUtil.get(
                CommonGlobal.getApplicationContext(), "exam_area", "0"
            ) as String
            if (cache != "0") {
                val split: List<String> = cache.split("--")
                findViewById<TextView>(R.id.tv_area).text = split[0]
                mAreaId  = split[1]
            }
        }

        // Load-more is disabled, so data arrives only through onRefresh.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
    }

    /**
     * Left empty because loading runs through onRefresh, which autoRefresh triggers in onResume.
     */
    override fun getData() {

    }

    override fun onResume() {
        super.onResume()
        // Reloads goods and papers on every return to the screen, for example after leaving the
        // VIP page or an exam.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    /**
     * Sent as the area id whenever no area has been chosen or cached.
     */
    private var mAreaId = "00"
    private var mMineCoinController: MineCoinController = MineCoinController()
    private var mAreaDialog: ExamAreaDialog? = null
    /**
     * Replies to getSZListSuccess or getSZListFail on this activity.
     */
    private fun getList() {
        mShiZhengController.getShiZhengDetail(mTypeId!!, mAreaId, this)
    }

    override fun getSZListSuccess(data: ShiZhengListEntity) {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        if (!TextUtils.isEmpty(data.className)) {
            findViewById<CommonTextView>(R.id.tv_header_title).text = data.className
        }
        // The validity row stays hidden until the first successful load.
        findViewById<LinearLayout>(R.id.llDate).visibility = View.VISIBLE
        // Three outcomes. Bought gives state 1, shows the end date and hides tvXF. Not bought with
        // an empty endDate gives state 0 with the VIP prompt. Not bought with an endDate gives
        // state 2, expired.
        if (data.isBuyState) {// 是否购买
            isBuyState = 1
            findViewById<TextView>(R.id.tvDate).text = "有效期至：${data.endDate}"
            findViewById<TextView>(R.id.tvDate).setTextColor(Color.parseColor("#333333"))
            findViewById<TextView>(R.id.tvXF).visibility = View.INVISIBLE
        } else {
            findViewById<TextView>(R.id.tvDate).setTextColor(Color.parseColor("#2A84FE"))
            if (TextUtils.isEmpty(data.endDate)) {
                isBuyState = 0
                findViewById<TextView>(R.id.tvDate).text = "开通超级会员可免费练习本模块，还有更多特权等你来"
                findViewById<TextView>(R.id.tvXF).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvXF).text = "查看 >"

            } else {
                isBuyState = 2
                findViewById<TextView>(R.id.tvDate).text = "已到期"
                findViewById<TextView>(R.id.tvXF).visibility = View.VISIBLE
            }


        }
        if (mShiZhengListAdapter != null) {


            // Replaces the whole list with the papers from this response.
            mShiZhengListAdapter!!.setNewData(data.getPapers())
        }
    }

    /**
     * Only stops the spinner; the previous list and isBuyState stay as they were.
     */
    override fun getSZListFail() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getArea(event: ExamAreaEvent) {
        // Saves in the same "name--value" format that initView splits, so the choice survives a
        // restart.
        SPUtil.put(
            CommonGlobal.getApplicationContext(),
            "exam_area",
            event.entity.dictName + "--" + event.entity.dictValue
        )
        findViewById<TextView>(R.id.tv_area).setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            resources.getDrawable(R.mipmap.icon_arrow_down_black),
            null
        )
        findViewById<TextView>(R.id.tv_area).text = event.entity.dictName
        mAreaId = event.entity.dictValue
        // Reloads with the new area through onRefresh.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    /**
     * 试题按钮点击事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun anniu(data: ShiZhengEvent) {
        // Events for other paper types are ignored.
        if (mTypeId != data.mId) {
            return
        }
        when (isBuyState) {
            0 -> if (mBuyShiZhengDialog != null) {
                if (!mBuyShiZhengDialog!!.isShowing) {
                    mBuyShiZhengDialog!!.show()
                }
            }
            // A testState of "02" opens the report for that record. Any other state starts the
            // exam, first through StartExamDialog while the "show_dialog" preference is true,
            // which is also its default.
            1 -> if ("02" == data.testState) {
                QuestionsReportActivity.launch(this, data.paperId, data.paperRecordId, false)
            } else {
                val cache = SPUtil.get(this, "show_dialog", true)as Boolean
                if (cache) StartExamDialog(this, data.paperId.toString()).show()
                else QuestionsExamActivity.launch(this, data.paperId, false)

            }
            // The expired state reuses the purchase dialog. The tip is applied after show and only
            // when the dialog was not already showing.
            2 -> if (mBuyShiZhengDialog != null) {
                if (!mBuyShiZhengDialog!!.isShowing) {
                    mBuyShiZhengDialog!!.show()
                    mBuyShiZhengDialog!!.setTip("已过期，继续使用请续费")
                }
            }
        }
    }


    /**
     * Receives the getLookGoods result. Each non-null result builds a fresh dialog for the current
     * type, while null keeps the previous dialog.
     */
    override fun baseCall(data: Any?) {
        if (data != null) {
            mBuyShiZhengDialog = BuyShiZhengDialog(this, mTypeId!!, data as GoodsEntity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Puts the header title in "value" and the paper type in "typeId", the extras initView
         * reads.
         */
        fun launch(context: Context, value: String, typeId: Int) {
            var intent = Intent(context, ExamLDJHActivity::class.java)
            intent.putExtra("value", value)
            intent.putExtra("typeId", typeId)
            context.startActivity(intent)
        }
    }

    /**
     * Fires both requests together. Only the list callbacks stop the refresh spinner.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mMineCoinController.getLookGoods(mTypeId!!, "05", this)
        getList()
    }

}
