/*
 * Binds one row of a coin record list. One flag, fixed when the adapter is built, decides the sign
 * and colour of the amount for every row. A true flag shows "+" in one colour; false shows "-" in
 * another.
 */
package com.zaltavan.ssydt.app.mine.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.mine.model.UserCoinRecordEntity;

import java.util.List;

public class MineMyCoinAdapter extends BaseQuickAdapter<UserCoinRecordEntity, BaseViewHolder> {

    /**
     * Set once in the constructor; one adapter therefore shows only gains or only spends, never a
     * mix.
     */
    private boolean isRecharge;

    public MineMyCoinAdapter(boolean isRecharge, List<UserCoinRecordEntity> data) {
        super(R.layout.item_listview_mycoin, data);
        this.isRecharge = isRecharge;
    }


    @Override
    protected void convert(BaseViewHolder helper, UserCoinRecordEntity item) {
        helper.setText(R.id.tv_coin_title, item.getDescription())
                .setText(R.id.tv_coin_time, item.getGmtCreate())
                .setText(R.id.tv_coin_number, (isRecharge ? "+" : "-") + item.getGoldNumber());

        // Colours are read from the row's own context each bind, so no Context has to be stored in
        // the adapter.
        helper.setTextColor(R.id.tv_coin_number, isRecharge
                ? helper.getConvertView().getContext().getResources().getColor(R.color.colorBackground1)
                : helper.getConvertView().getContext().getResources().getColor(R.color.colorTextPrimary));
    }
}
