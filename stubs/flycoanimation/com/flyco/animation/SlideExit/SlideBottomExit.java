// Stand-in for FlycoAnimation (com.flyco.animation), written from this app's callers.
package com.flyco.animation.SlideExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

/** Slides down by 250dp while fading out. */
public class SlideBottomExit extends BaseAnimatorSet {
    public SlideBottomExit() {
        duration = 500;
    }

    @Override
    public void setAnimation(View view) {
        float distance = 250 * view.getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 0, distance),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}
