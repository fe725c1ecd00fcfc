// Stand-in for SuperTextView (com.coorchice.library), written from this app's callers.
package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that draws its own background shape: a rounded rectangle filled with the solid colour
 * and outlined with the stroke colour; and can outline its text (text stroke) in another colour
 * than the text fill. In XML: stv_corner, stv_solid, stv_stroke_width, stv_stroke_color,
 * stv_text_stroke, stv_text_stroke_color, stv_text_stroke_width, stv_text_fill_color
 * (read by name, so no styleable is needed).
 */
public class SuperTextView extends TextView {

    private float corner;
    private int solid = Color.TRANSPARENT;
    private float strokeWidth;
    private int strokeColor = Color.BLACK;
    private boolean textStroke;
    private int textStrokeColor = Color.BLACK;
    private int textFillColor = Color.BLACK;
    private float textStrokeWidth;

    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF shapeRect = new RectF();

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textFillColor = getCurrentTextColor();
        if (attrs != null) {
            readAttributes(attrs);
        }
    }

    private void readAttributes(AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            String value = attrs.getAttributeValue(i);
            if (name == null || value == null) {
                continue;
            }
            switch (name) {
                case "stv_corner":
                    corner = dimension(value);
                    break;
                case "stv_solid":
                    solid = color(value, solid);
                    break;
                case "stv_stroke_width":
                    strokeWidth = dimension(value);
                    break;
                case "stv_stroke_color":
                    strokeColor = color(value, strokeColor);
                    break;
                case "stv_text_stroke":
                    textStroke = Boolean.parseBoolean(value);
                    break;
                case "stv_text_stroke_color":
                    textStrokeColor = color(value, textStrokeColor);
                    break;
                case "stv_text_stroke_width":
                    textStrokeWidth = dimension(value);
                    break;
                case "stv_text_fill_color":
                    textFillColor = color(value, textFillColor);
                    break;
                // Every other attribute is ignored here, including the library's per-corner
                // switches and state drawables. So a layout that uses them draws all four corners
                // rounded and shows no state image.
                default:
                    break;
            }
        }
    }

    /** A colour given as #RRGGBB / #AARRGGBB or as a resource reference (@id). */
    private int color(String value, int fallback) {
        try {
            if (value.startsWith("@")) {
                return getResources().getColor(Integer.parseInt(value.substring(1)), getContext().getTheme());
            }
            return Color.parseColor(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** A dimension given as e.g. "8.0dip", "4px", "12sp" or as a resource reference. */
    private float dimension(String value) {
        try {
            if (value.startsWith("@")) {
                return getResources().getDimension(Integer.parseInt(value.substring(1)));
            }
            String[][] units = {{"dip", "" + TypedValue.COMPLEX_UNIT_DIP}, {"dp", "" + TypedValue.COMPLEX_UNIT_DIP},
                    {"sp", "" + TypedValue.COMPLEX_UNIT_SP}, {"px", "" + TypedValue.COMPLEX_UNIT_PX}};
            for (String[] unit : units) {
                if (value.endsWith(unit[0])) {
                    float number = Float.parseFloat(value.substring(0, value.length() - unit[0].length()));
                    return TypedValue.applyDimension(Integer.parseInt(unit[1]), number, getResources().getDisplayMetrics());
                }
            }
            return Float.parseFloat(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawShape(canvas);
        if (!textStroke) {
            super.onDraw(canvas);
            return;
        }
        Paint paint = getPaint();
        if (textStrokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(textStrokeWidth);
            paint.setColorFilter(new PorterDuffColorFilter(textStrokeColor, PorterDuff.Mode.SRC_IN));
            super.onDraw(canvas);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColorFilter(new PorterDuffColorFilter(textFillColor, PorterDuff.Mode.SRC_IN));
        super.onDraw(canvas);
        paint.setColorFilter(null);
    }

    private void drawShape(Canvas canvas) {
        float half = strokeWidth / 2;
        shapeRect.set(half, half, getWidth() - half, getHeight() - half);
        if (Color.alpha(solid) != 0) {
            shapePaint.setStyle(Paint.Style.FILL);
            shapePaint.setColor(solid);
            canvas.drawRoundRect(shapeRect, corner, corner, shapePaint);
        }
        if (strokeWidth > 0) {
            shapePaint.setStyle(Paint.Style.STROKE);
            shapePaint.setStrokeWidth(strokeWidth);
            shapePaint.setColor(strokeColor);
            canvas.drawRoundRect(shapeRect, corner, corner, shapePaint);
        }
    }

    public int getSolid() {
        return solid;
    }

    public SuperTextView setSolid(int solid) {
        this.solid = solid;
        invalidate();
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public SuperTextView setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
        return this;
    }

    /** Text colour while the text is outlined; setting it turns the text outline on. */
    public SuperTextView setTextFillColor(int textFillColor) {
        this.textFillColor = textFillColor;
        this.textStroke = true;
        invalidate();
        return this;
    }

    /** Width of the text outline in pixels (0: no outline). */
    public SuperTextView setTextStrokeWidth(float textStrokeWidth) {
        this.textStrokeWidth = textStrokeWidth;
        invalidate();
        return this;
    }
}
