/*
 * Wires MineChangeUserNameActivity to its layout with ButterKnife. It fills the edit text, clear
 * icon, counter and both mode containers, and attaches a debouncing click listener to five
 * buttons, each forwarding to the activity's single onClick. Each view that carries a listener is
 * kept in its own field so unbind can detach the listener later. unbind works only once: it drops
 * the target, nulls the view fields and removes every listener.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.ssydt.R;

public class MineChangeUserNameActivity_ViewBinding implements Unbinder {
  private MineChangeUserNameActivity target;

  /**
   * Held only so unbind can remove the click listener; these five fields hold the back, clear,
   * confirm, album and photo views.
   */
  private View view2131296701;

  private View view2131296719;

  private View view2131297656;

  private View view2131297493;

  private View view2131297494;

  public MineChangeUserNameActivity_ViewBinding(MineChangeUserNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineChangeUserNameActivity_ViewBinding(final MineChangeUserNameActivity target,
      View source) {
    this.target = target;

    View view;
    target.etMineUsername = Utils.findRequiredViewAsType(source, R.id.et_mine_username, "field 'etMineUsername'", EditText.class);
    // The clear icon is both a bound field and a click source, so it is looked up once and then
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_mine_clear, "field 'ivMineClear' and method 'onClick'");
    target.ivMineClear = Utils.castView(view, R.id.iv_mine_clear, "field 'ivMineClear'", ImageView.class);
    view2131296719 = view;
    // ButterKnife's debouncing listener blocks further clicks, on any view, until a reset posted
    // to the main thread runs, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.llChangeName = Utils.findRequiredViewAsType(source, R.id.ll_change_name, "field 'llChangeName'", LinearLayout.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_header_back, "method 'onClick'");
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_header_confirm, "method 'onClick'");
    view2131297656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_for_album, "method 'onClick'");
    view2131297493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_for_photo, "method 'onClick'");
    view2131297494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineChangeUserNameActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMineUsername = null;
    target.ivMineClear = null;
    target.tvNum = null;
    target.llChangeName = null;
    target.llPhoto = null;

    // Detaching the listeners drops the anonymous listeners, which each capture the activity.
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131297656.setOnClickListener(null);
    view2131297656 = null;
    view2131297493.setOnClickListener(null);
    view2131297493 = null;
    view2131297494.setOnClickListener(null);
    view2131297494 = null;
  }
}
