// Stand-in for StatusLayout (com.f1reking.library.statuslayout), written from this app's callers.
package com.f1reking.library.statuslayout;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows an error view in place of a content view (same parent, same position, same layout
 * params) and puts the content back. The error view says that loading failed and offers a retry
 * text whose tap goes to the StatusClickListener.
 */
public class StatusLayout {

    private final View mContentView;
    private final View mErrorView;
    private View mCurrentView;

    private StatusLayout(Builder builder) {
        mContentView = builder.contentView;
        mCurrentView = mContentView;
        mErrorView = createErrorView(builder);
    }

    private static View createErrorView(final Builder builder) {
        Context context = builder.contentView.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setClickable(true);

        TextView errorText = new TextView(context);
        errorText.setText(builder.errorText);
        errorText.setTextColor(builder.errorTextColor);
        errorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        errorText.setGravity(Gravity.CENTER);
        layout.addView(errorText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView clickText = new TextView(context);
        clickText.setText(builder.errorClickText);
        clickText.setTextColor(builder.errorClickTextColor);
        clickText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        clickText.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        clickText.setPadding(pad, pad, pad, pad);
        clickText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.statusClickListener != null) {
                    builder.statusClickListener.onErrorClick(v);
                }
            }
        });
        layout.addView(clickText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * This stub has only the error and content states; the library also offers loading and empty
     * layouts. As a result, nothing here ever calls onEmptyClick.
     */
    public void showErrorLayout() {
        switchTo(mErrorView);
    }

    public void showContentLayout() {
        switchTo(mContentView);
    }

    private void switchTo(View target) {
        if (mCurrentView == target) {
            return;
        }
        ViewGroup parent = (ViewGroup) mCurrentView.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(mCurrentView);
        ViewGroup.LayoutParams params = mContentView.getLayoutParams();
        parent.removeViewAt(index);
        if (target.getParent() instanceof ViewGroup) {
            ((ViewGroup) target.getParent()).removeView(target);
        }
        parent.addView(target, index, params);
        mCurrentView = target;
    }

    public static class Builder {
        private final View contentView;
        /**
         * This text and the retry text below always keep their defaults, because this Builder has
         * no setters for them; the library's Builder lets callers set both texts.
         */
        private String errorText = "加载失败";
        private String errorClickText = "点击重试";
        private int errorTextColor = Color.parseColor("#999999");
        private int errorClickTextColor = Color.parseColor("#999999");
        private StatusClickListener statusClickListener;

        public Builder(View contentView) {
            this.contentView = contentView;
        }

        public Builder setOnErrorTextColor(int color) {
            this.errorTextColor = color;
            return this;
        }

        public Builder setOnErrorClickTextColor(int color) {
            this.errorClickTextColor = color;
            return this;
        }

        public Builder setOnStatusClickListener(StatusClickListener listener) {
            this.statusClickListener = listener;
            return this;
        }

        public StatusLayout build() {
            return new StatusLayout(this);
        }
    }
}
