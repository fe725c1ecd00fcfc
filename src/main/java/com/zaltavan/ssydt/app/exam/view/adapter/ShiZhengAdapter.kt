/*
 * Binds ShiZhengTitleEntity items into R.layout.item_sz rows: dictName becomes the title, and the
 * item's id, matched against AppConstant exam ids, picks the logo background and description. Each
 * branch writes both views, so a recycled row never keeps the previous item's logo or text.
 */
package com.zaltavan.ssydt.app.exam.view.adapter

import com.common.common.AppConstant
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.exam.model.ShiZhengTitleEntity

class ShiZhengAdapter : BaseQuickAdapter<ShiZhengTitleEntity, BaseViewHolder>(R.layout.item_sz) {

    override fun convert(helper: BaseViewHolder, item: ShiZhengTitleEntity?) {
        // With a null item the title is set from null, which leaves it blank.
        helper.setText(R.id.tv_title, item?.dictName)
        // Only these five ids set a logo and description; any other id, or a null item, sets the
        // title and clears the logo and description.
        when (item?.id) {
            AppConstant.EXAM_MUST_KY -> {
                helper.setBackgroundRes(R.id.iv_logo, R.mipmap.icon_shizheng_ky)
                helper.setText(R.id.tv_desc, R.string.shizheng_ky)
            }
            AppConstant.EXAM_MUST_ZK -> {
                helper.setBackgroundRes(R.id.iv_logo, R.mipmap.icon_shizheng_zk)
                helper.setText(R.id.tv_desc, R.string.shizheng_zk)
            }
            AppConstant.EXAM_MUST_GK -> {
                helper.setBackgroundRes(R.id.iv_logo, R.mipmap.icon_shizheng_gk)
                helper.setText(R.id.tv_desc, R.string.shizheng_gk)
            }
            AppConstant.EXAM_MUST_JZJZ ->{
                helper.setBackgroundRes(R.id.iv_logo, R.mipmap.icon_shizheng_jzjz)
                helper.setText(R.id.tv_desc, R.string.shizheng_jzjz)
            }
            AppConstant.EXAM_MUST_SZYF ->{
                helper.setBackgroundRes(R.id.iv_logo, R.mipmap.icon_shizheng_szyf)
                // This branch sets a literal text rather than a string resource like the other
                // four.
                helper.setText(R.id.tv_desc, "三支一扶者前模拟")
            }
            else -> {
                // A resource id of 0 removes the background, so unmatched rows show no logo.
                helper.setBackgroundRes(R.id.iv_logo, 0)
                helper.setText(R.id.tv_desc, "")
            }
        }
    }
}
