/*
 * Assigns NewsListFragment's RecyclerView and SmartRefreshLayout from the inflated layout, and
 * throws if either id is missing or has the wrong type. unbind nulls both fields so the fragment's
 * callbacks can see the views are gone. A second unbind throws IllegalStateException.
 */
package com.zaltavan.ssydt.app.news.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltavan.ssydt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsListFragment_ViewBinding implements Unbinder {
  private NewsListFragment target;

  public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
    this.target = target;

    target.lvCommonList = Utils.findRequiredViewAsType(source, R.id.lv_common_list, "field 'lvCommonList'", RecyclerView.class);
    target.rlCommonRefreshView = Utils.findRequiredViewAsType(source, R.id.rl_common_refresh_view, "field 'rlCommonRefreshView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding keeps no reference to the fragment afterwards.
    this.target = null;

    target.lvCommonList = null;
    target.rlCommonRefreshView = null;
  }
}
