/*
 * Connects the views of the exam detail screen to fields of a MineMyErrorsExamActivity and sends
 * clicks on six of them to that activity's onClick. The constructor runs once per activity and
 * looks up each id under the given root view. It also keeps each clickable view in a private
 * field, so unbind can detach its listener later. unbind clears the activity's fields first and
 * then removes the listeners, and it can succeed only once.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class MineMyErrorsExamActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private MineMyErrorsExamActivity target;

  /**
   * Holds the back icon so unbind can remove its listener; each of the view fields below does the
   * same for one clickable view.
   */
  private View view7f0901bd;

  private View view7f0901b3;

  private View view7f0901b5;

  private View view7f0901b7;

  private View view7f0901b6;

  private View view7f0901b4;

  public MineMyErrorsExamActivity_ViewBinding(MineMyErrorsExamActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MineMyErrorsExamActivity_ViewBinding(MineMyErrorsExamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view with this id exists, and puts the quoted field and
    // method names in the error text.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'ivHeaderBack' and method 'onClick'");
    target.ivHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'ivHeaderBack'", ImageView.class);
    view7f0901bd = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which forwards
    // the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call the same target.onClick, so that method has to tell them
        // apart by view id.
        target.onClick(p0);
      }
    });
    // Text views get no listener, so no view field is kept for them here.
    target.tvExamNo = Utils.findRequiredViewAsType(source, R.id.tv_exam_no, "field 'tvExamNo'", CommonTextView.class);
    target.tvExamTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tvExamTime'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_exam_card, "field 'ivExamCard' and method 'onClick'");
    target.ivExamCard = Utils.castView(view, R.id.iv_exam_card, "field 'ivExamCard'", ImageView.class);
    view7f0901b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exam_favo, "field 'ivExamFavo' and method 'onClick'");
    target.ivExamFavo = Utils.castView(view, R.id.iv_exam_favo, "field 'ivExamFavo'", ImageView.class);
    view7f0901b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exam_share, "field 'ivExamShare' and method 'onClick'");
    target.ivExamShare = Utils.castView(view, R.id.iv_exam_share, "field 'ivExamShare'", ImageView.class);
    view7f0901b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exam_more, "field 'ivExamMore' and method 'onClick'");
    target.ivExamMore = Utils.castView(view, R.id.iv_exam_more, "field 'ivExamMore'", ImageView.class);
    view7f0901b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvExamTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'tvExamTitle'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_exam_del, "field 'ivExamDel' and method 'onClick'");
    target.ivExamDel = Utils.castView(view, R.id.iv_exam_del, "field 'ivExamDel'", ImageView.class);
    view7f0901b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ViewPager is bound only as a field; no click handling is attached.
    target.vpExamContent = Utils.findRequiredViewAsType(source, R.id.vp_exam_content, "field 'vpExamContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MineMyErrorsExamActivity target = this.target;
    // A second call to unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBack = null;
    target.tvExamNo = null;
    target.tvExamTime = null;
    target.ivExamCard = null;
    target.ivExamFavo = null;
    target.ivExamShare = null;
    target.ivExamMore = null;
    target.tvExamTitle = null;
    target.ivExamDel = null;
    target.vpExamContent = null;

    // Each anonymous listener captures target, so removing the listeners drops the views' last
    // reference to the activity held by this object.
    view7f0901bd.setOnClickListener(null);
    view7f0901bd = null;
    view7f0901b3.setOnClickListener(null);
    view7f0901b3 = null;
    view7f0901b5.setOnClickListener(null);
    view7f0901b5 = null;
    view7f0901b7.setOnClickListener(null);
    view7f0901b7 = null;
    view7f0901b6.setOnClickListener(null);
    view7f0901b6 = null;
    view7f0901b4.setOnClickListener(null);
    view7f0901b4 = null;
  }
}
