/*
 * A TextView that counts up from 0 to a target number over one second with a ValueAnimator,
 * formatting each frame with a caller-supplied format.
 */
package com.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 数字滚动显示的 TextView：从 0 增长到目标值
 */
public class CountNumberView extends AppCompatTextView {

    private static final long DURATION = 1000L;

    public CountNumberView(Context context) {
        super(context);
    }

    public CountNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param number 目标值
     * @param format 显示格式，参数为 float，如 "%1$01.0f"
     */
    public void showNumberWithAnimation(float number, final String format) {
        // The animation always starts at 0, whatever text is already shown.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, number);
        animator.setDuration(DURATION);
        // ofFloat gives boxed Float values, so the format must take a float argument, e.g.
        // "%1$01.0f" shows whole numbers.
        animator.addUpdateListener(animation ->
                setText(String.format(format, (Float) animation.getAnimatedValue())));
        animator.start();
    }
}
