/*
 * Connects NewsAddCommentActivity's annotated fields to views in its layout and sends clicks on
 * the publish button and the back arrow to the activity's onClick. Each clickable view is kept in
 * a field so that unbind can remove its listener. unbind clears all four view fields and both
 * listeners, and it fails if called twice.
 */
package com.zaltavan.ssydt.app.news.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class NewsAddCommentActivity_ViewBinding implements Unbinder {
  private NewsAddCommentActivity target;

  private View view7f0904da;

  private View view7f0901bd;

  public NewsAddCommentActivity_ViewBinding(NewsAddCommentActivity target) {
    // Searches the window's decor view when no root is given, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public NewsAddCommentActivity_ViewBinding(final NewsAddCommentActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", CommonTextView.class);
    // A single lookup serves both the tvHeaderTitle-style field binding and the click handler of
    // the publish button. The description names both uses for the error message thrown if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.tv_header_right, "field 'tvHeaderRight' and method 'onClick'");
    // castView checks that the found view is a CommonTextView before it is stored in the field.
    target.tvHeaderRight = Utils.castView(view, R.id.tv_header_right, "field 'tvHeaderRight'", CommonTextView.class);
    view7f0904da = view;
    // The debouncing listener ignores a rapid repeat tap, which helps keep one press of publish
    // from sending the comment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNewsComment = Utils.findRequiredViewAsType(source, R.id.et_news_comment, "field 'etNewsComment'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // The back arrow is looked up only for its click handler; the activity has no field for it
    // here.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "method 'onClick'");
    view7f0901bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsAddCommentActivity target = this.target;
    // Clearing target first turns a second unbind into an exception instead of a repeated
    // teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.tvHeaderRight = null;
    target.etNewsComment = null;
    target.tvHint = null;

    // Removing both listeners drops their references to the activity, and nulling the fields
    // releases the views.
    view7f0904da.setOnClickListener(null);
    view7f0904da = null;
    view7f0901bd.setOnClickListener(null);
    view7f0901bd = null;
  }
}
