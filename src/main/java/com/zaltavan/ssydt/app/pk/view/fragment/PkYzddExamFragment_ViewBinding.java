/*
 * Fills the fragment's view fields from its layout and routes clicks on the four option rows to
 * onClick. The constructor looks up each view by id and fails if one is missing or of the wrong
 * type. It also keeps the row views so that unbind can detach their listeners. unbind clears every
 * field and may run only once.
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

public class PkYzddExamFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value means the bindings have already been released.
   */
  private PkYzddExamFragment target;

  /**
   * The row views are kept apart from the target's fields so their listeners can still be removed
   * after those fields are cleared.
   */
  private View llExamAView;
  private View llExamBView;
  private View llExamCView;
  private View llExamDView;

  public PkYzddExamFragment_ViewBinding(final PkYzddExamFragment target, View source) {
    this.target = target;

    View view;
    target.tvExamQuestion = Utils.findRequiredViewAsType(source, R.id.tv_exam_question, "field 'tvExamQuestion'", TextView.class);
    target.tvExamSelectionA = Utils.findRequiredViewAsType(source, R.id.tv_exam_selection_a, "field 'tvExamSelectionA'", CommonTextView.class);
    target.tvExamAnswerA = Utils.findRequiredViewAsType(source, R.id.tv_exam_answer_a, "field 'tvExamAnswerA'", CommonTextView.class);
    // The raw view is needed to attach the click listener, so it is fetched first and then cast,
    // instead of using findRequiredViewAsType. The description string names both the field and the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.ll_exam_a, "field 'llExamA' and method 'onClick'");
    target.llExamA = Utils.castView(view, R.id.ll_exam_a, "field 'llExamA'", LinearLayout.class);
    llExamAView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // reset, so near-simultaneous taps on two rows do not both reach onClick.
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
  }

  @Override
  public void unbind() {
    PkYzddExamFragment target = this.target;
    // A second call throws, because the first call set target to null.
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

    // Detaching the listeners means the row views no longer hold a reference back to the fragment.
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
