/*
 * Draws a radar chart on a View. onDraw lays out one axis per label, strokes five concentric
 * polygon rings and the spokes, fills the old value polygon and then the current one on top, and
 * writes each label just outside the web. The three lists are state read only in onDraw, so the
 * setters alone change nothing on screen until doInvalidate asks for a redraw.
 */
package cyvelor.sirdc.com.xclibrary.widget.radar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Radar chart of right rates: one axis per label, values 0 to 100. The current values are drawn
 * as a filled polygon over the earlier ones (old progress), on a web of five rings. Set the
 * labels and both value lists (index-aligned), then call doInvalidate().
 */
public class RadarView extends View {

    private static final int RINGS = 5;
    /**
     * Values are divided by this, so 100 reaches the full radius; e.g. 40 on a 200 px radius sits
     * 80 px from the centre.
     */
    private static final float MAX_VALUE = 100f;

    /**
     * The label count sets the number of axes. A value list shorter than it leaves the missing
     * axes at the centre, and entries past the label count are ignored.
     */
    private List<String> mTextArray = new ArrayList<>();
    private List<Integer> mProgressList = new ArrayList<>();
    private List<Integer> mOldProgressList = new ArrayList<>();

    private final Paint mWebPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOldValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWebPaint.setStyle(Paint.Style.STROKE);
        mWebPaint.setColor(Color.parseColor("#DDDDDD"));
        mWebPaint.setStrokeWidth(dp(1));
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setColor(Color.parseColor("#8000A9FF"));
        mValuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mOldValuePaint.setColor(Color.parseColor("#40F15048"));
        mOldValuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public void setTextArray(List<String> textArray) {
        // Null becomes an empty list so onDraw can call size() without a check; a non-null list is
        // kept as given, so later changes to it show at the next redraw.
        mTextArray = textArray == null ? new ArrayList<>() : textArray;
    }

    public void setProgressList(List<Integer> progressList) {
        mProgressList = progressList == null ? new ArrayList<>() : progressList;
    }

    public void setOldProgressList(List<Integer> oldProgressList) {
        mOldProgressList = oldProgressList == null ? new ArrayList<>() : oldProgressList;
    }

    /**
     * Redraws with the lists set last.
     */
    public void doInvalidate() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTextArray.size();
        // A polygon needs at least three axes; with two or fewer labels the method returns before
        // drawing anything.
        if (count < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Room is left outside the web for the labels.
        float radius = Math.min(cx, cy) - mTextPaint.getTextSize() * 2.5f;
        // Example: with a 30 px text size on a 400×400 view, radius = 200 − 75 = 125. A zero or
        // negative result means there is no room, so nothing is drawn.
        if (radius <= 0) {
            return;
        }
        for (int ring = 1; ring <= RINGS; ring++) {
            canvas.drawPath(polygon(count, cx, cy, radius * ring / RINGS, null), mWebPaint);
        }
        for (int i = 0; i < count; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, i, count), y(cy, radius, i, count), mWebPaint);
        }
        // The old values are filled first so the current polygon paints over them.
        canvas.drawPath(polygon(count, cx, cy, radius, mOldProgressList), mOldValuePaint);
        canvas.drawPath(polygon(count, cx, cy, radius, mProgressList), mValuePaint);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float labelRadius = radius + mTextPaint.getTextSize();
        for (int i = 0; i < count; i++) {
            // Ascent is negative, so subtracting (ascent + descent) / 2 moves the baseline down
            // far enough to centre the text vertically on the label point.
            float baseline = y(cy, labelRadius, i, count) - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(mTextArray.get(i), x(cx, labelRadius, i, count), baseline, mTextPaint);
        }
    }

    /**
     * The polygon through each axis at radius × value / 100; with no values, the full ring. A
     * missing value counts as 0, values outside 0..100 are clamped.
     */
    private Path polygon(int count, float cx, float cy, float radius, List<Integer> values) {
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float r = radius;
            if (values != null) {
                Integer value = i < values.size() ? values.get(i) : null;
                float v = value == null ? 0 : Math.max(0, Math.min(MAX_VALUE, value));
                r = radius * v / MAX_VALUE;
            }
            if (i == 0) {
                path.moveTo(x(cx, r, i, count), y(cy, r, i, count));
            } else {
                path.lineTo(x(cx, r, i, count), y(cy, r, i, count));
            }
        }
        path.close();
        return path;
    }

    /**
     * Axis i points at angle 2πi/count, the first one straight up.
     */
    private static float x(float cx, float r, int i, int count) {
        // Sin for x and negated cos for y put i = 0 straight up and run the axes clockwise; e.g.
        // with 4 axes, i = 1 points straight right.
        return (float) (cx + r * Math.sin(2 * Math.PI * i / count));
    }

    private static float y(float cy, float r, int i, int count) {
        return (float) (cy - r * Math.cos(2 * Math.PI * i / count));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
