/*
 * Binds each of the user's course entities into an item_my_course row, showing the title, the
 * chapter count with the last studied section, an expiry or delisted label and a Glide-loaded
 * cover, and opens SLCourseActivity for the item's goodsId when the row is tapped. The adapter
 * keeps no state beyond the list BaseQuickAdapter manages.
 */
package cyvelor.sirdc.com.xclibrary.course.adapter

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.course.mvp.model.SLCourseInfoEntity
import cyvelor.sirdc.com.xclibrary.course.mvp.ui.activity.SLCourseActivity

class MineCourseAdapter : BaseQuickAdapter<SLCourseInfoEntity, BaseViewHolder>(R.layout.item_my_course){
    override fun convert(helper: BaseViewHolder, item: SLCourseInfoEntity) {
        helper.setText(R.id.tvTitle, item.courseName)
            .setText(R.id.tvTag, "共${item.courseNumber}章节" + (if (item.lastIndex.isNullOrBlank()) "" else "·已学习至${item.lastIndex}节"))
            .getView<TextView>(R.id.tvExpireTime).apply {
            // A buyState of "01" shows gmtExpiration whatever isSell holds, so the delisted text
            // appears only for other buy states.
            if (item.buyState == "01") {
                text = item.gmtExpiration
            } else if (item.isSell == "02") {
                text = "已下架"
            } else {
                text = item.gmtExpiration
            }
        }
        Glide.with(mContext).load(item.smallImageUrl).asBitmap().into((helper.getView(R.id.layout) as ImageView?)!!)
        // The cast requires the adapter's context to be an Activity.
        helper.itemView.setOnClickListener { SLCourseActivity.launch(mContext as Activity, item.goodsId) }

    }


}
