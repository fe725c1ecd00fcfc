/*
 * Binds CommonSearchActivity's annotated fields to views in its layout and routes the two
 * clickable views to its onClick. The constructor looks up each required view by id, with a type
 * check where the field needs one, and installs debouncing click listeners. unbind reverses this
 * by nulling the activity's fields and removing the listeners. An instance binds once and can be
 * unbound once.
 */
package com.zaltavan.ssydt.app.common.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.qmui.QMUITabSegment;
import com.zaltavan.ssydt.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CommonSearchActivity_ViewBinding implements Unbinder {
    private CommonSearchActivity target;

    private View doSearchView;
    private View delSearchView;

    /**
     * Uses the window's decor view as the root for every lookup, so the activity's layout must
     * already be set.
     */
    public CommonSearchActivity_ViewBinding(CommonSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommonSearchActivity_ViewBinding(final CommonSearchActivity target, View source) {
        this.target = target;

        // Each lookup throws an error that names the field when the id is missing or the view has
        // another type.
        target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
        target.llSearchHeader = Utils.findRequiredViewAsType(source, R.id.ll_search_header, "field 'llSearchHeader'", LinearLayout.class);
        target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
        target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
        target.llHotSearch = Utils.findRequiredViewAsType(source, R.id.ll_hot_search, "field 'llHotSearch'", LinearLayout.class);
        target.viewpagerSearch = Utils.findRequiredViewAsType(source, R.id.viewpager_search, "field 'viewpagerSearch'", ViewPager.class);
        target.tabSearch = Utils.findRequiredViewAsType(source, R.id.tab_search, "field 'tabSearch'", QMUITabSegment.class);
        target.mTopSearchFlowLayout = Utils.findRequiredViewAsType(source, R.id.top_search_flow_layout, "field 'mTopSearchFlowLayout'", TagFlowLayout.class);
        target.topSearchHotLayout = Utils.findRequiredViewAsType(source, R.id.top_search_hot_layout, "field 'topSearchHotLayout'", TagFlowLayout.class);
        target.llFavosEmpty = Utils.findRequiredViewAsType(source, R.id.ll_favos_empty, "field 'llFavosEmpty'", LinearLayout.class);
        target.viewContent = Utils.findRequiredView(source, R.id.view_content, "field 'viewContent'");
        // The view is kept in a field so that unbind can remove its listener.
        doSearchView = Utils.findRequiredView(source, R.id.tv_search_doSearch, "method 'onClick'");
        // DebouncingOnClickListener ignores a click that comes too soon after another, so a double
        // tap does not call onClick twice.
        doSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        delSearchView = Utils.findRequiredView(source, R.id.iv_search_del, "method 'onClick'");
        delSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CommonSearchActivity target = this.target;
        // A second unbind throws at once instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearchContent = null;
        target.llSearchHeader = null;
        target.llSearchHistory = null;
        target.llSearchResult = null;
        target.llHotSearch = null;
        target.viewpagerSearch = null;
        target.tabSearch = null;
        target.mTopSearchFlowLayout = null;
        target.topSearchHotLayout = null;
        target.llFavosEmpty = null;
        target.viewContent = null;

        // Removing the listeners stops the views from still pointing at the activity.
        doSearchView.setOnClickListener(null);
        doSearchView = null;
        delSearchView.setOnClickListener(null);
        delSearchView = null;
    }
}
