/*
 * Connects ExamCardActivity to its layout. It finds the grid and submit views under a given root,
 * or under the window's decor view, and stores them in the activity's fields. Clicks on the submit
 * and back views are routed to the activity's onClick through debouncing listeners. unbind
 * reverses all of this once, clearing the fields and the listeners.
 */
package com.zaltavan.ssydt.app.exam.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class ExamCardActivity_ViewBinding implements Unbinder {
  private ExamCardActivity target;

  private View tvExamSubmitView;

  private View secondClickView;

  public ExamCardActivity_ViewBinding(ExamCardActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public ExamCardActivity_ViewBinding(final ExamCardActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout or has the wrong type.
    target.gvQuestionsCard = Utils.findRequiredViewAsType(source, R.id.gv_questions_card, "field 'gvQuestionsCard'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_exam_submit, "field 'tvExamSubmit' and method 'onClick'");
    target.tvExamSubmit = Utils.castView(view, R.id.tv_exam_submit, "field 'tvExamSubmit'", CommonTextView.class);
    tvExamSubmitView = view;
    // The debouncing listener ignores a click that follows another too closely, so one tap cannot
    // trigger two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view gets only a click listener and no field; it is kept here so unbind can detach
    // that listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamCardActivity target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvQuestionsCard = null;
    target.tvExamSubmit = null;

    tvExamSubmitView.setOnClickListener(null);
    tvExamSubmitView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
