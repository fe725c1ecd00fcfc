/*
 * Binds PkRankActivity's header, indicator and pager fields to its layout and forwards debounced
 * back-icon clicks to onClick. unbind, allowed once, nulls those fields and removes the listener
 * so the views stop referencing the activity.
 */
package com.zaltavan.ssydt.app.pk.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.widget.ViewPagerTriangleIndicator;

public class PkRankActivity_ViewBinding implements Unbinder {
  private PkRankActivity target;

  /**
   * Kept only so unbind can detach the back icon's listener.
   */
  private View ivHeaderBackView;

  public PkRankActivity_ViewBinding(PkRankActivity target) {
    // Looks up ids under the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PkRankActivity_ViewBinding(final PkRankActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'ivHeaderBack' and method 'onClick'");
    target.ivHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'ivHeaderBack'", ImageView.class);
    ivHeaderBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", CommonTextView.class);
    target.vpiRankTab = Utils.findRequiredViewAsType(source, R.id.vpi_rank_tab, "field 'vpiRankTab'", ViewPagerTriangleIndicator.class);
    target.vpRankContent = Utils.findRequiredViewAsType(source, R.id.vp_rank_content, "field 'vpRankContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PkRankActivity target = this.target;
    // Nulling target right after this check makes any second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBack = null;
    target.tvHeaderTitle = null;
    target.vpiRankTab = null;
    target.vpRankContent = null;

    ivHeaderBackView.setOnClickListener(null);
    ivHeaderBackView = null;
  }
}
