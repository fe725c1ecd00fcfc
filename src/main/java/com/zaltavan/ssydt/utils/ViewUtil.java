/*
 * Static helpers for common view setup. They widen a view's touch area, give a RecyclerView a
 * vertical list or grid layout, and build empty-state and footer views. They also configure
 * SmartRefreshLayout and let a multi-line EditText scroll inside a scrolling parent. The methods
 * share no state; SkeletonHelper calls setRecycler.
 */
package com.zaltavan.ssydt.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.utils.DensityUtil;
import com.common.utils.ImageBase;
import com.zaltavan.ssydt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ViewUtil {
    /**
     * The work is posted to the parent's message queue, so the hit rect is read later rather than
     * during the call. Top and left are subtracted and bottom and right added: a 40 px view at
     * 10,10 with 20 on each side gets a hit rect from -10,-10 to 70,70.
     */
    public static void expandViewTouchDelegate(final View view, final int top, final int bottom, final int left, final int right) {
        ((View) view.getParent()).post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.setEnabled(true);
                view.getHitRect(bounds);
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;
                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);
                // A parent holds a single TouchDelegate, so expanding a second child of the same
                // parent replaces the first.
                if (View.class.isInstance(view.getParent())) {
                    ((View) view.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }

    public static void setRecycler(Context context, RecyclerView rv) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        // Fixed size lets item changes skip re-measuring the RecyclerView. Disabling nested
        // scrolling lets it scroll together with an enclosing scroll view.
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
    }

    public static void setRecycler(Context context, RecyclerView rv, int spanCount) {
        // spanCount is the number of columns in the vertical grid.
        GridLayoutManager manager = new GridLayoutManager(context, spanCount);
        rv.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
    }



    public static View getEmptyView(Context context, ImageBase img) {
        // Inflated without a parent, so the root's XML layout params are not applied. ImageBase
        // supplies the image resource and the text.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.include_empty_new_view, null);
        ImageView iv_empty_type = emptyView.findViewById(R.id.iv_empty_type);
        iv_empty_type.setImageResource(img.img());
        TextView tv_empty_type = emptyView.findViewById(R.id.tv_empty_type);
        tv_empty_type.setText(img.value());
        return emptyView;
    }

    public static void setSmartRefresh(Context mContext, SmartRefreshLayout refreshLayout) {
        // Content stays touchable during refresh and load. Load-more never fires by itself, and it
        // is not offered when the list does not fill the screen.
        refreshLayout.setDisableContentWhenRefresh(false)
                .setEnableAutoLoadMore(false)
                .setDisableContentWhenLoading(false)
                .setEnableLoadMoreWhenContentNotFull(false);
    }

    public static void setSmartFinish(SmartRefreshLayout refreshLayout) {
        // Null-safe; ends both the load-more and refresh states, whichever is running.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    public static void setEditTextEnable(int viewID, EditText editText, boolean enable) {
        // The focus settings decide whether the field can be edited; the touch listener is
        // attached either way.
        editText.setFocusable(enable);
        editText.setFocusableInTouchMode(enable);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // viewID must be the EditText's own id. While its text can scroll, the parent is
                // asked not to intercept the gesture, and that request is released on ACTION_UP.
                if (view.getId() == viewID) {
                    if (canVerticalScroll(editText)) {
                        //垂直滑动
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false lets the EditText still handle the touch normally.
                return false;
            }
        });
    }

    private static boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Content that exactly fills the field cannot scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // For 500 px of text in a 300 px field the difference is 200. scrollY 0 passes because 0 <
        // 199, and scrollY 199 passes because it is above 0. Shorter content gives a negative
        // difference and false at scrollY 0.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
    /**
     * RecyclerView添加FooterView
     * @param context
     * @return
     */
    public static View getFooterView(Context context){
        View view = new View(context);
        // A zero-height, full-width spacer view.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context,0)));
        return view;
    }

    /**
     * 空数据视图
     *
     * @param context
     * @param idImg
     * @param msg
     * @return
     */
    public static View getEmptyView(Context context, int idImg, String msg) {
        // Same as the ImageBase overload, but takes the image resource id and the message
        // directly.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.include_empty_new_view, null);
        ImageView iv_empty_type = emptyView.findViewById(R.id.iv_empty_type);
        iv_empty_type.setImageResource(idImg);
        TextView tv_empty_type = emptyView.findViewById(R.id.tv_empty_type);
        tv_empty_type.setText(msg);
        return emptyView;
    }
}
