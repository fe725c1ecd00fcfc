/*
 * Binds the monthly PK ranking rows. The first three layout positions show a medal image in place
 * of the rank number, and later positions hide the medal and show the one-based rank. Each row
 * then fills the user's avatar, nickname and exam type, and the score to three decimals. Both
 * views' visibility is reset at the start of every binding so recycled rows don't keep the
 * previous state.
 */
package com.zaltavan.ssydt.app.pk.view.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.image.ImageUtil;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.pk.model.PkMonthRankEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 月度PK排行
 */
public class PkMonthRankAdapter extends BaseQuickAdapter<PkMonthRankEntity, BaseViewHolder> {

    /**
     * The monthly row layout is fixed here, so callers only supply the list.
     */
    public PkMonthRankAdapter(List<PkMonthRankEntity> data) {
        super(R.layout.item_listview_rank_month, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PkMonthRankEntity item) {
        // 奖牌
        ImageView ivMedal = helper.getView(R.id.iv_rank_medal);
        // 用户头像
        RoundedImageView ivUserHead = helper.getView(R.id.iv_rank_userHead);
        // 排名
        CommonTextView tvRankNo = helper.getView(R.id.tv_rank_no);
        // 用户名
        CommonTextView tvNickname = helper.getView(R.id.tv_rank_nickname);
        // 考试类型
        CommonTextView tvExamType = helper.getView(R.id.tv_rank_examType);
        // 得分
        CommonTextView tvUserScore = helper.getView(R.id.tv_rank_userScore);
        // 奖牌
        ivMedal.setVisibility(View.VISIBLE);
        // 排名
        tvRankNo.setVisibility(View.GONE);

        // The zero-based layout position decides between a medal and a number; it is not a rank
        // stored in the entity.
        int position = helper.getLayoutPosition();

        // Positions 0 to 2 pick the first, second and third medal icons. Position 4, for example,
        // falls to default, which hides the medal and shows the number "5".
        switch (position) {
            case 0: {
                ivMedal.setImageResource(R.mipmap.icon_rank_first);
                break;
            }
            case 1: {
                ivMedal.setImageResource(R.mipmap.icon_rank_second);
                break;
            }
            case 2: {
                ivMedal.setImageResource(R.mipmap.icon_rank_third);
                break;
            }
            default: {
                ivMedal.setVisibility(View.GONE);
                tvRankNo.setVisibility(View.VISIBLE);
            }
        }

        // The rank text is set even for medal rows, where the view is hidden.
        tvRankNo.setText(String.valueOf(helper.getLayoutPosition() + 1));

        // 排行
        PkMonthRankEntity rankEntity = item;
        // The score is formatted with %.3f in the default locale, so 87.5 shows as "87.500". Some
        // locales use a comma as the decimal separator.
        if (rankEntity != null) {
            // 用户头像
            ImageUtil.loadImage(rankEntity.getUser().getImageUrl(), ivUserHead, R.mipmap.icon_mine_header);
            // As in the medal list, a null nickname becomes the text "null", and the name is
            // rendered as HTML.
            tvNickname.setText(Html.fromHtml("" + rankEntity.getUser().getNickname()));
            tvExamType.setText(rankEntity.getUser().getExamTypeName());
            // 得分
            tvUserScore.setText(String.format("%.3f", rankEntity.getScore()));
        }
    }
}
