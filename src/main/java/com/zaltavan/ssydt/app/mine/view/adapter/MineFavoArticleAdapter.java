/*
 * Binds one row of the saved-articles list, showing the HTML-rendered title, its date and a
 * read-count label. The Activity passed in is stored but not used during binding.
 */
package com.zaltavan.ssydt.app.mine.view.adapter;

import android.app.Activity;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.news.model.NewsListEntity;

import java.util.List;

/**
 * @描述 适配器 - 我的收藏(文章)列表
 */
public class MineFavoArticleAdapter extends BaseQuickAdapter<NewsListEntity, BaseViewHolder> {

    Activity context;

    public MineFavoArticleAdapter(Activity context, List<NewsListEntity> data) {
        super(R.layout.item_listview_news, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, NewsListEntity item) {
        // The read count is appended to a fixed prefix, so 35 clicks shows "阅读数 35".
        helper.setText(R.id.tv_context, Html.fromHtml(item.getTitle()))
                .setText(R.id.tv_date, item.getBelongDate())
                .setText(R.id.tv_read_number, "阅读数 " + item.getClickNumber());
    }
}
