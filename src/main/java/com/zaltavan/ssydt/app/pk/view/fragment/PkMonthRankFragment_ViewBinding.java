/*
 * Binds a PkMonthRankFragment's view fields to the views in its inflated layout, and routes
 * debounced clicks on ll_rank_user to the fragment's onClick. unbind clears the fields, removes
 * the click listener and refuses to run twice.
 */
package com.zaltavan.ssydt.app.pk.view.fragment;

import android.view.View;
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
 * FileName: PkMonthRankFragment_ViewBinding
 */

public class PkMonthRankFragment_ViewBinding implements Unbinder {
    /**
     * This stays set until unbind. A null value means the bindings have already been cleared.
     */
    private PkMonthRankFragment target;

    /**
     * Kept so unbind can remove the click listener after llRankUser itself has been cleared.
     */
    private View view7f09027b;

    public PkMonthRankFragment_ViewBinding(final PkMonthRankFragment target, View source) {
        this.target = target;

        View view;

        // A missing id or a mismatched view type makes the lookup fail with the quoted field name.
        target.ivPkUserHead = Utils.findRequiredViewAsType(source, R.id.iv_pk_userHead, "field 'ivPkUserHead'", RoundedImageView.class);
        target.tvPkUserName = Utils.findRequiredViewAsType(
            source, R.id.tv_pk_userName, "field 'tvPkUserName'", CommonTextView.class);
        target.tvPkUserRank = Utils.findRequiredViewAsType(
            source, R.id.tv_pk_userRank, "field 'tvPkUserRank'", CommonTextView.class);         // 当前用户排名
        target.tvPkUserScore = Utils.findRequiredViewAsType(
            source, R.id.tv_pk_userScore, "field 'tvPkUserScore'", CommonTextView.class);         // 当前用户分数
        target.lvCommonList = Utils.findRequiredViewAsType(source, R.id.lv_common_list, "field 'lvCommonList'", RecyclerView.class);
        target.rlCommonRefreshView = Utils.findRequiredViewAsType(source, R.id.rl_common_refreshView, "field 'rlCommonRefreshView'", SmartRefreshLayout.class);
        // A single lookup serves both the llRankUser field and the click handler.
        view = Utils.findRequiredView(source, R.id.ll_rank_user, "field 'llRankUser' and method 'onClick'");
        target.llRankUser = Utils.castView(view, R.id.ll_rank_user, "field 'llRankUser'", LinearLayout.class);
        view7f09027b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PkMonthRankFragment target = this.target;
        // A repeated unbind throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivPkUserHead = null;
        target.tvPkUserName = null;
        target.tvPkUserRank = null;
        target.tvPkUserScore = null;
        target.lvCommonList = null;
        target.rlCommonRefreshView = null;
        target.llRankUser = null;

        // Removing the listener releases the inner class's reference to the fragment.
        view7f09027b.setOnClickListener(null);
        view7f09027b = null;
    }
}
