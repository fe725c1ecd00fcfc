/*
 * Wires RollDialogActivity to its views: it looks up cp_view into the cpView field and attaches
 * debounced click listeners to the cancel and confirm buttons, both calling onViewClicked. It
 * keeps the target and both button views so that unbind can detach the listeners and drop every
 * reference.
 */
package com.zaltavan.ssydt.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CPView;
import com.zaltavan.ssydt.R;

public class RollDialogActivity_ViewBinding implements Unbinder {
  private RollDialogActivity target;

  private View cancelView;
  private View confirmView;

  public RollDialogActivity_ViewBinding(RollDialogActivity target) {
    // This one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RollDialogActivity_ViewBinding(final RollDialogActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a CPView; the string names the field in that
    // error.
    target.cpView = Utils.findRequiredViewAsType(source, R.id.cp_view, "field 'cpView'", CPView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RollDialogActivity target = this.target;
    // Unbinding works only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
