/*
 * A plain AppCompatTextView subclass that adds no behaviour. Each constructor passes its arguments
 * straight to the matching super constructor, so it inflates from XML like its base.
 */
package com.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 项目通用的 TextView，供布局和 ButterKnife 绑定使用
 */
public class CommonTextView extends AppCompatTextView {

    public CommonTextView(Context context) {
        super(context);
    }

    public CommonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
