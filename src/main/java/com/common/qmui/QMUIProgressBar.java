package com.common.qmui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.common.utils.DensityUtil;

/**
 * 环形进度条，进度 0 到 100，从顶部顺时针画
 */
public class QMUIProgressBar extends View {

    public static final int MAX = 100;
    private static final long ANIMATION_DURATION = 300L;

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private int mProgress;
    private float mDrawnProgress;
    private ValueAnimator mAnimator;

    public QMUIProgressBar(Context context) {
        this(context, null);
    }

    public QMUIProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = DensityUtil.dp2px(context, 4);
        for (Paint paint : new Paint[]{mBackgroundPaint, mProgressPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
        }
        mBackgroundPaint.setColor(Color.parseColor("#FFE5E5E5"));
        mProgressPaint.setColor(Color.parseColor("#FF6BA3FF"));
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        setProgress(progress, true);
    }

    /**
     * 进度超出 0..100 时取边界值
     */
    public void setProgress(int progress, boolean animated) {
        int target = Math.max(0, Math.min(progress, MAX));
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mProgress = target;
        if (animated) {
            mAnimator = ValueAnimator.ofFloat(mDrawnProgress, target);
            mAnimator.setDuration(ANIMATION_DURATION);
            mAnimator.addUpdateListener(animation -> {
                mDrawnProgress = (float) animation.getAnimatedValue();
                invalidate();
            });
            mAnimator.start();
        } else {
            mDrawnProgress = target;
            invalidate();
        }
    }

    /**
     * 进度两端是否画成圆头
     */
    public void setStrokeRoundCap(boolean roundCap) {
        mProgressPaint.setStrokeCap(roundCap ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mProgressPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        mArcRect.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(mArcRect, 0, 360, false, mBackgroundPaint);
        canvas.drawArc(mArcRect, -90, 360f * mDrawnProgress / MAX, false, mProgressPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
