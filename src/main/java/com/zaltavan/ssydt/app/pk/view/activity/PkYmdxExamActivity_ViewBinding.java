/*
 * Binds PkYmdxExamActivity's annotated fields by finding each required view id in the source view
 * and casting it to the field's type. It routes clicks on the back icon and both hint buttons to
 * the activity's onClick through debouncing listeners. unbind nulls the fields and detaches the
 * listeners, and a second call throws IllegalStateException.
 */
package com.zaltavan.ssydt.app.pk.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.qmui.QMUIProgressBar;
import com.common.widget.CommonTextView;
import com.common.widget.TextBoldView;
import com.common.widget.viewpager.NoScrollViewPager;
import com.zaltavan.ssydt.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PkYmdxExamActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that to detect a repeated unbind.
     */
    private PkYmdxExamActivity target;

    /**
     * The three clickable views are kept only so unbind can remove their listeners.
     */
    private View ivHeaderBackView;
    private View tvSubmitCleanView;
    private View tvSubmitRightView;

    public PkYmdxExamActivity_ViewBinding(PkYmdxExamActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    public PkYmdxExamActivity_ViewBinding(final PkYmdxExamActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error thrown when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'ivHeaderBack' and method 'onClick'");
        target.ivHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'ivHeaderBack'", ImageView.class);
        ivHeaderBackView = view;
        // Debouncing drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvPkTime = Utils.findRequiredViewAsType(source, R.id.tv_pk_time, "field 'tvPkTime'", TextBoldView.class);
        target.vpExamContent = Utils.findRequiredViewAsType(source, R.id.vp_exam_content, "field 'vpExamContent'", NoScrollViewPager.class);
        target.tvPkScore = Utils.findRequiredViewAsType(source, R.id.tv_pk_score, "field 'tvPkScore'", TextView.class);
        target.tvPkAddScore = Utils.findRequiredViewAsType(source, R.id.tv_pk_addScore, "field 'tvPkAddScore'", CommonTextView.class);
        target.ivPkUserHead = Utils.findRequiredViewAsType(source, R.id.iv_pk_userHead, "field 'ivPkUserHead'", RoundedImageView.class);
        target.tvExamCoin = Utils.findRequiredViewAsType(source, R.id.tv_exam_coin, "field 'tvExamCoin'", TextView.class);
        target.tvExamDelErrors = Utils.findRequiredViewAsType(source, R.id.tv_exam_delErrors, "field 'tvExamDelErrors'", TextView.class);
        target.tvExamSelRight = Utils.findRequiredViewAsType(source, R.id.tv_exam_selRight, "field 'tvExamSelRight'", TextView.class);
        target.progressBarTime = Utils.findRequiredViewAsType(source, R.id.progress_bar_time, "field 'progressBarTime'", QMUIProgressBar.class);
        // The two hint buttons have no field, only a click route, so just their views are stored.
        view = Utils.findRequiredView(source, R.id.tv_submit_clean, "method 'onClick'");
        tvSubmitCleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit_right, "method 'onClick'");
        tvSubmitRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PkYmdxExamActivity target = this.target;
        // Fields are nulled before the listeners are detached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeaderBack = null;
        target.tvPkTime = null;
        target.vpExamContent = null;
        target.tvPkScore = null;
        target.tvPkAddScore = null;
        target.ivPkUserHead = null;
        target.tvExamCoin = null;
        target.tvExamDelErrors = null;
        target.tvExamSelRight = null;
        target.progressBarTime = null;

        ivHeaderBackView.setOnClickListener(null);
        ivHeaderBackView = null;
        tvSubmitCleanView.setOnClickListener(null);
        tvSubmitCleanView = null;
        tvSubmitRightView.setOnClickListener(null);
        tvSubmitRightView = null;

    }
}
