/*
 * Connects MineDiamondsActivity's two balance text fields and its four clickable views to the
 * layout, and releases them in unbind. All four click targets call the same onViewClicked, which
 * picks the action from the clicked view's id, so the listeners differ only in the view they are
 * attached to. Each view is kept in a field so unbind can detach its listener. Every lookup is
 * required, so a missing id fails at bind time.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.ssydt.R;

public class MineDiamondsActivity_ViewBinding implements Unbinder {
  private MineDiamondsActivity target;

  private View view2131296933;

  private View view2131297481;

  private View view2131296718;

  private View view2131297395;

  public MineDiamondsActivity_ViewBinding(MineDiamondsActivity target) {
    // Binds against the window's decor view, so views anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public MineDiamondsActivity_ViewBinding(final MineDiamondsActivity target, View source) {
    this.target = target;

    View view;
    target.tvCoinNumber = Utils.findRequiredViewAsType(source, R.id.tv_coin_number, "field 'tvCoinNumber'", TextView.class);
    target.tvDiamonds = Utils.findRequiredViewAsType(source, R.id.tv_diamonds, "field 'tvDiamonds'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvRight, "method 'onViewClicked'");
    view2131296933 = view;
    // Debouncing drops a tap that follows another too quickly, so a double tap opens at most one
    // dialog or screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
    view2131297481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onViewClicked'");
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    view2131297395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineDiamondsActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoinNumber = null;
    target.tvDiamonds = null;

    // Removing each listener stops the views from keeping the activity reachable after unbind.
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
    view2131297481.setOnClickListener(null);
    view2131297481 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131297395.setOnClickListener(null);
    view2131297395 = null;
  }
}
