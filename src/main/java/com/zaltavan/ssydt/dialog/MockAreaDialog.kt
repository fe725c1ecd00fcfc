/*
 * Bottom-sheet exam-area picker with a four-column grid filled from ShiZhengController.
 * onCreateView inflates the layout, wires the adapter and fires the area request. The controller's
 * answer arrives in getExamAreaList and goes into the adapter unchanged. Choosing an area posts an
 * ExamAreaEvent on the default EventBus and dismisses the dialog.
 */
package com.zaltavan.ssydt.dialog

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.common.common.SysAttrsEntity
import com.flyco.dialog.widget.base.BottomBaseDialog
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.common.view.adapter.CommonExamInfoAdapter
import com.zaltavan.ssydt.app.exam.controller.ShiZhengController
import com.zaltavan.ssydt.app.exam.controller.callback.ExamAreaCallBack
import com.zaltavan.ssydt.event.ExamAreaEvent
import com.zaltavan.ssydt.utils.ViewUtil
import org.greenrobot.eventbus.EventBus

class MockAreaDialog(activity: Activity) : BottomBaseDialog<MockAreaDialog>(activity),
    ExamAreaCallBack {
    private var rvArea: RecyclerView? = null
    private var mAdapter: CommonExamInfoAdapter? = null
    private val mData = mutableListOf<SysAttrsEntity>()

    override fun onCreateView(): View {
        val contentView = View.inflate(context, R.layout.dialog_exam_area, null)
        rvArea = contentView.findViewById(R.id.rv_city) as RecyclerView?
        ViewUtil.setRecycler(context, rvArea, 4)
        mAdapter = CommonExamInfoAdapter(mData)
        mAdapter!!.setOnClickListener {
            val event = ExamAreaEvent(it)
            EventBus.getDefault().post(event)
            dismiss()
        }
        rvArea!!.adapter = mAdapter
        //获取考试地区
        ShiZhengController().getExamArea(this)
        return contentView
    }

    /**
     * Nothing is prepared here, because onCreateView already does all the setup.
     */
    override fun setUiBeforShow() {

    }

    override fun getExamAreaList(data: MutableList<SysAttrsEntity>?) {
        // The list is used as received, so no 全部 entry is added the way ExamAreaDialog adds one.
        mAdapter!!.setNewData(data)
    }

    /**
     * These ExamAreaCallBack hooks are empty, so fetch progress and failures are not shown.
     */
    override fun showLoadingDialog() {

    }

    override fun cancelLoadingDialog() {

    }

    override fun showError() {

    }

    override fun hideError() {

    }

    override fun showMsg(msg: String?) {

    }
}
