/*
 * Prompts the user either to earn coins or to open VIP. Its buttons launch MineCoinTaskActivity or
 * MineMyVipActivity, and a close icon is also provided. Every button cancels the dialog. When
 * built with non-empty content, it switches to a VIP-only form: the title becomes "VIP专享", the
 * content becomes the body, and the hint is hidden. Otherwise it keeps the layout's own texts.
 */
package com.zaltavan.ssydt.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.common.widget.CommonTextView;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.mine.view.activity.MineCoinTaskActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineMyVipActivity;

/**
 * 考试
 */

public class ExamVipDialog extends BaseDialog {

    private CommonTextView tv_title;
    private CommonTextView tv_content;
    private CommonTextView tv_hint;
    private CommonTextView tv_exam_coin;
    private CommonTextView tv_exam_openVip;
    private ImageView iv_dialog_close;

    /**
     * Null when the one-argument constructor is used.
     */
    private String mContent;

    public ExamVipDialog(Context context) {
        super(context);
    }
    public ExamVipDialog(Context context, String content) {
        super(context);
        this.mContent =content;
    }

    @Override
    public View onCreateView() {
        showAnim(new BounceEnter());
        View inflate = View.inflate(getContext(), R.layout.dialog_vip_tip, null);
        tv_title = inflate.findViewById(R.id.tv_title);
        tv_content = inflate.findViewById(R.id.tv_content);
        tv_hint = inflate.findViewById(R.id.tv_hint);
        tv_exam_coin = inflate.findViewById(R.id.tv_exam_coin);
        tv_exam_openVip = inflate.findViewById(R.id.tv_exam_openVip);
        iv_dialog_close = inflate.findViewById(R.id.iv_dialog_close);

        return inflate;
    }

    private void intView(){
        // TextUtils.isEmpty treats null and "" alike, so only non-empty content changes the texts.
        if (!TextUtils.isEmpty(mContent) ){
            tv_title.setText("VIP专享");
            tv_content.setText(mContent);
            tv_hint.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUiBeforShow() {
        // Runs on each show before the listeners are set, so the texts reflect mContent at that
        // moment.
        intView();
        tv_exam_coin.setOnClickListener(view -> {
            // The launch casts mContext to Activity, so the dialog must come from an Activity
            // context.
            MineCoinTaskActivity.launch((Activity) mContext);
            cancel();
        });
        tv_exam_openVip.setOnClickListener(view -> {
            MineMyVipActivity.launch((Activity) mContext);
            cancel();
        });
        iv_dialog_close.setOnClickListener(view -> cancel());
    }
}
