/*
 * Shows an answer-card grid for a practice paper, letting the user jump back to a question or
 * submit the paper. The launchers pack the card list, the elapsed time and flags into the Intent,
 * and init reads them back to pick one of two modes. Mode 0 shows CardEntity items and wires the
 * submit button; mode 1 renumbers grouped question-type items and sets no item click listener
 * here. Submitting builds a SaveEaiBean for the presenter, whose reply returns through
 * handleMessage as what 0 or 1. EventBus carries the jump-to-question event out and a close event
 * in.
 */
package cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity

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
import cyvelor.sirdc.com.xclibrary.eai.adapter.XCEaiBrushCardAdapter
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.sirdc.com.xclibrary.eai.mvp.presenter.XCEaiBrushCardPresenter
import cyvelor.sirdc.com.xclibrary.utils.TUtils
import cyvelor.sirdc.com.xclibrary.utils.ViewUtil
import cyvelor.sirdc.com.xclibrary.zhenti.adapter.XCZhenTiCardAdapter
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCZhenTiDetailEntity

/**
 * @description desc:答题卡
 */
class XCEaiBrushCardActivity : JActivity<XCEaiBrushCardPresenter>() {

    /**
     * Elapsed time from the "xc_value" extra; it is 0 when the launcher did not supply it, and
     * submit narrows it to Int, so values beyond Int range are truncated.
     */
    private var mExamTime = 0L
    /**
     * Filled only in mode 0; it stays null in mode 1.
     */
    var mCardEntity: List<CardEntity>? = null
    /**
     * Read only from "xc_mode", which only the third launcher sets (to 1), so the other two
     * launchers open mode 0.
     */
    var mode = 0
    companion object {
        /**
         * Timed variant: it sends no "xc_type", so init reads xcType as false and makes the submit
         * button visible.
         */
        fun launch(activity: Activity, data: List<CardEntity>,mExamTime:Long,isGJ: Boolean) {
            val intent = Intent(activity, XCEaiBrushCardActivity::class.java)
            intent.putExtra("cx_list", data as Serializable)
            intent.putExtra("xc_value", mExamTime)
            intent.putExtra("is_gj", isGJ)
            activity.startActivity(intent)
        }
        /**
         * Sends xcType instead of a time, so mExamTime reads as 0; when xcType is true, submit
         * keeps the layout's own visibility and the adapter gets true.
         */
        fun launch(activity: Activity, data: List<CardEntity>,xcType:Boolean,isGJ: Boolean) {
            val intent = Intent(activity, XCEaiBrushCardActivity::class.java)
            intent.putExtra("cx_list", data as Serializable)
            intent.putExtra("xc_type", xcType)
            intent.putExtra("is_gj", isGJ)
            activity.startActivity(intent)
        }
        /**
         * Opens mode 1 with grouped question-type beans and always sends is_gj as false.
         */
        fun launch(activity: Activity, xcType:Boolean,mBackCard: List<XCZhenTiDetailEntity.QuestionTypeDTOListBean>) {
            val intent = Intent(activity, XCEaiBrushCardActivity::class.java)
            intent.putExtra("xc_type", xcType)
            intent.putExtra("cx_list", mBackCard as Serializable)
            intent.putExtra("xc_mode", 1)
            intent.putExtra("is_gj", false)
            activity.startActivity(intent)
        }
    }
    override fun init(savedInstanceState: Bundle?){
        // Copied onto the presenter so the flag is in place before any submit reaches putExam.
        mPresenter.mIsGj = this.intent.getBooleanExtra("is_gj",false)
        setCommonTitle("答题卡", "")
        val xcType = intent.getBooleanExtra("xc_type",false)
        if (!xcType){
            findViewById<SuperTextView>(R.id.tvSubmit).visibility = View.VISIBLE
        }
        val mAdapter: XCEaiBrushCardAdapter
        if (xcType){
            mAdapter = XCEaiBrushCardAdapter(true)
        }else{
            mAdapter = XCEaiBrushCardAdapter(false)
        }
        mExamTime = intent.getLongExtra("xc_value", 0L)
        mode = intent.getIntExtra("xc_mode", 0)
        if (mode == 0){
            // Unchecked cast; the extra must be the List<CardEntity> put there by the first two
            // launchers.
            mCardEntity = intent.getSerializableExtra("cx_list") as List<CardEntity>
            ViewUtil.setRecycler(this, findViewById<RecyclerView>(R.id.rvCard), 6)
            mAdapter.setNewData(mCardEntity)
            mAdapter.setOnItemClickListener { adapter, view, position ->
                // 返回具体题目
                EventBus.getDefault().post(CardToActivityEvent(position))
                // Closes right after posting, and the event carries only the adapter position of
                // the tapped card.
                finish()
            }
            findViewById<RecyclerView>(R.id.rvCard).adapter = mAdapter
            // Counted once at setup from entries whose userAnswer fails TUtils.isValue; for
            // example, 3 blanks in 20 cards gives 3, which makes the submit button ask for
            // confirmation.
            var noAnswer = 0
            if (mCardEntity != null) {
                for (it in mCardEntity!!) {
                    if (!TUtils.isValue(it.userAnswer)) {
                        noAnswer++
                    }
                }
            }
            findViewById<SuperTextView>(R.id.tvSubmit).setOnClickListener{
                // With any unanswered card a two-button dialog asks first; only the left "是"
                // choice submits, and "否" does nothing here.
                if (noAnswer != 0) {
                    XCTowBtnDialog.Builder(this@XCEaiBrushCardActivity)
                        .setJCallBack { value ->
                            if (value == XCTowBtnDialog.CHECK_LEFT) {
                                submit()
                            }
                        }.setLeftText_2("是").setRightText_2("否").setTitleText_2("还有题目未作答，是否提交").create().show()
                } else {
                    submit()
                }
            }
        }else{
            val mList= intent.getSerializableExtra("cx_list")as List<XCZhenTiDetailEntity.QuestionTypeDTOListBean>
            // Numbers questions continuously across groups, so groups of 3 and 2 questions become
            // 1–3 and 4–5; the pre-increment makes numbering start at 1.
            var index = 0
            mList.forEach { itBean ->
                itBean.questionNum.forEach { itQuestion->
                    val indexs = ++index
                    itQuestion.questionNum = indexs
                }
            }
            val adapter = XCZhenTiCardAdapter(4)
            adapter.setNewData(mList)
            ViewUtil.setRecycler(this, findViewById<RecyclerView>(R.id.rvCard))
            findViewById<RecyclerView>(R.id.rvCard).adapter = adapter
        }
    }

    /**
     * Closes the card when an event arrives with mode 4; every other mode is ignored.
     */
    @Subscribe
    fun getCardToActivityEvent(cardToActivityEvent: CardToActivityEvent) {
        when (cardToActivityEvent.mode) {
            4 -> finish()
            else -> {
            }
        }
    }

    /**
     * Packs the elapsed time, the shared XCEaiBrushActivity.GET_TIME value and the card answers;
     * the Message routes the presenter's reply back to handleMessage.
     */
    fun submit() {
        val saveEaiBean = SaveEaiBean()
        saveEaiBean.totalTime = mExamTime.toInt()
        saveEaiBean.gettime = XCEaiBrushActivity.GET_TIME
        saveEaiBean.questionList = mCardEntity
        mPresenter.putExam(saveEaiBean, Message.obtain(this, this))
    }

    override fun getData() {
    }
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xceai_brush_card;
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * For what 0, obj must be a Long report id: the code opens the report, posts a submit-success
     * event and closes. For what 1 it shows the failure and leaves the card open.
     */
    override fun handleMessage(message: Message) {
        when (message.what) {
            0 -> {
                XCEaiReportActivity.launch(this@XCEaiBrushCardActivity, message.obj as Long,intent.getBooleanExtra("is_gj",false))
                EventBus.getDefault().post(XCPushEaiSuccessEvent())
                finish()
            }
            1 -> showMessage("交卷失败!")
            else -> {
            }
        }
    }

    override fun obtainPresenter()= XCEaiBrushCardPresenter(ArtUtils.obtainAppComponentFromContext(this))

}
