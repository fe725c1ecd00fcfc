/*
 * Connects HomeFragment to its inflated layout: the constructor finds four views by id and stores
 * them in the fragment's fields, then finds fourteen more views and gives each a click listener
 * that forwards the clicked view to the fragment's single onClick. Each clicked view is kept in a
 * field of this object. unbind reverses both steps once, clearing the fragment's fields and every
 * listener, and a second call throws.
 */
package com.zaltavan.ssydt.app.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltavan.ssydt.R;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Binds HomeFragment's banner, refresh layout, E-AI count label and course list, and routes the
 * fourteen entry clicks to onClick.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null value to detect a repeated call.
   */
  private HomeFragment target;

  /**
   * The clicked views are kept so their listeners can be removed in unbind.
   */
  private View ivSearchView;

  private View flBank1View;

  private View ivRecordView;

  private View llShuBenView;

  private View viewShubenView;

  private View viewHomeMockView;

  private View llDayNewView;

  private View llMonthNewView;

  private View ivSignInView;

  private View tvBank2View;

  private View tvBank3View;

  private View ivHomeShiyeView;

  private View ivHomeZhitongcheView;

  private View ivHomeShizhengView;

  /**
   * source is the root that every id is searched under; if any of the eighteen ids is absent
   * there, Utils.findRequiredView throws and binding fails at once, so the layout must hold them
   * all.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text only names the field in the error message; findRequiredViewAsType also
    // casts, so a view of the wrong class fails here rather than at first use.
    target.mMZBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mMZBanner'", MZBannerView.class);
    target.srlHome = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'srlHome'", SmartRefreshLayout.class);
    target.mTvBank1 = Utils.findRequiredViewAsType(source, R.id.tvBank1, "field 'mTvBank1'", TextView.class);
    target.mRecyclerViewCourse = Utils.findRequiredViewAsType(source, R.id.recyclerView_course, "field 'mRecyclerViewCourse'", RecyclerView.class);
    // All fourteen listeners call the same onClick with the clicked view, so onClick has to tell
    // the entries apart from that view, for example by its id.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    ivSearchView = view;
    // A DebouncingOnClickListener ignores further clicks until the main thread's next turn, and
    // that gate is shared by all such listeners, so a second tap on any of these entries in the
    // same frame does nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The anonymous listener keeps a reference to the fragment, which is why unbind removes
        // it.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.flBank1, "method 'onClick'");
    flBank1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record, "method 'onClick'");
    ivRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shu_ben, "method 'onClick'");
    llShuBenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_shuben, "method 'onClick'");
    viewShubenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_home_mock, "method 'onClick'");
    viewHomeMockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_day_new, "method 'onClick'");
    llDayNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_month_new, "method 'onClick'");
    llMonthNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sign_in, "method 'onClick'");
    ivSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tvBank2 and tvBank3 are only made clickable and are never stored on the fragment; of the
    // tvBank ids only tvBank1 is stored, and its click comes from flBank1.
    view = Utils.findRequiredView(source, R.id.tvBank2, "method 'onClick'");
    tvBank2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBank3, "method 'onClick'");
    tvBank3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_shiye, "method 'onClick'");
    ivHomeShiyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_zhitongche, "method 'onClick'");
    ivHomeZhitongcheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_shizheng, "method 'onClick'");
    ivHomeShizhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared through a local copy first, so a second unbind sees null and throws
    // while this one finishes its work.
    this.target = null;

    // Nulling the fragment's view fields stops it from holding views after its layout is gone;
    // code that reads them after unbind gets null.
    target.mMZBanner = null;
    target.srlHome = null;
    target.mTvBank1 = null;
    target.mRecyclerViewCourse = null;

    // Each listener is removed before its view field is dropped, so the views no longer reference
    // the listeners or, through them, the fragment.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    flBank1View.setOnClickListener(null);
    flBank1View = null;
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
    llShuBenView.setOnClickListener(null);
    llShuBenView = null;
    viewShubenView.setOnClickListener(null);
    viewShubenView = null;
    viewHomeMockView.setOnClickListener(null);
    viewHomeMockView = null;
    llDayNewView.setOnClickListener(null);
    llDayNewView = null;
    llMonthNewView.setOnClickListener(null);
    llMonthNewView = null;
    ivSignInView.setOnClickListener(null);
    ivSignInView = null;
    tvBank2View.setOnClickListener(null);
    tvBank2View = null;
    tvBank3View.setOnClickListener(null);
    tvBank3View = null;
    ivHomeShiyeView.setOnClickListener(null);
    ivHomeShiyeView = null;
    ivHomeZhitongcheView.setOnClickListener(null);
    ivHomeZhitongcheView = null;
    ivHomeShizhengView.setOnClickListener(null);
    ivHomeShizhengView = null;
  }
}
