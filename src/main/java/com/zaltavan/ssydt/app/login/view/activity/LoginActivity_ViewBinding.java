/*
 * Wires LoginActivity's annotated fields and click handler to views under a root. The constructor
 * finds each required view, assigns fields and routes five views' clicks to onViewClicked; unbind
 * reverses this. The five view7f fields keep the clicked views so unbind can detach their
 * listeners. The third-party icons get only field assignments here; their click lambdas are set in
 * LoginActivity.initView.
 */
package com.zaltavan.ssydt.app.login.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.zaltavan.ssydt.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View view7f090578;
    private View view7f09040d;
    private View view7f090443;
    private View view7f0901c4;
    private View view7f0904e4;

    /**
     * Uses the window's decor view as the root, so every looked-up id must be somewhere in the
     * activity's content.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the quoted field or method when the id is
        // not found, so a layout missing any of these ids fails at binding.
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
        // tvSubmit is both a field and a click target, so it is found once, cast, and also kept in
        // view7f090578.
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", SuperTextView.class);
        view7f090578 = view;
        // The debouncing listener drops clicks that arrive before the main loop handles the first,
        // so a double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivLoginWechat = Utils.findRequiredViewAsType(source, R.id.iv_login_wechat, "field 'ivLoginWechat'", ImageView.class);
        target.ivLoginQq = Utils.findRequiredViewAsType(source, R.id.iv_login_qq, "field 'ivLoginQq'", ImageView.class);
        target.ivLoginWeibo = Utils.findRequiredViewAsType(source, R.id.iv_login_weibo, "field 'ivLoginWeibo'", ImageView.class);
        target.mCheckAgree = Utils.findRequiredViewAsType(source, R.id.check_agree, "field 'mCheckAgree'", CheckBox.class);
        // Views used only for clicks are looked up without a field.
        view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onViewClicked'");
        view7f09040d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPrivacyProtocol, "method 'onViewClicked'");
        view7f090443 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_kefu, "method 'onViewClicked'");
        view7f0901c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_psw, "method 'onViewClicked'");
        view7f0904e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws; target is cleared first so that this check works.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the view fields and removes the listeners, whose lambdas hold the activity, so
        // views no longer reference it.
        target.etPhoneNum = null;
        target.tvSubmit = null;
        target.ivLoginWechat = null;
        target.ivLoginQq = null;
        target.ivLoginWeibo = null;
        target.mCheckAgree = null;

        view7f090578.setOnClickListener(null);
        view7f090578 = null;
        view7f09040d.setOnClickListener(null);
        view7f09040d = null;
        view7f090443.setOnClickListener(null);
        view7f090443 = null;
        view7f0901c4.setOnClickListener(null);
        view7f0901c4 = null;
        view7f0904e4.setOnClickListener(null);
        view7f0904e4 = null;
    }
}
