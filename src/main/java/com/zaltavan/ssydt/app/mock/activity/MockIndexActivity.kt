/*
 * Shows the mock exam home page, where the user picks an exam province and starts a practice. The
 * chosen province comes back as an ExamAreaEvent over EventBus and is saved to SharedPreferences
 * as "name--value", so it is restored on the next visit. Authorization is fetched from
 * MockController on every resume and returned through getMockAuthorized. The start button then
 * opens one of three lazily created dialogs, depending on whether an area is set and whether the
 * user is authorized.
 */
package com.zaltavan.ssydt.app.mock.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.common.base.BaseActivity
import com.common.common.CommonGlobal
import com.common.utils.SPUtil
import com.common.utils.ToastUtil
import com.gyf.immersionbar.ImmersionBar
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.mock.controller.MockController
import com.zaltavan.ssydt.app.mock.controller.callback.MockCallBack
import com.zaltavan.ssydt.dialog.MockAreaDialog
import com.zaltavan.ssydt.dialog.MockExamDialog
import com.zaltavan.ssydt.dialog.MockTipDialog
import com.zaltavan.ssydt.event.ExamAreaEvent
import kotlinx.android.synthetic.main.activity_mock_index.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 模拟考试首页
 */
class MockIndexActivity : BaseActivity(), MockCallBack {
    /**
     * Created on first use. Its callback target is this activity.
     */
    private val mMockController by lazy { MockController() }
    /**
     * Stays false until the first getMockAuthorized callback, so a tap before that reply opens the
     * exam dialog.
     */
    private var mAuthorized = false
    private var mAreaDialog: MockAreaDialog? = null
    private var mMockExamDialog: MockExamDialog? = null
    private var mMockTipDialog: MockTipDialog? = null
    /**
     * An empty value means no province has been chosen yet, which blocks the start button.
     */
    private var mAreaId: String = ""
    override fun bindLayout(): Int {
        return R.layout.activity_mock_index
    }

    override fun getData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // "0" is the default when nothing has been saved. A saved value such as "Alpha--11" splits
        // into the title "Alpha" and the area id "11".
        val area = SPUtil.get(CommonGlobal.getApplicationContext(), "mock_area", "0") as String
        if (area != "0") {
            val areas = area.split("--")
            layout_title.getRightView().text = areas[0]
            mAreaId = areas[1]
        }

        iv_tip2.setOnClickListener {
            MockRecordActivity.launch(this)
        }
        //选择考试省份
        layout_title.getRightView().setOnClickListener {
            // The dialog is built only on the first tap and reused after that.
            mAreaDialog ?: let {
                mAreaDialog = MockAreaDialog(this)
            }
            mAreaDialog?.show()
        }
        //立即练习
        tvSure.setOnClickListener {
            // The checks run in order: province first, then authorization, and only after both
            // pass does the tip dialog open.
            if (TextUtils.isEmpty(mAreaId)) {
                ToastUtil.showShortToast(this, "先选择考试省份才可以开始体验哦~")
                return@setOnClickListener
            }
            if (!mAuthorized) {
                mMockExamDialog ?: let {
                    mMockExamDialog = MockExamDialog(this)
                }
                mMockExamDialog?.show()
                return@setOnClickListener
            }
            showMockTipDialog()
        }
    }

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, MockIndexActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.layout_title).init()
    }

    override fun onResume() {
        super.onResume()
        // Queried on every resume rather than once, so the flag is refreshed whenever the user
        // comes back to this screen.
        mMockController.getMockAuthorized(this)
    }

    override fun getMockAuthorized(data: Boolean) {
        mAuthorized = data
    }

    private fun showMockTipDialog() {
        mMockTipDialog ?: let {
            mMockTipDialog = MockTipDialog(this)
        }
        // The area id is pushed again before each show, because the dialog instance is reused
        // while the area can change.
        mMockTipDialog?.setAreaId(mAreaId)
        mMockTipDialog?.show()
    }

    /**
     * 选择考试地区
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getAreaEvent(event: ExamAreaEvent) {
        layout_title.getRightView().text = event.entity.dictName
        mAreaId = event.entity.dictValue
        // Saved in the same "name--value" form that initView splits on "--".
        SPUtil.put(CommonGlobal.getApplicationContext(), "mock_area", event.entity.dictName + "--" + event.entity.dictValue)

    }

    override fun onDestroy() {
        super.onDestroy()
        // The unregister matches the register in initView. The Subscribe method stays live until
        // then.
        EventBus.getDefault().unregister(this)
        mAreaDialog?.let {
            mAreaDialog = null
        }
        mMockExamDialog?.let {
            mMockExamDialog = null
        }
    }

}
