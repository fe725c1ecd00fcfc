/*
 * Binds one row of the user's message list. Every row sets the unread marker, the title and the
 * body; the time is set only when a creation time can be parsed. The read flag is a string, and
 * only the exact value "true" counts as read.
 */
package com.zaltavan.ssydt.app.mine.view.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.utils.DateTimeUtil;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.push.model.MsgVoEntity;

import java.util.Date;
import java.util.List;

/**
 * @描述 适配器 - 我的消息列表
 */
public class MineMsgAdapter extends BaseQuickAdapter<MsgVoEntity, BaseViewHolder> {

    public MineMsgAdapter(List<MsgVoEntity> data) {
        super(R.layout.item_listview_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgVoEntity item) {

        CommonTextView tvTip = helper.getView(R.id.tv_msg_tip);

        // Comparing from the literal side makes a null flag count as unread rather than throwing.
        if ("true".equals(item.getIsRead())) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setVisibility(View.VISIBLE);
        }

        // The time is shown only when the date parses; for an empty or unparsable value, the time
        // view is left as the reused row had it.
        if (!TextUtils.isEmpty(item.getGmtCreate())) {
            Date d = DateTimeUtil.parseDate(item.getGmtCreate());
            if (d != null) {
                helper.setText(R.id.tv_msg_time, Html.fromHtml(DateTimeUtil.formatFriendly(d)));
            }
        }

        final String title = item.getTitle();
        final String context = item.getContext();

        // 标题
        helper.setText(R.id.tv_msg_title, TextUtils.isEmpty(title) ? "" : Html.fromHtml(title))
                .setText(R.id.tv_msg_content, TextUtils.isEmpty(context) ? "" : Html.fromHtml(context));
    }
}
