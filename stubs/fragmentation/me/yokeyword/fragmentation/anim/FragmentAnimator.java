// Stand-in for FragmentationX 1.0.x (me.yokeyword.fragmentation), written from this app's callers.
package me.yokeyword.fragmentation.anim;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * How fragments move when one is started on top of another and when it is popped: each of the
 * four moves is a horizontal slide between two x positions, given as fractions of the fragment's
 * width (from == to: no movement). The plain FragmentAnimator does not move anything.
 */
public class FragmentAnimator {
    public static final long DURATION = 300;

    /** {fromX, toX} for: the started fragment, the one it covers, the one shown again by a pop, the popped one. */
    protected float[] enter = {0, 0};
    protected float[] exit = {0, 0};
    protected float[] popEnter = {0, 0};
    protected float[] popExit = {0, 0};

    public FragmentAnimator() {
    }

    public Animation createEnter() {
        return create(enter);
    }

    public Animation createExit() {
        return create(exit);
    }

    public Animation createPopEnter() {
        return create(popEnter);
    }

    public Animation createPopExit() {
        return create(popExit);
    }

    private static Animation create(float[] move) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, move[0], Animation.RELATIVE_TO_SELF, move[1],
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(move[0] == move[1] ? 0 : DURATION);
        return animation;
    }
}
