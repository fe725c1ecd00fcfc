/*
 * Lets a caller set one page listener of the nested OnPageChangeListener type. The view wraps it
 * in a ViewPager.OnPageChangeListener that passes each of the three events through unchanged. It
 * keeps that wrapper in mAdapterListener so that the next call can remove it before adding
 * another. Passing null only removes the current one.
 */
package com.common.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose page listener is set through its own OnPageChangeListener type; setting a new
 * one replaces the previous one.
 */
public class LazyViewPager extends ViewPager {

    /**
     * The wrapper is stored rather than the caller's listener, because removeOnPageChangeListener
     * needs the very object that was added.
     */
    private ViewPager.OnPageChangeListener mAdapterListener;

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        // Without this removal every call would add one more wrapper, and events would keep
        // reaching the earlier listeners as well.
        if (mAdapterListener != null) {
            removeOnPageChangeListener(mAdapterListener);
            mAdapterListener = null;
        }
        if (listener == null) {
            return;
        }
        mAdapterListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        };
        addOnPageChangeListener(mAdapterListener);
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
