/*
 * Binds a list of saved articles to rows showing title, type name and date, and opens a content
 * screen when a row is tapped. The click listener is set once at construction and reads the tapped
 * entity from the adapter's data. Only an entity whose relationalType equals "01" and whose
 * relationId is non-empty starts that screen, with relationId passed as the "newsId" extra.
 */
package cyvelor.sirdc.com.xclibrary.collection.adapter

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.collection.mvp.model.SLArticleListEntity

class XCCollectionArticleAdapter : BaseQuickAdapter<SLArticleListEntity, BaseViewHolder>(R.layout.xc_item_collection_article) {
    init {
        this.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val entity = mData[position]
            entity?.apply {
                val relationalType = relationalType
                val relationalId = relationId
                if (!TextUtils.isEmpty(relationalType) && !TextUtils.isEmpty(relationalId)
                        && relationalType == "01"
                ) {
                    val intent = Intent()
                    // mContext is cast to Activity here and below, so the adapter must be bound
                    // with an Activity context or the tap throws.
                    intent.setClassName(mContext as Activity, "com.zaltavan.ssydt.app.unit.activity.XCContentActivity")
                    intent.putExtra("newsId", relationId)
                    (mContext as Activity).startActivity(intent)
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: SLArticleListEntity) {
        helper.setText(R.id.tv_context, item.articelTitle)
                .setText(R.id.tv_type, item.typeName)
                .setText(R.id.tv_date, item.createDate)
    }

}
