/*
 * Lists daily tasks and reacts to taps on an item's child views according to the task's status
 * code. getData asks TaskController for the list, and getTaskListSuccess replaces the contents of
 * the adapter's backing list in place. Claiming a reward and signing in go back through the
 * controller, and their results return to this activity through TaskCallBack and SignCallBack.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.common.controller.TaskController;
import com.zaltavan.ssydt.app.common.controller.callback.SignCallBack;
import com.zaltavan.ssydt.app.common.controller.callback.TaskCallBack;
import com.zaltavan.ssydt.app.mine.model.TaskEntity;
import com.zaltavan.ssydt.app.mine.view.adapter.MineCoinTaskAdapter;
import com.zaltavan.ssydt.dialog.SignInDialog;
import com.zaltavan.ssydt.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 每日任务页
 */
public class MineCoinTaskActivity extends BaseActivity implements TaskCallBack, SignCallBack {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private MineCoinTaskAdapter mMineCoinTaskAdapter;
    /**
     * The adapter holds this same list object, so the list is cleared and refilled rather than
     * reassigned.
     */
    private List<TaskEntity> mCoinTaskWithHeaderList = new ArrayList<>();
    private TaskController mTaskController = new TaskController();

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MineCoinTaskActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.title_bar).init();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ViewUtil.setRecycler(this, mRecyclerView);
        mMineCoinTaskAdapter = new MineCoinTaskAdapter(R.layout.item_recyclerview_task, mCoinTaskWithHeaderList);
        mRecyclerView.setAdapter(mMineCoinTaskAdapter);
        mMineCoinTaskAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TaskEntity taskEntity = mCoinTaskWithHeaderList.get(position);
            if (taskEntity != null) {
                String status = taskEntity.getStatus();
                if ("02".equals(status)) {//领取
                    // The status is set to 03 before the request, and the adapter is redrawn only
                    // in getTaskRewardSuccess, so the row changes once the reward is confirmed.
                    mCoinTaskWithHeaderList.get(position).setStatus("03");
                    mTaskController.getTaskReward(taskEntity.getTaskRecordId(), MineCoinTaskActivity.this);
                } else if ("01".equals(status)) {//去完成
                    // The first row is treated as the sign-in task; any other unfinished task only
                    // gets a reminder.
                    if (position == 0) {//点击签到
                        mTaskController.doSignState(MineCoinTaskActivity.this);
                    } else {
                        showMsg("快去完成任务吧");
                    }
                } else if ("03".equals(status)) {//已领取
                    showMsg("奖励已领取");
                }
            }

        });
    }

    @Override
    public void getData() {
        mTaskController.getTaskList(MineCoinTaskActivity.this);
    }

    @Override
    public void getTaskListSuccess(List<TaskEntity> task) {
        // Clearing first keeps a reload, such as the one after sign-in, from appending the tasks a
        // second time.
        if (mCoinTaskWithHeaderList != null && mCoinTaskWithHeaderList.size() != 0) {
            mCoinTaskWithHeaderList.clear();
        }
        mCoinTaskWithHeaderList.addAll(task);
        mMineCoinTaskAdapter.notifyDataSetChanged();
    }

    @Override
    public void getTaskRewardSuccess() {
        showMsg("奖励领取成功");
        mMineCoinTaskAdapter.notifyDataSetChanged();

    }

    @Override
    public void getTaskListFailed() {
        // A failed load shows the status layout only when nothing is listed yet, so an earlier
        // list stays on screen.
        if (mCoinTaskWithHeaderList.size() == 0) {
            initStatusLayout(mRecyclerView);
        }
    }

    @Override
    public void doSignStateSuccess(Integer coins) {
        // Shows the coins from sign-in in a dialog, then requests the task list again through
        // getData.
        SignInDialog signInDialog = new SignInDialog(MineCoinTaskActivity.this, coins);
        signInDialog.show();
        getData();//刷新列表
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mine_cointask;
    }


}
