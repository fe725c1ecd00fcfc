/*
 * Finds the activity's views under a root view, assigns them to its annotated fields, and sends
 * clicks on the header right button and the back button to target.onClick. unbind undoes every
 * assignment and listener, and it may be called only once.
 */
package com.zaltavan.ssydt.app.unit.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class ArticleAddCommentActivity_ViewBinding implements Unbinder {
  private ArticleAddCommentActivity target;

  private View tvHeaderRightView;

  private View backView;

  public ArticleAddCommentActivity_ViewBinding(ArticleAddCommentActivity target) {
    // Uses the window's decor view as the root, so this must run after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleAddCommentActivity_ViewBinding(final ArticleAddCommentActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", CommonTextView.class);
    // The description string names the field and method in the error raised when no view with this
    // id exists.
    view = Utils.findRequiredView(source, R.id.tv_header_right, "field 'tvHeaderRight' and method 'onClick'");
    target.tvHeaderRight = Utils.castView(view, R.id.tv_header_right, "field 'tvHeaderRight'", CommonTextView.class);
    // Kept only so that unbind can remove the listener again.
    tvHeaderRightView = view;
    // The debouncing listener ignores a second click that arrives before its reset runs, so a fast
    // double tap on send submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNewsComment = Utils.findRequiredViewAsType(source, R.id.et_news_comment, "field 'etNewsComment'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticleAddCommentActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.tvHeaderRight = null;
    target.etNewsComment = null;
    target.tvHint = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    tvHeaderRightView.setOnClickListener(null);
    tvHeaderRightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
