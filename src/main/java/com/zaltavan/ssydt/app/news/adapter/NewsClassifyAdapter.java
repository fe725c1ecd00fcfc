/*
 * Binds a list of NewsTypeEntity names into rows, and colors the row at one selected position
 * differently from the rest.
 */
package com.zaltavan.ssydt.app.news.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.news.model.NewsTypeEntity;

import java.util.List;

/**
 * 分类
 */
public class NewsClassifyAdapter extends BaseQuickAdapter<NewsTypeEntity, BaseViewHolder> {

    /**
     * Selected position. Java starts it at 0, so the first row is highlighted until setIndex is
     * called.
     */
    private int mIndex;

    public NewsClassifyAdapter(List<NewsTypeEntity> data) {
        super(R.layout.item_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsTypeEntity item) {
        SuperTextView stView = helper.getView(R.id.tv_common_text);
        stView.setText(item.getName());
        if (mIndex == helper.getLayoutPosition()) {
            stView.setTextColor(mContext.getResources().getColor(R.color.colorBackground1));
        } else {
            stView.setTextColor(mContext.getResources().getColor(R.color.colorTextPrimary));
        }
    }

    public void setIndex(int index) {
        this.mIndex = index;
        // A full refresh rebinds every row, so the old selection loses its color and the new one
        // gains it.
        notifyDataSetChanged();
    }
}
