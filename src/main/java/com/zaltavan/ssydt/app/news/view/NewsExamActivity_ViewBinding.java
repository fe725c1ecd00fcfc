/*
 * Connects NewsExamActivity's annotated fields to views found under a root view and routes clicks
 * on six of them to the activity's onClick. Each clickable view is also kept in a field of its own
 * so that unbind can detach its listener. unbind then nulls every bound field on the activity and
 * refuses to run twice.
 */
package com.zaltavan.ssydt.app.news.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class NewsExamActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets this to null and uses that as its already-cleared
   * marker.
   */
  private NewsExamActivity target;

  /**
   * This field and the five below hold the clickable views, so their listeners can be removed
   * after the activity's fields are cleared.
   */
  private View view2131296701;

  private View view2131296691;

  private View view2131296693;

  private View view2131296695;

  private View view2131296694;

  private View view2131296574;

  /**
   * The one-argument form searches the window's decor view, which covers the whole activity
   * layout.
   */
  public NewsExamActivity_ViewBinding(NewsExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: ButterKnife's Utils fails with the quoted field description when an
   * id is absent or the view has another type.
   */
  public NewsExamActivity_ViewBinding(final NewsExamActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'ivHeaderBack' and method 'onClick'");
    target.ivHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'ivHeaderBack'", ImageView.class);
    view2131296701 = view;
    // The debouncing listener drops a click that arrives before the previous one has settled, so
    // one tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in a single call and are not stored
    // here.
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
    // ivExamDel is bound but gets no listener, so taps on it do nothing through this class.
    target.ivExamDel = Utils.findRequiredViewAsType(source, R.id.iv_exam_del, "field 'ivExamDel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_exam_guide, "field 'flExamGuide' and method 'onClick'");
    target.flExamGuide = Utils.castView(view, R.id.fl_exam_guide, "field 'flExamGuide'", FrameLayout.class);
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clExamLayout = Utils.findRequiredViewAsType(source, R.id.cl_exam_layout, "field 'clExamLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    NewsExamActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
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
    target.ivExamDel = null;
    target.flExamGuide = null;
    target.clExamLayout = null;

    // Listeners are cleared through this class's own fields, because the activity's view fields
    // were nulled just above.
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
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
  }
}
