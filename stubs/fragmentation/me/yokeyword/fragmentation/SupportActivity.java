// Stand-in for FragmentationX 1.0.x (me.yokeyword.fragmentation), written from this app's callers.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Activity that hosts a stack of SupportFragments in one container: loadRootFragment puts the
 * first one there, SupportFragment.start pushes more. The back key goes first to the top
 * fragment (onBackPressedSupport), then pops the stack, and finishes the activity at its root.
 */
public class SupportActivity extends AppCompatActivity {

    private FragmentAnimator mFragmentAnimator;

    /** The animator for this activity's fragment moves; override to change it. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = onCreateFragmentAnimator();
        }
        return mFragmentAnimator;
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment fragment = (Fragment) toFragment;
        String tag = fragment.getClass().getName();
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    public ISupportFragment getTopFragment() {
        return topFragment(getSupportFragmentManager());
    }

    static ISupportFragment topFragment(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isAdded() && !fragment.isRemoving()) {
                return (ISupportFragment) fragment;
            }
        }
        return null;
    }

    /** The fragment the user sees: the last added one that is shown (and, in a pager, the current page). */
    @SuppressWarnings("deprecation")
    private ISupportFragment activeFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isAdded() && !fragment.isRemoving()
                    && !fragment.isHidden() && fragment.getUserVisibleHint()) {
                return (ISupportFragment) fragment;
            }
        }
        return getTopFragment();
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /** Lets the shown fragment handle the back key, else pops one fragment, else finishes. */
    public void onBackPressedSupport() {
        ISupportFragment top = activeFragment();
        if (top != null && top.onBackPressedSupport()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 1 && !fragmentManager.isStateSaved()) {
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }
}
