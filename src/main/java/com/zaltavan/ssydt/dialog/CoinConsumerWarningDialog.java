/*
 * Warns that the free challenge attempts are used up and states the gold cost per extra attempt,
 * with challengeGold placed into an HTML message. The OK button calls the listener's dialogOk and
 * then cancels the dialog. The cancel button only cancels.
 */
package com.zaltavan.ssydt.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.common.widget.CommonTextView;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zaltavan.ssydt.R;

/**
 * 消费不足提示对话框
 */

public class CoinConsumerWarningDialog extends BaseDialog {
    private CommonTextView tv_coin_cancel;
    private CommonTextView tv_coin_consumer;
    private CommonTextView tv_coin_ok;
    /**
     * May be null. In that case OK just closes the dialog.
     */
    private OnDialogClickListener mOnDialogClickListener;

    /**
     * Gold charged per extra challenge. For example, 20 makes the highlighted part read "20金币/次".
     */
    private int challengeGold;

    public CoinConsumerWarningDialog(Context context, int challengeGold ,OnDialogClickListener onDialogClickListener) {
        super(context);
        this.mOnDialogClickListener = onDialogClickListener;
        this.challengeGold = challengeGold;
    }

    @Override
    public View onCreateView() {
        showAnim(new BounceEnter());
        View inflate = View.inflate(getContext(), R.layout.dialog_coin_consumer_warning_dialog, null);
        tv_coin_cancel = inflate.findViewById(R.id.tv_coin_cancel);
        tv_coin_consumer = inflate.findViewById(R.id.tv_coin_consumer);
        tv_coin_ok = inflate.findViewById(R.id.tv_coin_ok);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        tv_coin_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogClickListener != null){
                    mOnDialogClickListener.dialogOk();
                }
                // cancel runs after the callback, so dialogOk is called while the dialog is still
                // showing.
                cancel();
            }
        });
        tv_coin_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        // Html.fromHtml turns the font tag into a color span, so only the cost part is drawn in
        // #F6B926.
        tv_coin_consumer.setText(Html.fromHtml("您的挑战次数已使用完了，需要花费<font color='#F6B926'>"+challengeGold+"金币/次</font>才能继续挑战哦"));


    }

    /**
     * Implemented by the caller to act when the user agrees to pay gold for another attempt.
     */
    public interface OnDialogClickListener{
        void dialogOk();
    }
}
