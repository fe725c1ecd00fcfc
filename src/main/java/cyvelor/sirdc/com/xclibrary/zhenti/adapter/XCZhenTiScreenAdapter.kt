/*
 * Shows plain strings as selectable chips with one remembered choice: a click stores the clicked
 * string and redraws all rows, and convert highlights every row equal to it.
 */
package cyvelor.sirdc.com.xclibrary.zhenti.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView

import cyvelor.sirdc.com.xclibrary.R

class XCZhenTiScreenAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pop_zhen_ti) {
    var value: String = ""

    init {
        setOnItemClickListener { adapter, view, position ->
            value = data.get(position)
            // A full redraw is needed so that the previously highlighted row is repainted with the
            // plain colors.
            adapter.notifyDataSetChanged()
        }
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val view = helper.getView<SuperTextView>(R.id.tvConetnt)
        view.text = item
        if (item == value) {
            view?.solid = Color.parseColor("#D5F1FF")
            view?.setTextColor(Color.parseColor("#00A9FF"))

        } else {
            view?.solid = Color.parseColor("#FAFAFC")
            view?.setTextColor(Color.parseColor("#666666"))
        }

    }
}
