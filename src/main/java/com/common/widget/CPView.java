/*
 * Implements a vertical wheel picker as a ScrollView around one LinearLayout of fixed-height text
 * rows. setItems rebuilds the rows with blank padding, and onMeasure fixes the view to three rows.
 * As the user scrolls, onScrollChanged maps the scroll offset to an item, recolours the rows and
 * notifies the listener. After touch release or a fling, a delayed snap scrolls to that item's
 * exact position, so the selection always follows the scroll offset.
 */
package com.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：显示 3 行，中间一行为选中项，停止滚动时对齐到最近一项。
 * The list is padded with one blank row at each end, so the listener gets the position in the
 * padded list (the first item is 1), while getSeletedIndex() is the index in the items (from 0).
 */
public class CPView extends ScrollView {

    /**
     * Number of blank rows above and below the items; it lets the first and last items reach the
     * middle row.
     */
    private static final int OFFSET = 1;
    /**
     * With OFFSET 1 the view shows 3 rows: blank or previous item, selected item, next item.
     */
    private static final int VISIBLE_ROWS = OFFSET * 2 + 1;
    private static final int COLOR_SELECTED = Color.parseColor("#FF333333");
    private static final int COLOR_NORMAL = Color.parseColor("#FFBBBBBB");

    private final LinearLayout mContainer;
    /**
     * Fixed at 44dp; scroll offset, measured height and snap target are all multiples of it.
     */
    private final int mRowHeight;
    private final List<String> mItems = new ArrayList<>();
    /**
     * Index into mItems, kept between 0 and size-1 once the list has items.
     */
    private int mSelectedIndex = 0;
    private OnCPViewListener mListener;

    public CPView(Context context) {
        this(context, null);
    }

    public CPView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CPView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mRowHeight = DensityUtil.dp2px(context, 44);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer);
    }

    public void setItems(List<String> items) {
        mItems.clear();
        mItems.addAll(items);
        mContainer.removeAllViews();
        // The leading blank row makes child index = item index + OFFSET, which refreshColors and
        // the listener position rely on.
        for (int i = 0; i < OFFSET; i++) {
            mContainer.addView(createRow(""));
        }
        for (String item : mItems) {
            mContainer.addView(createRow(item));
        }
        for (int i = 0; i < OFFSET; i++) {
            mContainer.addView(createRow(""));
        }
        // The index is reset before scrollTo, so the scroll back to 0 sees an unchanged index and
        // fires no callback.
        mSelectedIndex = 0;
        // Scroll 0 puts the leading blank row on top and item 0 in the middle row.
        scrollTo(0, 0);
        refreshColors();
        requestLayout();
    }

    public void setOnCPViewListener(OnCPViewListener listener) {
        mListener = listener;
    }

    /**
     * 选中项在 items 中的下标，从 0 开始
     */
    public int getSeletedIndex() {
        return mSelectedIndex;
    }

    /**
     * 选中项的文字；没有数据时为 null
     */
    public String getValue() {
        // With items, mSelectedIndex is always a valid index, so get cannot go out of range.
        return mItems.isEmpty() ? null : mItems.get(mSelectedIndex);
    }

    private TextView createRow(String text) {
        TextView row = new TextView(getContext());
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mRowHeight));
        row.setGravity(Gravity.CENTER);
        row.setTextSize(16);
        row.setSingleLine(true);
        row.setText(text);
        return row;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly three rows, whatever the layout asked for.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mRowHeight * VISIBLE_ROWS, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Rounds to the nearest row, e.g. with a row height of 132px, t = 200 gives 1.52 and
        // selects item 2.
        int index = Math.round((float) t / mRowHeight);
        // Clamps into the item range; for an empty list this yields 0, and the isEmpty check below
        // stops any callback.
        index = Math.max(0, Math.min(index, mItems.size() - 1));
        if (index != mSelectedIndex && !mItems.isEmpty()) {
            mSelectedIndex = index;
            refreshColors();
            if (mListener != null) {
                // Reported as a position in the padded list, so item 0 is sent as 1.
                mListener.onSelected(mSelectedIndex + OFFSET, mItems.get(mSelectedIndex));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // The delay lets the ScrollView start any fling from this release before snapping.
            postDelayed(this::snap, 150);
        }
        return handled;
    }

    @Override
    public void fling(int velocityY) {
        // A reduced fling keeps the wheel from racing past many rows; it is snapped afterwards.
        super.fling(velocityY / 3);
        // Snaps after the slowed fling has had time to settle.
        postDelayed(this::snap, 400);
    }

    private void snap() {
        // Each item's exact offset is index × row height, which centres it in the middle row.
        smoothScrollTo(0, mSelectedIndex * mRowHeight);
    }

    private void refreshColors() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            TextView row = (TextView) mContainer.getChildAt(i);
            // The middle row is child mSelectedIndex + OFFSET because of the leading blank row.
            row.setTextColor(i == mSelectedIndex + OFFSET ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    public interface OnCPViewListener {
        /**
         * @param position 选中项在补白后的位置，第一项为 1
         * @param value    选中项的文字
         */
        void onSelected(int position, String value);
    }
}
