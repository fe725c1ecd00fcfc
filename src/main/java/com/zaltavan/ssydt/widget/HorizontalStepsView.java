/*
 * Draws a fixed ten-point horizontal progress track: a grey bar across the view, a blue bar over
 * the finished segments, hollow rings at points 0, 2, 4 and 9, a day label under each point and a
 * count label above selected points. setCurrentStep stores a zero-based index and invalidates the
 * view. onMeasure records the width and the side reserves, and onDraw derives every position from
 * those values and the measured height. The one text paint is shared and recoloured before each
 * label, so every draw sets its colour first.
 */
package com.zaltavan.ssydt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class HorizontalStepsView extends View {
    private int mWidth;
    private int paddingLeft;
    private int paddingRight;
    private Paint mLinePaint;
    private Paint mLineFinishedPaint;
    private Paint mPointPaint;
    private Paint mWhitePointPaint;

    private Paint mTextPaint;
    /**
     * Ring radius in pixels; it is also the ring stroke width and a term in both text baselines.
     */
    private final int circleRadius = 12;
    private final int mLineNorColor = Color.parseColor("#DDDFFA");
    private final int mLineFinishedColor = Color.parseColor("#2983FE");
    private final int mTextNorColor = Color.parseColor("#CBCDE6");
    private final int mTextFinishedColor = Color.parseColor("#333333");
    /**
     * Minimum side reserve in pixels; onMeasure doubles it on the left, where the row labels sit.
     */
    private final static int minHorizontalSpace = 100;
    /**
     * One label per point, indexed like the points, so only points 0, 2, 4 and 9 show a day label;
     * its length must stay at least mSteps because onDraw indexes it up to mSteps - 1.
     */
    private final String[] mDayStr = {"1天", "", "8天", "", "14天", "", "", "", "", "50天"};
    private final int mSteps = 10;
    /**
     * Zero-based index of the last finished point, ranging from -1 (none) to mSteps - 1.
     */
    private int mCurrentStep;

    public HorizontalStepsView(Context context) {
        super(context);
        init();
    }

    public HorizontalStepsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HorizontalStepsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // set point
        mPointPaint = new Paint();
        mPointPaint.setColor(mLineNorColor);
        mPointPaint.setAntiAlias(true);
        // The stroke is centred on the circle path, so the ring reaches past radius 12; the white
        // disc of radius 10 drawn afterwards hollows out its middle.
        mPointPaint.setStrokeWidth(circleRadius);
        mPointPaint.setStyle(Paint.Style.STROKE);

        mWhitePointPaint = new Paint();
        mWhitePointPaint.setColor(Color.WHITE);
        mWhitePointPaint.setAntiAlias(true);
        mWhitePointPaint.setStyle(Paint.Style.FILL);

        //set text
        mTextPaint = new Paint();
        mTextPaint.setColor(mTextFinishedColor);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(32f);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        // set line
        mLinePaint = new Paint();
        mLinePaint.setColor(mLineNorColor);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.FILL);

        // set line finished
        mLineFinishedPaint = new Paint();
        mLineFinishedPaint.setColor(mLineFinishedColor);
        mLineFinishedPaint.setAntiAlias(true);
        mLineFinishedPaint.setStyle(Paint.Style.FILL);

        // Nothing counts as finished until setCurrentStep is called.
        mCurrentStep = -1;
    }

    /**
     * Takes a one-based step and stores it zero-based: 0 or less gives -1, 3 gives 2, and anything
     * from 10 upward gives 9; invalidate schedules a redraw with the new value.
     */
    public void setCurrentStep(int step) {
        if(step < 0) {
            mCurrentStep = -1;
        } else if (step > mSteps) {
            mCurrentStep = mSteps - 1;
        } else {
            mCurrentStep = step - 1;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With zero padding the left reserve is max(0, 100) * 2 = 200 and the right reserve is
        // 100.
        paddingLeft = Math.max(getPaddingLeft(), minHorizontalSpace) * 2;
        paddingRight = Math.max(getPaddingRight(), minHorizontalSpace);
        // Stores the spec size, not the width super.onMeasure settles on; onDraw lays out against
        // this value.
        mWidth = width;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDayStr == null || mDayStr.length == 0) {
            return;
        }
        float minWidth = 20;
        float startX = paddingLeft + minWidth;
        int spCount = mSteps - 1;
        // Nine gaps between ten points, truncated to whole pixels: for width 1080 and no padding,
        // startX = 220 and space = (1080 - 220 - 100) / 9 = 84, so point i sits at 220 + 84i.
        int space = (int) ((mWidth - startX - paddingRight) / spCount);

        int centerH = getMeasuredHeight() / 2;
        int lineHeight = 4;
        float textBottomPadding = 20;
        // Day labels sit 62 pixels below centre (12 + 20 + 30) and count labels 52 above it (12 +
        // 20 + 8 + 12).
        float dayTextY = centerH + circleRadius + textBottomPadding + 30;
        float countTextY = centerH - circleRadius - textBottomPadding - lineHeight * 2 - 12;

        // draw full line
        canvas.drawRect(new RectF(startX, centerH - lineHeight,
                mWidth - paddingRight, centerH + lineHeight), mLinePaint);

        // draw hint text
        mTextPaint.setColor(mTextNorColor);
        float textLeftPadding = 30;
        // Row labels are centred at (startX + 30) / 3; with startX 220 that is about x = 83.
        float textMaxWidth = (startX + textLeftPadding) / 3;
        canvas.drawText("助力人数", textMaxWidth, countTextY, mTextPaint);
        canvas.drawText("获得天数", textMaxWidth, dayTextY, mTextPaint);

        // draw progress line
        for (int i = 0; i < mSteps; i++) {
            // Segment i joins point i to point i + 1, so with mCurrentStep 3 the segments 0-1, 1-2
            // and 2-3 turn blue and the bar ends on the current point.
            if (i < mCurrentStep) {
                float startPointX = startX + i * space;
                float stopPointX = startPointX + space;
                float barTopPadding = 4;
                canvas.drawRect(new RectF(startPointX, centerH - barTopPadding,
                        stopPointX, centerH + barTopPadding), mLineFinishedPaint);
            }
        }

        // draw axis
        for (int i = 0; i < mSteps; i++) {
            // A colour is picked for every index, but only indices 0, 2, 4 and the last get a
            // ring.
            mPointPaint.setColor(i <= mCurrentStep ? mLineFinishedColor : mLineNorColor);
            float x = startX + i * space;
            if(i == 0 || i == 2 || i == 4 || i == mSteps - 1) {
                canvas.drawCircle(x, centerH, circleRadius, mPointPaint);
                canvas.drawCircle(x, centerH, 10, mWhitePointPaint);
            }
        }

        // draw text date
        for (int i = 0; i < mSteps; i++) {
            float x = startX + i * space;
            mTextPaint.setColor(i <= mCurrentStep ? mTextFinishedColor : mTextNorColor);
            canvas.drawText(mDayStr[i], x, dayTextY, mTextPaint);
        }

        //draw text count
        for (int i = 0; i < mSteps; i++) {
            float x = startX + i * space;
            mTextPaint.setColor(i <= mCurrentStep ? mTextFinishedColor : mTextNorColor);
            // The current point always gets a count label, even off the marked indices, while
            // marked points before it get none; the text is (i + 1) followed by the suffix, so i =
            // 3 gives 4.
            if (i == mCurrentStep) {
                canvas.drawText(i + 1 + "人", x, countTextY, mTextPaint);
            }
            // Marked points still ahead of the current one keep their count labels, in the
            // unfinished colour.
            if (i > mCurrentStep && (i == 0 || i == 2 || i == 4 || i == mSteps - 1)) {
                canvas.drawText(i + 1 + "人", x, countTextY, mTextPaint);
            }
        }
    }
}
