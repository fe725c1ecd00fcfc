// Stand-in for BasePopup 2.x (razerdp.basepopup / razerdp.util), written from this app's callers.
package razerdp.util;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/** Ready-made popup animations. */
public class SimpleAnimationUtils {

    /** Grows from nothing to full size about the centre (in), or shrinks back (out). */
    public static Animation getDefaultScaleAnimation(boolean in) {
        float from = in ? 0f : 1f;
        float to = in ? 1f : 0f;
        Animation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillAfter(!in);
        return animation;
    }
}
