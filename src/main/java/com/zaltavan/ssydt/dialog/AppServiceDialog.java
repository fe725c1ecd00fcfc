/*
 * Shows a consent dialog for the user agreement and privacy policy that the user cannot dismiss
 * without choosing a button. The body text holds two clickable spans that open web pages through
 * BaseWebActivity, and color spans highlight them. Agreeing passes an empty string to the callback
 * and dismisses the dialog. Declining finishes the host activity, so the context must be an
 * Activity.
 */
package com.zaltavan.ssydt.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.common.base.CPCallBack;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.base.BaseWebActivity;

public class AppServiceDialog extends BaseDialog {

    private TextView tvCancel;
    private TextView tvSure;
    private TextView tvContent;

    /**
     * Receives the agree action. When it is null, the agree button does nothing, not even dismiss.
     */
    private CPCallBack callBack;

    public AppServiceDialog(Context context, CPCallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    public View onCreateView() {
        showAnim(new BounceEnter());
        // Outside taps and the back key cannot close the dialog, so the user must pick one of the
        // two buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View inflate = View.inflate(getContext(), R.layout.dialog_app_service, null);
        tvSure = inflate.findViewById(R.id.tvSubmit);
        tvCancel = inflate.findViewById(R.id.tvCancel);
        tvContent = inflate.findViewById(R.id.tvContent);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Sets the dialog width to 0.8 of the display width.
        widthScale(0.8f);
        tvCancel.setOnClickListener(view -> {
            ((Activity) mContext).finish();
            dismiss();
        });
        tvSure.setOnClickListener(view -> {
            if (callBack != null) {
                callBack.baseCall("");
                dismiss();
            }
        });

        // The spans below use fixed character offsets into this exact string, so any edit to the
        // text shifts the links and highlights.
        SpannableString spanText = new SpannableString("在使用APP前，请您认真阅读、充分理解“服务协议”和“隐私政策”。\n" +
                "\n" +
                "基于您的明示授权，为了向您更好的提供推送等服务，我们会申请获取您的设备ID；当您需要上传头像、使用反馈功能时，我们会申请获取您相机、相册权限；\n" +
                "您有权随时前往应用权限设置\n" +
                "\n" +
                "当您点击同意并开始使用产品服务时，即代表您已理解并同意条款内容。点击查看《用户协议》和《隐私政策》。 ");
        // Characters 158 up to 164 (end exclusive) open the agreement page. updateDrawState drops
        // the default underline, so only the color marks the link.
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BaseWebActivity.launch((Activity) mContext, "https://h5.vendor.example/app/agreement", "用户协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 158, 164, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spanText);
        int color = ContextCompat.getColor(mContext, R.color.colorBackground1);
        // This color span runs from 158 to 173, so it covers the first link and also spans the
        // second link's range of 165 to 171.
        spanText.setSpan(new ForegroundColorSpan(color), 158, 173, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what makes ClickableSpan respond to taps. Without it, clicks on
        // the spans do nothing.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spanText);
        // Characters 165 up to 171 open the privacy page, also without an underline.
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BaseWebActivity.launch((Activity) mContext, "https://h5.vendor.example/app/privacy", "隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 165, 171, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spanText);
        spanText.setSpan(new ForegroundColorSpan(color), 165, 171, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spanText);
    }

}
