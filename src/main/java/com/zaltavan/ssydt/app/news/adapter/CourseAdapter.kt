/*
 * Binds each ShuBenEntity to an item_course row showing title, description, price, an optional
 * original price and a cover image loaded with Glide. Tapping a row opens SLCourseActivity with
 * that item's id.
 */
package com.zaltavan.ssydt.app.news.adapter

import android.app.Activity
import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.exam.model.ShuBenEntity

import cyvelor.sirdc.com.xclibrary.course.mvp.ui.activity.SLCourseActivity

class CourseAdapter : BaseQuickAdapter<ShuBenEntity, BaseViewHolder>(R.layout.item_course) {
    init {
      // The item is looked up in the adapter's current data by position, and mContext is cast to
      // Activity, so the adapter must run under an Activity context.
      setOnItemClickListener { adapter, view, position ->
        val item = this.getData()[position];
        SLCourseActivity.launch(mContext as Activity,item.id)
      }
    }

    override fun convert(helper: BaseViewHolder, item: ShuBenEntity) {
        helper.setText(R.id.tvTitle, item.bagName)
                .setText(R.id.tvDec, item.content)
                .setText(R.id.tvMoney, item.price)
        // The original price is blanked when it is empty or equal to the price as a string, e.g.
        // "99" and "99" shows nothing, while "99" and "129" shows 原价¥129; setting "" also clears
        // text left by a recycled row.
        if (TextUtils.isEmpty(item.originalPrice) || item.price == item.originalPrice) {
            helper.setText(R.id.tvOriginal, "")
        } else {
            helper.setText(R.id.tvOriginal, "原价¥${item.originalPrice}")
        }
        Glide.with(mContext)
                .load(item.goodsImage)
                .placeholder(R.mipmap.icon_loading_1)
                .error(R.mipmap.icon_loading_1)
                .into(helper.getView<ImageView>(R.id.iv_cover))
    }
}
