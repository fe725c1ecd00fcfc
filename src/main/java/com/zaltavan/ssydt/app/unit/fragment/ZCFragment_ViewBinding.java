/*
 * Binds ZCFragment's refresh layout and list to views found under a given root, and clears them on
 * unbind. The constructor fills both fields and fails if either id is missing or has the wrong
 * type. unbind nulls the fields and throws if it runs a second time.
 */
package com.zaltavan.ssydt.app.unit.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltavan.ssydt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZCFragment_ViewBinding implements Unbinder {
  private ZCFragment target;

  @UiThread
  public ZCFragment_ViewBinding(ZCFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_xclist, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZCFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
