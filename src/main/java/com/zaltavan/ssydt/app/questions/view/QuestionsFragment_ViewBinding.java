/*
 * Connects QuestionsFragment's annotated view fields to the inflated layout. The constructor looks
 * up each ID in the source view and assigns it to the matching field. unbind clears every one of
 * those fields and may be called only once per binding.
 */
package com.zaltavan.ssydt.app.questions.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class QuestionsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. A null value marks the binding as already cleared.
   */
  private QuestionsFragment target;

  /**
   * Each lookup throws if its ID is missing from source or the view has a different type. The
   * quoted field name is used in that error message, so a layout mismatch fails here rather than
   * later.
   */
  public QuestionsFragment_ViewBinding(QuestionsFragment target, View source) {
    this.target = target;

    target.tvExamQuestion = Utils.findRequiredViewAsType(source, R.id.tv_exam_question, "field 'tvExamQuestion'", TextView.class);
    target.tvExamSelectionA = Utils.findRequiredViewAsType(source, R.id.tv_exam_selection_a, "field 'tvExamSelectionA'", CommonTextView.class);
    target.tvExamAnswerA = Utils.findRequiredViewAsType(source, R.id.tv_exam_answer_a, "field 'tvExamAnswerA'", CommonTextView.class);
    target.llExamA = Utils.findRequiredViewAsType(source, R.id.ll_exam_a, "field 'llExamA'", LinearLayout.class);
    target.tvExamSelectionB = Utils.findRequiredViewAsType(source, R.id.tv_exam_selection_b, "field 'tvExamSelectionB'", CommonTextView.class);
    target.tvExamAnswerB = Utils.findRequiredViewAsType(source, R.id.tv_exam_answer_b, "field 'tvExamAnswerB'", CommonTextView.class);
    target.llExamB = Utils.findRequiredViewAsType(source, R.id.ll_exam_b, "field 'llExamB'", LinearLayout.class);
    target.tvExamSelectionC = Utils.findRequiredViewAsType(source, R.id.tv_exam_selection_c, "field 'tvExamSelectionC'", CommonTextView.class);
    target.tvExamAnswerC = Utils.findRequiredViewAsType(source, R.id.tv_exam_answer_c, "field 'tvExamAnswerC'", CommonTextView.class);
    target.llExamC = Utils.findRequiredViewAsType(source, R.id.ll_exam_c, "field 'llExamC'", LinearLayout.class);
    target.tvExamSelectionD = Utils.findRequiredViewAsType(source, R.id.tv_exam_selection_d, "field 'tvExamSelectionD'", CommonTextView.class);
    target.tvExamAnswerD = Utils.findRequiredViewAsType(source, R.id.tv_exam_answer_d, "field 'tvExamAnswerD'", CommonTextView.class);
    target.llExamD = Utils.findRequiredViewAsType(source, R.id.ll_exam_d, "field 'llExamD'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.tv_exam_yourAnswer = Utils.findRequiredViewAsType(source, R.id.tv_exam_yourAnswer, "field 'tv_exam_yourAnswer'", TextView.class);
    target.tv_exam_sysAnswer = Utils.findRequiredViewAsType(source, R.id.tv_exam_sysAnswer, "field 'tv_exam_sysAnswer'", TextView.class);
    target.ll_exam_answer = Utils.findRequiredViewAsType(source, R.id.ll_exam_answer, "field 'll_exam_answer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuestionsFragment target = this.target;
    // A second unbind call fails here instead of silently nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the fragment once unbind returns.
    this.target = null;

    // Nulling the view fields lets the fragment drop its references to the layout's views. Using
    // these fields after unbind causes a NullPointerException.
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
  }
}
