package com.zaltavan.ssydt.app.common.view.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.common.SysAttrsEntity;
import com.zaltavan.ssydt.R;

import java.util.List;

public class CommonExamInfo2Adapter extends BaseQuickAdapter<SysAttrsEntity, BaseViewHolder> {

    public CommonExamInfo2Adapter(List<SysAttrsEntity> data) {
        super(R.layout.item_listview_text,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysAttrsEntity entity) {
        // An empty or null name clears the row's text, so a recycled row shows no previous text.
        String name = entity.getDictName();
        if (!TextUtils.isEmpty(name)) {
            helper.setText(R.id.tv_common_text, name);
        } else {
            helper.setText(R.id.tv_common_text, "");
        }
    }


}
