/*
 * A dialog that asks before starting a mock exam. Submit launches `MockExamActivity` with the
 * stored area id and closes the dialog; cancel only closes it. `setAreaId` must be called before
 * submit is tapped if a specific area is wanted; otherwise the initial empty id is passed.
 */
package com.zaltavan.ssydt.dialog;

import android.app.Activity;
import android.view.View;

import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.mock.activity.MockExamActivity;

/*
  @Description: 模拟考试
 */
public class MockTipDialog extends BaseDialog<MockTipDialog> implements View.OnClickListener {

    /**
     * Kept as an `Activity` because `MockExamActivity.launch` takes one; the constructor also
     * stores it as the base `mContext`.
     */
    private final Activity mActivity;
    private String mAreaId = "";


    public MockTipDialog(Activity mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
        mContext = mActivity;
    }

    @Override
    public View onCreateView() {
        showAnim(new BounceEnter());

        //初始化视图
        View inflate = View.inflate(getContext(), R.layout.dialog_mock_tip, null);
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(this);
        inflate.findViewById(R.id.tv_submit).setOnClickListener(this);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        widthScale(0.8f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_submit:
                // Reads `mAreaId` at click time, so a `setAreaId` call made after `show()` but
                // before the tap still takes effect.
                MockExamActivity.launch(mActivity, mAreaId);
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setAreaId(String mAreaId) {
        this.mAreaId = mAreaId;
    }
}
