/*
 * Connects the review activity to its layout. Each target field is looked up in the source view by
 * id and cast to its declared type, so a missing or wrongly typed view fails at bind time. The
 * five clickable image views are also kept in fields here, and each gets a
 * DebouncingOnClickListener that forwards to target.onClick, where the view id decides the action.
 * unbind clears the target's view fields and detaches and drops the listeners. A second unbind
 * throws IllegalStateException because target is already null by then.
 */
package com.zaltavan.ssydt.app.questions.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class QuestionsExamBackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as released.
   */
  private QuestionsExamBackActivity target;

  /**
   * The header back view, kept only so unbind can remove its listener. The next four fields do the
   * same for the card, favourite, share and more buttons.
   */
  private View view2131296701;

  private View view2131296691;

  private View view2131296693;

  private View view2131296695;

  private View view2131296694;

  public QuestionsExamBackActivity_ViewBinding(QuestionsExamBackActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionsExamBackActivity_ViewBinding(final QuestionsExamBackActivity target,
      View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once, assigned to the activity field, stored for unbind,
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'ivHeaderBack' and method 'onClick'");
    target.ivHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'ivHeaderBack'", ImageView.class);
    view2131296701 = view;
    // The debouncing listener ignores taps that arrive too close together before calling the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvExamTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tvExamTime'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_exam_card, "field 'ivExamCard' and method 'onClick'");
    target.ivExamCard = Utils.castView(view, R.id.iv_exam_card, "field 'ivExamCard'", ImageView.class);
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exam_favo, "field 'ivExamFavo' and method 'onClick'");
    target.ivExamFavo = Utils.castView(view, R.id.iv_exam_favo, "field 'ivExamFavo'", ImageView.class);
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exam_share, "field 'ivExamShare' and method 'onClick'");
    target.ivExamShare = Utils.castView(view, R.id.iv_exam_share, "field 'ivExamShare'", ImageView.class);
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exam_more, "field 'ivExamMore' and method 'onClick'");
    target.ivExamMore = Utils.castView(view, R.id.iv_exam_more, "field 'ivExamMore'", ImageView.class);
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvExamTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'tvExamTitle'", CommonTextView.class);
    target.vpExamContent = Utils.findRequiredViewAsType(source, R.id.vp_exam_content, "field 'vpExamContent'", ViewPager.class);
    target.tvExamNo = Utils.findRequiredViewAsType(source, R.id.tv_exam_no, "field 'tvExamNo'", CommonTextView.class);
  }

  @Override
  public void unbind() {
    QuestionsExamBackActivity target = this.target;
    // Calling unbind a second time throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBack = null;
    target.tvExamTime = null;
    target.ivExamCard = null;
    target.ivExamFavo = null;
    target.ivExamShare = null;
    target.ivExamMore = null;
    target.tvExamTitle = null;
    target.vpExamContent = null;
    target.tvExamNo = null;

    // Listeners are removed before the stored views are dropped, so those views no longer call
    // back into the activity.
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
  }
}
