/*
 * Connects NewsExamFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the matching fragment field and routes clicks on the four option rows to the
 * fragment's onClick. unbind reverses this by clearing the fragment's view fields and detaching
 * the row listeners, and it may be called only once per binding.
 */
package com.zaltavan.ssydt.app.news.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class NewsExamFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private NewsExamFragment target;

  /**
   * Row views are kept here, apart from the fragment fields, so unbind can still remove their
   * listeners after clearing the fragment's references.
   */
  private View llExamAView;

  private View llExamBView;

  private View llExamCView;

  private View llExamDView;

  public NewsExamFragment_ViewBinding(final NewsExamFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time rather than showing up later as a null field.
    target.tvExamQuestion = Utils.findRequiredViewAsType(source, R.id.tv_exam_question, "field 'tvExamQuestion'", TextView.class);
    target.tvExamSelectionA = Utils.findRequiredViewAsType(source, R.id.tv_exam_selection_a, "field 'tvExamSelectionA'", CommonTextView.class);
    target.tvExamAnswerA = Utils.findRequiredViewAsType(source, R.id.tv_exam_answer_a, "field 'tvExamAnswerA'", CommonTextView.class);
    // The row is looked up as a plain View first, so the same reference can be cast into the field
    // and also given the click listener.
    view = Utils.findRequiredView(source, R.id.ll_exam_a, "field 'llExamA' and method 'onClick'");
    target.llExamA = Utils.castView(view, R.id.ll_exam_a, "field 'llExamA'", LinearLayout.class);
    llExamAView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so a quick double tap selects the option only once.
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
    // The answer-area views get no listeners; they are only stored in the fragment.
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.tv_exam_yourAnswer = Utils.findRequiredViewAsType(source, R.id.tv_exam_yourAnswer, "field 'tv_exam_yourAnswer'", TextView.class);
    target.tv_exam_sysAnswer = Utils.findRequiredViewAsType(source, R.id.tv_exam_sysAnswer, "field 'tv_exam_sysAnswer'", TextView.class);
    target.ll_exam_answer = Utils.findRequiredViewAsType(source, R.id.ll_exam_answer, "field 'll_exam_answer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsExamFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding on to the old view
    // tree.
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

    // Listeners are removed so the rows no longer reference the fragment through the anonymous
    // listener classes.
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
