/*
 * Connects MineCommentListActivity's annotated fields and its back-button handler to views from
 * its layout, and undoes that in unbind. The one-argument constructor searches the window's decor
 * view. Each lookup is required, so a layout lacking one of these ids fails when the activity is
 * bound.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.ssydt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineCommentListActivity_ViewBinding implements Unbinder {
  private MineCommentListActivity target;

  private View view2131296701;

  public MineCommentListActivity_ViewBinding(MineCommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineCommentListActivity_ViewBinding(final MineCommentListActivity target, View source) {
    this.target = target;

    View view;
    target.lvCommonList = Utils.findRequiredViewAsType(source, R.id.lv_common_list, "field 'lvCommonList'", RecyclerView.class);
    target.rlCommonRefreshView = Utils.findRequiredViewAsType(source, R.id.rl_common_refreshView, "field 'rlCommonRefreshView'", SmartRefreshLayout.class);
    target.llCommentEmpty = Utils.findRequiredViewAsType(source, R.id.ll_comment_empty, "field 'llCommentEmpty'", LinearLayout.class);
    target.llCommentContent = Utils.findRequiredViewAsType(source, R.id.ll_comment_content, "field 'llCommentContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_header_back, "method 'onClick'");
    view2131296701 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineCommentListActivity target = this.target;
    // Calling unbind a second time is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCommonList = null;
    target.rlCommonRefreshView = null;
    target.llCommentEmpty = null;
    target.llCommentContent = null;

    // Detaches the listener so the view no longer references the activity.
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
  }
}
