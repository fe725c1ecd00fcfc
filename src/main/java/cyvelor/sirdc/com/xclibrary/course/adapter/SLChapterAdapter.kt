/*
 * Renders a two-level chapter directory. Each parent row shows its title and hosts a nested
 * RecyclerView whose adapter lists that entity's leafCatalogs, with study-state text and colour
 * and a free-or-study label. Tapping the parent title flips the entity's isOpen flag, and
 * updateStatus then shows or hides the nested list and swaps the arrow icon. Because the flag is
 * stored on the entity, the open state survives rebinding. Tapping a leaf starts an activity by
 * class name, passing goodsId, catalogId and the adapter's isSell flag.
 */
package cyvelor.sirdc.com.xclibrary.course.adapter

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.course.mvp.model.SLChapterDirectorEntity

class SLChapterAdapter : BaseQuickAdapter<SLChapterDirectorEntity, BaseViewHolder>(R.layout.xc_item_chapter_father) {


    /**
     * This is read when a leaf is clicked, not when a row is bound, so changing it also affects
     * rows that are already on screen.
     */
    var isSell: Boolean = false

    override fun convert(helper: BaseViewHolder, item: SLChapterDirectorEntity) {
        // A fresh inner adapter is built on every bind; inside it, helper and item refer to the
        // leaf, not the parent.
        val adapter = object : BaseQuickAdapter<SLChapterDirectorEntity.LeafCatalogsBean, BaseViewHolder>(R.layout.xc_item_chapter_son, item.leafCatalogs) {
            override fun convert(helper: BaseViewHolder, item: SLChapterDirectorEntity.LeafCatalogsBean) {
                helper.setText(R.id.tv_title, item.catalogPrefix + " " + item.catalogName)
                        .setText(R.id.tv_study, getStudyStateString(item))
                        .setTextColor(R.id.tv_study, Color.parseColor(if ("01" == item.studyState) "#262626" else "#B3B3B3"))
                // An isFree of 1 or 0 picks the label; any other value sets no text here.
                if (1 == item.isFree) {
                    helper.setText(R.id.tv_go_study, "免费试读")
                } else if (item.isFree == 0) {
                    helper.setText(R.id.tv_go_study, "去学习")
                }
            }
        }
        // position indexes the same leafCatalogs list the inner adapter was built from, so the
        // catalogId matches the tapped row.
        adapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent()
            // The target is named only by a string, so that class must exist in the running app,
            // or startActivity throws ActivityNotFoundException.
            intent.setClassName(mContext, "com.zaltavan.ssydt.app.unit.activity.ChapterDetailWebViewActivity")
            intent.putExtra("goodsId", item.goodsId)
            intent.putExtra("catalogId", item.leafCatalogs[position].catalogId)
            intent.putExtra("isSell", isSell)
            mContext.startActivity(intent)
        }
        val rv = helper.getView<RecyclerView>(R.id.rv_item)
        helper.setText(R.id.tv_title, item.catalogPrefix + "  " + item.catalogName)
        rv.adapter = adapter
        // Whether tv_tip shows depends only on layoutPosition being 1, and that position also
        // counts any header views the adapter holds.
        helper.setGone(R.id.tv_tip, helper.layoutPosition == 1)
        helper.getView<View>(R.id.tv_title).setOnClickListener { v ->
            item.isOpen = !item.isOpen
            updateStatus(item.isOpen, helper)
        }
        // This is reapplied on every bind so that a recycled view shows this entity's open state,
        // not the previous row's.
        updateStatus(item.isOpen, helper)
    }

    /**
     * Opening shows rv_item with an up arrow, and closing sets it GONE with a down arrow, placed
     * as the title's right drawable.
     */
    private fun updateStatus(isOpen: Boolean, helper: BaseViewHolder) {
        var drawable: Drawable
        if (isOpen) {
            helper.getView<View>(R.id.rv_item).visibility = View.VISIBLE
            drawable = mContext.resources.getDrawable(R.mipmap.xc_icon_arrow_up_black)
        } else {
            helper.getView<View>(R.id.rv_item).visibility = View.GONE
            drawable = mContext.resources.getDrawable(R.mipmap.xc_icon_arrow_down_black)
        }
        helper.getView<TextView>(R.id.tv_title).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    /**
     * 获取学习状态的文字
     */
    private fun getStudyStateString(chapterEntity: SLChapterDirectorEntity.LeafCatalogsBean): String {
        var studyState = chapterEntity.studyState
        // "01" maps to 未学习 and "02" to 学习中; every other value, null included, falls through to
        // 已掌握.
        return if (studyState == "01") {
            "未学习"
        } else if (studyState == "02") {
            "学习中"
        } else {
            "已掌握"
        }
    }

    /**
     * This has the same effect as assigning isSell directly.
     */
    fun setHasSell(sell: Boolean) {
        isSell = sell
    }

}
