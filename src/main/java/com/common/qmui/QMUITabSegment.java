package com.common.qmui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.common.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签栏：一行文字标签，选中的标签用选中色并在下方画指示器。
 * MODE_SCROLLABLE 时标签按内容宽度排开、可横向滚动；MODE_FIXED 时平分宽度。
 * 与 ViewPager 关联后，翻页选中对应标签，点击标签翻到对应页。
 */
public class QMUITabSegment extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private final LinearLayout mContainer;
    private final List<Tab> mTabs = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTabPadding;
    private final int mDefaultIndicatorHeight;

    private int mMode = MODE_FIXED;
    private int mSelectedIndex = 0;
    private int mDefaultNormalColor = Color.parseColor("#FF666666");
    private int mDefaultSelectedColor = Color.parseColor("#FF333333");
    private boolean mHasIndicator = true;
    private boolean mIndicatorWidthAdjustContent = true;
    private Drawable mIndicatorDrawable;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUITabSegment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mTabPadding = DensityUtil.dp2px(context, 12);
        mDefaultIndicatorHeight = DensityUtil.dp2px(context, 2);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setFillViewport(true);
    }

    public QMUITabSegment addTab(Tab tab) {
        mTabs.add(tab);
        notifyDataChanged();
        return this;
    }

    /**
     * 按当前的标签列表重建标签
     */
    public void notifyDataChanged() {
        mContainer.removeAllViews();
        for (int i = 0; i < mTabs.size(); i++) {
            final int index = i;
            TextView view = new TextView(getContext());
            view.setText(mTabs.get(i).text);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            view.setSingleLine(true);
            view.setPadding(mTabPadding, 0, mTabPadding, 0);
            view.setOnClickListener(v -> selectTab(index));
            LinearLayout.LayoutParams lp = mMode == MODE_FIXED
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mContainer.addView(view, lp);
        }
        if (mSelectedIndex >= mTabs.size()) {
            mSelectedIndex = Math.max(0, mTabs.size() - 1);
        }
        refreshTabs();
    }

    /**
     * 清空标签
     */
    public void reset() {
        mTabs.clear();
        mSelectedIndex = 0;
        mContainer.removeAllViews();
        invalidate();
    }

    /**
     * 选中标签；已关联 ViewPager 时同时翻到该页
     */
    public void selectTab(int index) {
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        setSelected(index);
        if (mViewPager != null && mViewPager.getCurrentItem() != index) {
            mViewPager.setCurrentItem(index);
        }
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /**
     * @param useAdapterTitle true 时用 adapter 的页标题重建标签，false 时保留 addTab 加入的标签
     */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        if (mViewPager != null && mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (useAdapterTitle && adapter != null) {
            mTabs.clear();
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                mTabs.add(new Tab(title == null ? "" : title.toString(), true));
            }
            notifyDataChanged();
        }
        mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position < mTabs.size()) {
                    setSelected(position);
                }
            }
        };
        viewPager.addOnPageChangeListener(mPageChangeListener);
        if (viewPager.getCurrentItem() < mTabs.size()) {
            setSelected(viewPager.getCurrentItem());
        }
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        if (mMode != mode) {
            mMode = mode;
            notifyDataChanged();
        }
    }

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        invalidate();
    }

    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        mIndicatorDrawable = indicatorDrawable;
        invalidate();
    }

    /**
     * true 时指示器和文字等宽，false 时和标签等宽
     */
    public void setIndicatorWidthAdjustContent(boolean adjustContent) {
        mIndicatorWidthAdjustContent = adjustContent;
        invalidate();
    }

    public int getDefaultNormalColor() {
        return mDefaultNormalColor;
    }

    public void setDefaultNormalColor(int color) {
        mDefaultNormalColor = color;
        refreshTabs();
    }

    public int getDefaultSelectedColor() {
        return mDefaultSelectedColor;
    }

    public void setDefaultSelectedColor(int color) {
        mDefaultSelectedColor = color;
        refreshTabs();
    }

    private void setSelected(int index) {
        mSelectedIndex = index;
        refreshTabs();
        View tab = mContainer.getChildAt(index);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    private void refreshTabs() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            TextView view = (TextView) mContainer.getChildAt(i);
            boolean selected = i == mSelectedIndex && mTabs.get(i).dynamicChangeColor;
            view.setTextColor(selected ? mDefaultSelectedColor : mDefaultNormalColor);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!mHasIndicator || mSelectedIndex >= mContainer.getChildCount()) {
            return;
        }
        TextView tab = (TextView) mContainer.getChildAt(mSelectedIndex);
        int left = tab.getLeft();
        int right = tab.getRight();
        if (mIndicatorWidthAdjustContent) {
            int textWidth = (int) tab.getPaint().measureText(tab.getText().toString());
            left = tab.getLeft() + (tab.getWidth() - textWidth) / 2;
            right = left + textWidth;
        }
        int bottom = getHeight();
        if (mIndicatorDrawable != null) {
            int height = mIndicatorDrawable.getIntrinsicHeight() > 0
                    ? mIndicatorDrawable.getIntrinsicHeight() : mDefaultIndicatorHeight;
            mIndicatorDrawable.setBounds(left, bottom - height, right, bottom);
            mIndicatorDrawable.draw(canvas);
        } else {
            mIndicatorPaint.setColor(mDefaultSelectedColor);
            canvas.drawRect(left, bottom - mDefaultIndicatorHeight, right, bottom, mIndicatorPaint);
        }
    }

    /**
     * 一个标签
     */
    public static class Tab {
        private final String text;
        private final boolean dynamicChangeColor;

        /**
         * @param dynamicChangeColor true 时选中后文字变为选中色，false 时始终为普通色
         */
        public Tab(String text, boolean dynamicChangeColor) {
            this.text = text;
            this.dynamicChangeColor = dynamicChangeColor;
        }
    }
}
