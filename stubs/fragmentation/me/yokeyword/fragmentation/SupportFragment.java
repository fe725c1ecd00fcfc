// Stand-in for FragmentationX 1.0.x (me.yokeyword.fragmentation), written from this app's callers.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Fragment of a SupportActivity's stack. start() covers it with another fragment in the same
 * container (it comes back when that one is popped); onLazyInitView runs once, the first time the
 * fragment is visible (resumed, not hidden, and its user-visible hint set); onEnterAnimationEnd
 * runs once after its enter animation. _mActivity is the hosting activity.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    // Animation codes passed through FragmentTransaction.setCustomAnimations; onCreateAnimation
    // turns them into the activity's FragmentAnimator animations.
    private static final int ANIM_ENTER = 1;
    private static final int ANIM_EXIT = 2;
    private static final int ANIM_POP_ENTER = 3;
    private static final int ANIM_POP_EXIT = 4;

    protected FragmentActivity _mActivity;

    private Bundle mSavedInstanceState;
    private boolean mLazyInitDone;
    private boolean mEnterAnimEndDone;
    private boolean mEnterAnimPending;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!mEnterAnimPending) {
            View view = getView();
            if (view != null) {
                view.post(this::dispatchEnterAnimationEnd);
            } else {
                dispatchEnterAnimationEnd();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            dispatchLazyInit();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            dispatchLazyInit();
        }
    }

    @SuppressWarnings("deprecation")
    private boolean isSupportVisible() {
        if (!isResumed() || isHidden() || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        return parent == null || (!parent.isHidden() && parent.getUserVisibleHint());
    }

    private void dispatchLazyInit() {
        if (!mLazyInitDone && isSupportVisible()) {
            mLazyInitDone = true;
            onLazyInitView(mSavedInstanceState);
        }
    }

    private void dispatchEnterAnimationEnd() {
        if (!mEnterAnimEndDone && isAdded()) {
            mEnterAnimEndDone = true;
            onEnterAnimationEnd(mSavedInstanceState);
        }
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    // ---- the stack ----

    private FragmentAnimator animator() {
        if (_mActivity instanceof SupportActivity) {
            return ((SupportActivity) _mActivity).getFragmentAnimator();
        }
        return new DefaultHorizontalAnimator();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation;
        switch (nextAnim) {
            case ANIM_ENTER:
                animation = animator().createEnter();
                mEnterAnimPending = true;
                mHandler.postDelayed(this::dispatchEnterAnimationEnd, animation.getDuration());
                return animation;
            case ANIM_EXIT:
                return animator().createExit();
            case ANIM_POP_ENTER:
                return animator().createPopEnter();
            case ANIM_POP_EXIT:
                return animator().createPopExit();
            default:
                return super.onCreateAnimation(transit, enter, nextAnim);
        }
    }

    /** Covers this fragment with toFragment, in the same container; back pops it again. */
    public void start(ISupportFragment toFragment) {
        Fragment fragment = (Fragment) toFragment;
        String tag = fragment.getClass().getName();
        FragmentManager fragmentManager = getFragmentManager();
        Fragment top = (Fragment) SupportActivity.topFragment(fragmentManager);
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction()
                .setCustomAnimations(ANIM_ENTER, ANIM_EXIT, ANIM_POP_ENTER, ANIM_POP_EXIT)
                .add(getId(), fragment, tag);
        if (top != null) {
            transaction.hide(top);
        }
        transaction.addToBackStack(tag).commitAllowingStateLoss();
    }

    /** Replaces this fragment on the stack by toFragment. */
    public void startWithPop(ISupportFragment toFragment) {
        FragmentManager fragmentManager = getFragmentManager();
        int containerId = getId();
        fragmentManager.popBackStackImmediate();
        Fragment fragment = (Fragment) toFragment;
        String tag = fragment.getClass().getName();
        Fragment top = (Fragment) SupportActivity.topFragment(fragmentManager);
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction()
                .setCustomAnimations(ANIM_ENTER, 0, ANIM_POP_ENTER, ANIM_POP_EXIT)
                .add(containerId, fragment, tag);
        if (top != null) {
            transaction.hide(top);
        }
        transaction.addToBackStack(tag).commitAllowingStateLoss();
    }

    /** Pops the top fragment of this fragment's stack, whatever its onBackPressedSupport says. */
    public void pop() {
        getFragmentManager().popBackStack();
    }

    public ISupportFragment getTopFragment() {
        return SupportActivity.topFragment(getFragmentManager());
    }
}
