/*
 * Popup grid for picking a news category from a list the caller supplies. Construction builds a
 * four-column adapter over that list and makes the view with id view close the popup. Tapping an
 * item marks its position in the adapter, posts a PKSelectionEvent carrying that position on the
 * default EventBus, and dismisses.
 */
package com.zaltavan.ssydt.dialog

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.news.adapter.NewsClassifyAdapter
import com.zaltavan.ssydt.app.news.model.NewsTypeEntity
import com.zaltavan.ssydt.event.PKSelectionEvent
import com.zaltavan.ssydt.utils.ViewUtil
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow

class NewsClassifyDialog(activity: Activity, private val mData: List<NewsTypeEntity>) :
    BasePopupWindow(activity) {
    private var mAdapter: NewsClassifyAdapter? = null

    init {
        init()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.dialog_news_classify)
    }

    fun init() {
        val recyclerView = findViewById<RecyclerView>(R.id.rv_city)
        findViewById<View>(R.id.view).setOnClickListener {
            dismiss()
        }
        ViewUtil.setRecycler(context, recyclerView, 4)
        mAdapter = NewsClassifyAdapter(mData)
        mAdapter!!.setOnItemClickListener { _, _, position ->
            setPosition(position)
            val event = PKSelectionEvent(position)
            EventBus.getDefault().post(event)
            dismiss()
        }
        recyclerView.adapter = mAdapter
        setBackgroundColor(Color.parseColor("#B2333333"))
        setAlignBackground(true)
    }

    /**
     * Forwards the index to the adapter's setIndex, and the safe call skips this while mAdapter is
     * still null.
     */
    fun setPosition(index: Int) {
        mAdapter?.setIndex(index)
    }

}
