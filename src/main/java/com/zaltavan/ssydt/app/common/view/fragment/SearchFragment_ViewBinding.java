/*
 * Wires SearchFragment's refresh layout and list fields to the views with the matching ids under a
 * root view, and clears them again on unbind.
 */
package com.zaltavan.ssydt.app.common.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltavan.ssydt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.rlCommonRefreshView = Utils.findRequiredViewAsType(source, R.id.rl_common_refresh_view, "field 'rlCommonRefreshView'", SmartRefreshLayout.class);
    target.lvCommonList = Utils.findRequiredViewAsType(source, R.id.lv_common_list, "field 'lvCommonList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCommonRefreshView = null;
    target.lvCommonList = null;
  }
}
