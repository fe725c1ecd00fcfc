/*
 * Connects PkYmdxActivity's annotated fields to views found by id under a root view, and forwards
 * taps on the back icon, rank row and rule text to the activity's onClick. A missing id fails with
 * the quoted field or method description. The three tappable views are kept in fields so unbind
 * can later detach their listeners. unbind clears every bound field on the activity and can run
 * only once.
 */
package com.zaltavan.ssydt.app.pk.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.ssydt.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PkYmdxActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as released.
   */
  private PkYmdxActivity target;

  /**
   * Back icon, kept only so unbind can remove its listener.
   */
  private View view2131296701;

  /**
   * Rank row, kept for the same reason.
   */
  private View view2131296921;

  /**
   * Rule text. The activity has no field for it, so this is its only reference.
   */
  private View view2131297630;

  public PkYmdxActivity_ViewBinding(PkYmdxActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public PkYmdxActivity_ViewBinding(final PkYmdxActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'ivHeaderBack' and method 'onClick'");
    target.ivHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'ivHeaderBack'", ImageView.class);
    view2131296701 = view;
    // The debouncing listener filters rapid repeat taps before forwarding the clicked view. The
    // activity's switch on its id then picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivPkUserHead = Utils.findRequiredViewAsType(source, R.id.iv_pk_userHead, "field 'ivPkUserHead'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_ymdx_rank, "field 'llYmdxRank' and method 'onClick'");
    target.llYmdxRank = Utils.castView(view, R.id.ll_ymdx_rank, "field 'llYmdxRank'", LinearLayout.class);
    view2131296921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivPkStart = Utils.findRequiredViewAsType(source, R.id.tv_pk_start, "field 'ivPkStart'", TextView.class);
    target.tvPkUserName = Utils.findRequiredViewAsType(source, R.id.tv_pk_userName, "field 'tvPkUserName'", TextView.class);
    target.tvPkFirstGold = Utils.findRequiredViewAsType(source, R.id.tv_pk_firstGold, "field 'tvPkFirstGold'", TextView.class);
    target.tvPkSecondGold = Utils.findRequiredViewAsType(source, R.id.tv_pk_secondGold, "field 'tvPkSecondGold'", TextView.class);
    target.tvPkThirdGold = Utils.findRequiredViewAsType(source, R.id.tv_pk_thirdGold, "field 'tvPkThirdGold'", TextView.class);
    target.tvPkFourthToTenthGold = Utils.findRequiredViewAsType(source, R.id.tv_pk_fourthToTenthGold, "field 'tvPkFourthToTenthGold'", TextView.class);
    target.tvPkFreeChance = Utils.findRequiredViewAsType(source, R.id.tv_pk_freeChance, "field 'tvPkFreeChance'", TextView.class);
    target.tvPkCountTime = Utils.findRequiredViewAsType(source, R.id.tv_pk_countTime, "field 'tvPkCountTime'", TextView.class);
    target.tvPkMyOldRank = Utils.findRequiredViewAsType(source, R.id.tv_pk_myOldRank, "field 'tvPkMyOldRank'", TextView.class);
    target.tvPkMyNewRank = Utils.findRequiredViewAsType(source, R.id.tv_pk_myNewRank, "field 'tvPkMyNewRank'", TextView.class);
    target.ivPkMedal = Utils.findRequiredViewAsType(source, R.id.iv_pk_medal, "field 'ivPkMedal'", ImageView.class);
    // Bound as a plain View, matching the activity field's type.
    target.rlContent = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    // Only the click listener is bound for the rule text, with no field assignment.
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
    view2131297630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PkYmdxActivity target = this.target;
    // A second call throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.ivHeaderBack = null;
    target.ivPkUserHead = null;
    target.llYmdxRank = null;
    target.ivPkStart = null;
    target.tvPkUserName = null;
    target.tvPkFirstGold = null;
    target.tvPkSecondGold = null;
    target.tvPkThirdGold = null;
    target.tvPkFourthToTenthGold = null;
    target.tvPkFreeChance = null;
    target.tvPkCountTime = null;
    target.tvPkMyOldRank = null;
    target.tvPkMyNewRank = null;
    target.ivPkMedal = null;
    target.rlContent = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // these callbacks.
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
    view2131297630.setOnClickListener(null);
    view2131297630 = null;
  }
}
