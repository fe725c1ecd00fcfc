/*
 * Shows a confirm/cancel dialog using dialog_wechat_share at 80% of screen width with a bounce-in
 * animation. onCreateView stores the buttons, and setUiBeforShow attaches the handlers. Confirm
 * passes an empty string to the callback and then dismisses.
 */
package com.zaltavan.ssydt.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.common.base.CPCallBack;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zaltavan.ssydt.R;

public class WechatShareDialog extends BaseDialog<WechatShareDialog> {

    private TextView tvSure;
    private TextView tvCancel;
    private CPCallBack callBack;

    public WechatShareDialog(Context context, CPCallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    public View onCreateView() {
        // Unlike the sibling dialogs, this one does not turn off outside-touch or back-key
        // cancelling, so BaseDialog's defaults apply.
        showAnim(new BounceEnter());

        View inflate = View.inflate(getContext(), R.layout.dialog_wechat_share, null);
        tvSure = (TextView) inflate.findViewById(R.id.tv_sure);
        tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        widthScale(0.8f);
        tvCancel.setOnClickListener(view -> dismiss());
        tvSure.setOnClickListener(view -> {
            // When the callback is null, confirm is a no-op and the dialog stays visible.
            if (null != callBack) {
                callBack.baseCall("");
                dismiss();
            }
        });
    }
}
