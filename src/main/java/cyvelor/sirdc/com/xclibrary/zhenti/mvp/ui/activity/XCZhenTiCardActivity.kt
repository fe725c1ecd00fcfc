/*
 * Shows an answer card for a paper's question groups and submits the user's answers. A launcher
 * puts the groups, card entries, paper id, exam time and a flag into the intent. init reads them
 * back, fills the list, counts unanswered entries and wires the submit button. submit sends a
 * request to the presenter with a Message that comes back to handleMessage, which on success posts
 * events, opens the report screen and closes.
 */
package cyvelor.sirdc.com.xclibrary.zhenti.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.coorchice.library.SuperTextView

import java.io.Serializable

import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JActivity
import cyvelor.sirdc.com.xclibrary.dialog.XCTowBtnDialog
import cyvelor.sirdc.com.xclibrary.eai.CardToActivityEvent
import cyvelor.sirdc.com.xclibrary.eai.XCPushEaiSuccessEvent
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.sirdc.com.xclibrary.utils.TUtils
import cyvelor.sirdc.com.xclibrary.utils.ViewUtil
import cyvelor.sirdc.com.xclibrary.zhenti.adapter.XCZhenTiCardAdapter
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCAnswerStateEvent
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCZhenTiDetailEntity
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.presenter.XCZhenTiCardPresenter


class XCZhenTiCardActivity: JActivity<XCZhenTiCardPresenter>() {


    companion object {
        /**
         * Submitting launcher: it sets no xc_type, so the submit button is always made visible.
         */
        fun launch(
            activity: Activity,
            data: List<XCZhenTiDetailEntity.QuestionTypeDTOListBean>,
            card: List<CardEntity>,
            paperId: Long,
            mExamTime: Long,
            isGj: Boolean,
        ) {
            val intent = Intent(activity, XCZhenTiCardActivity::class.java)
            intent.putExtra("cx_list", data as Serializable)
            intent.putExtra("cx_bean", card as Serializable)
            intent.putExtra("xc_id", paperId)
            intent.putExtra("xc_value", mExamTime)
            intent.putExtra("is_gj", isGj)
            activity.startActivity(intent)
        }

        /**
         * Review launcher: it passes only the groups and the xc_type flag. When isCanCommit is
         * true, the submit button keeps its layout visibility.
         */
        fun launch( activity :Activity,
                    data:List<XCZhenTiDetailEntity.QuestionTypeDTOListBean>,
                    isCanCommit:Boolean) {
            val intent = Intent(activity, XCZhenTiCardActivity::class.java)
            intent.putExtra("cx_list", data as Serializable)
            intent.putExtra("xc_type", isCanCommit)
            activity.startActivity(intent)
        }
    }

    var mCardS: List<XCZhenTiDetailEntity.QuestionTypeDTOListBean>? = null
    private var mExamTime = 0L
    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle("答题卡", "")
        mPresenter.mIsGj = intent.getBooleanExtra("is_gj",false)
        // A missing xc_type reads as false, so the button is shown.
        if (!intent.getBooleanExtra("xc_type",false)){
            findViewById<SuperTextView>(R.id.tvSubmit).visibility = View.VISIBLE
        }
        var cardAdapter = XCZhenTiCardAdapter(1).apply {
            (intent.getSerializableExtra("cx_bean") as MutableList<CardEntity>?)?.let { setAS(it) }
        }
        mCardS = intent.getSerializableExtra("cx_list") as MutableList<XCZhenTiDetailEntity.QuestionTypeDTOListBean>
        mExamTime = intent.getLongExtra("xc_value", 0L)
        ViewUtil.setRecycler(
            this,
            findViewById(R.id.rvCard))
        cardAdapter.setNewData(mCardS)
        findViewById<RecyclerView>(R.id.rvCard).adapter = cardAdapter
        // A missing cx_bean becomes an empty list, so the count stays 0 and a click submits
        // without asking.
        val cardEntity = intent.getSerializableExtra("cx_bean") as MutableList<CardEntity>? ?: mutableListOf()
        // number of questions without an answer
        var weidati = 0
        // Entries whose userAnswer fails TUtils.isValue are counted. For example, 10 entries with
        // 3 blank give weidati 3, and a click opens the confirm dialog.
        for (cardEntity in cardEntity) {
            if (!TUtils.isValue(cardEntity.userAnswer)){
                weidati++
            }
        }
        // The click reuses the count taken once in init, not a fresh count.
        findViewById<SuperTextView>(R.id.tvSubmit).setOnClickListener {
            if (weidati!=0)
                XCTowBtnDialog.Builder(this)
                    .setJCallBack { if (it == XCTowBtnDialog.CHECK_LEFT) {
                        submit()
                    } }
                    .setLeftText_2("是")
                    .setRightText_2("否")
                    .setTitleText_2("还有题目未作答，是否提交")
                    .create()
                    .show()
            else  submit()
        }
    }

    fun submit(){
        val requestbean = SaveEaiBean()
        // toInt keeps only the low 32 bits of a time beyond the Int range.
        requestbean.totalTime = mExamTime.toInt()
        requestbean.questionList = intent.getSerializableExtra("cx_bean") as MutableList<CardEntity>
        // Message.obtain(this, this) makes this activity the target, so the presenter's result
        // arrives in handleMessage.
        mPresenter.putExam(intent.getLongExtra("xc_id", 0L), requestbean, Message.obtain(this, this))
    }

    /**
     * Closes on any CardToActivityEvent. It is only delivered because useEventBus returns true.
     */
    @Subscribe()
    fun getCardToActivityEvent(event: CardToActivityEvent) {
        finish()
    }

    override fun useEventBus(): Boolean {
        return true
    }


    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // For what 0, msg.obj must be a Long, which serves as both the state event value and
            // the report's first argument. The state event, report launch and success event all
            // happen before finish.
            0 -> {EventBus.getDefault().post(XCAnswerStateEvent(3, msg.obj as Long))
                XCZhenTiReportActivity.launch(
                    this,
                    msg.obj as Long,
                    intent.getLongExtra("xc_id", 0L),
                    mPresenter.mIsGj,
                )
                EventBus.getDefault().post(XCPushEaiSuccessEvent())
                finish()
            }
            // On failure the screen stays open, so the user can press submit again.
            1 -> showMessage("交卷失败!")
        }
    }

    override fun obtainPresenter(): XCZhenTiCardPresenter {
        return XCZhenTiCardPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    /**
     * Left empty because all data comes from the intent in init.
     */
    override fun getData() {

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        // This layout must contain rvCard and tvSubmit, which init looks up by id.
        return R.layout.activity_xceai_brush_card
    }


}
