/*
 * Shows a popup grid of exam areas loaded through ShiZhengController. Construction builds a
 * three-column list over an empty adapter and then requests the areas. The controller answers
 * through getExamAreaList, which puts a fixed entry first and refills the adapter. Tapping an item
 * posts an ExamAreaEvent on the default EventBus and closes the popup.
 */
package com.zaltavan.ssydt.dialog

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.common.common.SysAttrsEntity
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.common.view.adapter.CommonExamInfoAdapter
import com.zaltavan.ssydt.app.exam.controller.ShiZhengController
import com.zaltavan.ssydt.app.exam.controller.callback.ExamAreaCallBack
import com.zaltavan.ssydt.event.ExamAreaEvent
import com.zaltavan.ssydt.utils.ViewUtil
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow

class ExamAreaDialog(activity: Activity) : BasePopupWindow(activity), ExamAreaCallBack {
    private var mAdapter: CommonExamInfoAdapter? = null
    /**
     * Starts empty and backs the adapter until setNewData swaps in the fetched list.
     */
    private val mData = mutableListOf<SysAttrsEntity>()

    init {
        init()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.dialog_exam_area)
    }

    fun init() {
        val recyclerView = findViewById<RecyclerView>(R.id.rv_city)
        ViewUtil.setRecycler(context, recyclerView, 3)
        mAdapter = CommonExamInfoAdapter(mData)
        mAdapter!!.setOnClickListener {
            val event = ExamAreaEvent(it)
            EventBus.getDefault().post(event)
            dismiss()
        }
        recyclerView.adapter = mAdapter
        // The request goes out only after mAdapter is assigned, because getExamAreaList
        // dereferences it with !!.
        ShiZhengController().getExamArea(this)
        setBackgroundColor(Color.parseColor("#B2333333"))
        setAlignBackground(true)

    }

    /**
     * Index 0 places the 全部 entry with value 00 ahead of every fetched area before the adapter is
     * refilled.
     */
    override fun getExamAreaList(data: MutableList<SysAttrsEntity>?) {
        val entity = SysAttrsEntity()
        entity.dictName = "全部"
        entity.dictValue = "00"
        data!!.add(0,entity)
        mAdapter!!.setNewData(data)
    }

    /**
     * The loading, error and message callbacks are empty, so this popup shows no progress or
     * feedback.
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
