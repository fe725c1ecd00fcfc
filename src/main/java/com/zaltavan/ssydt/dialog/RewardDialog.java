/*
 * Pops up a reward image loaded from a URL and reports a tap on that image through a CPCallBack.
 * onCreateView wires the tap, and setUiBeforShow starts the Glide load into the same ImageView.
 */
package com.zaltavan.ssydt.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.common.base.CPCallBack;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zaltavan.ssydt.R;

public class RewardDialog extends BaseDialog<RewardDialog> {

    private final CPCallBack callBack;
    private final String mImgUrl;
    private ImageView view;

    public RewardDialog(Context context, String imgUrl, CPCallBack cpCallBack) {
        super(context);
        callBack = cpCallBack;
        mImgUrl = imgUrl;
    }

    @Override
    public View onCreateView() {
        showAnim(new BounceEnter());
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        View inflate = View.inflate(getContext(), R.layout.dialog_reward, null);
        view = (ImageView) inflate.findViewById(R.id.iv_reward);
        // If the callback is null, a tap does nothing and the dialog stays open, but back or an
        // outside touch still closes it. The callback always receives null as its argument.
        view.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.baseCall(null);
                dismiss();
            }
        });
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        if (view != null) Glide.with(getContext()).load(mImgUrl).into(view);
    }
}
