// Stand-in for FlycoDialog 1.3.x (com.flyco.dialog), written from this app's callers.
package com.flyco.dialog.widget.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.flyco.animation.BaseAnimatorSet;

/**
 * Dialog whose content comes from {@link #onCreateView()} (called once, when the dialog is first
 * shown) and is filled in {@link #setUiBeforShow()} (called each time it is shown). The window
 * covers the screen with a dimmed backdrop; the content sits in its middle, widthScale /
 * heightScale of the screen (0: as large as the content needs). A tap on the backdrop closes the
 * dialog unless setCanceledOnTouchOutside(false). showAnim plays on the content when shown;
 * dismiss() plays dismissAnim first, superDismiss() closes at once.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    protected Context mContext;
    protected DisplayMetrics mDisplayMetrics;
    protected boolean mCancel = true;
    protected float mWidthScale = 1;
    protected float mHeightScale;
    protected float mMaxHeight;
    /** The full-window backdrop. */
    protected FrameLayout mLlTop;
    /** Holds the view from onCreateView. */
    protected FrameLayout mLlControlHeight;
    protected View mOnCreateView;
    protected boolean mDimEnabled = true;

    private BaseAnimatorSet mShowAnim;
    private BaseAnimatorSet mDismissAnim;
    private boolean mIsShowAnim;
    private boolean mIsDismissAnim;

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = context;
        mDisplayMetrics = context.getResources().getDisplayMetrics();
        mMaxHeight = mDisplayMetrics.heightPixels;
    }

    /** Builds the content view. */
    public abstract View onCreateView();

    /** Fills the content view; runs each time the dialog is shown. */
    public abstract void setUiBeforShow();

    /** Where the content sits in the window. */
    protected int contentGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLlTop = new FrameLayout(mContext);
        mLlControlHeight = new FrameLayout(mContext);
        mLlControlHeight.setClickable(true);
        mOnCreateView = onCreateView();
        mLlControlHeight.addView(mOnCreateView);
        mLlTop.addView(mLlControlHeight, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, contentGravity()));
        mLlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancel) {
                    dismiss();
                }
            }
        });
        setContentView(mLlTop, new ViewGroup.LayoutParams(mDisplayMetrics.widthPixels, (int) mMaxHeight));

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            if (mDimEnabled) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(0.5f);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();

        int width = mWidthScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (mDisplayMetrics.widthPixels * mWidthScale);
        int height;
        if (mHeightScale == 0) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (mHeightScale == 1) {
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            height = (int) (mMaxHeight * mHeightScale);
        }
        ViewGroup.LayoutParams lp = mLlControlHeight.getLayoutParams();
        lp.width = width;
        lp.height = height;
        mLlControlHeight.setLayoutParams(lp);
        ViewGroup.LayoutParams childLp = mOnCreateView.getLayoutParams();
        childLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (mHeightScale != 0) {
            childLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mOnCreateView.setLayoutParams(childLp);

        BaseAnimatorSet showAnim = mShowAnim;
        if (showAnim != null) {
            showAnim.listener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mIsShowAnim = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mIsShowAnim = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    mIsShowAnim = false;
                }
            }).playOn(mLlControlHeight);
        } else {
            BaseAnimatorSet.reset(mLlControlHeight);
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        mCancel = cancel;
        super.setCanceledOnTouchOutside(cancel);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        BaseAnimatorSet dismissAnim = mDismissAnim;
        if (dismissAnim == null || mLlControlHeight == null || !isShowing()) {
            superDismiss();
            return;
        }
        if (mIsDismissAnim) {
            return;
        }
        dismissAnim.listener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsDismissAnim = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsDismissAnim = false;
                superDismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mIsDismissAnim = false;
                superDismiss();
            }
        }).playOn(mLlControlHeight);
    }

    /** Closes the dialog at once, without the dismiss animation. */
    public void superDismiss() {
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        if (mIsShowAnim || mIsDismissAnim) {
            return;
        }
        super.onBackPressed();
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    /** Content width as a fraction of the screen width (0: wrap the content). */
    public T widthScale(float widthScale) {
        this.mWidthScale = widthScale;
        return self();
    }

    /** Content height as a fraction of the screen height (0: wrap the content, 1: fill). */
    public T heightScale(float heightScale) {
        this.mHeightScale = heightScale;
        return self();
    }

    public T showAnim(BaseAnimatorSet showAnim) {
        this.mShowAnim = showAnim;
        return self();
    }

    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        this.mDismissAnim = dismissAnim;
        return self();
    }

    public T dimEnabled(boolean dimEnabled) {
        this.mDimEnabled = dimEnabled;
        return self();
    }
}
