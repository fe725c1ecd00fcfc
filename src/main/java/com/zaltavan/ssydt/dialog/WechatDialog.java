/*
 * Shows a modal confirm/cancel dialog with a bounce-in animation at 80% of screen width.
 * onCreateView inflates dialog_wechat and stores both buttons in fields, and setUiBeforShow then
 * uses those fields to attach the click handlers. Cancel only dismisses, while confirm forwards an
 * empty string to the callback and then closes.
 */
package com.zaltavan.ssydt.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.common.base.CPCallBack;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zaltavan.ssydt.R;

public class WechatDialog extends BaseDialog {
    private TextView tvSure;
    private TextView tvCancel;
    private CPCallBack callBack;

    public WechatDialog(Context context, CPCallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    public View onCreateView() {
        showAnim(new BounceEnter());
        setCanceledOnTouchOutside(false);
        // Back-key cancel and outside-tap cancel are both turned off, so only the two buttons can
        // close this dialog.
        setCancelable(false);

        View inflate = View.inflate(getContext(), R.layout.dialog_wechat, null);
        tvSure = (TextView) inflate.findViewById(R.id.tv_sure);
        tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        widthScale(0.8f);
        tvCancel.setOnClickListener(view -> dismiss());
        tvSure.setOnClickListener(view -> {
            // With a null callback, confirm does nothing, not even dismiss, so the dialog stays
            // open until cancel is pressed.
            if (null != callBack) {
                callBack.baseCall("");
                dismiss();
            }
        });
    }
}
