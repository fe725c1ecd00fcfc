/*
 * Connects MineRecordFragment's two @BindView fields to views in the inflated layout and clears
 * them again. The constructor looks up each view by id and fails if a view is missing or has the
 * wrong type. unbind nulls both fields and may run only once.
 */
package com.zaltavan.ssydt.app.mine.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltavan.ssydt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineRecordFragment_ViewBinding implements Unbinder {
  private MineRecordFragment target;

  public MineRecordFragment_ViewBinding(MineRecordFragment target, View source) {
    this.target = target;

    target.lvCommonList = Utils.findRequiredViewAsType(source, R.id.lv_common_list, "field 'lvCommonList'", RecyclerView.class);
    target.rlCommonRefreshView = Utils.findRequiredViewAsType(source, R.id.rl_common_refresh_view, "field 'rlCommonRefreshView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineRecordFragment target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCommonList = null;
    target.rlCommonRefreshView = null;
  }
}
