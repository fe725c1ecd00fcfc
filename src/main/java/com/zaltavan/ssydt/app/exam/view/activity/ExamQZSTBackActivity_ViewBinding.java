/*
 * Wires ExamQZSTBackActivity's annotated fields to views in its layout and routes taps on five of
 * them to the activity's onClick. Each view is looked up by id under a root view and cast to its
 * field's type. The five clickable views are also kept in fields, so unbind can later drop their
 * listeners along with every bound field. unbind clears target first, so it can run only once.
 */
package com.zaltavan.ssydt.app.exam.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class ExamQZSTBackActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null here means unbinding has already happened.
     */
    private ExamQZSTBackActivity target;

    /**
     * The five views that get click listeners, kept only so unbind can remove those listeners.
     */
    private View view7f0901bd;
    private View view7f0901b3;
    private View view7f0901b5;
    private View view7f0901b7;
    private View view7f0901b6;

    /**
     * Uses the activity's window decor view as the root under which every id is searched.
     */
    public ExamQZSTBackActivity_ViewBinding(ExamQZSTBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExamQZSTBackActivity_ViewBinding(final ExamQZSTBackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming this field and method when the id is absent,
        // so a missing view shows up at bind time rather than as a later null field.
        view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'ivHeaderBack' and method 'onClick'");
        target.ivHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'ivHeaderBack'", ImageView.class);
        view7f0901bd = view;
        // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so
        // a double tap calls onClick once; onClick then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without click handling are found and cast in one step.
        target.tvExamTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tvExamTime'", CommonTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_exam_card, "field 'ivExamCard' and method 'onClick'");
        target.ivExamCard = Utils.castView(view, R.id.iv_exam_card, "field 'ivExamCard'", ImageView.class);
        view7f0901b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_exam_favo, "field 'ivExamFavo' and method 'onClick'");
        target.ivExamFavo = Utils.castView(view, R.id.iv_exam_favo, "field 'ivExamFavo'", ImageView.class);
        view7f0901b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_exam_share, "field 'ivExamShare' and method 'onClick'");
        target.ivExamShare = Utils.castView(view, R.id.iv_exam_share, "field 'ivExamShare'", ImageView.class);
        view7f0901b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_exam_more, "field 'ivExamMore' and method 'onClick'");
        target.ivExamMore = Utils.castView(view, R.id.iv_exam_more, "field 'ivExamMore'", ImageView.class);
        view7f0901b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvExamTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'tvExamTitle'", CommonTextView.class);
        target.vpExamContent = Utils.findRequiredViewAsType(source, R.id.vp_exam_content, "field 'vpExamContent'", ViewPager.class);
        target.tvExamNo = Utils.findRequiredViewAsType(source, R.id.tv_exam_no, "field 'tvExamNo'", CommonTextView.class);
    }

    @Override
    public void unbind() {
        ExamQZSTBackActivity target = this.target;
        // A second call finds target already null and fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every bound field, so the activity holds no views after unbinding.
        target.ivHeaderBack = null;
        target.tvExamTime = null;
        target.ivExamCard = null;
        target.ivExamFavo = null;
        target.ivExamShare = null;
        target.ivExamMore = null;
        target.tvExamTitle = null;
        target.vpExamContent = null;
        target.tvExamNo = null;

        // Each click view loses its listener, which refers back to the activity, and then its
        // field is cleared.
        view7f0901bd.setOnClickListener(null);
        view7f0901bd = null;
        view7f0901b3.setOnClickListener(null);
        view7f0901b3 = null;
        view7f0901b5.setOnClickListener(null);
        view7f0901b5 = null;
        view7f0901b7.setOnClickListener(null);
        view7f0901b7 = null;
        view7f0901b6.setOnClickListener(null);
        view7f0901b6 = null;
    }
}
