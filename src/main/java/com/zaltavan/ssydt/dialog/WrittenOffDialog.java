/*
 * Shows a modal confirm/cancel dialog built from dialog_written_off at 80% of screen width with a
 * bounce-in animation. onCreateView inflates the layout and saves the two buttons, which
 * setUiBeforShow needs in order to attach its handlers. Cancel closes the dialog, and confirm
 * hands an empty string to the callback and then closes.
 */
package com.zaltavan.ssydt.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.common.base.CPCallBack;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zaltavan.ssydt.R;

public class WrittenOffDialog extends BaseDialog {
    private TextView tvSure;
    private TextView tvCancel;
    private CPCallBack callBack;

    public WrittenOffDialog(Context context, CPCallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    public View onCreateView() {
        showAnim(new BounceEnter());
        setCanceledOnTouchOutside(false);
        // Both outside-touch and back-key cancelling are disabled, so the user must pick a button.
        setCancelable(false);

        View inflate = View.inflate(getContext(), R.layout.dialog_written_off, null);
        tvSure = (TextView) inflate.findViewById(R.id.tv_sure);
        tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        widthScale(0.8f);
        tvCancel.setOnClickListener(view -> dismiss());
        tvSure.setOnClickListener(view -> {
            // Confirm neither calls anything nor dismisses when no callback was supplied.
            if (null != callBack) {
                callBack.baseCall("");
                dismiss();
            }
        });
    }
}
