/*
 * Wires MineVipFragment to its layout. Two RecyclerViews, the submit TextView and the tv_tip2
 * heading are found by id, and the submit and agreement views get debouncing click listeners that
 * both call the fragment's onClick. unbind detaches those listeners, nulls the four fragment
 * fields and throws if called again.
 */
package com.zaltavan.ssydt.app.mine.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.ssydt.R;

public class MineVipFragment_ViewBinding implements Unbinder {
  private MineVipFragment target;

  private View tvSubmitView;

  private View tvAgreeView;

  public MineVipFragment_ViewBinding(final MineVipFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.rv_vip_item, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.rv_vip_open_descc, "field 'recyclerView2'", RecyclerView.class);
    // The submit view serves as both a field and a click target, so one lookup feeds the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_tip2 is bound here but not in MineSvipFragment's binding, although both fragments use the
    // same layout.
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    // The agreement view has no fragment field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineVipFragment target = this.target;
    // A second unbind throws here instead of reaching the listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.tvSubmit = null;
    target.tvTip2 = null;

    // Removing the listeners stops these views from calling back into the fragment after
    // unbinding.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
  }
}
