/*
 * Looks up the exam screen's views under a root view, stores them in the fields of a
 * GWYtrainActivity, and sends clicks on six of them to that activity's onClick.
 * Utils.findRequiredView throws if an id is missing, so the layout must be inflated before this
 * object is constructed. Each clickable view is also kept in a field here so that unbind can
 * detach its listener later. unbind nulls the activity's fields, removes the six listeners and
 * clears target, so it can run only once; a second call throws IllegalStateException.
 */
package com.zaltavan.ssydt.app.train.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

/**
 * Unbinder for one GWYtrainActivity instance; it keeps the references needed to undo the bindings
 * it sets up.
 */
public class GWYtrainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null also marks the
   * bindings as already cleared.
   */
  private GWYtrainActivity target;

  /**
   * Holds the back button view only so unbind can remove its click listener; the other view fields
   * below play the same role for their own views.
   */
  private View view2131296701;

  private View view2131296767;

  private View view2131296794;

  private View view2131296801;

  private View view2131296803;

  private View view2131297175;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found; call it only after the content view is set.
   */
  public GWYtrainActivity_ViewBinding(GWYtrainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it and call its onClick.
   */
  public GWYtrainActivity_ViewBinding(final GWYtrainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'ivHeaderBack' and method 'onClick'");
    target.ivHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'ivHeaderBack'", ImageView.class);
    view2131296701 = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables it
    // after a click, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler go straight into the activity and are not kept here, since they
    // have no listener to remove.
    target.tvExamTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tvExamTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_exam_card, "field 'ivExamCard' and method 'onClick'");
    target.ivExamCard = Utils.castView(view, R.id.iv_exam_card, "field 'ivExamCard'", ImageView.class);
    view2131296767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exam_favo, "field 'ivExamFavo' and method 'onClick'");
    target.ivExamFavo = Utils.castView(view, R.id.iv_exam_favo, "field 'ivExamFavo'", ImageView.class);
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exam_share, "field 'ivExamShare' and method 'onClick'");
    target.ivExamShare = Utils.castView(view, R.id.iv_exam_share, "field 'ivExamShare'", ImageView.class);
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exam_more, "field 'ivExamMore' and method 'onClick'");
    target.ivExamMore = Utils.castView(view, R.id.iv_exam_more, "field 'ivExamMore'", ImageView.class);
    view2131296803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout must declare tvExamTitle and tvExamNo as CommonTextView; any other view class
    // makes the typed lookup throw instead of binding.
    target.tvExamTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'tvExamTitle'", CommonTextView.class);
    target.vpExamContent = Utils.findRequiredViewAsType(source, R.id.vp_exam_content, "field 'vpExamContent'", ViewPager.class);
    target.tvExamNo = Utils.findRequiredViewAsType(source, R.id.tv_exam_no, "field 'tvExamNo'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.fl_exam_guide, "field 'flExamGuide' and method 'onClick'");
    target.flExamGuide = Utils.castView(view, R.id.fl_exam_guide, "field 'flExamGuide'", FrameLayout.class);
    view2131297175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clExamLayout = Utils.findRequiredViewAsType(source, R.id.cl_exam_layout, "field 'clExamLayout'", CoordinatorLayout.class);
  }

  /**
   * Clears the activity's view fields first, then detaches every listener registered in the
   * constructor.
   */
  @Override
  public void unbind() {
    GWYtrainActivity target = this.target;
    // Guards against a second unbind, because target is already null after the first.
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
    target.flExamGuide = null;
    target.clExamLayout = null;

    // Removing the listeners drops the anonymous listener objects, each of which holds a reference
    // to the activity.
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
    view2131297175.setOnClickListener(null);
    view2131297175 = null;
  }
}
