package cyvelor.sirdc.com.xclibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

/**
 * Vertical split for a question with material: the first child shows the material, the second is a
 * bar the user drags up or down, the third holds the question. Dragging the bar moves the border
 * between the two panes. setisEnable(true) is for a question without material: the material pane
 * and the bar are hidden and the question takes the whole height.
 */
public class VDHLayout extends LinearLayout {

    private final ViewDragHelper mDragHelper;
    private boolean mQuestionOnly = false;

    public VDHLayout(Context context) {
        this(context, null);
    }

    public VDHLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VDHLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mDragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return !mQuestionOnly && child == getBar();
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                int min = getPaddingTop();
                int max = getHeight() - getPaddingBottom() - child.getHeight();
                return Math.max(min, Math.min(top, max));
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return getHeight();
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                setMaterialHeight(top - getPaddingTop());
            }
        });
    }

    /**
     * @param enable true hides the material pane and the bar and stops the dragging
     */
    public void setisEnable(boolean enable) {
        mQuestionOnly = enable;
        View material = getChildAt(0);
        View bar = getBar();
        if (material != null) {
            material.setVisibility(enable ? GONE : VISIBLE);
        }
        if (bar != null) {
            bar.setVisibility(enable ? GONE : VISIBLE);
        }
    }

    private View getBar() {
        return getChildCount() > 2 ? getChildAt(1) : null;
    }

    /**
     * The material pane gets a fixed height; the question pane keeps the rest through its weight.
     */
    private void setMaterialHeight(int height) {
        View material = getChildAt(0);
        if (material == null) {
            return;
        }
        LinearLayout.LayoutParams params = (LayoutParams) material.getLayoutParams();
        params.height = Math.max(0, height);
        params.weight = 0;
        material.setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mQuestionOnly) {
            return super.onInterceptTouchEvent(ev);
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mQuestionOnly) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }
}
