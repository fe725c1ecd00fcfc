/*
 * Connects MineInformationActivity to its layout. The constructor finds each view by id, stores
 * eight display views directly into the activity's fields, and gives nine clickable views a
 * debounced listener that forwards to the activity's single onClick. It keeps references to the
 * clickable views so that unbind can remove their listeners. unbind clears every field and may be
 * called only once.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineInformationActivity_ViewBinding implements Unbinder {
  /**
   * After unbind this field becomes null, and unbind uses that to detect a second call.
   */
  private MineInformationActivity target;

  /**
   * This and the following view fields are kept only so unbind can remove their click listeners.
   */
  private View flHeaderView;

  private View llMineUserNameView;

  private View llMineUserGenderView;

  private View llMineUserCityView;

  private View llMineChangePwdView;

  private View llMinePhoneView;

  private View llMineWechatView;

  private View llMineQqView;

  private View llMineWeiboView;

  public MineInformationActivity_ViewBinding(MineInformationActivity target) {
    // For an activity, views are looked up under the window's decor view, which covers the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public MineInformationActivity_ViewBinding(final MineInformationActivity target, View source) {
    this.target = target;

    View view;
    // If an id is missing or the view has the wrong type, a lookup here throws. The string
    // argument names the field or method in that error message.
    target.ivMineUserHead = Utils.findRequiredViewAsType(source, R.id.iv_mine_userHead, "field 'ivMineUserHead'", RoundedImageView.class);
    target.tvMineUserName = Utils.findRequiredViewAsType(source, R.id.tv_mine_userName, "field 'tvMineUserName'", CommonTextView.class);
    target.tvMineUserGender = Utils.findRequiredViewAsType(source, R.id.tv_mine_userGender, "field 'tvMineUserGender'", CommonTextView.class);
    target.tvMineUserCity = Utils.findRequiredViewAsType(source, R.id.tv_mine_userCity, "field 'tvMineUserCity'", CommonTextView.class);
    target.tvMinePhone = Utils.findRequiredViewAsType(source, R.id.tv_mine_phone, "field 'tvMinePhone'", CommonTextView.class);
    target.tvMineWechat = Utils.findRequiredViewAsType(source, R.id.tv_mine_wechat, "field 'tvMineWechat'", CommonTextView.class);
    target.tvMineQq = Utils.findRequiredViewAsType(source, R.id.tv_mine_qq, "field 'tvMineQq'", CommonTextView.class);
    target.tvMineWeibo = Utils.findRequiredViewAsType(source, R.id.tv_mine_weibo, "field 'tvMineWeibo'", CommonTextView.class);
    // The local variable is reused for each clickable view in turn, and each reference is copied
    // into its own field.
    view = Utils.findRequiredView(source, R.id.fl_header, "method 'onClick'");
    flHeaderView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not open two
    // dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method, and the activity's switch on the view id
        // decides what happens.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_userName, "method 'onClick'");
    llMineUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_userGender, "method 'onClick'");
    llMineUserGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_userCity, "method 'onClick'");
    llMineUserCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_changePwd, "method 'onClick'");
    llMineChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_phone, "method 'onClick'");
    llMinePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_wechat, "method 'onClick'");
    llMineWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_qq, "method 'onClick'");
    llMineQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_weibo, "method 'onClick'");
    llMineWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineInformationActivity target = this.target;
    // A second call finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these to null leaves the activity holding no references to the destroyed views.
    target.ivMineUserHead = null;
    target.tvMineUserName = null;
    target.tvMineUserGender = null;
    target.tvMineUserCity = null;
    target.tvMinePhone = null;
    target.tvMineWechat = null;
    target.tvMineQq = null;
    target.tvMineWeibo = null;

    // Each listener is removed before its reference is dropped, so no view keeps pointing back at
    // the activity.
    flHeaderView.setOnClickListener(null);
    flHeaderView = null;
    llMineUserNameView.setOnClickListener(null);
    llMineUserNameView = null;
    llMineUserGenderView.setOnClickListener(null);
    llMineUserGenderView = null;
    llMineUserCityView.setOnClickListener(null);
    llMineUserCityView = null;
    llMineChangePwdView.setOnClickListener(null);
    llMineChangePwdView = null;
    llMinePhoneView.setOnClickListener(null);
    llMinePhoneView = null;
    llMineWechatView.setOnClickListener(null);
    llMineWechatView = null;
    llMineQqView.setOnClickListener(null);
    llMineQqView = null;
    llMineWeiboView.setOnClickListener(null);
    llMineWeiboView = null;
  }
}
