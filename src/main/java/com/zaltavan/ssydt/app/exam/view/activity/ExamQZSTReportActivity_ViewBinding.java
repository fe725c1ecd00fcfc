/*
 * Connects the report activity to its layout. Each annotated field is filled with the matching
 * view, and the header back button, share button, wrong-answer review, full review and "next"
 * buttons all forward their clicks to the activity's onClick. The click-bound views are also kept
 * in fields of their own, so that unbind can remove their listeners after clearing the activity's
 * view fields. unbind may run only once.
 */
package com.zaltavan.ssydt.app.exam.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.common.widget.CountNumberView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.base.BaseReportActivity_ViewBinding;
import com.zaltavan.ssydt.widget.ScoreColorLine;

public class ExamQZSTReportActivity_ViewBinding extends BaseReportActivity_ViewBinding {
    /**
     * Set in the constructor and cleared first in unbind; a null value marks bindings that are
     * already gone.
     */
    private ExamQZSTReportActivity target;

    /**
     * These five fields hold the click-bound views only so that unbind can detach their listeners.
     */
    private View view2131296701;
    private View view2131297623;
    private View view2131297622;
    private View view2131297626;
    private View view2131297498;

    @UiThread
    public ExamQZSTReportActivity_ViewBinding(ExamQZSTReportActivity target) {
        // With no explicit source, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamQZSTReportActivity_ViewBinding(final ExamQZSTReportActivity target, View source) {
        // The base class binds its own views first, before this class binds the report views.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, and the message names the field and
        // method so that the failure points to the missing binding.
        view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'ivHeaderBack' and method 'onClick'");
        target.ivHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'ivHeaderBack'", ImageView.class);
        view2131296701 = view;
        // DebouncingOnClickListener ignores clicks that come too quickly after one another, so a
        // fast double tap does not open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", CommonTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_header_right, "field 'tvHeaderRight' and method 'onClick'");
        target.tvHeaderRight = Utils.castView(view, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
        view2131297498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvReportRightState = Utils.findRequiredViewAsType(source, R.id.tv_report_rightState, "field 'tvReportRightState'", CountNumberView.class);
        target.tvReportQuestionsNum = Utils.findRequiredViewAsType(source, R.id.tv_report_questionsNum, "field 'tvReportQuestionsNum'", CommonTextView.class);
        target.tvReportHardState = Utils.findRequiredViewAsType(source, R.id.tv_report_hardState, "field 'tvReportHardState'", CommonTextView.class);
        target.tvReportAvgState = Utils.findRequiredViewAsType(source, R.id.tv_report_avgState, "field 'tvReportAvgState'", CommonTextView.class);
        target.tvReportHitState = Utils.findRequiredViewAsType(source, R.id.tv_report_hitState, "field 'tvReportHitState'", CommonTextView.class);
        target.gvQuestionsCard = Utils.findRequiredViewAsType(source, R.id.gv_questions_card, "field 'gvQuestionsCard'", RecyclerView.class);
        target.sclExamProgress = Utils.findRequiredViewAsType(source, R.id.scl_exam_progress, "field 'sclExamProgress'", ScoreColorLine.class);
        target.tvExamTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'tvExamTitle'", CommonTextView.class);
        target.tvExamTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tvExamTime'", CommonTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_report_backError, "field 'tvReportBackError' and method 'onClick'");
        target.tvReportBackError = Utils.castView(view, R.id.tv_report_backError, "field 'tvReportBackError'", CommonTextView.class);
        view2131297623 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_report_backAll, "field 'tvReportBackAll' and method 'onClick'");
        target.tvReportBackAll = Utils.castView(view, R.id.tv_report_backAll, "field 'tvReportBackAll'", CommonTextView.class);
        view2131297622 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_report_next, "field 'tvReportNext' and method 'onClick'");
        target.tvReportNext = Utils.castView(view, R.id.tv_report_next, "field 'tvReportNext'", CommonTextView.class);
        view2131297626 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llReportBottom = Utils.findRequiredViewAsType(source, R.id.ll_report_bottom, "field 'llReportBottom'", LinearLayout.class);
        target.ivReportFlag = Utils.findRequiredViewAsType(source, R.id.iv_report_flag, "field 'ivReportFlag'", ImageView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ExamQZSTReportActivity target = this.target;
        // A second unbind call throws here because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeaderBack = null;
        target.tvHeaderTitle = null;
        target.tvHeaderRight = null;
        target.tvReportRightState = null;
        target.tvReportQuestionsNum = null;
        target.tvReportHardState = null;
        target.tvReportAvgState = null;
        target.tvReportHitState = null;
        target.gvQuestionsCard = null;
        target.sclExamProgress = null;
        target.tvExamTitle = null;
        target.tvExamTime = null;
        target.tvReportBackError = null;
        target.tvReportBackAll = null;
        target.tvReportNext = null;
        target.llReportBottom = null;
        target.ivReportFlag = null;
        target.llContent = null;

        // Removing the listeners drops their references to the activity, and the saved views are
        // then released as well.
        view2131296701.setOnClickListener(null);
        view2131296701 = null;
        view2131297498.setOnClickListener(null);
        view2131297498 = null;
        view2131297623.setOnClickListener(null);
        view2131297623 = null;
        view2131297622.setOnClickListener(null);
        view2131297622 = null;
        view2131297626.setOnClickListener(null);
        view2131297626 = null;

        // The base class is unbound last, after this class has released its own views.
        super.unbind();
    }
}
