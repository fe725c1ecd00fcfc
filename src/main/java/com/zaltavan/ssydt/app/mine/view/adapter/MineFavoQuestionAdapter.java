/*
 * Binds one row of the saved practice-question list, showing the paper name and the question count
 * followed by "道", both rendered through HTML. The Activity parameter is accepted but not kept.
 */
package com.zaltavan.ssydt.app.mine.view.adapter;

import android.app.Activity;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.mine.model.UserFavoQuestionListEntity;

import java.util.List;

/**
 * 我的收藏(习题练习)适配器
 */

public class MineFavoQuestionAdapter extends BaseQuickAdapter<UserFavoQuestionListEntity, BaseViewHolder> {

    public MineFavoQuestionAdapter(Activity context, List<UserFavoQuestionListEntity> data) {
        super(R.layout.item_listview_favo_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserFavoQuestionListEntity item) {
        // The count passes through Html.fromHtml like the title; for example, 8 gives "8道".
        helper.setText(R.id.tv_favo_title, Html.fromHtml(item.getPaperName()))
                .setText(R.id.tv_favo_num, Html.fromHtml(item.getQuestionNumber() + "道"));
    }
}
