/*
 * Connects PkUserInfoActivity to its layout. The constructor finds thirty views by id and stores
 * them in the activity's fields. It gives the back arrow and the avatar click listeners, and both
 * call the activity's onClick with the tapped view. unbind nulls those thirty fields, removes the
 * two listeners and clears its own target, and it may run only once. The activity's initView and
 * click handler rely on these fields being set.
 */
package com.zaltavan.ssydt.app.pk.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PkUserInfoActivity_ViewBinding implements Unbinder {
  private PkUserInfoActivity target;

  /**
   * Held, with ivPkUserHeadView, only so unbind can remove the listeners.
   */
  private View ivHeaderBackView;

  private View ivPkUserHeadView;

  public PkUserInfoActivity_ViewBinding(PkUserInfoActivity target) {
    // Without a source view, the lookups run on the activity's decor view, which holds the content
    // set from the layout.
    this(target, target.getWindow().getDecorView());
  }

  public PkUserInfoActivity_ViewBinding(final PkUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; castView then checks the type and throws
    // if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'ivHeaderBack' and method 'onClick'");
    target.ivHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'ivHeaderBack'", ImageView.class);
    ivHeaderBackView = view;
    // The debouncing listener drops taps that follow too closely, so a quick double tap on the
    // back arrow does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so the activity's switch on its id can tell the two
        // clickable views apart.
        target.onClick(p0);
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", CommonTextView.class);
    // Same pattern as the back arrow: the avatar needs a field for image loading and a listener
    // for opening the photo.
    view = Utils.findRequiredView(source, R.id.iv_pk_userHead, "field 'ivPkUserHead' and method 'onClick'");
    target.ivPkUserHead = Utils.castView(view, R.id.iv_pk_userHead, "field 'ivPkUserHead'", RoundedImageView.class);
    ivPkUserHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining fields are display only; each lookup throws if its id is missing or of another
    // type, and the quoted text names the field.
    target.tvPkUserName = Utils.findRequiredViewAsType(source, R.id.tv_pk_userName, "field 'tvPkUserName'", CommonTextView.class);
    // These eighteen are the six medal slots, three views each, which the activity gathers into
    // its parallel arrays.
    target.ivMineXueba = Utils.findRequiredViewAsType(source, R.id.iv_mine_xueba, "field 'ivMineXueba'", ImageView.class);
    target.tvMineXueba = Utils.findRequiredViewAsType(source, R.id.tv_mine_xueba, "field 'tvMineXueba'", CommonTextView.class);
    target.llMineXueba = Utils.findRequiredViewAsType(source, R.id.ll_mine_xueba, "field 'llMineXueba'", LinearLayout.class);
    target.ivMineLiansheng = Utils.findRequiredViewAsType(source, R.id.iv_mine_liansheng, "field 'ivMineLiansheng'", ImageView.class);
    target.tvMineLiansheng = Utils.findRequiredViewAsType(source, R.id.tv_mine_liansheng, "field 'tvMineLiansheng'", CommonTextView.class);
    target.llMineLiansheng = Utils.findRequiredViewAsType(source, R.id.ll_mine_liansheng, "field 'llMineLiansheng'", LinearLayout.class);
    target.ivMineGaofen = Utils.findRequiredViewAsType(source, R.id.iv_mine_gaofen, "field 'ivMineGaofen'", ImageView.class);
    target.tvMineGaofen = Utils.findRequiredViewAsType(source, R.id.tv_mine_gaofen, "field 'tvMineGaofen'", CommonTextView.class);
    target.llMineGaofen = Utils.findRequiredViewAsType(source, R.id.ll_mine_gaofen, "field 'llMineGaofen'", LinearLayout.class);
    target.ivMineWuxing = Utils.findRequiredViewAsType(source, R.id.iv_mine_wuxing, "field 'ivMineWuxing'", ImageView.class);
    target.tvMineWuxing = Utils.findRequiredViewAsType(source, R.id.tv_mine_wuxing, "field 'tvMineWuxing'", CommonTextView.class);
    target.llMineWuxing = Utils.findRequiredViewAsType(source, R.id.ll_mine_wuxing, "field 'llMineWuxing'", LinearLayout.class);
    target.ivMineFendou = Utils.findRequiredViewAsType(source, R.id.iv_mine_fendou, "field 'ivMineFendou'", ImageView.class);
    target.tvMineFendou = Utils.findRequiredViewAsType(source, R.id.tv_mine_fendou, "field 'tvMineFendou'", CommonTextView.class);
    target.llMineFendou = Utils.findRequiredViewAsType(source, R.id.ll_mine_fendou, "field 'llMineFendou'", LinearLayout.class);
    target.ivMineQinxue = Utils.findRequiredViewAsType(source, R.id.iv_mine_qinxue, "field 'ivMineQinxue'", ImageView.class);
    target.tvMineQinxue = Utils.findRequiredViewAsType(source, R.id.tv_mine_qinxue, "field 'tvMineQinxue'", CommonTextView.class);
    target.llMineQinxue = Utils.findRequiredViewAsType(source, R.id.ll_mine_qinxue, "field 'llMineQinxue'", LinearLayout.class);
    // Eight text views for the two rank panels: each has a tip plus three medal counts.
    target.tvYzddTip = Utils.findRequiredViewAsType(source, R.id.tv_yzdd_tip, "field 'tvYzddTip'", CommonTextView.class);
    target.tvYzddFirst = Utils.findRequiredViewAsType(source, R.id.tv_yzdd_first, "field 'tvYzddFirst'", CommonTextView.class);
    target.tvYzddSecond = Utils.findRequiredViewAsType(source, R.id.tv_yzdd_second, "field 'tvYzddSecond'", CommonTextView.class);
    target.tvYzddThird = Utils.findRequiredViewAsType(source, R.id.tv_yzdd_third, "field 'tvYzddThird'", CommonTextView.class);
    target.tvYmdxTip = Utils.findRequiredViewAsType(source, R.id.tv_ymdx_tip, "field 'tvYmdxTip'", CommonTextView.class);
    target.tvYmdxFirst = Utils.findRequiredViewAsType(source, R.id.tv_ymdx_first, "field 'tvYmdxFirst'", CommonTextView.class);
    target.tvYmdxSecond = Utils.findRequiredViewAsType(source, R.id.tv_ymdx_second, "field 'tvYmdxSecond'", CommonTextView.class);
    target.tvYmdxThird = Utils.findRequiredViewAsType(source, R.id.tv_ymdx_third, "field 'tvYmdxThird'", CommonTextView.class);
  }

  @Override
  public void unbind() {
    PkUserInfoActivity target = this.target;
    // target is cleared before the fields, so a second call sees null and throws instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so the activity must not use
    // them again.
    target.ivHeaderBack = null;
    target.tvHeaderTitle = null;
    target.ivPkUserHead = null;
    target.tvPkUserName = null;
    target.ivMineXueba = null;
    target.tvMineXueba = null;
    target.llMineXueba = null;
    target.ivMineLiansheng = null;
    target.tvMineLiansheng = null;
    target.llMineLiansheng = null;
    target.ivMineGaofen = null;
    target.tvMineGaofen = null;
    target.llMineGaofen = null;
    target.ivMineWuxing = null;
    target.tvMineWuxing = null;
    target.llMineWuxing = null;
    target.ivMineFendou = null;
    target.tvMineFendou = null;
    target.llMineFendou = null;
    target.ivMineQinxue = null;
    target.tvMineQinxue = null;
    target.llMineQinxue = null;
    target.tvYzddTip = null;
    target.tvYzddFirst = null;
    target.tvYzddSecond = null;
    target.tvYzddThird = null;
    target.tvYmdxTip = null;
    target.tvYmdxFirst = null;
    target.tvYmdxSecond = null;
    target.tvYmdxThird = null;

    // Both anonymous listeners hold the activity through target, so removing them drops that
    // reference from the views.
    ivHeaderBackView.setOnClickListener(null);
    ivHeaderBackView = null;
    ivPkUserHeadView.setOnClickListener(null);
    ivPkUserHeadView = null;
  }
}
