/*
 * Binds each video entry to the item_video layout. Each row gets a title, a free-or-VIP badge and
 * a background image that Glide loads from the video's URL.
 */
package com.zaltavan.ssydt.app.unit.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.unit.model.UnitVideoEntity;

import java.util.List;

public class UnitVideoAdapter extends BaseQuickAdapter<UnitVideoEntity.VideoEntity, BaseViewHolder> {


    public UnitVideoAdapter(List<UnitVideoEntity.VideoEntity> data) {
        super(R.layout.item_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnitVideoEntity.VideoEntity item) {
        helper.setText(R.id.tv_title, item.getVideoTitle());
        SuperTextView status = (SuperTextView) helper.getView(R.id.tv_status);
        // Only an isVip of 0 counts as free. Every other value, such as 1, 2 or -1, shows VIP and
        // gets the second colour.
        status.setText(item.getIsVip() == 0 ? "免费" : "VIP");
        status.setSolid(Color.parseColor(item.getIsVip() == 0 ? "#00A9FF" : "#EABA69"));

        ImageView bg = helper.getView(R.id.iv_bg);
        // A fixed query suffix is appended to the video URL, and Glide loads whatever image that
        // address returns. mContext is inherited from BaseQuickAdapter.
        Glide.with(mContext).load(item.getVideoUrl() + "?vframe/jpg/offset/0").into(bg);
    }
}
