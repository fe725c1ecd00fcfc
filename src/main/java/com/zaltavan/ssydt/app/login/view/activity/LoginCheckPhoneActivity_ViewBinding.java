/*
 * Connects LoginCheckPhoneActivity's annotated fields to views in its layout and routes clicks on
 * five of them to its onClick. The constructor finds each view by id under the given root and
 * casts it to the field's type. For clickable views it attaches a DebouncingOnClickListener and
 * keeps the view in a field. unbind later clears the activity fields and those listeners, and can
 * run only once per instance.
 */
package com.zaltavan.ssydt.app.login.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class LoginCheckPhoneActivity_ViewBinding implements Unbinder {
  private LoginCheckPhoneActivity target;

  /**
   * Each of these view fields keeps a clickable view so unbind can remove its listener after the
   * activity fields are nulled.
   */
  private View view2131296701;

  private View view2131297498;

  private View view2131297506;

  private View view2131297509;

  private View view2131297510;

  public LoginCheckPhoneActivity_ViewBinding(LoginCheckPhoneActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginCheckPhoneActivity_ViewBinding(final LoginCheckPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'ivHeaderBack' and method 'onClick'");
    target.ivHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'ivHeaderBack'", ImageView.class);
    view2131296701 = view;
    // The debouncing listener ignores clicks that arrive before its own posted re-enable has run,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Title, phone and code fields get no listener, so they are fetched and cast in one step.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_right, "field 'tvHeaderRight' and method 'onClick'");
    target.tvHeaderRight = Utils.castView(view, R.id.tv_header_right, "field 'tvHeaderRight'", CommonTextView.class);
    view2131297498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.etLoginCheckCode = Utils.findRequiredViewAsType(source, R.id.et_login_checkCode, "field 'etLoginCheckCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_checkCode, "field 'tvLoginCheckCode' and method 'onClick'");
    target.tvLoginCheckCode = Utils.castView(view, R.id.tv_login_checkCode, "field 'tvLoginCheckCode'", CommonTextView.class);
    view2131297506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_voiceCheckCode, "field 'tvLoginVoiceCheckCode' and method 'onClick'");
    target.tvLoginVoiceCheckCode = Utils.castView(view, R.id.tv_login_voiceCheckCode, "field 'tvLoginVoiceCheckCode'", CommonTextView.class);
    view2131297510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_right, "field 'tvLoginRight' and method 'onClick'");
    target.tvLoginRight = Utils.castView(view, R.id.tv_login_right, "field 'tvLoginRight'", CommonTextView.class);
    view2131297509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginCheckPhoneActivity target = this.target;
    // A null target marks the binding as spent, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBack = null;
    target.tvHeaderTitle = null;
    target.tvHeaderRight = null;
    target.etLoginPhone = null;
    target.etLoginCheckCode = null;
    target.tvLoginCheckCode = null;
    target.tvLoginVoiceCheckCode = null;
    target.tvLoginRight = null;

    // Listeners are detached so the stored views no longer call back into the activity once it is
    // unbound.
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131297506.setOnClickListener(null);
    view2131297506 = null;
    view2131297510.setOnClickListener(null);
    view2131297510 = null;
    view2131297509.setOnClickListener(null);
    view2131297509 = null;
  }
}
