/*
 * Shows a list of image URLs as image cells. BaseQuickAdapter creates each cell from the layout
 * given to super and calls convert once per URL as the cell is bound, and convert hands that URL
 * to the shared image loader.
 */
package com.zaltavan.ssydt.app.mine.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.image.ImageUtil;
import com.zaltavan.ssydt.R;

/**
 * @描述 适配器 - 反馈回复里用户上传的图片
 */
public class FeedBackIvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts empty; the image URLs arrive later through setNewData.
     */
    public FeedBackIvAdapter() {
        super(R.layout.item_feed_back_iv);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Called again each time a recycled cell is bound, so each load replaces whatever image
        // the view held before.
        ImageUtil.loadImage(item, (ImageView) helper.getView(R.id.iv_feed_back));
    }
}
