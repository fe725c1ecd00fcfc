/*
 * Connects the list screen's header title, right icon, RecyclerView, refresh layout and
 * empty-state layout to fields of MineMyErrorsListActivity. It sends clicks on the back and right
 * icons to the activity's onClick. unbind clears the five fields and both listeners, and a second
 * call throws.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.ssydt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineMyErrorsListActivity_ViewBinding implements Unbinder {
  private MineMyErrorsListActivity target;

  /**
   * Right header icon, kept so unbind can remove its listener.
   */
  private View view7f0901be;

  /**
   * Back icon; it has no field on the activity, so this reference is the only one unbind can use.
   */
  private View view7f0901bd;

  public MineMyErrorsListActivity_ViewBinding(MineMyErrorsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineMyErrorsListActivity_ViewBinding(MineMyErrorsListActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_header_right, "field 'ivHeaderRight' and method 'onClick'");
    target.ivHeaderRight = Utils.castView(view, R.id.iv_header_right, "field 'ivHeaderRight'", ImageView.class);
    view7f0901be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvCommonList = Utils.findRequiredViewAsType(source, R.id.lv_common_list, "field 'lvCommonList'", RecyclerView.class);
    target.rlCommonRefreshView = Utils.findRequiredViewAsType(source, R.id.rl_common_refresh_view, "field 'rlCommonRefreshView'", SmartRefreshLayout.class);
    target.llErrorsEmpty = Utils.findRequiredViewAsType(source, R.id.ll_errors_empty, "field 'llErrorsEmpty'", LinearLayout.class);
    // A method-only binding: the view is looked up for its click handler and is not assigned to
    // the activity.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "method 'onClick'");
    view7f0901bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineMyErrorsListActivity target = this.target;
    // Guards against a second unbind after target was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.ivHeaderRight = null;
    target.lvCommonList = null;
    target.rlCommonRefreshView = null;
    target.llErrorsEmpty = null;

    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
    view7f0901bd.setOnClickListener(null);
    view7f0901bd = null;
  }
}
