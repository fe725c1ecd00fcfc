/*
 * Connects PkYzddActivity to its layout with ButterKnife. The constructor looks up each view by
 * id, casts it to the field's type and stores it in the activity. It also routes clicks on the
 * back button, the rank row and the rule text to the activity's onClick. unbind reverses this by
 * clearing the fields and the three click listeners, and the view references held in this class
 * are there so unbind can reach those listeners.
 */
package com.zaltavan.ssydt.app.pk.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PkYzddActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound; unbind sets this to null, and that marks the binding as cleared.
     */
    private PkYzddActivity target;

    private View headerBackView;

    private View llYzddRankView;

    private View tvRuleView;

    public PkYzddActivity_ViewBinding(final PkYzddActivity target) {
        // Binds against the window's decor view, so every id is searched in the activity's whole
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    public PkYzddActivity_ViewBinding(final PkYzddActivity target, View view) {
        this.target = target;

        View view1;
        // findRequiredView throws IllegalStateException, quoting this description, if the id is
        // absent, so a layout missing any of these ids fails at bind time instead of later.
        view1 = Utils.findRequiredView(view, R.id.iv_header_back, "field 'ivHeaderBack' and method 'onClick'");
        target.ivHeaderBack = Utils.castView(view1, R.id.iv_header_back, "field 'ivHeaderBack'", ImageView.class);
        headerBackView = view1;
        // The debouncing listener drops clicks that follow another too closely, then hands the
        // view to the activity's onClick, which switches on the view id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivPkUserHead = Utils.findRequiredViewAsType(view, R.id.iv_pk_userHead, "field 'ivPkUserHead'", RoundedImageView.class);
        view1 = Utils.findRequiredView(view, R.id.ll_yzdd_rank, "field 'llYzddRank' and method 'onClick'");
        target.llYzddRank = Utils.castView(view1, R.id.ll_yzdd_rank, "field 'llYzddRank'", LinearLayout.class);
        llYzddRankView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivPkStart = Utils.findRequiredViewAsType(view, R.id.tv_pk_start, "field 'ivPkStart'", TextView.class);
        target.tvPkUserName = Utils.findRequiredViewAsType(view, R.id.tv_pk_userName, "field 'tvPkUserName'", CommonTextView.class);
        target.tvPkFirstGold = Utils.findRequiredViewAsType(view, R.id.tv_pk_firstGold, "field 'tvPkFirstGold'", TextView.class);
        target.tvPkSecondGold = Utils.findRequiredViewAsType(view, R.id.tv_pk_secondGold, "field 'tvPkSecondGold'", TextView.class);
        target.tvPkThirdGold = Utils.findRequiredViewAsType(view, R.id.tv_pk_thirdGold, "field 'tvPkThirdGold'", TextView.class);
        target.tvPkFourthToTenthGold = Utils.findRequiredViewAsType(view, R.id.tv_pk_fourthToTenthGold, "field 'tvPkFourthToTenthGold'", TextView.class);
        target.tvPkFreeChance = Utils.findRequiredViewAsType(view, R.id.tv_pk_freeChance, "field 'tvPkFreeChance'", CommonTextView.class);
        target.tvPkCountTime = Utils.findRequiredViewAsType(view, R.id.tv_pk_countTime, "field 'tvPkCountTime'", CommonTextView.class);
        target.tvPkMyOldRank = Utils.findRequiredViewAsType(view, R.id.tv_pk_myOldRank, "field 'tvPkMyOldRank'", CommonTextView.class);
        target.tvPkMyNewRank = Utils.findRequiredViewAsType(view, R.id.tv_pk_myNewRank, "field 'tvPkMyNewRank'", CommonTextView.class);
        target.ivPkMedal = Utils.findRequiredViewAsType(view, R.id.iv_pk_medal, "field 'ivPkMedal'", ImageView.class);
        target.rlContent = Utils.findRequiredView(view, R.id.rl_content, "field 'rlContent'");
        // The rule text has no field in the activity; it is looked up only to attach its click.
        view1 = Utils.findRequiredView(view, R.id.tv_rule, "method 'onClick'");
        tvRuleView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PkYzddActivity target = this.target;
        // A second unbind call throws instead of clearing an already cleared binding.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeaderBack = null;
        target.ivPkUserHead = null;
        target.llYzddRank = null;
        target.ivPkStart = null;
        target.tvPkUserName = null;
        target.tvPkFirstGold = null;
        target.tvPkSecondGold = null;
        target.tvPkThirdGold = null;
        target.tvPkFourthToTenthGold = null;
        target.tvPkFreeChance = null;
        target.tvPkCountTime = null;
        target.tvPkMyOldRank = null;
        target.tvPkMyNewRank = null;
        target.ivPkMedal = null;
        target.rlContent = null;

        // Listeners are removed from the views themselves, so the views no longer hold a reference
        // to the activity.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        llYzddRankView.setOnClickListener(null);
        llYzddRankView = null;
        tvRuleView.setOnClickListener(null);
        tvRuleView = null;
    }
}
