/*
 * Binds the list and refresh-layout fields of ExamSelectionAreaActivity to their views with
 * ButterKnife, searching the window's decor view when given only the activity. unbind nulls both
 * fields and throws if the binding was already cleared.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltavan.ssydt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExamSelectionAreaActivity_ViewBinding implements Unbinder {
  private ExamSelectionAreaActivity target;

  public ExamSelectionAreaActivity_ViewBinding(ExamSelectionAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the field, if its view is missing or has another type, so the
   * layout must contain both ids.
   */
  public ExamSelectionAreaActivity_ViewBinding(ExamSelectionAreaActivity target, View source) {
    this.target = target;

    target.lvCommonList = Utils.findRequiredViewAsType(source, R.id.lv_common_list, "field 'lvCommonList'", RecyclerView.class);
    target.rlCommonRefreshView = Utils.findRequiredViewAsType(source, R.id.rl_common_refreshView, "field 'rlCommonRefreshView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExamSelectionAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCommonList = null;
    target.rlCommonRefreshView = null;
  }
}
