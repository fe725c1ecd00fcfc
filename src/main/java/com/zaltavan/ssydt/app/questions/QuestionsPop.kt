/*
 * Bottom-anchored popup holding two four-column grids, one of area options and one of year-month
 * options, each backed by its own QuestionsScreenAdapter. Confirming posts a QuestionTypeEvent
 * carrying each adapter's current value and closes the popup; QuestionsActivity picks up that
 * event.
 */
package com.zaltavan.ssydt.app.questions

import android.app.Activity
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.common.common.SysAttrsEntity
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.event.QuestionTypeEvent
import com.zaltavan.ssydt.utils.ViewUtil

import org.greenrobot.eventbus.EventBus

import razerdp.basepopup.BasePopupWindow
import razerdp.util.SimpleAnimationUtils

class QuestionsPop constructor(activity: Activity, areaList: List<SysAttrsEntity>, yearList: List<SysAttrsEntity>) : BasePopupWindow(activity) {

    private val areaAdapter = QuestionsScreenAdapter()

    private val yearAdapter = QuestionsScreenAdapter()

    init {
        val rvArea = findViewById<RecyclerView>(R.id.rvArea)
        val rvYear = findViewById<RecyclerView>(R.id.rvYear)
        ViewUtil.setRecycler(context, rvArea, 4)
        ViewUtil.setRecycler(context, rvYear, 4)
        findViewById<View>(R.id.tvReset).setOnClickListener {
            // Reset makes 全部 the value tvCheck will post for both filters, and unmarks every option.
            areaAdapter.value = "全部"
            yearAdapter.value = "全部"
            areaAdapter.data.forEach { it.isSelected = false }
            yearAdapter.data.forEach { it.isSelected = false }
            areaAdapter.notifyDataSetChanged()
            yearAdapter.notifyDataSetChanged()
        }
        findViewById<View>(R.id.tvCheck).setOnClickListener {
            // An adapter that was never tapped still holds its initial value here, not the
            // dictValue of an option preselected by QuestionsActivity.
            EventBus.getDefault().post(QuestionTypeEvent(areaAdapter.value, yearAdapter.value))
            dismiss()
        }
        // Closes without posting, so the activity keeps its current filters.
        findViewById<View>(R.id.viewCancel).setOnClickListener { dismiss() }
        areaAdapter.setNewData(areaList)
        yearAdapter.setNewData(yearList)
        rvArea.adapter = areaAdapter
        rvYear.adapter = yearAdapter
        // The background is set to 0 and show and dismiss use the default scale animations.
        setBackground(0)
        setPopupGravity(Gravity.BOTTOM)
        setShowAnimation(SimpleAnimationUtils.getDefaultScaleAnimation(true))
        setDismissAnimation(SimpleAnimationUtils.getDefaultScaleAnimation(false))
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.dialog_questions_pop)
    }
}
