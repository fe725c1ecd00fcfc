/*
 * RecyclerView item decoration that spaces cards horizontally. Every item gets a divider on its
 * right, and every item after the first gets the same divider on its left. The first item instead
 * gets a wider left inset that adds shadow padding. Pixel sizes come from dimension resources read
 * once in the constructor, and the draw hooks only call the superclass.
 */
package com.zaltavan.ssydt.app.pk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltavan.ssydt.R;

public class CardDecoration extends RecyclerView.ItemDecoration {
    private int mPageDivider;
    private int mShadownPadding;

    public CardDecoration(Context context) {
        super();
        // Resolved to whole pixels once here, so later offset calls do no resource lookups.
        mPageDivider = context.getResources().getDimensionPixelSize(R.dimen.x10);
        mShadownPadding = context.getResources().getDimensionPixelSize(R.dimen.x16);
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

    }

    public static int mItemConsumeX;

    int mPageMargin = 0;

    /**
     * 左侧页面的可见区域
     */
    int mLeftPageVisibleWidth = 50;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The superclass sets outRect to all zeros first, so the top and bottom stay 0.
        super.getItemOffsets(outRect, view, parent, state);
        // For a view with no adapter position this returns NO_POSITION (-1), so such a view takes
        // the else branch and gets the plain divider.
        int itemPosition = parent.getChildAdapterPosition(view);

        // 第一项左侧额外留出阴影的空间
        if (itemPosition == 0) {
            // Example: with x10 at 10px and x16 at 16px, the first item gets 10*2+16 = 36px on the
            // left, and later items get 10px.
            outRect.left = mPageDivider * 2 + mShadownPadding;
        } else {
            outRect.left = mPageDivider;
        }
        // The right inset is the same for every item, including the last one.
        outRect.right = mPageDivider;
    }

}
