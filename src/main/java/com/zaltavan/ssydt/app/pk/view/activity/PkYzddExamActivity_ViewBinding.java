/*
 * Connects PkYzddExamActivity to its layout with ButterKnife. The constructor looks up each view
 * by id, casts it to the field's type and stores it in the activity. It also routes clicks on the
 * back button and both submit views to the activity's onClick. unbind clears every field and
 * listener it set, and it can run only once per binding.
 */
package com.zaltavan.ssydt.app.pk.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.qmui.QMUIProgressBar;
import com.common.widget.CommonTextView;
import com.common.widget.viewpager.NoScrollViewPager;
import com.zaltavan.ssydt.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PkYzddExamActivity_ViewBinding implements Unbinder {

    private PkYzddExamActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners; the two submit views
     * have no field in the activity.
     */
    private View headerBackView;

    private View submitCleanView;

    private View submitRightView;

    public PkYzddExamActivity_ViewBinding(final PkYzddExamActivity target) {
        // Uses the window's decor view as root, so ids are searched in the activity's whole view
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    public PkYzddExamActivity_ViewBinding(final PkYzddExamActivity target, View view) {
        this.target = target;

        View view1;
        // A missing id or a view of the wrong class makes findRequiredView or castView throw
        // IllegalStateException naming the quoted field, so a layout change shows up at bind time.
        view1 = Utils.findRequiredView(view, R.id.iv_header_back, "field 'ivHeaderBack' and method 'onClick'");
        target.ivHeaderBack = Utils.castView(view1, R.id.iv_header_back, "field 'ivHeaderBack'", ImageView.class);
        headerBackView = view1;
        // The debouncing listener ignores a click that follows another too closely; all three
        // handlers pass the view to the same onClick, which tells them apart by id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each lookup casts to the given class, so the field types in the activity must match the
        // widget classes used in the layout.
        target.tvPkTime = Utils.findRequiredViewAsType(view, R.id.tv_pk_time, "field 'tvPkTime'", TextView.class);
        target.vpExamContent = Utils.findRequiredViewAsType(view, R.id.vp_exam_content, "field 'vpExamContent'", NoScrollViewPager.class);
        target.tvPkScore = Utils.findRequiredViewAsType(view, R.id.tv_pk_score, "field 'tvPkScore'", TextView.class);
        target.tvPkAddScore = Utils.findRequiredViewAsType(view, R.id.tv_pk_addScore, "field 'tvPkAddScore'", CommonTextView.class);
        target.ivPkUserHead = Utils.findRequiredViewAsType(view, R.id.iv_pk_userHead, "field 'ivPkUserHead'", RoundedImageView.class);
        target.tvPkErrorFirst = Utils.findRequiredViewAsType(view, R.id.tv_pk_error_first, "field 'tvPkErrorFirst'", CommonTextView.class);
        target.tvPkErrorSecond = Utils.findRequiredViewAsType(view, R.id.tv_pk_error_second, "field 'tvPkErrorSecond'", CommonTextView.class);
        target.tvPkErrorThird = Utils.findRequiredViewAsType(view, R.id.tv_pk_error_third, "field 'tvPkErrorThird'", CommonTextView.class);
        target.llPkErrors = Utils.findRequiredViewAsType(view, R.id.ll_pk_errors, "field 'llPkErrors'", LinearLayout.class);
        target.tvExamCoin = Utils.findRequiredViewAsType(view, R.id.tv_exam_coin, "field 'tvExamCoin'", TextView.class);
        target.tvExamDelErrors = Utils.findRequiredViewAsType(view, R.id.tv_exam_delErrors, "field 'tvExamDelErrors'", TextView.class);
        target.tvExamSelRight = Utils.findRequiredViewAsType(view, R.id.tv_exam_selRight, "field 'tvExamSelRight'", TextView.class);
        target.progressBarTime = Utils.findRequiredViewAsType(view, R.id.progress_bar_time, "field 'progressBarTime'", QMUIProgressBar.class);
        view1 = Utils.findRequiredView(view, R.id.tv_submit_clean, "method 'onClick'");
        submitCleanView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.tv_submit_right, "method 'onClick'");
        submitRightView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PkYzddExamActivity target = this.target;
        // A second unbind throws instead of running on a cleared binding.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeaderBack = null;
        target.tvPkTime = null;
        target.vpExamContent = null;
        target.tvPkScore = null;
        target.tvPkAddScore = null;
        target.ivPkUserHead = null;
        target.tvPkErrorFirst = null;
        target.tvPkErrorSecond = null;
        target.tvPkErrorThird = null;
        target.llPkErrors = null;
        target.tvExamCoin = null;
        target.tvExamDelErrors = null;
        target.tvExamSelRight = null;
        target.progressBarTime = null;

        // Listeners are taken off the views, so after unbind the views no longer hold the
        // activity.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        submitCleanView.setOnClickListener(null);
        submitCleanView = null;
        submitRightView.setOnClickListener(null);
        submitRightView = null;
    }
}
