/*
 * Lists dictionary entries as selectable chips and keeps one choice. A click records the row's
 * dictName and dictValue, then redraws every row so that only rows whose dictName matches the
 * stored value get the highlighted colors.
 */
package cyvelor.sirdc.com.xclibrary.zhenti.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.common.SysAttrsEntity
import com.coorchice.library.SuperTextView

import cyvelor.sirdc.com.xclibrary.R

class XCZhenTiPostAdapter : BaseQuickAdapter<SysAttrsEntity, BaseViewHolder>(R.layout.item_pop_zhen_ti1) {
    /**
     * Selected dictName, compared with each row's dictName in convert; rows that share that name
     * all highlight.
     */
    var value: String = ""
    var valueId: String = ""

    init {
        setOnItemClickListener { adapter, view, position ->
            value = data[position].dictName
            valueId = data[position].dictValue
            adapter.notifyDataSetChanged()
        }
    }

    override fun convert(helper: BaseViewHolder, item: SysAttrsEntity) {
        val view = helper.getView<SuperTextView>(R.id.tvConetnt)
        view.text = item.dictName
        if (item.dictName == value) {
            view?.solid = Color.parseColor("#D5F1FF")
            view?.setTextColor(Color.parseColor("#00A9FF"))

        } else {
            view?.solid = Color.parseColor("#FAFAFC")
            view?.setTextColor(Color.parseColor("#666666"))
        }

    }
}
