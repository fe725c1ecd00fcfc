/*
 * Shows a popup after a failed challenge with the number of questions passed, the score and the
 * coin cost to revive, and makes the player pick one of two outcomes. The constructor only stores
 * these values. onCreateView inflates the layout and finds the text views. setUiBeforShow then
 * fills those views and wires the two buttons, so it relies on onCreateView having run first. The
 * choice leaves the dialog only as a PkSubmitEvent posted on the default EventBus.
 */
package com.zaltavan.ssydt.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.event.PkSubmitEvent;

import org.greenrobot.eventbus.EventBus;

public class PkFailedDialog extends BaseDialog {

    private String mSuccessNumber;
    private double mSuccessScore;
    private String mNeedCoin;
    private TextView tv_pk_successNumber;
    private TextView tv_pk_successScore;
    private TextView tv_pk_tip;
    private TextView tv_pk_cancel;
    private TextView tv_pk_restart;


    public PkFailedDialog(Context context, String SuccessNumber, double SuccessScore, String NeedCoin) {
        super(context);
        mSuccessNumber = SuccessNumber;
        mSuccessScore = SuccessScore;
        mNeedCoin = NeedCoin;


    }

    @Override
    public View onCreateView() {
        showAnim(new BounceEnter());
        // Back presses and outside taps are both disabled, so the player can only leave through
        // one of the two buttons, and each button posts an event.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View inflate = View.inflate(getContext(), R.layout.dialog_pk_failed, null);
        tv_pk_successNumber = (TextView) inflate.findViewById(R.id.tv_pk_successNumber);
        tv_pk_successScore = (TextView) inflate.findViewById(R.id.tv_pk_successScore);
        tv_pk_tip = (TextView) inflate.findViewById(R.id.tv_pk_tip);
        tv_pk_cancel = (TextView) inflate.findViewById(R.id.tv_pk_cancel);
        tv_pk_restart = (TextView) inflate.findViewById(R.id.tv_pk_restart);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

        // The count is put into the HTML as it is and shown in orange with the 题 suffix; for
        // example "5" renders as 成功挑战：5题.
        tv_pk_successNumber.setText(Html.fromHtml(String.format("成功挑战：<font color='#ff981b'>%s题</font>", mSuccessNumber)));
        // The score is rounded to three decimals, so 12.3456 is shown as "12.346分".
        tv_pk_successScore.setText(String.format("%.3f", mSuccessScore) + "分");
        tv_pk_tip.setText("本次复活需要消耗" + mNeedCoin + "金币，是否继续？");
        tv_pk_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view found as tv_pk_cancel posts "submit", and tv_pk_restart below posts
                // "restart". Both then cancel the dialog.
                EventBus.getDefault().post(new PkSubmitEvent("submit"));
                cancel();
            }
        });
        tv_pk_restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new PkSubmitEvent("restart"));
                cancel();
            }
        });


    }
}
