/*
 * Connects MockExamActivity to its layout: the constructor looks up five required views by id and
 * stores them in the activity's fields, then attaches debounced click listeners on the back and
 * card icons that forward to onClick. unbind reverses this and may be called only once.
 */
package com.zaltavan.ssydt.app.mock.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class MockExamActivity_ViewBinding implements Unbinder {
  private MockExamActivity target;

  private View view7f0901bd;

  private View view7f0901b3;

  /**
   * Uses the window decor view as the search root, so ids are looked up across the whole activity
   * layout.
   */
  public MockExamActivity_ViewBinding(MockExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MockExamActivity_ViewBinding(final MockExamActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised if the view is absent or of another
    // type.
    target.tvExamTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tvExamTime'", TextView.class);
    target.tvExamTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'tvExamTitle'", CommonTextView.class);
    target.vpExamContent = Utils.findRequiredViewAsType(source, R.id.vp_exam_content, "field 'vpExamContent'", ViewPager.class);
    target.tvExamNo = Utils.findRequiredViewAsType(source, R.id.tv_exam_no, "field 'tvExamNo'", CommonTextView.class);
    target.clExamLayout = Utils.findRequiredViewAsType(source, R.id.cl_exam_layout, "field 'clExamLayout'", ConstraintLayout.class);
    // The clicked view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    view7f0901bd = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exam_card, "method 'onClick'");
    view7f0901b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MockExamActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding view references after unbind.
    target.tvExamTime = null;
    target.tvExamTitle = null;
    target.vpExamContent = null;
    target.tvExamNo = null;
    target.clExamLayout = null;

    // Removing the listeners stops the views from holding the activity.
    view7f0901bd.setOnClickListener(null);
    view7f0901bd = null;
    view7f0901b3.setOnClickListener(null);
    view7f0901b3 = null;
  }
}
