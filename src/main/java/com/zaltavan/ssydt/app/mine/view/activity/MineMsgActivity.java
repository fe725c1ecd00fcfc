/*
 * Message centre screen. It sets the header, hosts one MineMsgFragment created with the argument
 * "01", and offers a mark-all-read button. The button updates the current login's unread rows in
 * LitePal, posts a MsgEvent and resets the global unread counter.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.common.AppConstant;
import com.common.http.URLHelper;
import com.common.utils.ToastUtil;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.mine.view.fragment.MineMsgFragment;
import com.zaltavan.ssydt.app.push.model.MsgVoEntity;
import com.zaltavan.ssydt.event.MsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

/**
 * 功能描述:消息中心
 */

public class MineMsgActivity extends BaseActivity {
    @BindView(R.id.tv_header_title)
    TextView tvTitleContext;
    @BindView(R.id.tv_header_right)
    TextView tvTitleRight;

    public static void launch(Activity from) {
        Intent intent = new Intent(from, MineMsgActivity.class);
        from.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mine_mymsg;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitleContext.setText("消息中心");
        tvTitleRight.setText("全部已读");
        tvTitleRight.setVisibility(View.VISIBLE);
        // After recreation the fragment manager restores the fragment it already had, so adding
        // another one here would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        MineMsgFragment mineMsgForumFragment = MineMsgFragment.newInstance("01");
        // The container id comes from the shared common module's R class, not from this app's R.
        transaction.add(com.common.R.id.container, mineMsgForumFragment);
        transaction.commit();
    }

    @Override
    public void getData() {
    }

    private void getMsgList() {
    }


    @OnClick({R.id.iv_header_back, R.id.tv_header_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_header_right:
                //设置所有消息为已读取
                ContentValues values = new ContentValues();
                // isRead is written as the text "true", and the where clause matches the text
                // "false". Only rows whose loginId equals URLHelper.getUserLoginId() are changed.
                values.put("isRead", "true");
                DataSupport.updateAll(MsgVoEntity.class, values, "isRead=? and loginId=?", "false", URLHelper.getUserLoginId());
                //通知推送消息状态改变
                MsgEvent msgEvent = new MsgEvent();
                // Subscribers can tell this bulk-read notice apart from other MsgEvents by the
                // action "read".
                msgEvent.setAction("read");
                EventBus.getDefault().post(msgEvent);
                // The global unread counter is set to zero directly, because every unread row for
                // this login was just marked read.
                AppConstant.MSGCOUNT = 0;
                ToastUtil.showShortToast(this, "消息已置为已读状态");
                break;
        }
    }


    @Override
    public void showError() {

    }

}
