/*
 * Shows the answer sheet for a set of questions and submits the paper. A caller starts it through
 * one of the two launch overloads, which pack the question list, card entries, paper id, elapsed
 * time and flags into the Intent, and init reads them back by the same keys. Tapping a card posts
 * a CardToActivityEvent with its position and closes the screen. Submitting goes through the
 * presenter's putExam with this activity as the Message target, and handleMessage turns the reply
 * into events for the list screen and a jump to the report.
 */
package cyvelor.sirdc.com.xclibrary.zhenti.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_xceai_brush_card.*

import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JActivity
import cyvelor.sirdc.com.xclibrary.dialog.XCTowBtnDialog
import cyvelor.sirdc.com.xclibrary.eai.CardToActivityEvent
import cyvelor.sirdc.com.xclibrary.eai.XCPushEaiSuccessEvent
import cyvelor.sirdc.com.xclibrary.eai.adapter.XCEaiBrushCardAdapter
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBrushBean.QuestionListBean
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.sirdc.com.xclibrary.utils.TUtils
import cyvelor.sirdc.com.xclibrary.utils.ViewUtil
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCAnswerStateEvent
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.presenter.XCZhenTiCardPresenter

/**
 * Description:答题卡
 */
class GJZhenTiCardActivity : JActivity<XCZhenTiCardPresenter>() {
    /**
     * Read from "cx_list" in init; both launch overloads always put this extra, so the non-null
     * cast there holds for them.
     */
    var mCardS: List<QuestionListBean>? = null
    private var mExamTime: Long = 0
    /**
     * Null when opened through the record overload, which puts no "cx_bean"; the adapter and the
     * unanswered count then work on no data.
     */
    var mCardEntity: List<CardEntity>? = null

    companion object {
        /**
         * Used for a paper being answered: every extra init and submit read is supplied, and
         * "xc_type" is absent, so the submit button is shown.
         */
        fun launch(activity: Activity, data: List<QuestionListBean>, card: List<CardEntity>, paperId: Long, mExamTime: Long, isGj: Boolean) {
            var intent = Intent(activity, GJZhenTiCardActivity::class.java)
            intent.putExtra("cx_list", data as Serializable)
            intent.putExtra("cx_bean", card as Serializable)
            intent.putExtra("xc_id", paperId)
            intent.putExtra("xc_value", mExamTime)
            intent.putExtra("is_gj", isGj)
            activity.startActivity(intent)
        }

        /**
         * Used for viewing a record: "xc_type" carries isRecord, and when it is true the submit
         * button is never made visible.
         */
        fun launch(activity: Activity, data: List<QuestionListBean>, isRecord: Boolean) {
            var intent = Intent(activity, GJZhenTiCardActivity::class.java)
            intent.putExtra("cx_list", data as Serializable)
            intent.putExtra("xc_type", isRecord)
            activity.startActivity(intent)
        }

    }

    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle("答题卡", "")

        mPresenter.mIsGj = intent.getBooleanExtra("is_gj", false)

        if (!intent.getBooleanExtra("xc_type", false)) {
            tvSubmit.visibility = View.VISIBLE
        }

        var cardAdapter = XCEaiBrushCardAdapter(false)

        // Unchecked cast of the serialized list; it is stored but not read again here.
        mCardS = intent.getSerializableExtra("cx_list") as List<QuestionListBean>

        mExamTime = intent.getLongExtra("xc_value", 0)

        ViewUtil.setRecycler(this, rvCard, 6)
        mCardEntity = intent.getSerializableExtra("cx_bean") as List<CardEntity>?
        cardAdapter.setNewData(mCardEntity)
        rvCard.adapter = cardAdapter

        // The card's position goes to whichever screen subscribes to CardToActivityEvent.
        cardAdapter.setOnItemClickListener { _, _, position ->
            EventBus.getDefault().post(CardToActivityEvent(position))
            finish()
        }

        //获取未作答的题目数
        var noAnswer = 0
        // Counted once, when the screen opens; the submit click listener reads this captured
        // value, e.g. 10 cards with 2 empty answers gives 2 and triggers the dialog.
        mCardEntity?.forEach {
            if (!TUtils.isValue(it.userAnswer)) {
                noAnswer++
            }
        }

        tvSubmit.setOnClickListener {
            //如果有题目未作答,弹出提示
            if (noAnswer != 0) {
                XCTowBtnDialog.Builder(this)
                        .setJCallBack {
                            // Only the left "是" button submits; "否" just closes the dialog.
                            if (it == XCTowBtnDialog.CHECK_LEFT) {
                                submit()
                            }
                        }
                        .setLeftText_2("是")
                        .setRightText_2("否")
                        .setTitleText_2("还有题目未作答，是否提交")
                        .create().show()
            } else {
                submit()
            }
        }
    }

    fun submit() {
        mPresenter.putExam(intent.getLongExtra("xc_id", 0), SaveEaiBean().apply {
            // The Long elapsed time is narrowed to Int, e.g. 125 stays 125.
            totalTime = mExamTime.toInt()
            questionList = mCardEntity
        }, Message.obtain(this, this))
    }

    @Subscribe
    fun getCardToActivityEvent(event: CardToActivityEvent) {
        // Also runs after this screen's own card click posts the event, if the bus delivers it
        // here; finish is then called twice.
        finish()
    }

    override fun obtainPresenter() = ArtUtils.obtainAppComponentFromContext(this).run { XCZhenTiCardPresenter(this) }

    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_xceai_brush_card

    override fun getData() {}

    override fun useEventBus() = true

    override fun handleMessage(message: Message) {
        when (message.what) {
            0 -> {
                // State 3 is the value XCZhenTiActivity.goDetail treats as finished, so that list
                // row opens the report next time; message.obj is read as the new record id.
                EventBus.getDefault().post(XCAnswerStateEvent(3, message.obj as Long))
                XCZhenTiReportActivity.launch(this, message.obj as Long, intent.getLongExtra("xc_id", 0), mPresenter.mIsGj)
                EventBus.getDefault().post(XCPushEaiSuccessEvent())
                finish()
            }
            // Any other what value is ignored.
            1 -> showMessage("交卷失败!")
        }
    }
}
