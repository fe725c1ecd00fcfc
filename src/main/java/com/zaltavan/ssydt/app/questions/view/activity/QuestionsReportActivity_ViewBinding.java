/*
 * Connects QuestionsReportActivity's view fields to the layout and routes its clicks, by looking
 * up each view by id under a root view and assigning it to the matching field. Five of those views
 * also get a click listener that forwards to the activity's onClick, and they are kept in fields
 * of this class. unbind reverses all of this: it clears every field on the activity, removes those
 * listeners and then lets the base binding clear its own part, and a second call throws.
 */
package com.zaltavan.ssydt.app.questions.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.common.widget.CountNumberView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.base.BaseReportActivity_ViewBinding;
import com.zaltavan.ssydt.widget.ScoreColorLine;

/**
 * Extends the base report binding, so the super constructor binds the inherited fields before this
 * class binds the activity's own.
 */
public class QuestionsReportActivity_ViewBinding extends BaseReportActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private QuestionsReportActivity target;

  /**
   * Each of these five fields holds one clickable view so unbind can remove its listener later.
   */
  private View view7f0901bd;

  private View view7f0904da;

  private View view7f090557;

  private View view7f090556;

  private View view7f09055a;

  public QuestionsReportActivity_ViewBinding(QuestionsReportActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionsReportActivity_ViewBinding(final QuestionsReportActivity target, View source) {
    // The base binding runs first over the same target and root.
    super(target, source);

    this.target = target;

    View view;
    // The lookup throws if the id is missing from the layout, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'ivHeaderBack' and method 'onClick'");
    target.ivHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'ivHeaderBack'", ImageView.class);
    view7f0901bd = view;
    // The debouncing listener drops rapid repeat clicks and passes the rest to the activity's
    // shared onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_right, "field 'tvHeaderRight' and method 'onClick'");
    target.tvHeaderRight = Utils.castView(view, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
    view7f0904da = view;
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
    view7f090557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_backAll, "field 'tvReportBackAll' and method 'onClick'");
    target.tvReportBackAll = Utils.castView(view, R.id.tv_report_backAll, "field 'tvReportBackAll'", CommonTextView.class);
    view7f090556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_next, "field 'tvReportNext' and method 'onClick'");
    target.tvReportNext = Utils.castView(view, R.id.tv_report_next, "field 'tvReportNext'", CommonTextView.class);
    view7f09055a = view;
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
    QuestionsReportActivity target = this.target;
    // Unbinding twice is an error, because the target reference is already gone.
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

    // Listeners are removed so the views no longer hold the anonymous listeners that reference the
    // activity.
    view7f0901bd.setOnClickListener(null);
    view7f0901bd = null;
    view7f0904da.setOnClickListener(null);
    view7f0904da = null;
    view7f090557.setOnClickListener(null);
    view7f090557 = null;
    view7f090556.setOnClickListener(null);
    view7f090556 = null;
    view7f09055a.setOnClickListener(null);
    view7f09055a = null;

    // The base binding is cleared last, after this class has released its own fields.
    super.unbind();
  }
}
