/*
 * Connects the activity's annotated fields and its click handler to the views of its layout. The
 * constructor looks up each required view in the source view and casts it into the matching field.
 * For the five clickable icons it also installs a debouncing listener that forwards to the
 * activity's onClick. unbind reverses this: it nulls every field, detaches each listener and can
 * run only once.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.ssydt.R;

public class MineMyFavosExamActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private MineMyFavosExamActivity target;

    /**
     * Clickable views kept only so that unbind can remove their listeners.
     */
    private View view2131296701;
    private View view2131296691;
    private View view2131296693;
    private View view2131296695;
    private View view2131296694;

    public MineMyFavosExamActivity_ViewBinding(MineMyFavosExamActivity target) {
        // Without an explicit source, views are searched in the window's decor view, which holds
        // the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public MineMyFavosExamActivity_ViewBinding(final MineMyFavosExamActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the id is missing. A layout
        // without one of these views therefore fails here rather than later.
        view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'ivHeaderBack' and method 'onClick'");
        target.ivHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'ivHeaderBack'", ImageView.class);
        view2131296701 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one is
        // handled, so a quick double tap on back or favorite acts only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handling are looked up and cast in a single call.
        target.tvExamNo = Utils.findRequiredViewAsType(source, R.id.tv_exam_no, "field 'tvExamNo'", TextView.class);
        target.tvExamTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tvExamTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_exam_card, "field 'ivExamCard' and method 'onClick'");
        target.ivExamCard = Utils.castView(view, R.id.iv_exam_card, "field 'ivExamCard'", ImageView.class);
        view2131296691 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_exam_favo, "field 'ivExamFavo' and method 'onClick'");
        target.ivExamFavo = Utils.castView(view, R.id.iv_exam_favo, "field 'ivExamFavo'", ImageView.class);
        view2131296693 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_exam_share, "field 'ivExamShare' and method 'onClick'");
        target.ivExamShare = Utils.castView(view, R.id.iv_exam_share, "field 'ivExamShare'", ImageView.class);
        view2131296695 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_exam_more, "field 'ivExamMore' and method 'onClick'");
        target.ivExamMore = Utils.castView(view, R.id.iv_exam_more, "field 'ivExamMore'", ImageView.class);
        view2131296694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvExamTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'tvExamTitle'", TextView.class);
        target.ivExamDel = Utils.findRequiredViewAsType(source, R.id.iv_exam_del, "field 'ivExamDel'", ImageView.class);
        target.vpExamContent = Utils.findRequiredViewAsType(source, R.id.vp_exam_content, "field 'vpExamContent'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MineMyFavosExamActivity target = this.target;
        // Because target is nulled before anything is cleared, any later call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeaderBack = null;
        target.tvExamNo = null;
        target.tvExamTime = null;
        target.ivExamCard = null;
        target.ivExamFavo = null;
        target.ivExamShare = null;
        target.ivExamMore = null;
        target.tvExamTitle = null;
        target.ivExamDel = null;
        target.vpExamContent = null;

        // Listeners are removed so the views no longer reach the activity through their anonymous
        // listeners.
        view2131296701.setOnClickListener(null);
        view2131296701 = null;
        view2131296691.setOnClickListener(null);
        view2131296691 = null;
        view2131296693.setOnClickListener(null);
        view2131296693 = null;
        view2131296695.setOnClickListener(null);
        view2131296695 = null;
        view2131296694.setOnClickListener(null);
        view2131296694 = null;
    }
}
