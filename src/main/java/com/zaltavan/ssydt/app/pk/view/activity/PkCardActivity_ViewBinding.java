/*
 * Binds PkCardActivity's four view fields to its layout and sends debounced back-icon clicks to
 * the activity's onClick; unbind clears those fields and the listener and may run only once.
 */
package com.zaltavan.ssydt.app.pk.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class PkCardActivity_ViewBinding implements Unbinder {
  private PkCardActivity target;

  /**
   * Held only so unbind can remove the back icon's listener.
   */
  private View ivHeaderBackView;

  public PkCardActivity_ViewBinding(PkCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PkCardActivity_ViewBinding(final PkCardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the layout lacks the id; the back icon is the only view here
    // that gets a listener.
    target.rvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'rvCommonList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'ivHeaderBack' and method 'onClick'");
    target.ivHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'ivHeaderBack'", ImageView.class);
    ivHeaderBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", CommonTextView.class);
    target.tvCardHeader = Utils.findRequiredViewAsType(source, R.id.tv_card_header, "field 'tvCardHeader'", CommonTextView.class);
  }

  @Override
  public void unbind() {
    PkCardActivity target = this.target;
    // A second unbind call throws here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommonList = null;
    target.ivHeaderBack = null;
    target.tvHeaderTitle = null;
    target.tvCardHeader = null;

    ivHeaderBackView.setOnClickListener(null);
    ivHeaderBackView = null;
  }
}
