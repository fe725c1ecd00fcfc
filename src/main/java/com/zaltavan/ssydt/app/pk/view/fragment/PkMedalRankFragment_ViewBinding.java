/*
 * Connects a PkMedalRankFragment to its inflated layout and later disconnects it. The constructor
 * looks up each required view by id, casts it and stores it in the fragment's fields. It also
 * routes clicks on ll_rank_user to the fragment's onClick through a debouncing listener. unbind
 * clears those fields and the listener, and may be called only once per binding.
 */
package com.zaltavan.ssydt.app.pk.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * FileName: PkMedalRankFragment_ViewBinding
 */

public class PkMedalRankFragment_ViewBinding implements Unbinder {
    /**
     * This holds the fragment until unbind. A null value marks the bindings as already cleared.
     */
    private PkMedalRankFragment target;

    /**
     * Keeps the clickable view so unbind can remove its listener after the fragment's field has
     * been cleared.
     */
    private View view7f09027b;

    public PkMedalRankFragment_ViewBinding(final PkMedalRankFragment target, View source) {
        this.target = target;

        View view;

        // findRequiredViewAsType fails with the quoted field description if the id is missing from
        // the layout or has the wrong view type.
        target.ivPkUserHead = Utils.findRequiredViewAsType(source, R.id.iv_pk_userHead, "field 'ivPkUserHead'", RoundedImageView.class);
        target.tvPkUserName = Utils.findRequiredViewAsType(
                source, R.id.tv_pk_userName, "field 'tvPkUserName'", CommonTextView.class);
        target.ivPkMedalFirst = Utils.findRequiredViewAsType(
                source, R.id.iv_pk_medal_first, "field 'ivPkMedalFirst'", ImageView.class);
        target.tvPkMedalFirst = Utils.findRequiredViewAsType(
                source, R.id.tv_pk_medal_first, "field 'tvPkMedalFirst'", CommonTextView.class);
        target.ivPkMedalSecond = Utils.findRequiredViewAsType(
                source, R.id.iv_pk_medal_second, "field 'ivPkMedalSecond'", ImageView.class);
        target.tvPkMedalSecond = Utils.findRequiredViewAsType(
                source, R.id.tv_pk_medal_second, "field 'tvPkMedalSecond'", CommonTextView.class);
        target.ivPkMedalThird = Utils.findRequiredViewAsType(
                source, R.id.iv_pk_medal_third, "field 'ivPkMedalThird'", ImageView.class);
        target.tvPkMedalThird = Utils.findRequiredViewAsType(
                source, R.id.tv_pk_medal_third, "field 'tvPkMedalThird'", CommonTextView.class);
        target.lvCommonList = Utils.findRequiredViewAsType(source, R.id.lv_common_list, "field 'lvCommonList'", RecyclerView.class);
        target.rlCommonRefreshView = Utils.findRequiredViewAsType(source, R.id.rl_common_refreshView, "field 'rlCommonRefreshView'", SmartRefreshLayout.class);
        // The view is found once and serves both the llRankUser field and the click handler, so
        // the description names both.
        view = Utils.findRequiredView(source, R.id.ll_rank_user, "field 'llRankUser' and method 'onClick'");
        target.llRankUser = Utils.castView(view, R.id.ll_rank_user, "field 'llRankUser'", LinearLayout.class);
        view7f09027b = view;
        // DebouncingOnClickListener passes clicks to doClick, which forwards them to the
        // fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvPkUserRank = Utils.findRequiredViewAsType(source, R.id.tv_pk_userRank, "field 'tvPkUserRank'", CommonTextView.class);
    }

    @Override
    public void unbind() {
        PkMedalRankFragment target = this.target;
        // A second unbind call throws instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first so any later unbind call hits the check above.
        this.target = null;

        target.ivPkUserHead = null;
        target.tvPkUserName = null;
        target.ivPkMedalFirst = null;
        target.tvPkMedalFirst = null;
        target.ivPkMedalSecond = null;
        target.tvPkMedalSecond = null;
        target.ivPkMedalThird = null;
        target.tvPkMedalThird = null;
        target.lvCommonList = null;
        target.rlCommonRefreshView = null;
        target.llRankUser = null;
        target.tvPkUserRank = null;

        // Detaching the listener drops the inner class's reference to the fragment.
        view7f09027b.setOnClickListener(null);
        view7f09027b = null;
    }
}
