// Stand-in for FragmentationX 1.0.x (me.yokeyword.fragmentation), written from this app's callers.
package me.yokeyword.fragmentation.anim;

/** A started fragment slides in from the right over the one it covers, which shifts a little left; a pop reverses this. */
public class DefaultHorizontalAnimator extends FragmentAnimator {
    public DefaultHorizontalAnimator() {
        enter = new float[]{1, 0};
        exit = new float[]{0, -0.3f};
        popEnter = new float[]{-0.3f, 0};
        popExit = new float[]{0, 1};
    }
}
