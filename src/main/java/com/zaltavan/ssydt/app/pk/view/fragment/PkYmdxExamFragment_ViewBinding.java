/*
 * Connects the fragment's view fields to views in the inflated layout and sends clicks on the four
 * option rows to the fragment's onClick. unbind reverses all of it: it nulls the fields and
 * detaches the click listeners, and it may be called only once.
 */
package com.zaltavan.ssydt.app.pk.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class PkYmdxExamFragment_ViewBinding implements Unbinder {
  private PkYmdxExamFragment target;

  /**
   * The row views are kept here so unbind can detach their listeners after the fragment's fields
   * have been nulled.
   */
  private View viewLlExamA;

  private View viewLlExamB;

  private View viewLlExamC;

  private View viewLlExamD;

  public PkYmdxExamFragment_ViewBinding(final PkYmdxExamFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // description string names the field in that error.
    target.tvExamQuestion = Utils.findRequiredViewAsType(source, R.id.tv_exam_question, "field 'tvExamQuestion'", TextView.class);
    target.tvExamSelectionA = Utils.findRequiredViewAsType(source, R.id.tv_exam_selection_a, "field 'tvExamSelectionA'", CommonTextView.class);
    target.tvExamAnswerA = Utils.findRequiredViewAsType(source, R.id.tv_exam_answer_a, "field 'tvExamAnswerA'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_exam_a, "field 'llExamA' and method 'onClick'");
    target.llExamA = Utils.castView(view, R.id.ll_exam_a, "field 'llExamA'", LinearLayout.class);
    viewLlExamA = view;
    // DebouncingOnClickListener ignores a further click until the main thread re-enables clicks,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvExamSelectionB = Utils.findRequiredViewAsType(source, R.id.tv_exam_selection_b, "field 'tvExamSelectionB'", CommonTextView.class);
    target.tvExamAnswerB = Utils.findRequiredViewAsType(source, R.id.tv_exam_answer_b, "field 'tvExamAnswerB'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_exam_b, "field 'llExamB' and method 'onClick'");
    target.llExamB = Utils.castView(view, R.id.ll_exam_b, "field 'llExamB'", LinearLayout.class);
    viewLlExamB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvExamSelectionC = Utils.findRequiredViewAsType(source, R.id.tv_exam_selection_c, "field 'tvExamSelectionC'", CommonTextView.class);
    target.tvExamAnswerC = Utils.findRequiredViewAsType(source, R.id.tv_exam_answer_c, "field 'tvExamAnswerC'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_exam_c, "field 'llExamC' and method 'onClick'");
    target.llExamC = Utils.castView(view, R.id.ll_exam_c, "field 'llExamC'", LinearLayout.class);
    viewLlExamC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvExamSelectionD = Utils.findRequiredViewAsType(source, R.id.tv_exam_selection_d, "field 'tvExamSelectionD'", CommonTextView.class);
    target.tvExamAnswerD = Utils.findRequiredViewAsType(source, R.id.tv_exam_answer_d, "field 'tvExamAnswerD'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_exam_d, "field 'llExamD' and method 'onClick'");
    target.llExamD = Utils.castView(view, R.id.ll_exam_d, "field 'llExamD'", LinearLayout.class);
    viewLlExamD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PkYmdxExamFragment target = this.target;
    // A second unbind throws instead of silently passing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Clearing the listeners stops the row views from keeping the fragment reachable after the
    // bindings are gone.
    viewLlExamA.setOnClickListener(null);
    viewLlExamA = null;
    viewLlExamB.setOnClickListener(null);
    viewLlExamB = null;
    viewLlExamC.setOnClickListener(null);
    viewLlExamC = null;
    viewLlExamD.setOnClickListener(null);
    viewLlExamD = null;
  }
}
