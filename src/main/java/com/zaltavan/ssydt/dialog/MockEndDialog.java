/*
 * A confirmation dialog for handing in a mock exam. It cannot be closed by back press or outside
 * touch. Its submit button is the only way out: it posts `MockSubmitEvent` on the default EventBus
 * and then dismisses.
 */
package com.zaltavan.ssydt.dialog;

import android.content.Context;
import android.view.View;

import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.event.MockSubmitEvent;

import org.greenrobot.eventbus.EventBus;

/*
  @Description: 模拟交卷弹框
 */
public class MockEndDialog extends BaseDialog<MockEndDialog> implements View.OnClickListener {

    public MockEndDialog(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public View onCreateView() {
        // With the two calls below and the empty `onBackPressed`, the submit button is the only
        // way to close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        showAnim(new BounceEnter());

        //初始化视图
        View inflate = View.inflate(getContext(), R.layout.dialog_mock_end, null);
        inflate.findViewById(R.id.tv_submit).setOnClickListener(this);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        widthScale(0.8f);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            // The event is posted before dismissing, so subscribers receive it while the dialog is
            // still up.
            EventBus.getDefault().post(new MockSubmitEvent());
            dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        //消掉，不消弹框会消失
    }
}
