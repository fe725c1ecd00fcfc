/*
 * Binds news list rows: title, date, a read count line and an optional thumbnail image.
 */
package com.zaltavan.ssydt.app.news.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.image.ImageUtil;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.news.model.NewsListEntity;

import java.util.List;

public class NewsListAdapter extends BaseQuickAdapter<NewsListEntity, BaseViewHolder> {

    public NewsListAdapter(List<NewsListEntity> data) {
        super(R.layout.include_news_body, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListEntity item) {
        ImageView imageView = helper.getView(R.id.iv_news_image);
        String imageUrl = item.getImageUrl();
        // A null or empty URL collapses the image view with GONE so the text takes its space.
        // Otherwise the image loads with a placeholder and the view is made visible again, which a
        // recycled row that was hidden needs.
        if (!TextUtils.isEmpty(imageUrl)){
            ImageUtil.loadImage(imageUrl, imageView, R.mipmap.icon_loading_2);
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_context, item.getTitle())
                .setText(R.id.tv_date, item.getBelongDate())
                .setText(R.id.tv_read_number, "阅读数 " + item.getClickNumber());
    }

}
