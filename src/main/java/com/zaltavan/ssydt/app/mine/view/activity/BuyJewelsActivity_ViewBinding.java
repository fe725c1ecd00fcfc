/*
 * Connects BuyJewelsActivity to its views. It finds the buy text, the diamonds list and the back
 * button in a root view and stores them in the activity's fields. Both clicks go, debounced, to
 * the activity's onClick, which switches on the view id. The two click views are kept so unbind
 * can detach their listeners.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.ssydt.R;

public class BuyJewelsActivity_ViewBinding implements Unbinder {
    private BuyJewelsActivity target;

    private View view2131297395;
    private View view2131296701;

    public BuyJewelsActivity_ViewBinding(BuyJewelsActivity target) {
        // Without an explicit root, the views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public BuyJewelsActivity_ViewBinding(final BuyJewelsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, so the layout must contain tv_buy,
        // rv_diamonds and iv_back.
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
        target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        view2131297395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvDiamonds = Utils.findRequiredViewAsType(source, R.id.rv_diamonds, "field 'rvDiamonds'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131296701 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BuyJewelsActivity target = this.target;
        // target is cleared just below, so a second unbind call fails this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBuy = null;
        target.rvDiamonds = null;

        view2131297395.setOnClickListener(null);
        view2131297395 = null;
        view2131296701.setOnClickListener(null);
        view2131296701 = null;
    }
}
