/*
 * A prompt dialog with three buttons. One opens the VIP screen, one opens the order screen with
 * fixed arguments, and one simply closes. Every button dismisses the dialog after acting.
 */
package com.zaltavan.ssydt.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.mine.view.activity.MineMyVipActivity;
import com.zaltavan.ssydt.app.order.activity.OrderActivity;

/*
  @Description: 模拟考试弹框
 */
public class MockExamDialog extends BaseDialog<MockExamDialog> implements View.OnClickListener {

    /**
     * Held separately from the base context because the buy branch needs it as an `Activity`.
     */
    private final Context mContext;

    public MockExamDialog(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public View onCreateView() {
        showAnim(new BounceEnter());

        //初始化视图
        View inflate = View.inflate(getContext(), R.layout.dialog_exam_mock, null);
        inflate.findViewById(R.id.tv_svip).setOnClickListener(this);
        inflate.findViewById(R.id.tv_buy).setOnClickListener(this);
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(this);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        widthScale(0.8f);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_svip:
                // Starts the VIP screen first, then closes the dialog.
                MineMyVipActivity.launch(mContext);
                dismiss();
                break;

            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_buy:
                // The cast requires the dialog to have been built with an `Activity`; any other
                // `Context` throws `ClassCastException` here.
                OrderActivity.launch((Activity) mContext, 47, "06", false);
                dismiss();
                break;
            default:
                break;
        }
    }
}
