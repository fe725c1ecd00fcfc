// Stand-in for BasePopup 2.x (razerdp.basepopup / razerdp.util), written from this app's callers.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import razerdp.util.SimpleAnimationUtils;

/**
 * A popup over the whole window (an android.widget.PopupWindow): a background (dim colour by
 * default) and the content view from {@link #onCreateContentView()}, which the constructor builds
 * at once so subclasses can look up its views. showPopupWindow(anchor) puts the content next to
 * the anchor as popupGravity says (below it for Gravity.BOTTOM); with setAlignBackground(true)
 * the background starts there too. Without an anchor the content sits in the window as
 * popupGravity says (centre by default). A tap outside the content or the back key dismisses.
 */
public abstract class BasePopupWindow {

    private final Context mContext;
    private final FrameLayout mDecor;
    private final View mBackgroundView;
    private final FrameLayout mContentHolder;
    private final View mContentView;
    private final PopupWindow mPopupWindow;

    private int mPopupGravity = Gravity.NO_GRAVITY;
    private boolean mAlignBackground;
    private Animation mShowAnimation;
    private Animation mDismissAnimation;
    private boolean mDismissing;
    private OnDismissListener mOnDismissListener;

    public BasePopupWindow(Context context) {
        mContext = context;
        mDecor = new FrameLayout(context);
        mBackgroundView = new View(context);
        mBackgroundView.setBackgroundColor(Color.parseColor("#8f000000"));
        mDecor.addView(mBackgroundView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContentHolder = new FrameLayout(context);
        mContentHolder.setClickable(true);
        mContentView = onCreateContentView();
        ViewGroup.LayoutParams contentParams = mContentView.getLayoutParams();
        if (contentParams == null) {
            contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mContentHolder.addView(mContentView, new FrameLayout.LayoutParams(contentParams.width, contentParams.height));
        mDecor.addView(mContentHolder, new FrameLayout.LayoutParams(contentParams.width, contentParams.height));
        mDecor.setOnClickListener(v -> dismiss());

        mPopupWindow = new PopupWindow(mDecor, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(() -> {
            mDismissing = false;
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss();
            }
        });
    }

    /** The content of the popup; usually createPopupById(layout). */
    public abstract View onCreateContentView();

    /** Animation played on the content when shown; default none, or the one set. */
    protected Animation onCreateShowAnimation() {
        return null;
    }

    /** Animation played on the content before it is dismissed; default none, or the one set. */
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) mContentView.findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    public Animation getDefaultScaleAnimation(boolean in) {
        return SimpleAnimationUtils.getDefaultScaleAnimation(in);
    }

    // ---- settings ----

    /** A drawable resource behind the content; 0 for none. */
    public BasePopupWindow setBackground(int drawableRes) {
        Drawable drawable = drawableRes == 0 ? null : mContext.getResources().getDrawable(drawableRes, mContext.getTheme());
        mBackgroundView.setBackground(drawable);
        return this;
    }

    public BasePopupWindow setBackgroundColor(int color) {
        mBackgroundView.setBackgroundColor(color);
        return this;
    }

    /** Whether the background starts at the anchor (true) or covers the whole window. */
    public BasePopupWindow setAlignBackground(boolean alignBackground) {
        mAlignBackground = alignBackground;
        return this;
    }

    public BasePopupWindow setPopupGravity(int popupGravity) {
        mPopupGravity = popupGravity;
        return this;
    }

    public BasePopupWindow setShowAnimation(Animation showAnimation) {
        mShowAnimation = showAnimation;
        return this;
    }

    public BasePopupWindow setDismissAnimation(Animation dismissAnimation) {
        mDismissAnimation = dismissAnimation;
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    // ---- show and dismiss ----

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void showPopupWindow() {
        showPopupWindow(null);
    }

    public void showPopupWindow(final View anchorView) {
        if (isShowing()) {
            return;
        }
        final View parent = anchorView != null ? anchorView.getRootView() : activityDecor();
        if (parent == null) {
            return;
        }
        if (parent.getWindowToken() == null) {
            parent.post(() -> {
                if (parent.getWindowToken() != null) {
                    showPopupWindow(anchorView);
                }
            });
            return;
        }
        placeContent(anchorView);
        mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        Animation showAnimation = mShowAnimation != null ? mShowAnimation : onCreateShowAnimation();
        mContentView.clearAnimation();
        if (showAnimation != null) {
            mContentView.startAnimation(showAnimation);
        }
    }

    private View activityDecor() {
        Context context = mContext;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).getWindow().getDecorView();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void placeContent(View anchorView) {
        FrameLayout.LayoutParams contentLp = (FrameLayout.LayoutParams) mContentHolder.getLayoutParams();
        FrameLayout.LayoutParams backgroundLp = (FrameLayout.LayoutParams) mBackgroundView.getLayoutParams();
        contentLp.topMargin = 0;
        backgroundLp.topMargin = 0;
        if (anchorView == null) {
            contentLp.gravity = mPopupGravity == Gravity.NO_GRAVITY ? Gravity.CENTER : mPopupGravity;
        } else {
            int[] location = new int[2];
            anchorView.getLocationInWindow(location);
            int[] rootLocation = new int[2];
            anchorView.getRootView().getLocationInWindow(rootLocation);
            int anchorTop = location[1] - rootLocation[1];
            int anchorBottom = anchorTop + anchorView.getHeight();
            if ((mPopupGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
                // Above the anchor: the content's bottom at the anchor's top.
                contentLp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                contentLp.bottomMargin = anchorView.getRootView().getHeight() - anchorTop;
            } else {
                contentLp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                contentLp.topMargin = anchorBottom;
                if (mAlignBackground) {
                    backgroundLp.topMargin = anchorBottom;
                }
            }
        }
        mContentHolder.setLayoutParams(contentLp);
        mBackgroundView.setLayoutParams(backgroundLp);
    }

    /** Plays the dismiss animation, if any, then closes the popup. */
    public void dismiss() {
        if (!isShowing() || mDismissing) {
            return;
        }
        Animation dismissAnimation = mDismissAnimation != null ? mDismissAnimation : onCreateDismissAnimation();
        if (dismissAnimation == null) {
            mPopupWindow.dismiss();
            return;
        }
        mDismissing = true;
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mContentView.post(() -> {
                    mContentView.clearAnimation();
                    mPopupWindow.dismiss();
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mContentView.clearAnimation();
        mContentView.startAnimation(dismissAnimation);
    }

    /** Told when the popup has closed. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }
}
