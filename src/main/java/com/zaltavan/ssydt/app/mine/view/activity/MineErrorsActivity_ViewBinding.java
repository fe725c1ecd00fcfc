/*
 * Wires the error-records screen's views into MineErrorsActivity and undoes that wiring later. The
 * constructor looks up each required view by id in the source tree, casts it to the field's type
 * and stores it on the target. The back and right header icons also get debounced click listeners
 * that forward to target.onClick. unbind clears those fields and listeners, and works only once
 * per binding.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.qmui.QMUITabSegment;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class MineErrorsActivity_ViewBinding implements Unbinder {
  private MineErrorsActivity target;

  private View view2131296701;

  private View view2131296702;

  /**
   * Searches from the window's decor view, so the activity's content must already be set or the
   * required-view lookups fail.
   */
  public MineErrorsActivity_ViewBinding(MineErrorsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineErrorsActivity_ViewBinding(final MineErrorsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'ivHeaderBack' and method 'onClick'");
    target.ivHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'ivHeaderBack'", ImageView.class);
    // Kept so unbind can detach this listener later; the local view variable is then reused for
    // the right icon.
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_header_right, "field 'ivHeaderRight' and method 'onClick'");
    target.ivHeaderRight = Utils.castView(view, R.id.iv_header_right, "field 'ivHeaderRight'", ImageView.class);
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.vpMineRecord = Utils.findRequiredViewAsType(source, R.id.vp_mine_record, "field 'vpMineRecord'", ViewPager.class);
    target.tabMyCoin = Utils.findRequiredViewAsType(source, R.id.tab_my_coin, "field 'tabMyCoin'", QMUITabSegment.class);
  }

  @Override
  public void unbind() {
    MineErrorsActivity target = this.target;
    // A second unbind finds target null and throws instead of touching the fields of an activity
    // that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBack = null;
    target.tvHeaderTitle = null;
    target.ivHeaderRight = null;
    target.vpMineRecord = null;
    target.tabMyCoin = null;

    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
  }
}
