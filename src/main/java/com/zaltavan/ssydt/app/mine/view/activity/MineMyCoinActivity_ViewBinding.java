/*
 * Binds the account detail screen's back icon, title, pager and tab segment to MineMyCoinActivity
 * and sends back-icon clicks to its onClick. Any missing view makes construction fail. unbind
 * nulls the fields, detaches the listener and may run only once.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.qmui.QMUITabSegment;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;

public class MineMyCoinActivity_ViewBinding implements Unbinder {
  private MineMyCoinActivity target;

  private View view2131296701;

  public MineMyCoinActivity_ViewBinding(MineMyCoinActivity target) {
    // Looks up views under the window's decor view, so the content layout must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public MineMyCoinActivity_ViewBinding(final MineMyCoinActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'ivHeaderBack' and method 'onClick'");
    target.ivHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'ivHeaderBack'", ImageView.class);
    view2131296701 = view;
    // The debouncing listener drops clicks that follow too closely on one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", CommonTextView.class);
    target.vpMineRecord = Utils.findRequiredViewAsType(source, R.id.vp_mine_record, "field 'vpMineRecord'", ViewPager.class);
    target.tabMyCoin = Utils.findRequiredViewAsType(source, R.id.tab_my_coin, "field 'tabMyCoin'", QMUITabSegment.class);
  }

  @Override
  public void unbind() {
    MineMyCoinActivity target = this.target;
    // Throws if unbind is called again after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBack = null;
    target.tvHeaderTitle = null;
    target.vpMineRecord = null;
    target.tabMyCoin = null;

    // The listener is removed so the icon no longer holds the activity.
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
  }
}
