// Stand-in for FlycoDialog 1.3.x (com.flyco.dialog), written from this app's callers.
package com.flyco.dialog.widget.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

/**
 * Dialog whose content spans the screen width at its bottom; it slides up when shown and down
 * when dismissed (unless other animations are set). Given an animateView (a view of the screen
 * behind), that view shrinks a little while the dialog is shown.
 */
public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {

    private final View mAnimateView;

    public BottomBaseDialog(Context context) {
        this(context, null);
    }

    public BottomBaseDialog(Context context, View animateView) {
        super(context);
        mAnimateView = animateView;
        widthScale(1);
        showAnim(new BaseAnimatorSet() {
            @Override
            public void setAnimation(View view) {
                duration = 350;
                float distance = view.getResources().getDisplayMetrics().heightPixels;
                animatorSet.play(ObjectAnimator.ofFloat(view, "translationY", distance, 0));
            }
        });
        dismissAnim(new BaseAnimatorSet() {
            @Override
            public void setAnimation(View view) {
                duration = 350;
                float distance = view.getResources().getDisplayMetrics().heightPixels;
                animatorSet.play(ObjectAnimator.ofFloat(view, "translationY", 0, distance));
            }
        });
    }

    @Override
    protected int contentGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    protected void onStart() {
        super.onStart();
        scaleAnimateView(1f, 0.9f);
    }

    @Override
    public void superDismiss() {
        scaleAnimateView(0.9f, 1f);
        super.superDismiss();
    }

    private void scaleAnimateView(float from, float to) {
        if (mAnimateView == null) {
            return;
        }
        ObjectAnimator.ofFloat(mAnimateView, "scaleX", from, to).setDuration(350).start();
        ObjectAnimator.ofFloat(mAnimateView, "scaleY", from, to).setDuration(350).start();
    }
}
