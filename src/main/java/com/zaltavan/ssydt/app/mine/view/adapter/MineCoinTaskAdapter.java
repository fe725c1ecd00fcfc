/*
 * Fills one row of the daily task list from a TaskEntity. Each row shows the name, a progress text
 * and a coin reward, plus an action button whose label and enabled state depend on the task
 * status. It also shows an icon picked by the row's position. Taps on the action button are
 * registered here and are handled by whoever listens to the adapter's child clicks.
 */
package com.zaltavan.ssydt.app.mine.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.mine.model.TaskEntity;

import java.util.List;

/**
 * 我的某目录日日做任务列表
 */
public class MineCoinTaskAdapter extends BaseQuickAdapter<TaskEntity, BaseViewHolder> {

    public MineCoinTaskAdapter(int layoutResId, List<TaskEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskEntity item) {
        helper.setText(R.id.tv_task_name, item.getName() + "");
        // Shows the progress inline; for example, content "阅读文章" with 2 done out of 5 becomes
        // "阅读文章(2/5)".
        helper.setText(R.id.tv_task_content, String.format("%s(%s/%s)", item.getContent(), item.getAlreadyNumber(), item.getNeedNumber()));
        helper.setText(R.id.tv_task_coin, "+" + item.getGoldNumber());

        CommonTextView tvTaskAction = helper.getView(R.id.tv_task_action);
        // Status codes "01", "02" and "03" set both the label and the enabled state. Any other
        // value leaves the button as the reused row last had it.
        switch (item.getStatus()) {
            case "01"://去完成
                // For status "01", only the row at position 0 is labelled as sign-in; every other
                // pending task shows the generic pending label.
                if (helper.getLayoutPosition() == 0) {
                    tvTaskAction.setText("签到");
                } else {
                    tvTaskAction.setText("待完成");
                }
                tvTaskAction.setEnabled(true);
                break;
            case "02"://领取
                tvTaskAction.setText("领取");
                tvTaskAction.setEnabled(true);
                break;
            case "03"://已完成
                tvTaskAction.setText("已完成");
                tvTaskAction.setEnabled(false);
                break;
        }
        // Registering the child click on every bind lets the list's item-child-click listener
        // receive taps on the action button.
        helper.addOnClickListener(R.id.tv_task_action);
        int idx = 0;
        // Icons go by list position, not by task: positions 0 to 4 each get their own image. From
        // position 5 on, idx stays 0 and the background is cleared.
        switch (helper.getLayoutPosition()) {
            case 0:
                idx = R.mipmap.icon_day_day_task1;
                break;
            case 1:
                idx = R.mipmap.icon_day_day_task2;
                break;
            case 2:
                idx = R.mipmap.icon_day_day_task3;
                break;
            case 3:
                idx = R.mipmap.icon_day_day_task4;
                break;
            case 4:
                idx = R.mipmap.icon_day_day_task5;
                break;
        }
        helper.setBackgroundRes(R.id.ivTask, idx);
    }
}
