/*
 * Shows a tip text passed in by the caller, with a cancel button that dismisses the dialog and a
 * confirm button that opens MineMyExamActivity and then dismisses.
 */
package com.zaltavan.ssydt.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.mine.view.activity.MineMyExamActivity;

/**
 * 考试信息对话框
 */

public class ExamInfoDialog extends BaseDialog<ExamInfoDialog> {

    private TextView tvCancel;
    private TextView tvSure;
    private TextView tvTip;

    /**
     * Text for tv_tip, applied each time before the dialog shows.
     */
    private String str;

    public ExamInfoDialog(Context context, String str) {
        super(context);
        this.str = str;
    }

    @Override
    public View onCreateView() {
        showAnim(new BounceEnter());

        View inflate = View.inflate(getContext(), R.layout.dialog_exam_info, null);
        tvSure = inflate.findViewById(R.id.btn_login_LoginBtn);
        // This id comes from the com.musiclib R class, not the app's own R. If dialog_exam_info
        // has no such view, findViewById returns null and setting the listener throws
        // NullPointerException.
        tvCancel = inflate.findViewById(com.musiclib.R.id.tv_cancel);
        tvTip = inflate.findViewById(R.id.tv_tip);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        tvCancel.setOnClickListener(view -> dismiss());
        tvSure.setOnClickListener(view -> {
            // mContext is cast to Activity for the launch, so the dialog must be built from an
            // Activity.
            MineMyExamActivity.launch((Activity) mContext);
            dismiss();
        });
        tvTip.setText(str);
    }
}
