/*
 * Shows the coin and diamond explanation layout in a FlycoDialog BaseDialog; tapping tv_cancel
 * dismisses it.
 */
package com.zaltavan.ssydt.dialog;

import android.content.Context;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;
import com.zaltavan.ssydt.R;

/**
 * @Description: 金币与钻石说明
 */
public class CoinQuestionDialog extends BaseDialog<CoinQuestionDialog> {

    public CoinQuestionDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(getContext(), R.layout.dialog_coin_question, null);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // Called before the dialog shows; sets its width to 0.8 of the screen width.
        widthScale(0.8f);
    }
}
