/*
 * Binds a two-level list of special topics. Parent rows show a name, a type image and a rotating
 * arrow, and child rows show a name. Each row's view type picks one of the two layouts registered
 * in init, and convert casts the item to XCKnowFatherEntity or XCKnowSonEntity to match. A parent
 * with sub-items toggles expand or collapse on tap. A parent without sub-items, or a child,
 * records an analytics event and opens XCSpecialActivity. isExam separately checks whether the
 * stored user profile has every exam field filled in.
 */
package com.zaltavan.ssydt.app.unit.adapter

import android.animation.ObjectAnimator
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.common.common.UserDataUtil
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.unit.model.XCKnowFatherEntity
import com.zaltavan.ssydt.app.unit.model.XCKnowSonEntity
import com.umeng.analytics.MobclickAgent

import cyvelor.sirdc.com.xclibrary.special.mvp.adapter.SpecialImage
import cyvelor.sirdc.com.xclibrary.special.mvp.ui.activity.XCSpecialActivity

/**
 * 描述:   专题列表适配器, 父项可展开子项
 */
class XCKnowLedgeAdapter(data: List<MultiItemEntity>) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    companion object {
        const val FATHER_TYPE = 1
        const val SON_TYPE = 2
    }

    init {
        addItemType(FATHER_TYPE, R.layout.xc_item_knowledhe_father)
        addItemType(SON_TYPE, R.layout.xc_item_knowledhe_son)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            FATHER_TYPE -> {
                // The arrow turns 0 to 180 degrees in 300 ms with a bounce. start runs it for
                // expanded rows and reverse runs it back for collapsed ones, so the arrow follows
                // isExpanded after every rebind.
                var objectA = ObjectAnimator.ofFloat(
                        helper.getView<View>(R.id.iv_open_tag), "rotation", 0f,
                        180f)
                objectA.duration = 300
                objectA.interpolator = BounceInterpolator()
                item as XCKnowFatherEntity
                helper.setText(R.id.tv_know_name, item.typeName)
                        .setVisible(R.id.iv_open_tag, if (null != item.subItems) true else false)
                SpecialImage().setBg(helper.getView(R.id.iv_know_type) as ImageView, item.typeName)
                if (item.isExpanded) {
                    objectA.start()
                } else {
                    objectA.reverse()
                }
                helper.itemView.setOnClickListener {
                    // A parent with a null subItems list has nothing to expand, so it opens its
                    // topic directly, as a child row does.
                    if (item.subItems == null) {
                        goXCSpecialActivity(item.typeId, item.typeName)
                    } else {
                        // adapterPosition is read when tapped, since expanding or collapsing other
                        // parents moves rows after binding.
                        val pos = helper.adapterPosition
                        if (item.isExpanded) {
                            collapse(pos)
                        } else {
                            expand(pos)
                        }
                    }
                }

            }
            SON_TYPE -> {
                item as XCKnowSonEntity
                helper.setText(R.id.tv_know_name, item.typeName)
                helper.itemView.setOnClickListener {
                    goXCSpecialActivity(item.typeId, item.typeName)
                }
            }
        }

    }

    private fun goXCSpecialActivity(typeId: Long, name: String) {
        MobclickAgent.onEvent(mContext, "a_institution_special")
        // The launch call casts mContext to Activity and passes only the id and name.
        XCSpecialActivity.launch(mContext as Activity, typeId, name)
    }

    /**
     * Returns false at the first empty field, checked in the order city, province, type, postId,
     * date and range. It returns true only when all six are non-empty. TextUtils.isEmpty treats
     * null and "" alike, so a missing field also yields false.
     */
    private fun isExam(): Boolean {
        val userInfo = UserDataUtil.getUserInfo()
        if (TextUtils.isEmpty(userInfo.examCity)) {
            return false
        }
        if (TextUtils.isEmpty(userInfo.examProvince)) {
            return false
        }
        if (TextUtils.isEmpty(userInfo.examType)) {
            return false
        }
        if (TextUtils.isEmpty(userInfo.postId)) {
            return false
        }
        if (TextUtils.isEmpty(userInfo.examDate)) {
            return false
        }
        if (TextUtils.isEmpty(userInfo.examRange)) {
            return false
        }
        return true
    }
}
