/*
 * Shows the answer sheet for a special-practice exam and submits it. The question list, elapsed
 * time, type id, name and is_gj flag arrive as intent extras written by launch. init shows the
 * list in a six-column grid and wires up item taps and the submit button. Tapping an item posts
 * CardToActivityEvent with that item's index and closes the sheet. Submitting builds a SaveEaiBean
 * and passes it to the presenter with a Message bound to this activity; the outcome returns
 * through handleMessage, which on success opens the report screen, posts XCPushEaiSuccessEvent and
 * closes this screen.
 */
package cyvelor.sirdc.com.xclibrary.special.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.coorchice.library.SuperTextView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import org.greenrobot.eventbus.EventBus
import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JActivity
import cyvelor.sirdc.com.xclibrary.dialog.XCTowBtnDialog
import cyvelor.sirdc.com.xclibrary.eai.CardToActivityEvent
import cyvelor.sirdc.com.xclibrary.eai.XCPushEaiSuccessEvent
import cyvelor.sirdc.com.xclibrary.eai.adapter.XCEaiBrushCardAdapter
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.sirdc.com.xclibrary.special.mvp.presenter.XCSpecialCardPresenter
import cyvelor.sirdc.com.xclibrary.utils.TUtils
import cyvelor.sirdc.com.xclibrary.utils.ViewUtil
import java.io.Serializable

/**
 * desc   :专项提升--答题卡
 */
class XCSpecialCardActivity : JActivity<XCSpecialCardPresenter>() {
    /**
     * Elapsed exam time taken from the "xc_value" extra, defaulting to 0; submit narrows it to
     * Int.
     */
    private var mExamTime: Long = 0
    var mCardEntity: List<CardEntity>? = null
    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle("答题卡", "")
        mPresenter.mIsGj = intent.getBooleanExtra("is_gj", false)
        //是否只读
        val mIsRead = intent.getBooleanExtra("xc_type", false)
        // Only an editable sheet forces the submit button visible; in read-only mode it keeps the
        // visibility set by the layout.
        if (!mIsRead) {
            findViewById<SuperTextView>(R.id.tvSubmit).visibility = View.VISIBLE
        }
        val mXCEaiBrushCardAdapter = XCEaiBrushCardAdapter(mIsRead)
        // The cast expects launch to have stored a List<CardEntity> under "cx_list"; a missing or
        // non-list extra makes this line throw.
        @Suppress("UNCHECKED_CAST")
        mCardEntity =
            intent.getSerializableExtra("cx_list") as List<CardEntity>
        mExamTime = intent.getLongExtra("xc_value", 0)
        ViewUtil.setRecycler(this, findViewById<RecyclerView>(R.id.rvCard), 6)
        mXCEaiBrushCardAdapter.setNewData(mCardEntity)
        mXCEaiBrushCardAdapter.setOnItemClickListener { _, _, position ->
            EventBus.getDefault().post(CardToActivityEvent(position))
            this.finish()
        }
        findViewById<RecyclerView>(R.id.rvCard).adapter = mXCEaiBrushCardAdapter
        // Counts entries whose userAnswer fails TUtils.isValue, once, when the sheet opens; for
        // example, 10 questions with 3 unanswered gives 3, so tapping submit asks for confirmation
        // first.
        var isAllDo = 0
        mCardEntity?.forEach { s ->
            if (!TUtils.isValue(s.userAnswer)) {
                isAllDo++
            }
        }
        findViewById<SuperTextView>(R.id.tvSubmit).setOnClickListener {
            if (isAllDo != 0) {
                XCTowBtnDialog.Builder(this)
                    .setJCallBack { o ->
                        if (o == XCTowBtnDialog.CHECK_LEFT) {
                            submit()
                        }
                    }
                    .setLeftText_2("是")
                    .setRightText_2("否")
                    .setTitleText_2("还有题目未作答，是否提交")
                    .create()
                    .show()
            } else {
                submit()
            }
        }
    }

    /**
     * Takes the type id from "cx_position" and sends the question list with its current answers;
     * the result comes back to handleMessage through the Message built on this activity.
     */
    fun submit() {
        val mSave =
            SaveEaiBean()
        mSave.setTypeId(intent.getLongExtra("cx_position", 0))
        // toInt keeps only the low 32 bits, so only times within Int range are sent unchanged.
        mSave.setTotalTime(mExamTime.toInt())
        mSave.setQuestionList(mCardEntity)
        // GET_TIME is read from XCSpecialActivity's companion at the moment of submitting.
        mSave.setGettime(XCSpecialActivity.GET_TIME)
        mPresenter.putExam(mSave, Message.obtain(this, this))
    }

    override fun handleMessage(message: Message) {
        when (message.what) {
            // On success, obj is cast to Long and used as the report id, and cx_position is passed
            // on as the type id.
            0 -> {
                XCSpecialReportActivity.launch(
                    this,
                    message.obj as Long,
                    intent.getLongExtra("cx_position", 0),
                    intent.getStringExtra("xc_name").toString(),mPresenter.mIsGj
                )
                EventBus.getDefault().post(XCPushEaiSuccessEvent())
                this.finish()
            }
            // On failure, only a toast is shown; the sheet stays open so the user can submit
            // again.
            1 -> {
                showMessage("交卷失败!")
            }
        }
    }

    override fun obtainPresenter(): XCSpecialCardPresenter {
        return XCSpecialCardPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_xceai_brush_card
    override fun getData() {}


    companion object {
        /**
         * The extra keys must match the ones read in init and submit, and data must be
         * Serializable at runtime for the cast to succeed.
         */
        fun launch(
            activity: Activity,
            typeID: Long,
            data: List<CardEntity>,
            mExamTime: Long,
            name: String,isGj:Boolean
        ) {
            activity.startActivity(Intent(activity, XCSpecialCardActivity::class.java).apply {
                putExtra("cx_position", typeID)
                putExtra("cx_list", data as Serializable)
                putExtra("xc_value", mExamTime)
                putExtra("xc_name", name)
                putExtra("is_gj", isGj)
            })
        }
    }
}
