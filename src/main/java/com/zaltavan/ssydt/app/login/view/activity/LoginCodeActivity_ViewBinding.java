/*
 * Binds a LoginCodeActivity's views to its fields and routes clicks on the resend text and the
 * header back icon to its onViewClicked method. The constructor finds each required view in the
 * source tree, casts it and stores it on the target. It also keeps the two clickable views so that
 * unbind can detach their listeners. Unbind must run once, after binding, and clears every
 * reference the constructor set.
 */
package com.zaltavan.ssydt.app.login.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.SplitEditText;
import com.zaltavan.ssydt.R;

public class LoginCodeActivity_ViewBinding implements Unbinder {
  private LoginCodeActivity target;

  private View tvResendClickView;

  private View ivHeaderBackClickView;

  /**
   * Uses the window's decor view as the root, so the content layout must already be set when this
   * runs.
   */
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both clickable views go through DebouncingOnClickListener and into the same onViewClicked,
   * which has to tell them apart by the clicked view.
   */
  public LoginCodeActivity_ViewBinding(final LoginCodeActivity target, View source) {
    this.target = target;

    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvCountTime'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tvResend' and method 'onViewClicked'");
    target.tvResend = Utils.castView(view, R.id.tv_resend, "field 'tvResend'", TextView.class);
    tvResendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cpCodeView = Utils.findRequiredViewAsType(source, R.id.cp_code_view, "field 'cpCodeView'", SplitEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_header_back, "method 'onViewClicked'");
    ivHeaderBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginCodeActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserPhone = null;
    target.tvCountTime = null;
    target.tvResend = null;
    target.cpCodeView = null;

    tvResendClickView.setOnClickListener(null);
    tvResendClickView = null;
    ivHeaderBackClickView.setOnClickListener(null);
    ivHeaderBackClickView = null;
  }
}
