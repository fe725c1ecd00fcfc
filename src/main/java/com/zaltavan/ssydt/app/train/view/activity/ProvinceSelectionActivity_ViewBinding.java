/*
 * Binds ProvinceSelectionActivity's header title, region and date text views, and routes clicks on
 * the back icon, the area row and the submit button to its onViewClicked. The clickable views are
 * held only in this object, not in the activity, so that unbind can detach their listeners. unbind
 * nulls the three activity fields, removes the listeners and throws if it is called again.
 */
package com.zaltavan.ssydt.app.train.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class ProvinceSelectionActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value means the bindings are cleared.
   */
  private ProvinceSelectionActivity target;

  private View view2131296701;

  private View view2131296899;

  private View view2131297656;

  /**
   * Searches the whole window from the decor view, so the layout must already be set.
   */
  public ProvinceSelectionActivity_ViewBinding(ProvinceSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProvinceSelectionActivity_ViewBinding(final ProvinceSelectionActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", CommonTextView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // The activity has no field for this view; only the click is bound, and the reference is kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "method 'onViewClicked'");
    view2131296701 = view;
    // The listener is debounced, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selection_area, "method 'onViewClicked'");
    view2131296899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131297656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProvinceSelectionActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.tvRegion = null;
    target.tvDate = null;

    // Detaching the listeners releases the anonymous listener objects, which capture the activity.
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131296899.setOnClickListener(null);
    view2131296899 = null;
    view2131297656.setOnClickListener(null);
    view2131297656 = null;
  }
}
