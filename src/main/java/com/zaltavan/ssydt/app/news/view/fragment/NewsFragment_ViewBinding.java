/*
 * Fills NewsFragment's tab bar, pager, search view and divider line from the inflated layout. It
 * also sends clicks on the search view and the classify icon to onViewClicked through
 * DebouncingOnClickListener. The two clickable views are kept in their own fields, so unbind can
 * remove their listeners even though only the search view is also a fragment field.
 */
package com.zaltavan.ssydt.app.news.view.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.qmui.QMUITabSegment;
import com.zaltavan.ssydt.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  private View viewNewsSearch;

  private View viewClassify;

  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    target.tabNews = Utils.findRequiredViewAsType(source, R.id.tab_news, "field 'tabNews'", QMUITabSegment.class);
    target.vpNewsContent = Utils.findRequiredViewAsType(source, R.id.vp_news_content, "field 'vpNewsContent'", ViewPager.class);
    // This view is both a field and a click target, so it is stored in both places.
    view = Utils.findRequiredView(source, R.id.tv_news_search, "field 'mLayoutSearch' and method 'onViewClicked'");
    target.mLayoutSearch = view;
    viewNewsSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    // The classify icon has no field in the fragment, so viewClassify is the only reference that
    // lets unbind detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_classify, "method 'onViewClicked'");
    viewClassify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabNews = null;
    target.vpNewsContent = null;
    target.mLayoutSearch = null;
    target.mLine = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous click
    // classes.
    viewNewsSearch.setOnClickListener(null);
    viewNewsSearch = null;
    viewClassify.setOnClickListener(null);
    viewClassify = null;
  }
}
