/*
 * Draws a score gauge: five colored segments on one horizontal line with gaps between them, a
 * level label centered under each segment, a percent label above each of the four gaps, and a
 * filled triangle under the line that points at the current score. onSizeChanged derives every
 * position from the view size, and onDraw then paints line, level text, percent text and marker in
 * that order, so the geometry fields stay zero until the first size change. setScore stores a
 * value and invalidates, which makes onDraw place the marker again; each segment covers 20 score
 * points, so scores 0 to 100 span the five segments.
 */
package com.zaltavan.ssydt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ScoreColorLine extends View {

    /**
     * The three paints are built once in initPaint and reused on every draw; the line and triangle
     * paints have their color changed per segment inside the draw code.
     */
    private Paint mLinePaint, mTextPaint, mTrianglePaint;
    //左边距
    private final static int DEFAULT_LINE_MAGIN = 66;

    //每个方块间隔
    private final static int DEFAULT_LINE_PADDING = 20;

    //颜色数组
    private final static int[] DEFAULT_LINE_COLORS = new int[]{0xffd93d3b, 0xffe08f5d, 0xffe7d761, 0xff6dd7a2, 0xff30c27a};



    //每块颜色的长度
    private float mLineLength;
    /**
     * Scratch rectangle that getTextBounds fills in both text methods, so each label's width is
     * measured into the same object.
     */
    private Rect mRect;
    //level数组
    private final static String[] DEFAULT_TEXT_LEVEL = new String[]{"弱", "较弱", "中", "较强", "强"};
    /**
     * Four labels for the four gaps between the five segments, so drawPercentText loops one time
     * fewer than the color arrays.
     */
    private final static String[] DEFAULT_TEXT_PERCENT = new String[]{"20%", "40%", "60%", "80%"};
    // 颜色线条起始位置
    private int mLineStartPointX;
    /**
     * Vertical middle of the view; the line, the text baselines (60 below, 30 above) and the
     * triangle are all offset from it.
     */
    private int mLineStartPointY;
    /**
     * Width left for the whole bar after removing the margin on both sides.
     */
    private int mLineTotalLength;

    /**
     * Holds the marker triangle. It is cleared in setScore and before each triangle draw.
     */
    private Path mPath;

    /**
     * Base width of the marker triangle, one sixth of a segment, truncated to an int.
     */
    private int mTriangleWidth;
    /**
     * Stays 0 until setScore is called, so the marker starts at the left end of the first segment.
     */
    private int mScore = 0; // 分数

    public ScoreColorLine(Context context) {
        this(context, null);
    }

    public ScoreColorLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors chain here, so the paints and path exist before any size change or draw.
     */
    public ScoreColorLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Public and recreates every paint and the path, so calling it again drops colors set during
     * drawing; the text paint is fixed at size 38 in gray.
     */
    public void initPaint() {
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);//抗锯齿
        mLinePaint.setStyle(Paint.Style.STROKE);// 空心 FILL 是实心
        mLinePaint.setStrokeWidth(5);


        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(38f);
        mTextPaint.setColor(Color.parseColor("#b5b5b5"));


        mTrianglePaint = new Paint();
        mTrianglePaint.setAntiAlias(true);
        mTrianglePaint.setStyle(Paint.Style.FILL);
        mPath = new Path();

        mRect = new Rect();
    }


    /**
     * Worked example for w = 1000: total = 1000 - 132 = 868, segment = (868 - 4 * 20) / 5 = 157
     * because the expression is all int and truncates before being stored as float, and triangle
     * base = (int) (157 / 6) = 26.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //线条总长度=控件宽度-左右边距
        mLineTotalLength = w - DEFAULT_LINE_MAGIN * 2;
        //每个块颜色的宽度
        mLineLength = (mLineTotalLength - (DEFAULT_LINE_COLORS.length - 1) * DEFAULT_LINE_PADDING) / DEFAULT_LINE_COLORS.length;

        // 三角形的底边宽度
        mTriangleWidth = (int) (mLineLength / 6);

        mLineStartPointX = DEFAULT_LINE_MAGIN;

        // Half the height, so the bar sits on the vertical middle of the view.
        mLineStartPointY = h / 2;

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawLine(canvas);
        drawLevelText(canvas);
        drawPercentText(canvas);
        drawTriangle(canvas);

    }

    /**
     * Segment i starts after i segments and i gaps; with a 157 segment, i = 1 runs from 66 + 20 +
     * 157 = 243 to 400, all at the same y.
     */
    public void drawLine(Canvas canvas) {
        for (int i = 0; i < DEFAULT_LINE_COLORS.length; i++) {

            mLinePaint.setColor(DEFAULT_LINE_COLORS[i]);

            float startX = mLineStartPointX + i * DEFAULT_LINE_PADDING + i * mLineLength;
            int stopY = mLineStartPointY;
            float stopX = mLineStartPointX + i * DEFAULT_LINE_PADDING + (i + 1) * mLineLength;
            canvas.drawLine(startX, mLineStartPointY, stopX, stopY, mLinePaint);

        }

    }

    public void drawLevelText(Canvas canvas) {

        for (int i = 0; i < DEFAULT_TEXT_LEVEL.length; i++) {
            mTextPaint.getTextBounds(DEFAULT_TEXT_LEVEL[i], 0, DEFAULT_TEXT_LEVEL[i].length(), mRect);
            // Centers the text under segment i: the segment midpoint is start + i gaps + (2i + 1)
            // half segments, minus half the measured width, halved with int division.
            float textX = mLineStartPointX + i * DEFAULT_LINE_PADDING + (2 * i + 1) * mLineLength / 2 - mRect.width() / 2;
            int textY = mLineStartPointY + 60;
            canvas.drawText(DEFAULT_TEXT_LEVEL[i], textX, textY, mTextPaint);
        }

    }

    public void drawPercentText(Canvas canvas) {

        for (int i = 0; i < DEFAULT_TEXT_PERCENT.length; i++) {
            mTextPaint.getTextBounds(DEFAULT_TEXT_PERCENT[i], 0, DEFAULT_TEXT_PERCENT[i].length(), mRect);
            // Centers each label over gap i, whose middle is start + (i + 1) segments + (2i + 1)
            // half gaps; with a 157 segment, i = 0 gives 66 + 157 + 10 = 233 before subtracting
            // half the text width, with the baseline 30 above the line.
            canvas.drawText(DEFAULT_TEXT_PERCENT[i], mLineStartPointX + (i + 1) * mLineLength + (2 * i + 1) * DEFAULT_LINE_PADDING / 2 - mRect.width() / 2, mLineStartPointY - 30, mTextPaint);
        }

    }


    /**
     * At most one branch can match, and a score below 0 or above 100 draws no marker.
     */
    private void drawTriangle(Canvas canvas) {
        // Width of one score point, since each segment spans 20 points.
        float section = mLineLength / 20;
        mPath.reset();

        // Scores 0 through 20 all land in the first segment, with 20 at its right end; 21 jumps
        // past the first gap.
        if (mScore >= 0 && mScore <= 20) {
            mTrianglePaint.setColor(DEFAULT_LINE_COLORS[0]);
            float startX = mLineStartPointX + mScore * section;
            // The triangle has its base 20 below the line and its apex on the line at startX;
            // mTriangleWidth / 2 is int division, so 26 becomes 13.
            mPath.moveTo(startX - mTriangleWidth / 2, mLineStartPointY + 20);
            mPath.lineTo(startX + mTriangleWidth / 2, mLineStartPointY + 20);
            mPath.lineTo(startX, mLineStartPointY);
            canvas.drawPath(mPath, mTrianglePaint);
        }

        if (mScore > 20 && mScore <= 40) {
            mTrianglePaint.setColor(DEFAULT_LINE_COLORS[1]);
            // The literal 20 equals DEFAULT_LINE_PADDING, so the marker lines up with the segments
            // only while the two stay the same.
            float startX = mLineStartPointX + mLineLength + 20 + (mScore - 20) * section;
            mPath.moveTo(startX - mTriangleWidth / 2, mLineStartPointY + 20);
            mPath.lineTo(startX + mTriangleWidth / 2, mLineStartPointY + 20);
            mPath.lineTo(startX, mLineStartPointY);
            canvas.drawPath(mPath, mTrianglePaint);
        }

        if (mScore > 40 && mScore <= 60) {
            mTrianglePaint.setColor(DEFAULT_LINE_COLORS[2]);
            // Example with a 157 segment: score 50 gives 66 + 177 * 2 + 10 * 7.85 = 498.5, the
            // midpoint of the middle segment.
            float startX = mLineStartPointX + (mLineLength + 20) * 2 + (mScore - 40) * section;

            mPath.moveTo(startX - mTriangleWidth / 2, mLineStartPointY + 20);
            mPath.lineTo(startX + mTriangleWidth / 2, mLineStartPointY + 20);
            mPath.lineTo(startX, mLineStartPointY);
            canvas.drawPath(mPath, mTrianglePaint);
        }

        if (mScore > 60 && mScore <= 80) {
            mTrianglePaint.setColor(DEFAULT_LINE_COLORS[3]);
            float startX = mLineStartPointX + (mLineLength + 20) * 3 + (mScore - 60) * section;

            mPath.moveTo(startX - mTriangleWidth / 2, mLineStartPointY + 20);
            mPath.lineTo(startX + mTriangleWidth / 2, mLineStartPointY + 20);
            mPath.lineTo(startX, mLineStartPointY);
            canvas.drawPath(mPath, mTrianglePaint);
        }

        if (mScore > 80 && mScore <= 100) {
            mTrianglePaint.setColor(DEFAULT_LINE_COLORS[4]);
            float startX = mLineStartPointX + (mLineLength + 20) * 4 + (mScore - 80) * section;

            mPath.moveTo(startX - mTriangleWidth / 2, mLineStartPointY + 20);
            mPath.lineTo(startX + mTriangleWidth / 2, mLineStartPointY + 20);
            mPath.lineTo(startX, mLineStartPointY);
            canvas.drawPath(mPath, mTrianglePaint);
        }

    }

    /**
     * Resets the path and invalidates, so the new marker appears on the next onDraw; no range
     * check is done here.
     */
    public void setScore(int mScore) {
        this.mScore = mScore;
        mPath.reset();
        invalidate();
    }

}
