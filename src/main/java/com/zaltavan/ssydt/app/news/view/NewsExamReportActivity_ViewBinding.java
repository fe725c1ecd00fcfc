/*
 * Binds the exam report screen's widgets to fields of NewsExamReportActivity by looking each one
 * up by id under a root view. Five clickable views are wired to the activity's single onClick
 * handler through debouncing listeners. The superclass constructor runs first, so the base report
 * bindings exist before these are added. unbind reverses the work: it nulls this class's fields,
 * detaches the listeners it attached, then hands off to the superclass. The binding holds the
 * target and the clickable views until unbind, which may run only once.
 */
package com.zaltavan.ssydt.app.news.view;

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

public class NewsExamReportActivity_ViewBinding extends BaseReportActivity_ViewBinding {
  /**
   * Set at construction and cleared by unbind; the null check in unbind uses it to detect a second
   * call.
   */
  private NewsExamReportActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached; the four View fields below
   * follow the same pattern.
   */
  private View ivHeaderBackView;

  private View tvHeaderRightView;

  private View tvReportBackErrorView;

  private View tvReportBackAllView;

  private View tvReportNextView;

  @UiThread
  public NewsExamReportActivity_ViewBinding(NewsExamReportActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsExamReportActivity_ViewBinding(final NewsExamReportActivity target, View source) {
    // Runs first so the base class binds its own fields before this class adds the report-specific
    // ones.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error; castView then fails if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'ivHeaderBack' and method 'onClick'");
    target.ivHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'ivHeaderBack'", ImageView.class);
    ivHeaderBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has handled
    // the previous one, so a quick double tap reaches onClick once. Every click listener here
    // forwards to the same target.onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and type-checked in one step and need no saved
    // reference.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_right, "field 'tvHeaderRight' and method 'onClick'");
    target.tvHeaderRight = Utils.castView(view, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
    tvHeaderRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If the layout has a different widget class under any of these ids, the cast check fails here
    // at construction rather than later when the field is used.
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
    tvReportBackErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_backAll, "field 'tvReportBackAll' and method 'onClick'");
    target.tvReportBackAll = Utils.castView(view, R.id.tv_report_backAll, "field 'tvReportBackAll'", CommonTextView.class);
    tvReportBackAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_next, "field 'tvReportNext' and method 'onClick'");
    target.tvReportNext = Utils.castView(view, R.id.tv_report_next, "field 'tvReportNext'", CommonTextView.class);
    tvReportNextView = view;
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
    NewsExamReportActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view, covering both the plain and the
    // clickable ones.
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

    // Listeners are removed through the saved views because the activity's fields were just nulled
    // above.
    ivHeaderBackView.setOnClickListener(null);
    ivHeaderBackView = null;
    tvHeaderRightView.setOnClickListener(null);
    tvHeaderRightView = null;
    tvReportBackErrorView.setOnClickListener(null);
    tvReportBackErrorView = null;
    tvReportBackAllView.setOnClickListener(null);
    tvReportBackAllView = null;
    tvReportNextView.setOnClickListener(null);
    tvReportNextView = null;

    // Called last, so the base bindings are cleared after this class's, the reverse of
    // construction order.
    super.unbind();
  }
}
