/*
 * Binds the views of an exam question layout onto fields of an ExamQZSTTestFragment, wires its
 * four option rows to the fragment's onClick, and undoes all of it in unbind. The constructor
 * looks up each view in source by resource id and fails at once if one is missing or of the wrong
 * type. It keeps the four clickable rows in its own fields so unbind can detach their listeners
 * after the fragment's fields are cleared. unbind must follow the constructor and may run only
 * once; a second call throws.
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

public class ExamQZSTTestFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a repeated unbind is detected.
   */
  private ExamQZSTTestFragment target;

  /**
   * The four row views are kept here as well as on the fragment so unbind can still reach them to
   * remove listeners after it has nulled the fragment's fields.
   */
  private View viewExamA;

  private View viewExamB;

  private View viewExamC;

  private View viewExamD;

  public ExamQZSTTestFragment_ViewBinding(final ExamQZSTTestFragment target, View source) {
    this.target = target;

    // Reused for each clickable row: found first as a plain View so the listener can be set on it,
    // then cast to LinearLayout for the fragment's field.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted string only names the field in that error message.
    target.tvExamQuestion = Utils.findRequiredViewAsType(source, R.id.tv_exam_question, "field 'tvExamQuestion'", TextView.class);
    target.tvExamSelectionA = Utils.findRequiredViewAsType(source, R.id.tv_exam_selection_a, "field 'tvExamSelectionA'", CommonTextView.class);
    target.tvExamAnswerA = Utils.findRequiredViewAsType(source, R.id.tv_exam_answer_a, "field 'tvExamAnswerA'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_exam_a, "field 'llExamA' and method 'onClick'");
    target.llExamA = Utils.castView(view, R.id.ll_exam_a, "field 'llExamA'", LinearLayout.class);
    viewExamA = view;
    // All four rows route to the same target.onClick, so the fragment must tell them apart by the
    // view it receives; the debouncing listener filters taps arriving in quick succession before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvExamSelectionB = Utils.findRequiredViewAsType(source, R.id.tv_exam_selection_b, "field 'tvExamSelectionB'", CommonTextView.class);
    target.tvExamAnswerB = Utils.findRequiredViewAsType(source, R.id.tv_exam_answer_b, "field 'tvExamAnswerB'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_exam_b, "field 'llExamB' and method 'onClick'");
    target.llExamB = Utils.castView(view, R.id.ll_exam_b, "field 'llExamB'", LinearLayout.class);
    viewExamB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvExamSelectionC = Utils.findRequiredViewAsType(source, R.id.tv_exam_selection_c, "field 'tvExamSelectionC'", CommonTextView.class);
    target.tvExamAnswerC = Utils.findRequiredViewAsType(source, R.id.tv_exam_answer_c, "field 'tvExamAnswerC'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_exam_c, "field 'llExamC' and method 'onClick'");
    target.llExamC = Utils.castView(view, R.id.ll_exam_c, "field 'llExamC'", LinearLayout.class);
    viewExamC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvExamSelectionD = Utils.findRequiredViewAsType(source, R.id.tv_exam_selection_d, "field 'tvExamSelectionD'", CommonTextView.class);
    target.tvExamAnswerD = Utils.findRequiredViewAsType(source, R.id.tv_exam_answer_d, "field 'tvExamAnswerD'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_exam_d, "field 'llExamD' and method 'onClick'");
    target.llExamD = Utils.castView(view, R.id.ll_exam_d, "field 'llExamD'", LinearLayout.class);
    viewExamD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views are bound as plain fields with no listeners attached.
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.tv_exam_yourAnswer = Utils.findRequiredViewAsType(source, R.id.tv_exam_yourAnswer, "field 'tv_exam_yourAnswer'", TextView.class);
    target.tv_exam_sysAnswer = Utils.findRequiredViewAsType(source, R.id.tv_exam_sysAnswer, "field 'tv_exam_sysAnswer'", TextView.class);
    target.ll_exam_answer = Utils.findRequiredViewAsType(source, R.id.ll_exam_answer, "field 'll_exam_answer'", LinearLayout.class);
    target.llAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_analysis, "field 'llAnalysis'", LinearLayout.class);
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamQZSTTestFragment target = this.target;
    // A second unbind fails loudly here instead of touching an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's references lets the inflated view hierarchy be released while the
    // fragment object itself lives on.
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

    // Each listener holds the fragment as target, so clearing them before dropping the row views
    // stops the views from keeping the fragment reachable.
    viewExamA.setOnClickListener(null);
    viewExamA = null;
    viewExamB.setOnClickListener(null);
    viewExamB = null;
    viewExamC.setOnClickListener(null);
    viewExamC = null;
    viewExamD.setOnClickListener(null);
    viewExamD = null;
  }
}
