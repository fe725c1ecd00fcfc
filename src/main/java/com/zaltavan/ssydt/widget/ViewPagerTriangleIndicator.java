/*
 * setPageTitle builds the row of titles and setViewPagerWithIndicator ties it to a pager; both are
 * needed, and a tap before the pager is set does nothing. Pager scrolling feeds scroll(), which
 * stores the triangle's offset and invalidates, and dispatchDraw then paints the triangle over the
 * titles. Page selection only recolors the titles; the triangle moves from scroll events alone.
 */
package com.zaltavan.ssydt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Tab titles in a row with a small triangle under the current one. The triangle follows the pager
 * while it scrolls, and tapping a title shows its page.
 */
public class ViewPagerTriangleIndicator extends LinearLayout {

    /**
     * Alpha B3 over white, so unselected titles are dimmed white.
     */
    private final int mTextNorColor = Color.parseColor("#B3FFFFFF");
    private final int mTextSelColor = Color.WHITE;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final int mTriangleWidth;
    private final int mTriangleHeight;
    /**
     * Left edge of the current tab plus the scroll offset, in pixels.
     */
    private float mTranslationX;
    private ViewPager mViewPager;

    public ViewPagerTriangleIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerTriangleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Clears the will-not-draw flag a LinearLayout starts with.
        setWillNotDraw(false);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        // Converted once from dp; at density 3 the triangle is 36 by 18 px.
        mTriangleWidth = dp(12);
        mTriangleHeight = dp(6);
    }

    public void setPageTitle(List<String> titles) {
        // Calling again replaces the titles, but mTranslationX keeps its last value until the
        // pager scrolls.
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setText(titles.get(i));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Title 0 starts selected whatever the pager's current item is, until onPageSelected
            // recolors.
            textView.setTextColor(i == 0 ? mTextSelColor : mTextNorColor);
            textView.setOnClickListener(v -> {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every title an equal share, which the division by
            // getChildCount() in scroll and dispatchDraw assumes.
            addView(textView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setViewPagerWithIndicator(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Casts every child to TextView, so the row must hold only the views setPageTitle
                // added.
                for (int i = 0; i < getChildCount(); i++) {
                    ((TextView) getChildAt(i)).setTextColor(i == position ? mTextSelColor : mTextNorColor);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void scroll(int position, float offset) {
        // Without titles there is no tab width, and the division below would divide by zero.
        if (getChildCount() == 0) {
            return;
        }
        // Integer division: width 1000 over 3 tabs is 333, and position 1 at offset 0.5 gives
        // mTranslationX 499.5.
        int tabWidth = getWidth() / getChildCount();
        mTranslationX = tabWidth * (position + offset);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        int tabWidth = getWidth() / getChildCount();
        // Centers the triangle in its tab: with tabWidth 333 and a 36 px triangle, left is
        // mTranslationX + 148.5.
        float left = mTranslationX + (tabWidth - mTriangleWidth) / 2f;
        float bottom = getHeight();
        mPath.reset();
        mPath.moveTo(left, bottom);
        mPath.lineTo(left + mTriangleWidth, bottom);
        mPath.lineTo(left + mTriangleWidth / 2f, bottom - mTriangleHeight);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
