/*
 * Binds one row of the wrong-question list, showing the paper name rendered as HTML and the number
 * of questions followed by "道".
 */
package com.zaltavan.ssydt.app.mine.view.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.mine.model.MineErrorsEntity;

import java.util.List;

/**
 * @描述 适配器 - 我的错题列表
 */
public class MineErrorsAdapter extends BaseQuickAdapter<MineErrorsEntity, BaseViewHolder> {

    public MineErrorsAdapter(List<MineErrorsEntity> data) {
        super(R.layout.item_listview_errors, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineErrorsEntity item) {
        // The count is concatenated with "道", so 12 questions shows "12道".
        helper.setText(R.id.tv_errors_title, Html.fromHtml(item.getPaperName()))
                .setText(R.id.tv_errors_progress, item.getQuestionNumber() + "道");
    }
}
