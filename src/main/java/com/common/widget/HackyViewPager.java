/*
 * A ViewPager whose interception check swallows IllegalArgumentException, so multi-touch zoom
 * gestures on its pages do not crash it.
 */
package com.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 放大图片用的 ViewPager：缩放手势会让 ViewPager 在拦截时抛出 IllegalArgumentException
 * (pointerIndex out of range)，这里吞掉该异常，不拦截这次事件
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event to the child view, for example the zoomable image.
            return false;
        }
    }
}
