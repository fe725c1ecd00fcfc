/*
 * Binds each CardEntity to a recycled list row and picks one of two layouts from the entity's show
 * flag. The owned layout shows a month heading, the title, a summary, a loaded image, the id and a
 * five-star rating, and it registers the share icon as a child click target. The other layout
 * hides the image and fills a second set of views with the heading, title and id. Rows are reused,
 * so the owned branch writes an empty string whenever a text is missing; otherwise a previous
 * item's text would stay.
 */
package com.zaltavan.ssydt.app.pk.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.image.ImageUtil;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.pk.model.CardEntity;

import java.util.List;

/**
 * 卡片数据适配器
 */
public class CardAdapter extends BaseQuickAdapter<CardEntity, BaseViewHolder> {

    /**
     * The layout id and list go straight to the base adapter, and the list is the data the rows
     * are bound from.
     */
    public CardAdapter(int layoutResId, List<CardEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardEntity item) {

        // Both branches use years, months, title and id, so they are read once before the branch.
        String years = item.getYears();
        String months = item.getMonths();
        String cardTitle = item.getTitle();
        String cardContent = item.getContent();
        String images = item.getImages();
        int id = item.getId();

        // 是否拥有
        if (item.isIsShow()) {
            // The two containers are toggled together so only one of them is visible for a row.
            helper.setVisible(R.id.rl_card_have, true);
            helper.setVisible(R.id.rl_card_nohave, false);
            // 图片
            helper.setVisible(R.id.iv_card_img, true);

            // 标题
            if (!TextUtils.isEmpty(years) && !TextUtils.isEmpty(months)) {
                // Set only when both parts are non-empty; otherwise the text is cleared. For
                // example, years "Y" and months "M" give "Y年M月时事要点".
                helper.setText(R.id.tv_card_time, String.format("%s年%s月时事要点", years, months));
            } else {
                // Clearing the text matters because the holder may still show the heading of the
                // item it was last bound to.
                helper.setText(R.id.tv_card_time, "");
            }

            // 二级标题
            if (!TextUtils.isEmpty(cardTitle)) {
                // An empty title clears the text view.
                helper.setText(R.id.tv_card_title, cardTitle);
            } else {
                helper.setText(R.id.tv_card_title, "");
            }

            // 概要
            if (!TextUtils.isEmpty(cardContent)) {
                // An empty summary clears the text view.
                helper.setText(R.id.tv_card_content, cardContent);
            } else {
                helper.setText(R.id.tv_card_content, "");
            }

            // 图片
            ImageUtil.loadImage(images, (ImageView) helper.getView(R.id.iv_card_img), R.mipmap.icon_common_holder_small);
            // id
            helper.setText(R.id.tv_card_id, String.valueOf(id));

            // 星级
            int level = item.getStarLevel();
            // Each case sets all five star icons: the first level stars are selected and the rest
            // normal, so level 3 gives selected, selected, selected, normal, normal. Setting every
            // star in each case makes sure a reused row keeps no stars from an earlier item.
            switch (level) {
                case 1: {
                    helper.setImageResource(R.id.iv_card_star1, R.mipmap.icon_card_star_sel);
                    helper.setImageResource(R.id.iv_card_star2, R.mipmap.icon_card_star_nor);
                    helper.setImageResource(R.id.iv_card_star3, R.mipmap.icon_card_star_nor);
                    helper.setImageResource(R.id.iv_card_star4, R.mipmap.icon_card_star_nor);
                    helper.setImageResource(R.id.iv_card_star5, R.mipmap.icon_card_star_nor);
                    break;
                }
                case 2: {
                    helper.setImageResource(R.id.iv_card_star1, R.mipmap.icon_card_star_sel);
                    helper.setImageResource(R.id.iv_card_star2, R.mipmap.icon_card_star_sel);
                    helper.setImageResource(R.id.iv_card_star3, R.mipmap.icon_card_star_nor);
                    helper.setImageResource(R.id.iv_card_star4, R.mipmap.icon_card_star_nor);
                    helper.setImageResource(R.id.iv_card_star5, R.mipmap.icon_card_star_nor);
                    break;
                }
                case 3: {
                    helper.setImageResource(R.id.iv_card_star1, R.mipmap.icon_card_star_sel);
                    helper.setImageResource(R.id.iv_card_star2, R.mipmap.icon_card_star_sel);
                    helper.setImageResource(R.id.iv_card_star3, R.mipmap.icon_card_star_sel);
                    helper.setImageResource(R.id.iv_card_star4, R.mipmap.icon_card_star_nor);
                    helper.setImageResource(R.id.iv_card_star5, R.mipmap.icon_card_star_nor);
                    break;
                }
                case 4: {
                    helper.setImageResource(R.id.iv_card_star1, R.mipmap.icon_card_star_sel);
                    helper.setImageResource(R.id.iv_card_star2, R.mipmap.icon_card_star_sel);
                    helper.setImageResource(R.id.iv_card_star3, R.mipmap.icon_card_star_sel);
                    helper.setImageResource(R.id.iv_card_star4, R.mipmap.icon_card_star_sel);
                    helper.setImageResource(R.id.iv_card_star5, R.mipmap.icon_card_star_nor);
                    break;
                }
                case 5: {
                    helper.setImageResource(R.id.iv_card_star1, R.mipmap.icon_card_star_sel);
                    helper.setImageResource(R.id.iv_card_star2, R.mipmap.icon_card_star_sel);
                    helper.setImageResource(R.id.iv_card_star3, R.mipmap.icon_card_star_sel);
                    helper.setImageResource(R.id.iv_card_star4, R.mipmap.icon_card_star_sel);
                    helper.setImageResource(R.id.iv_card_star5, R.mipmap.icon_card_star_sel);
                    break;
                }
                // A level outside 1 to 5 changes no star icon, so the view keeps whatever icons it
                // already shows.
                default:
                    break;
            }

            // 分享按钮的点击
            helper.addOnClickListener(R.id.iv_card_share);

        } else {
            // The not-owned layout uses its own views (the ones ending in 2) rather than the views
            // filled in the owned branch.
            helper.setVisible(R.id.rl_card_have, false);
            helper.setVisible(R.id.rl_card_nohave, true);
            // 图片
            helper.setVisible(R.id.iv_card_img, false);

            // 标题
            if (!TextUtils.isEmpty(years) && !TextUtils.isEmpty(months)) {
                // The heading is written only when years and months are both non-empty; otherwise
                // the view keeps its current text.
                helper.setText(R.id.tv_card_time2, String.format("%s年%s月时事要点", years, months));
            }

            // 二级标题
            if (!TextUtils.isEmpty(cardTitle)) {
                // An empty title likewise leaves the view's current text in place.
                helper.setText(R.id.tv_card_title2, cardTitle);
            }

            // id
            helper.setText(R.id.tv_card_id2, String.valueOf(id));
        }
    }
}
