/*
 * Binds the reply screen's header image, title, right-hand button and comment input to
 * NewsReplyCommentActivity's fields. Clicks on the back image and the right button go to the
 * activity's onClick through debouncing listeners. The two clickable views are kept in fields so
 * unbind can detach their listeners after nulling the activity's fields, and unbind throws if
 * called a second time.
 */
package com.zaltavan.ssydt.app.news.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class NewsReplyCommentActivity_ViewBinding implements Unbinder {
  private NewsReplyCommentActivity target;

  private View ivHeaderBackView;

  private View tvHeaderRightView;

  @UiThread
  public NewsReplyCommentActivity_ViewBinding(NewsReplyCommentActivity target) {
    // The decor view is the root, so ids are looked up anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsReplyCommentActivity_ViewBinding(final NewsReplyCommentActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, with the description naming the field and the onClick method in
    // the error message.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'ivHeaderBack' and method 'onClick'");
    target.ivHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'ivHeaderBack'", ImageView.class);
    ivHeaderBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_right, "field 'tvHeaderRight' and method 'onClick'");
    target.tvHeaderRight = Utils.castView(view, R.id.tv_header_right, "field 'tvHeaderRight'", CommonTextView.class);
    tvHeaderRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fails here if the view under this id is not an EditText, before the activity ever reads its
    // text.
    target.etNewsComment = Utils.findRequiredViewAsType(source, R.id.et_news_comment, "field 'etNewsComment'", EditText.class);
  }

  @Override
  public void unbind() {
    NewsReplyCommentActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBack = null;
    target.tvHeaderTitle = null;
    target.tvHeaderRight = null;
    target.etNewsComment = null;

    ivHeaderBackView.setOnClickListener(null);
    ivHeaderBackView = null;
    tvHeaderRightView.setOnClickListener(null);
    tvHeaderRightView = null;
  }
}
