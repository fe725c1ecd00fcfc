/*
 * Connects the activity's annotated fields and click handler to views in its layout, then detaches
 * them again. The two-argument constructor finds each required view under the given root, fills
 * five fields on the target and routes three clickable views through debouncing listeners to
 * onViewClicked. The one-argument form uses the window's decor view as that root. unbind clears
 * the fields and listeners and may run only once per instance.
 */
package com.zaltavan.ssydt.app.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class AddAddreActivity_ViewBinding implements Unbinder {
  private AddAddreActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View view2131296701;

  private View view2131297656;

  private View view2131296898;

  public AddAddreActivity_ViewBinding(AddAddreActivity target) {
    // The decor view covers the whole window, so this must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public AddAddreActivity_ViewBinding(final AddAddreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type; the quoted
    // text names the field in that error.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", CommonTextView.class);
    target.etConsignee = Utils.findRequiredViewAsType(source, R.id.et_consignee, "field 'etConsignee'", EditText.class);
    target.etContactNumber = Utils.findRequiredViewAsType(source, R.id.et_contact_number, "field 'etContactNumber'", EditText.class);
    target.etDetailedAddress = Utils.findRequiredViewAsType(source, R.id.et_detailed_address, "field 'etDetailedAddress'", EditText.class);
    target.tvDetailedAddress = Utils.findRequiredViewAsType(source, R.id.tv_detailed_address, "field 'tvDetailedAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296701 = view;
    // The debouncing listener filters rapid repeated taps, so a quick double tap on submit reaches
    // onViewClicked only once.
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
    view = Utils.findRequiredView(source, R.id.ll_selected_address, "method 'onViewClicked'");
    view2131296898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddreActivity target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.etConsignee = null;
    target.etContactNumber = null;
    target.etDetailedAddress = null;
    target.tvDetailedAddress = null;

    // Removing the listeners drops their references to the old activity.
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131297656.setOnClickListener(null);
    view2131297656 = null;
    view2131296898.setOnClickListener(null);
    view2131296898 = null;
  }
}
