/*
 * Draws thin divider lines between RecyclerView rows, indented on the left and running to the
 * right padding edge. getItemOffsets reserves dividerHeight pixels under every row except the
 * adapter's last. onDraw paints a rectangle of that height into the reserved gap just under each
 * visible child.
 */
package com.zaltavan.ssydt.app.mine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltavan.ssydt.R;

public class CommonLineDecoration extends RecyclerView.ItemDecoration {
    private Paint dividerPaint = new Paint();
    private int leftPadding;
    private int dividerHeight;

    /**
     * Colour, left indent and line thickness all come from resources, so changing them means
     * editing gray_common_line, x60 and y1.
     */
    public CommonLineDecoration(Context context) {
        dividerPaint.setColor(context.getResources().getColor(R.color.gray_common_line));
        leftPadding = context.getResources().getDimensionPixelSize(R.dimen.x60);
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.y1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childSize = parent.getChildCount();
        int left = parent.getPaddingLeft() + leftPadding;
        int right = parent.getWidth() - parent.getPaddingRight();

        // Stops one short of the child count, so the last visible child gets no line. With 5
        // visible children, lines go under children 0 to 3.
        for (int i = 0; i < childSize - 1; i++) {
            View child = parent.getChildAt(i);
            float top = child.getBottom();
            float bottom = child.getBottom() + dividerHeight;
            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // The last adapter item gets no bottom offset; every other item reserves dividerHeight.
        if (position != state.getItemCount() - 1) {
            outRect.bottom = dividerHeight;
        }
    }
}
