/*
 * Connects MineMyVipActivity's bound fields to views found under a root view and routes taps on
 * the two tab views to its onClick. The one-argument constructor uses the window's decor view as
 * the root. The two-argument constructor looks up each required view by id, casts it to the field
 * type, and keeps both tab views so that unbind can detach their listeners. unbind clears every
 * field and listener and works only once; a second call throws IllegalStateException.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineMyVipActivity_ViewBinding implements Unbinder {
  private MineMyVipActivity target;

  /**
   * These two tab views are kept only so that unbind can remove the click listeners set below.
   */
  private View view2131297220;

  private View view2131297221;

  public MineMyVipActivity_ViewBinding(MineMyVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineMyVipActivity_ViewBinding(final MineMyVipActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from the layout, and the quoted field
    // name goes into that error message.
    target.ivMineUserHead = Utils.findRequiredViewAsType(source, R.id.iv_mine_userHead, "field 'ivMineUserHead'", RoundedImageView.class);
    target.tvMineUserName = Utils.findRequiredViewAsType(source, R.id.tv_mine_userName, "field 'tvMineUserName'", TextView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.tabSvip, "field 'mTabSvip' and method 'onClick'");
    target.mTabSvip = Utils.castView(view, R.id.tabSvip, "field 'mTabSvip'", TextView.class);
    view2131297220 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one burst of taps reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabVip, "field 'mTabVip' and method 'onClick'");
    target.mTabVip = Utils.castView(view, R.id.tabVip, "field 'mTabVip'", TextView.class);
    view2131297221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBgLayout = Utils.findRequiredView(source, R.id.ll_bg, "field 'mBgLayout'");
    target.mVipTip = Utils.findRequiredViewAsType(source, R.id.iv_vip_tip, "field 'mVipTip'", ImageView.class);
  }

  @Override
  public void unbind() {
    MineMyVipActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMineUserHead = null;
    target.tvMineUserName = null;
    target.tvVipTime = null;
    target.mTabSvip = null;
    target.mTabVip = null;
    target.mBgLayout = null;
    target.mVipTip = null;

    view2131297220.setOnClickListener(null);
    view2131297220 = null;
    view2131297221.setOnClickListener(null);
    view2131297221 = null;
  }
}
