/*
 * Binds SetPasswordActivity's header title, two password fields and submit view to its layout, and
 * sends back-button taps to onViewClicked. unbind reverses all of it and may run only once.
 */
package com.zaltavan.ssydt.app.login.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.ssydt.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View backView;

  /**
   * Uses the decor view as the root, so the content view has to be set first.
   */
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.etPhonePsw = Utils.findRequiredViewAsType(source, R.id.et_phone_psw, "field 'etPhonePsw'", EditText.class);
    target.etPhonePswAgain = Utils.findRequiredViewAsType(source, R.id.et_phone_psw_again, "field 'etPhonePswAgain'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // Only iv_back is wired here. Submit taps are handled by the activity's own RxView
    // subscription, so no listener is kept for tv_submit.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of touching released views.
    this.target = null;

    target.tvHeaderTitle = null;
    target.etPhonePsw = null;
    target.etPhonePswAgain = null;
    target.tvSubmit = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
