/*
 * Connects LoginPSWActivity's fields and click handling to its inflated layout, and undoes that
 * connection on unbind. The constructor fills four view fields on the activity and routes taps on
 * the forget-password, privacy and agreement views to one onViewClicked method. It keeps each
 * clickable view so unbind can detach its listener. unbind must run at most once, after
 * construction.
 */
package com.zaltavan.ssydt.app.login.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.zaltavan.ssydt.R;

public class LoginPSWActivity_ViewBinding implements Unbinder {
  private LoginPSWActivity target;

  private View tvForgetPswView;

  private View tvPrivacyProtocolView;

  private View tvAgreementView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * before this runs.
   */
  public LoginPSWActivity_ViewBinding(LoginPSWActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginPSWActivity_ViewBinding(final LoginPSWActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is absent or the view
    // has another type, so the layout must contain all of these views.
    target.etPhonePsw = Utils.findRequiredViewAsType(source, R.id.et_phone_psw, "field 'etPhonePsw'", EditText.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", SuperTextView.class);
    target.mCheckAgree = Utils.findRequiredViewAsType(source, R.id.check_agree, "field 'mCheckAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_psw, "method 'onViewClicked'");
    tvForgetPswView = view;
    // All three views share onViewClicked, so the activity has to tell them apart by view id; the
    // debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacyProtocol, "method 'onViewClicked'");
    tvPrivacyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginPSWActivity target = this.target;
    // A second unbind throws here; target is cleared first so the bindings count as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhonePsw = null;
    target.etPhoneNum = null;
    target.tvSubmit = null;
    target.mCheckAgree = null;

    tvForgetPswView.setOnClickListener(null);
    tvForgetPswView = null;
    tvPrivacyProtocolView.setOnClickListener(null);
    tvPrivacyProtocolView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
