/*
 * Looks up the RecyclerView and SmartRefreshLayout of MineMsgFragment by id in the given root view
 * and assigns them to its fields; unbind sets both back to null. The target reference is cleared
 * on the first unbind, so a second call throws IllegalStateException.
 */
package com.zaltavan.ssydt.app.mine.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltavan.ssydt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineMsgFragment_ViewBinding implements Unbinder {
  private MineMsgFragment target;

  public MineMsgFragment_ViewBinding(MineMsgFragment target, View source) {
    this.target = target;

    target.lvCommonList = Utils.findRequiredViewAsType(source, R.id.lv_common_list, "field 'lvCommonList'", RecyclerView.class);
    target.rlCommonRefreshView = Utils.findRequiredViewAsType(source, R.id.rl_common_refresh_view, "field 'rlCommonRefreshView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCommonList = null;
    target.rlCommonRefreshView = null;
  }
}
