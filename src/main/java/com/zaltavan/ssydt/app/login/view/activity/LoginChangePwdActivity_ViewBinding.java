/*
 * Binds LoginChangePwdActivity's two password fields and routes clicks on the forget and confirm
 * views to onViewClicked. It keeps those two views so unbind can remove their listeners and null
 * the fields.
 */
package com.zaltavan.ssydt.app.login.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.ssydt.R;

public class LoginChangePwdActivity_ViewBinding implements Unbinder {
    private LoginChangePwdActivity target;

    private View view7f0904e3;
    private View view7f0904e5;

    public LoginChangePwdActivity_ViewBinding(LoginChangePwdActivity target) {
        // Looks views up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public LoginChangePwdActivity_ViewBinding(final LoginChangePwdActivity target, View source) {
        this.target = target;

        View view;
        target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
        target.etNewNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_newPassword, "field 'etNewNewPassword'", EditText.class);
        // A missing id throws an exception naming the quoted member, so both click ids must exist
        // in the layout.
        view = Utils.findRequiredView(source, R.id.tv_login_forget, "method 'onViewClicked'");
        view7f0904e3 = view;
        // Debounced: a repeat click before the main loop turns again is dropped, so a quick double
        // tap on confirm runs changePWD once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_right, "method 'onViewClicked'");
        view7f0904e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginChangePwdActivity target = this.target;
        // A second unbind throws because target is cleared first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etOldPassword = null;
        target.etNewNewPassword = null;

        // Removing the listeners drops their reference to the activity.
        view7f0904e3.setOnClickListener(null);
        view7f0904e3 = null;
        view7f0904e5.setOnClickListener(null);
        view7f0904e5 = null;
    }
}
