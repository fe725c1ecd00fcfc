/*
 * Connects ExamQZSTBackFragment's annotated view fields to the views in its inflated layout and
 * clears them again afterwards. The constructor looks up each view by id and casts it to the
 * field's type. unbind nulls the same fields and drops the fragment reference. Each must therefore
 * run once, constructor first, since a second unbind throws.
 */
package com.zaltavan.ssydt.app.exam.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class ExamQZSTBackFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the bindings as already cleared.
   */
  private ExamQZSTBackFragment target;

  public ExamQZSTBackFragment_ViewBinding(ExamQZSTBackFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view is not
    // of the requested type, and its message names the field. A layout change that drops one of
    // these ids therefore fails here, not later through a null field.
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
    target.llAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_analysis, "field 'llAnalysis'", LinearLayout.class);
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamQZSTBackFragment target = this.target;
    // A second unbind fails fast with this exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the old view hierarchy be released while the fragment object itself
    // lives on. After this, the fragment sees null in each of these fields.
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
    target.llAnalysis = null;
    target.tvAnalysis = null;
  }
}
