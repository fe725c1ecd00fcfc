/*
 * Adds a 10dp gap above every RecyclerView item except the first, by setting the top offset for
 * positions above 0.
 */
package com.common.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.common.utils.DensityUtil;

/**
 * 列表项之间的间距：除第一项外，每项上方留 10dp
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(Activity activity) {
        space = DensityUtil.dp2px(activity, 10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0, and NO_POSITION (-1) for a view being removed, get no top space.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space;
        }
    }
}
