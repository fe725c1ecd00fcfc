/*
 * Binds the message screen's header views to MineMsgActivity and sends clicks on the right header
 * text and the back icon to its onClick. The constructor finds each view under the given root and
 * fails if one is missing, and unbind later clears the fields and listeners.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.ssydt.R;

public class MineMsgActivity_ViewBinding implements Unbinder {
  private MineMsgActivity target;

  private View view2131297498;

  private View view2131296701;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set or the
   * lookups fail.
   */
  public MineMsgActivity_ViewBinding(MineMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineMsgActivity_ViewBinding(final MineMsgActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleContext = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvTitleContext'", TextView.class);
    // A single lookup serves both the tvTitleRight field and its click listener, so both share one
    // view.
    view = Utils.findRequiredView(source, R.id.tv_header_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_header_right, "field 'tvTitleRight'", TextView.class);
    view2131297498 = view;
    // The debouncing listener ignores clicks that follow too closely on one already handled, and
    // passes the rest to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header_back, "method 'onClick'");
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineMsgActivity target = this.target;
    // A second call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleContext = null;
    target.tvTitleRight = null;

    // Listeners are removed so the views no longer point back at the activity.
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
  }
}
