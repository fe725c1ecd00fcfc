/*
 * A general confirm/cancel dialog whose title, content and button labels are set through chained
 * setters. The views are found in `onCreateView`, and the click handlers are attached in
 * `setUiBeforShow`. Confirm passes an empty string to the caller's callback; cancel just
 * dismisses.
 */
package com.zaltavan.ssydt.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.common.base.CPCallBack;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zaltavan.ssydt.R;

/*
  @Description: 我的默认弹框（选择吓，写点什么）
 */
public class MyBaseDialog extends BaseDialog<MyBaseDialog> {

    /**
     * Receives `baseCall("")` on confirm; the argument is always empty.
     */
    private final CPCallBack callBack;
    private TextView tvSure;
    private TextView tvCancel;
    private TextView tvTitle;
    private TextView tvContent;


    public MyBaseDialog(Context context,CPCallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    public View onCreateView() {
        showAnim(new BounceEnter());

        //初始化视图
        View inflate = View.inflate(getContext(), R.layout.dialog_base, null);
        tvSure = inflate.findViewById(R.id.tv_submit);
        tvCancel = inflate.findViewById(R.id.tv_cancel);
        tvTitle = inflate.findViewById(R.id.tv_title);
        tvContent = inflate.findViewById(R.id.tv_content);
        return inflate;
    }

    /*
      @Description: 接口统一向外暴露按钮和文本（方便改变）
     */

    public MyBaseDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public MyBaseDialog setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    public MyBaseDialog setCancelText(String cancel) {
        tvCancel.setText(cancel);
        return this;
    }

    public MyBaseDialog setSureText(String cancel) {
        tvSure.setText(cancel);
        return this;
    }


    @Override
    public void setUiBeforShow() {
        widthScale(0.8f);
        tvCancel.setOnClickListener(v -> dismiss());
        // The confirm tap calls the callback and dismisses only when a callback was given. With a
        // null callback the tap does nothing and the dialog stays open.
        tvSure.setOnClickListener(v -> {
            if (callBack!=null){
                callBack.baseCall("");
                dismiss();
            }
        });
    }
}
