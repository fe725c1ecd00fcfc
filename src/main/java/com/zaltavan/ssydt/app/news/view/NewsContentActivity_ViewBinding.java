/*
 * Connects NewsContentActivity's annotated view fields and its click handler to the views of a
 * layout. The constructor looks up six required views by id and assigns them to the activity's
 * fields. It then gives six views a DebouncingOnClickListener that forwards to target.onClick.
 * Views that get listeners are kept in fields so unbind can detach them and clear every reference.
 * unbind works once; a second call throws.
 */
package com.zaltavan.ssydt.app.news.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.widget.LollipopFixedWebView;

public class NewsContentActivity_ViewBinding implements Unbinder {
  private NewsContentActivity target;

  private View ivNewsFavoView;

  private View backView;

  private View flNewsCommentView;

  private View ivNewsShareView;

  private View ivNewsMoreView;

  private View tvNewsCommentView;

  public NewsContentActivity_ViewBinding(NewsContentActivity target) {
    // The decor view spans the whole window, so ids are searched across the activity's content;
    // the required lookups throw when an id is missing, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewsContentActivity_ViewBinding(final NewsContentActivity target, View source) {
    this.target = target;

    View view;
    target.wvNewsContent = Utils.findRequiredViewAsType(source, R.id.wv_news_content, "field 'wvNewsContent'", LollipopFixedWebView.class);
    target.tvNewsCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_news_commentNum, "field 'tvNewsCommentNum'", CommonTextView.class);
    // The favourite icon is both a bound field and a click source, so it is looked up once, cast
    // for the field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_news_favo, "field 'ivNewsFavo' and method 'onClick'");
    target.ivNewsFavo = Utils.castView(view, R.id.iv_news_favo, "field 'ivNewsFavo'", ImageView.class);
    ivNewsFavoView = view;
    // Each listener hands the clicked view to the single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivNewsLike = Utils.findRequiredViewAsType(source, R.id.iv_news_like, "field 'ivNewsLike'", ImageView.class);
    // flNewsLike gets no listener here; NewsContentActivity attaches one after the bottom info
    // arrives.
    target.flNewsLike = Utils.findRequiredViewAsType(source, R.id.fl_news_like, "field 'flNewsLike'", LinearLayout.class);
    target.tvNewsLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_news_likeNum, "field 'tvNewsLikeNum'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_news_comment, "method 'onClick'");
    flNewsCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_news_share, "method 'onClick'");
    ivNewsShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_news_more, "method 'onClick'");
    ivNewsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news_comment, "method 'onClick'");
    tvNewsCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsContentActivity target = this.target;
    // Clearing target first makes a repeated unbind fail with this exception instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvNewsContent = null;
    target.tvNewsCommentNum = null;
    target.ivNewsFavo = null;
    target.ivNewsLike = null;
    target.flNewsLike = null;
    target.tvNewsLikeNum = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    ivNewsFavoView.setOnClickListener(null);
    ivNewsFavoView = null;
    backView.setOnClickListener(null);
    backView = null;
    flNewsCommentView.setOnClickListener(null);
    flNewsCommentView = null;
    ivNewsShareView.setOnClickListener(null);
    ivNewsShareView = null;
    ivNewsMoreView.setOnClickListener(null);
    ivNewsMoreView = null;
    tvNewsCommentView.setOnClickListener(null);
    tvNewsCommentView = null;
  }
}
