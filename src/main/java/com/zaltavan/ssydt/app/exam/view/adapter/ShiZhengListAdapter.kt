/*
 * Shows each PapersBean as a dated group whose papers are listed in a nested RecyclerView. Every
 * bind builds a fresh ShiZhengListSonAdapter carrying mId and loads it with the group's data list,
 * so taps in any group report the same mId.
 */
package com.zaltavan.ssydt.app.exam.view.adapter

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.exam.model.ShiZhengListEntity
import com.zaltavan.ssydt.utils.ViewUtil

class ShiZhengListAdapter(private val mId: Int) : BaseQuickAdapter<ShiZhengListEntity.PapersBean, BaseViewHolder>(R.layout.item_sz_list) {

    override fun convert(helper: BaseViewHolder, item: ShiZhengListEntity.PapersBean) {
        if (TextUtils.isEmpty(item.date)) {
            // An empty or null date hides the date view as GONE, so the row keeps no space for it.
            helper.setGone(R.id.tvDate, false)
        } else {
            helper.setText(R.id.tvDate, item.date)
            helper.setGone(R.id.tvDate, true)
        }
        // Divider is hidden on the last row
        helper.setGone(R.id.view, helper.layoutPosition != data.size - 1)

        val recycler = helper.getView<RecyclerView>(R.id.recycler)
        ViewUtil.setRecycler(mContext, recycler)
        val adapter = ShiZhengListSonAdapter(mId)
        adapter.setNewData(item.data)
        recycler.adapter = adapter
    }
}
