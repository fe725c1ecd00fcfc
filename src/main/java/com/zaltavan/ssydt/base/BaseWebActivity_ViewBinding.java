/*
 * Binds BaseWebActivity's container layout and title view and sends back-button clicks to the
 * activity's onClick, searching the decor view or a given root. The button is kept in view7f0901bd
 * so unbind can remove its listener. unbind nulls every binding and throws if called twice.
 */
package com.zaltavan.ssydt.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.R;

public class BaseWebActivity_ViewBinding implements Unbinder {
  private BaseWebActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View view7f0901bd;

  @UiThread
  public BaseWebActivity_ViewBinding(BaseWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebActivity_ViewBinding(final BaseWebActivity target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.container, "field 'layout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.zaltavan.ssydt.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.zaltavan.ssydt.R.id.iv_back, "method 'onClick'");
    view7f0901bd = view;
    // Clicks pass through DebouncingOnClickListener, so rapid repeat taps are dropped and onClick
    // runs through doClick only.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.tvTitle = null;

    view7f0901bd.setOnClickListener(null);
    view7f0901bd = null;
  }
}
