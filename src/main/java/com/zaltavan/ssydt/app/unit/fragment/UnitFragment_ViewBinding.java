/*
 * Binds UnitFragment's tab strip and pager fields and routes taps on the edit icon to its onClick.
 * unbind clears the fields and the listener, and a second unbind throws.
 */
package com.zaltavan.ssydt.app.unit.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.qmui.QMUITabSegment;
import com.zaltavan.ssydt.R;

public class UnitFragment_ViewBinding implements Unbinder {
  private UnitFragment target;

  private View ivUnitEditView;

  public UnitFragment_ViewBinding(final UnitFragment target, View source) {
    this.target = target;

    target.tabUnit = Utils.findRequiredViewAsType(source, R.id.tab_unit, "field 'tabUnit'", QMUITabSegment.class);
    target.vpUnitContent = Utils.findRequiredViewAsType(source, R.id.vp_unit_content, "field 'vpUnitContent'", ViewPager.class);
    // The icon view is kept in a field so unbind can detach the listener later.
    ivUnitEditView = Utils.findRequiredView(source, R.id.iv_unit_edit, "method 'onClick'");
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap opens the record screen once.
    ivUnitEditView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UnitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabUnit = null;
    target.vpUnitContent = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // fragment through the anonymous listener.
    ivUnitEditView.setOnClickListener(null);
    ivUnitEditView = null;
  }
}
