/*
 * Draws a rounded grey track and fills its left or right half in blue, depending on a single
 * boolean.
 */
package com.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向列表下方的两段式指示器：setData(false) 高亮左段，setData(true) 高亮右段
 */
public class QuestionsListIndicatorView extends View {

    private static final int COLOR_NORMAL = Color.parseColor("#FFE5E5E5");
    private static final int COLOR_SELECTED = Color.parseColor("#FF2983FE");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Defaults to false, so the left half is highlighted until setData(true).
     */
    private boolean mIsSecond;

    public QuestionsListIndicatorView(Context context) {
        super(context);
    }

    public QuestionsListIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionsListIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(boolean isSecond) {
        // Redraws only when the state actually changes.
        if (mIsSecond != isSecond) {
            mIsSecond = isSecond;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = getWidth() / 2f;
        // A radius of half the height gives fully rounded ends.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(COLOR_NORMAL);
        // The whole track is painted first, so the highlighted half is drawn over it.
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // The half is chosen by mIsSecond, e.g. width 100: false fills 0 to 50, true fills 50 to
        // 100.
        mRect.set(mIsSecond ? half : 0, 0, mIsSecond ? getWidth() : half, getHeight());
        mPaint.setColor(COLOR_SELECTED);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
