/*
 * Sign-in reward popup that shows the number of diamonds earned and then closes itself. show()
 * schedules an automatic close 1250 ms after the dialog appears, and the OK button can close it
 * earlier. Both paths close it through superDismiss.
 */
package com.zaltavan.ssydt.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.common.widget.CommonTextView;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zaltavan.ssydt.R;

/**
 * 签到
 */

public class SignInDialog extends BaseDialog {

    private CommonTextView tv_signin_text;
    private CommonTextView tv_signin_ok;
    private Integer mCoinNum;

    public SignInDialog(Context context, Integer coinNum) {
        super(context);
        mCoinNum = coinNum;
    }

    @Override
    public View onCreateView() {
        showAnim(new BounceEnter());

        View inflate = View.inflate(getContext(), R.layout.dialog_signin, null);
        tv_signin_text = (CommonTextView) inflate.findViewById(R.id.tv_signin_text);
        tv_signin_ok = (CommonTextView) inflate.findViewById(R.id.tv_signin_ok);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // The number is joined by string concatenation, so a null coinNum prints "+null钻石".
        tv_signin_text.setText("+" + mCoinNum + "钻石");

        tv_signin_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                superDismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The timer is scheduled only if the dialog actually appeared. new Handler() binds to the
        // calling thread's Looper, so show() must be called from a thread that has one. The
        // isShowing check inside the Runnable skips the close if OK was already tapped within the
        // 1.25 s.
        if (isShowing()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != SignInDialog.this && SignInDialog.this.isShowing())
                        superDismiss();
                }
            }, 1250);
        }
    }
}
