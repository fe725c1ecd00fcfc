/*
 * Binds the card bag list, where header rows show a year and content rows show one month's pack. A
 * content row parses the month to a number and shows the owned/total count, a month label, a tag
 * that marks whether the pack is complete, and one of four backgrounds chosen by quarter. mImgs
 * holds those backgrounds, ordered by quarter.
 */
package com.zaltavan.ssydt.app.pk.view.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.pk.model.CardBagWithHeader;

import java.util.List;

/**
 * 卡包
 */
public class CardBagAdapter extends BaseSectionQuickAdapter<CardBagWithHeader, BaseViewHolder> {

    /**
     * There are four backgrounds, one per quarter; convert picks the index from the month range.
     */
    private int[] mImgs = {
            R.mipmap.icon_cardbag_01,
            R.mipmap.icon_cardbag_02,
            R.mipmap.icon_cardbag_03,
            R.mipmap.icon_cardbag_04};

    public CardBagAdapter(int layoutResId, int sectionHeadResId, List<CardBagWithHeader> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CardBagWithHeader item) {
        // The header value is put into the label, so a header "X" is shown as "年份 X".
        helper.setText(R.id.tv_cardBag_title, String.format("年份 %s", item.header));
    }

    @Override
    protected void convert(BaseViewHolder helper, CardBagWithHeader item) {

        // months must hold digits only: Integer.parseInt throws NumberFormatException for null or
        // non-numeric text, and the row is not bound.
        String months = item.t.getMonths();
        // Both counts become strings so they can be shown as "owned/total" and compared with
        // equals below.
        String myCardNumber = String.valueOf(item.t.getMyCardNumber());
        String cardNumber = String.valueOf(item.t.getCardNumber());

        // 整型的月份
        int monthInt = Integer.parseInt(months);

        // 已拥有/总数
        helper.setText(R.id.tv_cardBag_myCardBag, String.format("%s/%s", myCardNumber, cardNumber));

        // 一位月份时事
        if (monthInt < 10) {
            // A single-digit month gets a space before 月: 3 gives "3 月\n时事", while 11 gives
            // "11月\n时事".
            helper.setText(R.id.tv_cardBag_month, String.format("%s 月\n时事", monthInt));
        } else {
            helper.setText(R.id.tv_cardBag_month, String.format("%s月\n时事", monthInt));
        }

        // 拥有卡片数据
        if (myCardNumber.equals(cardNumber)) {
            // A complete pack (owned equals total, e.g. "12" and "12") shows the owned tag and
            // hides the count.
            helper.setImageResource(R.id.iv_cardBag_state, R.mipmap.icon_card_tag_have);
            helper.setVisible(R.id.tv_cardBag_myCardBag, false);
        } else {
            helper.setImageResource(R.id.iv_cardBag_state, R.mipmap.icon_card_tag_not);
            helper.setVisible(R.id.tv_cardBag_myCardBag, true);
        }

        // 背景图片
        if (monthInt <= 3) {
            // Month 1 to 3 maps to index 0, 4 to 6 to index 1, 7 to 9 to index 2, and anything
            // above 9 to index 3. Months of 0 or below also fall into index 0.
            helper.setImageResource(R.id.iv_cardBag_bg, mImgs[0]);
        } else if (monthInt <= 6) {
            helper.setImageResource(R.id.iv_cardBag_bg, mImgs[1]);
        } else if (monthInt <= 9) {
            helper.setImageResource(R.id.iv_cardBag_bg, mImgs[2]);
        } else {
            helper.setImageResource(R.id.iv_cardBag_bg, mImgs[3]);
        }
    }
}
