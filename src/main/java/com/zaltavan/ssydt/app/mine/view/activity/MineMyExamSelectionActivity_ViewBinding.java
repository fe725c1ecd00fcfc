/*
 * Binds the selection activity's list and wheel views to its fields and sends taps on the cancel
 * and confirm views to onViewClicked through debouncing listeners. unbind undoes both and may run
 * only once.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CPView;
import com.zaltavan.ssydt.R;

public class MineMyExamSelectionActivity_ViewBinding implements Unbinder {
  private MineMyExamSelectionActivity target;

  private View viewCancel;

  private View viewConfirm;

  public MineMyExamSelectionActivity_ViewBinding(MineMyExamSelectionActivity target) {
    // Looks the views up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MineMyExamSelectionActivity_ViewBinding(final MineMyExamSelectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.lvCommonList = Utils.findRequiredViewAsType(source, R.id.lv_common_list, "field 'lvCommonList'", RecyclerView.class);
    target.mCPView = Utils.findRequiredViewAsType(source, R.id.cp_view, "field 'mCPView'", CPView.class);
    // Cancel and confirm are bound for clicks only, so no activity field is set for them. The
    // binder keeps the views so it can detach their listeners later.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineMyExamSelectionActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCommonList = null;
    target.mCPView = null;

    // Removes the listeners, which capture target, before dropping the views.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
