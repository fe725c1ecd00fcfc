/*
 * Draws the text in a fake-bold stroke set on the view's own paint, so every constructor path ends
 * in the three-argument one that applies it.
 */
package com.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 粗体 TextView：用画笔加粗，对任何字体都有效
 */
public class TextBoldView extends AppCompatTextView {

    public TextBoldView(Context context) {
        this(context, null);
    }

    public TextBoldView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's default TextView style, so this view inflates
        // from a layout like a plain TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextBoldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The paint thickens the glyphs as they are drawn, so text is bold even when the typeface
        // has no bold face.
        getPaint().setFakeBoldText(true);
    }
}
