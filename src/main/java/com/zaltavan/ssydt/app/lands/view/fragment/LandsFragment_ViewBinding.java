/*
 * Looks up the fragment's refresh layout and list under the given root view and stores them in its
 * fields; unbind nulls those fields again, once.
 */
package com.zaltavan.ssydt.app.lands.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltavan.ssydt.R;

/**
 * Binds LandsFragment's refresh layout and list.
 */
public class LandsFragment_ViewBinding implements Unbinder {
  private LandsFragment target;

  /**
   * If either id is missing from source the lookup throws, so the layout must contain both.
   */
  public LandsFragment_ViewBinding(LandsFragment target, View source) {
    this.target = target;

    target.srlLands = Utils.findRequiredViewAsType(source, R.id.rl_common_refresh_view, "field 'srlLands'", SmartRefreshLayout.class);
    target.rvLands = Utils.findRequiredViewAsType(source, R.id.lv_common_list, "field 'rvLands'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LandsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first makes a second unbind throw.
    this.target = null;

    target.srlLands = null;
    target.rvLands = null;
  }
}
