/*
 * Shows a two-level list of collected exam categories, with parent rows and the child rows beneath
 * them. Parent rows show a name and question count. Tapping a parent row or child row passes that
 * category's typeId to the JCallBack given at construction. Tapping a parent's arrow expands or
 * collapses the parent, or reports the category directly when the parent has no child list. The
 * arrow rotates toward 45 degrees while the parent is expanded and back to 0 when it is collapsed.
 */
package cyvelor.sirdc.com.xclibrary.collection.adapter

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.BounceInterpolator
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JCallBack
import cyvelor.sirdc.com.xclibrary.collection.mvp.model.XCExamFatherEntity
import cyvelor.sirdc.com.xclibrary.collection.mvp.model.XCExamSonEntity

class XCCollectionCxAdapter(data: List<MultiItemEntity>, var jCallBack: JCallBack) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {

        addItemType(FATHER_TYPE, R.layout.xc_item_collection_xc)
        addItemType(SON_TYPE, R.layout.include_collection_content)

    }


    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        var type = helper.itemViewType
        if (type == FATHER_TYPE) {
            // A new animator is built on every bind, so the arrow angle follows isExpanded each
            // time the row is redrawn or reused for another item.
            val animator = ObjectAnimator.ofFloat(helper?.getView<View>(R.id.ivArrow), "rotation", 0f, 45f)
                    .setDuration(300)
            animator.setInterpolator(BounceInterpolator())
            val item: XCExamFatherEntity = item as XCExamFatherEntity
            helper?.setText(R.id.tv_title, item.typeName)
                    ?.setText(R.id.tvNum, "${item.questionIdNum}道")
            if (item.isExpanded) {
                animator.start()
            } else {
                animator.reverse()
            }


            // 无子项时直接查看详情，否则展开或收起
            helper.setOnClickListener<View>(R.id.ivArrow) { v ->
                if (item.subItems == null) {
                    goDetail(item)
                } else {
                    // The position is read when the click happens, not at bind time, because
                    // expanding or collapsing rows above shifts this row's position.
                    var position = helper.adapterPosition
                    if (item.isExpanded) {
                        collapse(position)
                    } else {
                        expand(position)
                    }
                }

            }
            helper.itemView.setOnClickListener {
                goDetail(item)
            }
        } else if (type == SON_TYPE) {
            val subItem: XCExamSonEntity = item as XCExamSonEntity
            helper.setText(R.id.tv_title, "${subItem.typeName}（${subItem.questionIdNum}道）")

            helper.itemView.setOnClickListener {
                jCallBack.baseCall(subItem.typeId)
            }


        }

    }

    /**
     * 查看详情
     */
    fun goDetail(fatherEntity: XCExamFatherEntity) {
        jCallBack.baseCall(fatherEntity.typeId)
    }

    companion object {
        /**
         * These values serve as the view types registered in init, and FATHER_TYPE is also the
         * level that parent entities report.
         */
        val FATHER_TYPE = 1
        val SON_TYPE = 2
    }

}
