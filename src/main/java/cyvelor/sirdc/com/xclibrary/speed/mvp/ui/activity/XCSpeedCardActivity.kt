/*
 * Shows an answer card for a speed-training exam and submits it. Callers open it through one of
 * the two launch overloads, which put the card list, either the exam time or a type flag, and the
 * is_gj flag into intent extras. init reads those extras and fills a six-column grid. Tapping a
 * cell posts its position over EventBus and closes the screen, while the submit button builds a
 * SaveEaiBean for the presenter. The presenter's result comes back through handleMessage.
 */
package cyvelor.sirdc.com.xclibrary.speed.mvp.ui.activity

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

import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JActivity
import cyvelor.sirdc.com.xclibrary.dialog.XCTowBtnDialog
import cyvelor.sirdc.com.xclibrary.eai.CardToActivityEvent
import cyvelor.sirdc.com.xclibrary.eai.XCPushEaiSuccessEvent
import cyvelor.sirdc.com.xclibrary.eai.adapter.XCEaiBrushCardAdapter
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.sirdc.com.xclibrary.speed.mvp.presenter.XCSpeedCardPresenter
import cyvelor.sirdc.com.xclibrary.utils.TUtils
import cyvelor.sirdc.com.xclibrary.utils.ViewUtil

class XCSpeedCardActivity : JActivity<XCSpeedCardPresenter>() {
    companion object {
        /**
         * Leaves xc_type unset, so init reads false and shows the submit button.
         */
        fun launch(activity: Activity, data: List<CardEntity>, mExamTime: Long, isGj: Boolean) {
            val intent = Intent(activity, XCSpeedCardActivity::class.java)
            intent.putExtra("cx_list", data as Serializable)
            intent.putExtra("xc_value", mExamTime)
            intent.putExtra("is_gj", isGj)
            activity.startActivity(intent)
        }

        /**
         * Sets no xc_value, so a submit reached from here records a total time of 0.
         */
        fun launch(activity: Activity, data: List<CardEntity>, xcType: Boolean, isGj: Boolean) {
            val intent = Intent(activity, XCSpeedCardActivity::class.java)
            intent.putExtra("cx_list", data as Serializable)
            intent.putExtra("xc_type", xcType)
            intent.putExtra("is_gj", isGj)
            activity.startActivity(intent)
        }
    }

    var mCardEntity: List<CardEntity>? = null
    private var mExamTime = 0L

    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle("答题卡", "")
        // Set before any submit so the presenter already holds the flag when putExam runs.
        mPresenter.mIsGj = intent.getBooleanExtra("is_gj",false)
        val xcType = intent.getBooleanExtra("xc_type", false)
        // When xc_type is true, the button keeps whatever visibility the layout gives it.
        if (!xcType) {
            findViewById<SuperTextView>(R.id.tvSubmit).visibility = View.VISIBLE
        }
        val adapter = XCEaiBrushCardAdapter(xcType)
        // Reads back the list under the same key that launch wrote.
        mCardEntity = intent.getSerializableExtra("cx_list") as List<CardEntity>
        mExamTime = intent.getLongExtra("xc_value", 0L)
        ViewUtil.setRecycler(this@XCSpeedCardActivity, findViewById<RecyclerView>(R.id.rvCard), 6)
        adapter.setNewData(mCardEntity)
        adapter.setOnItemClickListener { _, _, position ->
            EventBus.getDefault().post(CardToActivityEvent(position))
            finish()
        }
        findViewById<RecyclerView>(R.id.rvCard).adapter = adapter
        // Number of questions that have no answer yet
        var noAnswer = 0
        // Counted once here, and the click handler captures the result. For example, with 10 cards
        // where 3 fail TUtils.isValue on userAnswer, noAnswer is 3 and tapping submit opens the
        // confirm dialog.
        mCardEntity?.let {
            it.forEach {
                if (!TUtils.isValue(it.userAnswer)) {
                    noAnswer++
                }
            }

        }

        findViewById<SuperTextView>(R.id.tvSubmit).setOnClickListener {
            if (noAnswer != 0) {
                XCTowBtnDialog.Builder(this)
                    .setJCallBack {
                        // Only the left button, labelled 是, submits; the right button submits
                        // nothing.
                        if (it == XCTowBtnDialog.CHECK_LEFT) {
                            submit()
                        }
                    }.setLeftText_2("是")
                    .setRightText_2("否")
                    .setTitleText_2("还有题目未作答，是否提交")
                    .create().show()
            } else {
                submit()
            }

        }

    }

    fun submit() {
        val bean = SaveEaiBean()
        // toInt keeps only the low 32 bits of the Long.
        bean.totalTime = mExamTime.toInt()
        bean.gettime = XCSpeedTrainActivity.GET_TIME
        bean.questionList = mCardEntity
        // The activity is passed as the Message target, so the presenter's reply arrives in
        // handleMessage.
        mPresenter.putExam(bean, Message.obtain(this, this))
    }

    override fun obtainPresenter(): XCSpeedCardPresenter {
        return XCSpeedCardPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xceai_brush_card
    }

    override fun getData() {

    }

    override fun handleMessage(message: Message) {
        when (message.what) {
            0 -> {
                // The reply's obj must be a Long; it goes to the report screen together with the
                // same is_gj flag.
                XCSpeedTrainReportActivity.launch(this, message.obj as Long, intent.getBooleanExtra("is_gj",false))
                EventBus.getDefault().post(XCPushEaiSuccessEvent())
                finish()
            }
            1 -> {
                showMessage("交卷失败!")
            }
        }


    }

}
