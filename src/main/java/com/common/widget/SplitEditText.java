/*
 * An EditText that draws its own row of equal boxes, one character per box, instead of the normal
 * text. The number of boxes comes from android:maxLength, or 6 when that is not set, and the
 * constructor keeps the length filter in line with it. onDraw lays out and outlines the boxes and
 * draws each typed character in its box. onTextChanged fires the listener when an insertion fills
 * the last box.
 */
package com.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.common.utils.DensityUtil;

/**
 * 验证码输入框：每个字符画在自己的方框里。格数取 android:maxLength，未设置时为 6；
 * 输满时回调 OnSimpleTextInputListener.onTextInputCompleted
 */
public class SplitEditText extends AppCompatEditText {

    private static final int DEFAULT_LENGTH = 6;

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBox = new RectF();
    private final float mSpace;
    /**
     * Both the length filter and the number of boxes use this value, so they always match.
     */
    private int mLength = DEFAULT_LENGTH;
    private OnSimpleTextInputListener mListener;

    public SplitEditText(Context context) {
        this(context, null);
    }

    public SplitEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SplitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // android:maxLength is installed as a LengthFilter by the base class, so its maximum is
        // read from there; with several, the last one wins.
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                mLength = ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        // All existing filters are replaced by a single length filter.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLength)});
        // Only the plain text type is switched to numeric; any more specific input type from XML
        // is kept.
        if (getInputType() == InputType.TYPE_CLASS_TEXT) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        setCursorVisible(false);
        setBackground(null);
        mSpace = DensityUtil.dp2px(context, 8);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(DensityUtil.dp2px(context, 1));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTextInputListener(OnSimpleTextInputListener listener) {
        mListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // lengthAfter > 0 limits the callback to insertions, so deleting from a full field does
        // not fire it again.
        if (mListener != null && text.length() == mLength && lengthAfter > 0) {
            mListener.onTextInputCompleted(text.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Boxes are inset by half the stroke width so the outline stays inside the view.
        float half = mBoxPaint.getStrokeWidth() / 2;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The gaps are subtracted before dividing, e.g. content width 600, gap 24, 6 boxes gives
        // (600 - 120) / 6 = 80 per box.
        float boxWidth = (width - mSpace * (mLength - 1)) / mLength;
        float top = getPaddingTop() + half;
        float bottom = getHeight() - getPaddingBottom() - half;
        mTextPaint.setTextSize(getTextSize());
        mTextPaint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // The baseline is placed so the text sits vertically centred between the box's top and
        // bottom.
        float baseline = (top + bottom - fm.ascent - fm.descent) / 2;
        Editable text = getText();
        int filled = text == null ? 0 : text.length();
        for (int i = 0; i < mLength; i++) {
            float left = getPaddingLeft() + i * (boxWidth + mSpace);
            mBox.set(left + half, top, left + boxWidth - half, bottom);
            // The box at index = text length (the next one to fill) gets the text colour; when the
            // field is full, no box is highlighted.
            mBoxPaint.setColor(i == filled ? getCurrentTextColor() : Color.LTGRAY);
            canvas.drawRoundRect(mBox, mSpace / 2, mSpace / 2, mBoxPaint);
            // Only boxes up to the current length have a character to draw.
            if (i < filled) {
                canvas.drawText(String.valueOf(text.charAt(i)), mBox.centerX(), baseline, mTextPaint);
            }
        }
    }

    public interface OnSimpleTextInputListener {
        void onTextInputCompleted(String text);
    }
}
