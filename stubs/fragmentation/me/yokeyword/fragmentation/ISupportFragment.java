// Stand-in for FragmentationX 1.0.x (me.yokeyword.fragmentation), written from this app's callers.
package me.yokeyword.fragmentation;

import android.os.Bundle;

/** A fragment that SupportActivity / SupportFragment can load, start and send the back key to. */
public interface ISupportFragment {
    /** Runs once, when the fragment is first visible to the user. */
    void onLazyInitView(Bundle savedInstanceState);

    /** Runs once, after the fragment's enter animation has ended (at once if it has none). */
    void onEnterAnimationEnd(Bundle savedInstanceState);

    /** Return true when the fragment handled the back key. */
    boolean onBackPressedSupport();
}
