/*
 * Binds the RecyclerView field of MineCoinTaskActivity to the recyclerview id with ButterKnife,
 * using the window's decor view as the root when given only the activity. unbind clears the field
 * once and throws IllegalStateException on a repeat call.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltavan.ssydt.R;

public class MineCoinTaskActivity_ViewBinding implements Unbinder {
  private MineCoinTaskActivity target;

  public MineCoinTaskActivity_ViewBinding(MineCoinTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineCoinTaskActivity_ViewBinding(MineCoinTaskActivity target, View source) {
    this.target = target;

    // Throws if the id is missing, so the layout must provide it.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineCoinTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
