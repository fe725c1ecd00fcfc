/*
 * Binds the answer-card screen's grid and submit button onto MineErrorsCardActivity. It also
 * attaches a debounced listener to the header back icon that calls target.onClick. The back icon
 * has no field of its own, so only its view reference is kept for unbind.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class MineErrorsCardActivity_ViewBinding implements Unbinder {
  private MineErrorsCardActivity target;

  private View view2131296701;

  public MineErrorsCardActivity_ViewBinding(MineErrorsCardActivity target) {
    // Searches from the window's decor view, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public MineErrorsCardActivity_ViewBinding(final MineErrorsCardActivity target, View source) {
    this.target = target;

    View view;
    target.gvQuestionsCard = Utils.findRequiredViewAsType(source, R.id.gv_questions_card, "field 'gvQuestionsCard'", RecyclerView.class);
    target.tvExamSubmit = Utils.findRequiredViewAsType(source, R.id.tv_exam_submit, "field 'tvExamSubmit'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_header_back, "method 'onClick'");
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MineErrorsCardActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvQuestionsCard = null;
    target.tvExamSubmit = null;

    // Detaches the back icon's listener so that it no longer holds the activity.
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
  }
}
