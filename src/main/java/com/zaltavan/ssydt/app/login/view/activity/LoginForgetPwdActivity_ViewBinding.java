/*
 * Binds a LoginForgetPwdActivity's title bar, three edit fields and three clickable text views to
 * its fields. The check-code, voice-code and submit views each get a debounced listener that
 * forwards to the activity's single onClick, which switches on the view id. The constructor keeps
 * those three views so unbind can remove their listeners. Unbind, called once, nulls every field
 * it set.
 */
package com.zaltavan.ssydt.app.login.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.common.widget.MyTitleBar;
import com.zaltavan.ssydt.R;

public class LoginForgetPwdActivity_ViewBinding implements Unbinder {
  private LoginForgetPwdActivity target;

  private View checkCodeClickView;

  private View voiceCheckCodeClickView;

  private View rightClickView;

  /**
   * Uses the window's decor view as the root, so the content layout must be set first.
   */
  public LoginForgetPwdActivity_ViewBinding(LoginForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginForgetPwdActivity_ViewBinding(final LoginForgetPwdActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTitleBar.class);
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
    // Each clickable view is both a field and a listener target. It is found once, cast to the
    // field type, and kept for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_login_checkCode, "field 'tvLoginCheckCode' and method 'onClick'");
    target.tvLoginCheckCode = Utils.castView(view, R.id.tv_login_checkCode, "field 'tvLoginCheckCode'", CommonTextView.class);
    checkCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etLoginNewPassword = Utils.findRequiredViewAsType(source, R.id.et_login_newPassword, "field 'etLoginNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_voiceCheckCode, "field 'tvLoginVoiceCheckCode' and method 'onClick'");
    target.tvLoginVoiceCheckCode = Utils.castView(view, R.id.tv_login_voiceCheckCode, "field 'tvLoginVoiceCheckCode'", CommonTextView.class);
    voiceCheckCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_right, "field 'tvLoginRight' and method 'onClick'");
    target.tvLoginRight = Utils.castView(view, R.id.tv_login_right, "field 'tvLoginRight'", TextView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginForgetPwdActivity target = this.target;
    // A repeated unbind finds target null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etLoginPhone = null;
    target.etLoginPassword = null;
    target.tvLoginCheckCode = null;
    target.etLoginNewPassword = null;
    target.tvLoginVoiceCheckCode = null;
    target.tvLoginRight = null;

    // Clearing the listeners lets the views stop referring to the activity through the anonymous
    // classes.
    checkCodeClickView.setOnClickListener(null);
    checkCodeClickView = null;
    voiceCheckCodeClickView.setOnClickListener(null);
    voiceCheckCodeClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
  }
}
