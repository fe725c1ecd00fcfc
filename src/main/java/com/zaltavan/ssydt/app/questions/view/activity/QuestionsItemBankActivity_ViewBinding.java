/*
 * Binds the topic list activity's title, list and refresh layout by id, so missing or wrongly
 * typed views fail at bind time. Debounced taps on the header back view are forwarded to
 * onViewClicked. The back view is kept only so unbind can remove its listener. unbind clears the
 * three fields and throws IllegalStateException if called a second time.
 */
package com.zaltavan.ssydt.app.questions.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuestionsItemBankActivity_ViewBinding implements Unbinder {
  private QuestionsItemBankActivity target;

  private View view2131296701;

  public QuestionsItemBankActivity_ViewBinding(QuestionsItemBankActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionsItemBankActivity_ViewBinding(final QuestionsItemBankActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", CommonTextView.class);
    target.rvQuestionBank = Utils.findRequiredViewAsType(source, R.id.rv_question_bank, "field 'rvQuestionBank'", RecyclerView.class);
    target.srlQuestionBank = Utils.findRequiredViewAsType(source, R.id.srl_question_bank, "field 'srlQuestionBank'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_header_back, "method 'onViewClicked'");
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionsItemBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.rvQuestionBank = null;
    target.srlQuestionBank = null;

    // The listener is removed before the view reference is dropped, so it no longer calls into the
    // activity.
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
  }
}
