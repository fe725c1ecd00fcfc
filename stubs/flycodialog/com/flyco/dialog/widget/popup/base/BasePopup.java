// Stand-in for FlycoDialog 1.3.x (com.flyco.dialog), written from this app's callers.
package com.flyco.dialog.widget.popup.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Popup shown next to an anchor view: below it for Gravity.BOTTOM, above it for Gravity.TOP,
 * horizontally centred on it (kept on screen). Its view comes from {@link #onCreatePopupView()}.
 * Without an anchor it sits in the middle of the screen.
 */
public abstract class BasePopup<T extends BasePopup<T>> extends BaseDialog<T> {

    private View mAnchorView;
    private int mGravity = Gravity.BOTTOM;

    public BasePopup(Context context) {
        super(context);
        widthScale(0);
        dimEnabled(false);
    }

    public abstract View onCreatePopupView();

    @Override
    public View onCreateView() {
        return onCreatePopupView();
    }

    @Override
    protected int contentGravity() {
        return mAnchorView == null ? Gravity.CENTER : Gravity.TOP | Gravity.START;
    }

    public T anchorView(View anchorView) {
        mAnchorView = anchorView;
        return self();
    }

    /** Gravity.TOP or Gravity.BOTTOM: which side of the anchor. */
    public T gravity(int gravity) {
        mGravity = gravity;
        return self();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mAnchorView == null) {
            return;
        }
        mLlControlHeight.setVisibility(View.INVISIBLE);
        mLlTop.post(this::placeAtAnchor);
    }

    private void placeAtAnchor() {
        int[] anchor = new int[2];
        int[] top = new int[2];
        mAnchorView.getLocationOnScreen(anchor);
        mLlTop.getLocationOnScreen(top);
        int width = mLlControlHeight.getWidth();
        int height = mLlControlHeight.getHeight();
        int x = anchor[0] - top[0] + mAnchorView.getWidth() / 2 - width / 2;
        x = Math.max(0, Math.min(x, mLlTop.getWidth() - width));
        int y = mGravity == Gravity.TOP ? anchor[1] - top[1] - height
                : anchor[1] - top[1] + mAnchorView.getHeight();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mLlControlHeight.getLayoutParams();
        lp.leftMargin = x;
        lp.topMargin = Math.max(0, y);
        mLlControlHeight.setLayoutParams(lp);
        mLlControlHeight.setVisibility(View.VISIBLE);
    }
}
