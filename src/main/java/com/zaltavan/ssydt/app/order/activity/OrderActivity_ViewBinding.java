/*
 * Connects OrderActivity's annotated fields and click method to the views of its layout. The
 * constructor looks up each id in the source view, casts it to the field's type and assigns it.
 * Utils fails with a message naming the field when a required view is missing or of the wrong
 * type. Five views get a listener forwarding to onViewClicked, and they are kept so unbind can
 * remove those listeners; a second unbind throws.
 */
package com.zaltavan.ssydt.app.order.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.common.widget.TextBoldView;
import com.zaltavan.ssydt.R;

/**
 * One instance per bound activity; it holds the target until unbind.
 */
public class OrderActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; a null value marks the bindings as cleared.
     */
    private OrderActivity target;

    /**
     * Views that received click listeners, kept only so unbind can detach each listener.
     */
    private View view2131297498;
    private View view2131296579;
    private View view2131296898;
    private View view2131296855;
    private View view2131296701;

    /**
     * Searches the window's decor view, so the activity's layout must already be set when this is
     * constructed.
     */
    public OrderActivity_ViewBinding(OrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderActivity_ViewBinding(final OrderActivity target, View source) {
        this.target = target;

        // For clickable ids the untyped lookup comes first, so the same View can be cast into the
        // field and also stored for listener removal.
        View view;
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", CommonTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_header_right, "field 'tvHeaderRight' and method 'onViewClicked'");
        target.tvHeaderRight = Utils.castView(view, R.id.tv_header_right, "field 'tvHeaderRight'", CommonTextView.class);
        view2131297498 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before passing the clicked view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_no_address, "field 'flNoAddress' and method 'onViewClicked'");
        target.flNoAddress = Utils.castView(view, R.id.fl_no_address, "field 'flNoAddress'", FrameLayout.class);
        view2131296579 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain display views get one typed lookup and no listener.
        target.tvOrderConsignee = Utils.findRequiredViewAsType(source, R.id.tv_order_consignee, "field 'tvOrderConsignee'", TextBoldView.class);
        target.tvOrderPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_phone, "field 'tvOrderPhone'", TextBoldView.class);
        view = Utils.findRequiredView(source, R.id.ll_selected_address, "field 'llSelectedAddress' and method 'onViewClicked'");
        target.llSelectedAddress = Utils.castView(view, R.id.ll_selected_address, "field 'llSelectedAddress'", LinearLayout.class);
        view2131296898 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivOrderLogo = Utils.findRequiredViewAsType(source, R.id.iv_order_logo, "field 'ivOrderLogo'", ImageView.class);
        target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
        target.cbOrderPayWechat = Utils.findRequiredViewAsType(source, R.id.cb_order_payWechat, "field 'cbOrderPayWechat'", CheckBox.class);
        target.llOrderPayWechat = Utils.findRequiredViewAsType(source, R.id.ll_order_payWechat, "field 'llOrderPayWechat'", LinearLayout.class);
        target.cbOrderPayZfb = Utils.findRequiredViewAsType(source, R.id.cb_order_payZfb, "field 'cbOrderPayZfb'", CheckBox.class);
        target.llOrderPayZfb = Utils.findRequiredViewAsType(source, R.id.ll_order_payZfb, "field 'llOrderPayZfb'", LinearLayout.class);
        target.cbOrderPayCoin = Utils.findRequiredViewAsType(source, R.id.cb_order_payCoin, "field 'cbOrderPayCoin'", CheckBox.class);
        target.llOrderPayCoin = Utils.findRequiredViewAsType(source, R.id.ll_order_payCoin, "field 'llOrderPayCoin'", LinearLayout.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
        target.tvOrderCheckPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_check_price, "field 'tvOrderCheckPrice'", TextView.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvOrderAddress'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        // The coin-payment row is both a field and a click target, so it follows the same pattern
        // as the header button.
        view = Utils.findRequiredView(source, R.id.ll_is_open_coin_payment, "field 'mLlIsOpenCoinPayment' and method 'onViewClicked'");
        target.mLlIsOpenCoinPayment = Utils.castView(view, R.id.ll_is_open_coin_payment, "field 'mLlIsOpenCoinPayment'", LinearLayout.class);
        view2131296855 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
        target.mTvCoinMoney = Utils.findRequiredViewAsType(source, R.id.tv_coin_money, "field 'mTvCoinMoney'", TextView.class);
        target.mCbIsOpenCoinPayment = Utils.findRequiredViewAsType(source, R.id.cb_is_open_coin_payment, "field 'mCbIsOpenCoinPayment'", CheckBox.class);
        // iv_back has no field; it is looked up only to attach the click listener, so the error
        // message names just the method.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296701 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderActivity target = this.target;
        // Throws on a second call instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view.
        target.tvHeaderTitle = null;
        target.tvHeaderRight = null;
        target.flNoAddress = null;
        target.tvOrderConsignee = null;
        target.tvOrderPhone = null;
        target.llSelectedAddress = null;
        target.ivOrderLogo = null;
        target.tvOrderName = null;
        target.cbOrderPayWechat = null;
        target.llOrderPayWechat = null;
        target.cbOrderPayZfb = null;
        target.llOrderPayZfb = null;
        target.cbOrderPayCoin = null;
        target.llOrderPayCoin = null;
        target.tvSubmit = null;
        target.tvOrderPrice = null;
        target.tvOrderCheckPrice = null;
        target.llAddress = null;
        target.tvOrderAddress = null;
        target.llContent = null;
        target.mLlIsOpenCoinPayment = null;
        target.mTvCoin = null;
        target.mTvCoinMoney = null;
        target.mCbIsOpenCoinPayment = null;

        // Listeners are removed because each anonymous listener captures target; a view that
        // outlived unbind would otherwise still reach the activity.
        view2131297498.setOnClickListener(null);
        view2131297498 = null;
        view2131296579.setOnClickListener(null);
        view2131296579 = null;
        view2131296898.setOnClickListener(null);
        view2131296898 = null;
        view2131296855.setOnClickListener(null);
        view2131296855 = null;
        view2131296701.setOnClickListener(null);
        view2131296701 = null;
    }
}
