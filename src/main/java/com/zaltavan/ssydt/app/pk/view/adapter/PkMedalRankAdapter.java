/*
 * Binds the medal leaderboard rows. Each row shows a rank number taken from its layout position,
 * the user's avatar, nickname and exam type, and the counts of gold, silver and bronze medals. The
 * entity is taken from mData at that position rather than from the item argument, so the list and
 * the layout positions must stay aligned. Both branches of the position check hide all three
 * top-place medal icons.
 */
package com.zaltavan.ssydt.app.pk.view.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.image.ImageUtil;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.pk.model.PkMedalRankEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 勋章排行榜 适配器
 */
public class PkMedalRankAdapter extends BaseQuickAdapter<PkMedalRankEntity, BaseViewHolder> {

    /**
     * The row layout is fixed here, so callers only supply the list.
     */
    public PkMedalRankAdapter(List<PkMedalRankEntity> data) {
        super(R.layout.item_listview_rank_medal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PkMedalRankEntity item) {

        TextView tvRankNo = helper.getView(R.id.tv_rank_no);
        RoundedImageView ivUserHead = helper.getView(R.id.iv_rank_userHead);
        CommonTextView tvNickname = helper.getView(R.id.tv_rank_nickname);
        CommonTextView tvExamType = helper.getView(R.id.tv_rank_examType);

        // 第一名
        ImageView ivMedalFirst = helper.getView(R.id.iv_rank_medal_first);
        // 第二名
        ImageView ivMedalSecond = helper.getView(R.id.iv_rank_medal_second);
        // 第三名
        ImageView ivMedalThird = helper.getView(R.id.iv_rank_medal_third);
        // 用户金牌
        CommonTextView tvMedalFirst = helper.getView(R.id.tv_rank_medal_first);
        // 用户银牌
        CommonTextView tvMedalSecond = helper.getView(R.id.tv_rank_medal_second);
        // 用户铜牌
        CommonTextView tvMedalThird = helper.getView(R.id.tv_rank_medal_third);

        // This is the zero-based layout position. It is used both for the shown rank and to index
        // mData.
        int position = helper.getLayoutPosition();

        if (position == 0) {
            // 第一名
            ivMedalFirst.setVisibility(View.GONE);
            ivMedalSecond.setVisibility(View.GONE);
            ivMedalThird.setVisibility(View.GONE);
        } else {
            ivMedalFirst.setVisibility(View.GONE);
            ivMedalSecond.setVisibility(View.GONE);
            ivMedalThird.setVisibility(View.GONE);
        }

        // The rank shown is one-based: position 0 displays "1".
        tvRankNo.setText(String.valueOf(position + 1));

        // 排行
        PkMedalRankEntity medalRank = mData.get(position);
        // A null entity leaves the avatar, name and medal texts as they were from the row's
        // previous binding.
        if (medalRank != null) {
            // 用户头像
            ImageUtil.loadImage(medalRank.getUser().getImageUrl(), ivUserHead, R.mipmap.icon_mine_header);
            // Concatenating with "" turns a null nickname into the text "null". The result is
            // parsed as HTML, so tags in the name are rendered rather than shown.
            tvNickname.setText(Html.fromHtml("" + medalRank.getUser().getNickname()));
            tvExamType.setText(medalRank.getUser().getExamTypeName());
            // 用户金牌
            tvMedalFirst.setText(String.valueOf(medalRank.getGoldMedal()));
            // 用户银牌
            tvMedalSecond.setText(String.valueOf(medalRank.getSilverMedal()));
            // 用户铜牌
            tvMedalThird.setText(String.valueOf(medalRank.getBronzeMedal()));
        }
    }
}
