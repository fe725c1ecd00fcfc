/*
 * Assigns SkillFragment's recycler view and refresh layout from the root view and sets them to
 * null on unbind. The fragment's null checks on the refresh layout cover callbacks that arrive
 * after this clearing.
 */
package com.zaltavan.ssydt.app.unit.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltavan.ssydt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SkillFragment_ViewBinding implements Unbinder {
  private SkillFragment target;

  public SkillFragment_ViewBinding(SkillFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_common_list, "field 'mRecyclerView'", RecyclerView.class);
    target.rlCommonRefreshView = Utils.findRequiredViewAsType(source, R.id.rl_common_refresh_view, "field 'rlCommonRefreshView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SkillFragment target = this.target;
    // Unbinding works only once: target is cleared right after the check, so a repeated call
    // throws rather than touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rlCommonRefreshView = null;
  }
}
