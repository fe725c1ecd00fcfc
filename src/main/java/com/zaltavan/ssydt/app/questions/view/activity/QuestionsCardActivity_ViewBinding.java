/*
 * Binds QuestionsCardActivity's question grid and submit button fields, and sends clicks on the
 * submit button and the back view to the activity's single onClick. unbind clears both fields and
 * both listeners, and throws IllegalStateException if it is called a second time.
 */
package com.zaltavan.ssydt.app.questions.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class QuestionsCardActivity_ViewBinding implements Unbinder {
  private QuestionsCardActivity target;

  private View view2131297475;

  private View view2131296701;

  public QuestionsCardActivity_ViewBinding(QuestionsCardActivity target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionsCardActivity_ViewBinding(final QuestionsCardActivity target, View source) {
    this.target = target;

    View view;
    target.gvQuestionsCard = Utils.findRequiredViewAsType(source, R.id.gv_questions_card, "field 'gvQuestionsCard'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_exam_submit, "field 'tvExamSubmit' and method 'onClick'");
    target.tvExamSubmit = Utils.castView(view, R.id.tv_exam_submit, "field 'tvExamSubmit'", CommonTextView.class);
    view2131297475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back view has no field on the activity; only view2131296701 keeps it, so unbind can
    // still remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_exam_back, "method 'onClick'");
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
    QuestionsCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind call fails at the guard instead of acting on a cleared
    // activity.
    this.target = null;

    target.gvQuestionsCard = null;
    target.tvExamSubmit = null;

    view2131297475.setOnClickListener(null);
    view2131297475 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
  }
}
