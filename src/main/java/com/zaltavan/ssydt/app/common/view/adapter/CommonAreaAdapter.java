/*
 * Binds each AreaEntity to an item_listview_text row by setting tv_common_text to the entity's
 * name; row creation and recycling come from BaseQuickAdapter.
 */
package com.zaltavan.ssydt.app.common.view.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.common.model.AreaEntity;

import java.util.List;

public class CommonAreaAdapter extends BaseQuickAdapter<AreaEntity, BaseViewHolder> {


    public CommonAreaAdapter(Activity context, List<AreaEntity> data) {
        super(R.layout.item_listview_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaEntity entity) {
        helper.setText(R.id.tv_common_text, entity.getName());
    }


}
