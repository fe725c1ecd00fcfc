/*
 * Connects ExamQZSTFragment's annotated fields and its onClick method to the views under a given
 * root view. The constructor looks up every field by id and type. For each of the four option rows
 * it also installs a click listener that forwards to target.onClick, and keeps the row view so
 * that unbind can later detach that listener. unbind clears every field and listener, and it may
 * be called only once per binding.
 */
package com.zaltavan.ssydt.app.exam.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class ExamQZSTFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private ExamQZSTFragment target;

  /**
   * Row view references held only so unbind can remove their click listeners.
   */
  private View llExamAView;

  private View llExamBView;

  private View llExamCView;

  private View llExamDView;

  public ExamQZSTFragment_ViewBinding(final ExamQZSTFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing from
    // source or has the wrong type, so the layout must contain all of these ids.
    target.tvExamQuestion = Utils.findRequiredViewAsType(source, R.id.tv_exam_question, "field 'tvExamQuestion'", TextView.class);
    target.tvExamSelectionA = Utils.findRequiredViewAsType(source, R.id.tv_exam_selection_a, "field 'tvExamSelectionA'", CommonTextView.class);
    target.tvExamAnswerA = Utils.findRequiredViewAsType(source, R.id.tv_exam_answer_a, "field 'tvExamAnswerA'", CommonTextView.class);
    // The row is fetched as a plain View first so the same object can be cast into the field,
    // remembered for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_exam_a, "field 'llExamA' and method 'onClick'");
    target.llExamA = Utils.castView(view, R.id.ll_exam_a, "field 'llExamA'", LinearLayout.class);
    llExamAView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvExamSelectionB = Utils.findRequiredViewAsType(source, R.id.tv_exam_selection_b, "field 'tvExamSelectionB'", CommonTextView.class);
    target.tvExamAnswerB = Utils.findRequiredViewAsType(source, R.id.tv_exam_answer_b, "field 'tvExamAnswerB'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_exam_b, "field 'llExamB' and method 'onClick'");
    target.llExamB = Utils.castView(view, R.id.ll_exam_b, "field 'llExamB'", LinearLayout.class);
    llExamBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvExamSelectionC = Utils.findRequiredViewAsType(source, R.id.tv_exam_selection_c, "field 'tvExamSelectionC'", CommonTextView.class);
    target.tvExamAnswerC = Utils.findRequiredViewAsType(source, R.id.tv_exam_answer_c, "field 'tvExamAnswerC'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_exam_c, "field 'llExamC' and method 'onClick'");
    target.llExamC = Utils.castView(view, R.id.ll_exam_c, "field 'llExamC'", LinearLayout.class);
    llExamCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvExamSelectionD = Utils.findRequiredViewAsType(source, R.id.tv_exam_selection_d, "field 'tvExamSelectionD'", CommonTextView.class);
    target.tvExamAnswerD = Utils.findRequiredViewAsType(source, R.id.tv_exam_answer_d, "field 'tvExamAnswerD'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_exam_d, "field 'llExamD' and method 'onClick'");
    target.llExamD = Utils.castView(view, R.id.ll_exam_d, "field 'llExamD'", LinearLayout.class);
    llExamDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.tv_exam_yourAnswer = Utils.findRequiredViewAsType(source, R.id.tv_exam_yourAnswer, "field 'tv_exam_yourAnswer'", TextView.class);
    target.tv_exam_sysAnswer = Utils.findRequiredViewAsType(source, R.id.tv_exam_sysAnswer, "field 'tv_exam_sysAnswer'", TextView.class);
    target.ll_exam_answer = Utils.findRequiredViewAsType(source, R.id.ll_exam_answer, "field 'll_exam_answer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExamQZSTFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references while it outlives its view.
    target.tvExamQuestion = null;
    target.tvExamSelectionA = null;
    target.tvExamAnswerA = null;
    target.llExamA = null;
    target.tvExamSelectionB = null;
    target.tvExamAnswerB = null;
    target.llExamB = null;
    target.tvExamSelectionC = null;
    target.tvExamAnswerC = null;
    target.llExamC = null;
    target.tvExamSelectionD = null;
    target.tvExamAnswerD = null;
    target.llExamD = null;
    target.tvSubmit = null;
    target.tv_exam_yourAnswer = null;
    target.tv_exam_sysAnswer = null;
    target.ll_exam_answer = null;

    // Listeners are removed so the row views no longer hold the anonymous listener, which
    // references the fragment.
    llExamAView.setOnClickListener(null);
    llExamAView = null;
    llExamBView.setOnClickListener(null);
    llExamBView = null;
    llExamCView.setOnClickListener(null);
    llExamCView = null;
    llExamDView.setOnClickListener(null);
    llExamDView = null;
  }
}
