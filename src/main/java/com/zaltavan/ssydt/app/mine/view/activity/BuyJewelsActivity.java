/*
 * Shows a bottom-anchored panel listing jewel packs passed in the intent, lets the user pick one
 * and starts checkout for it. launch serialises the list under KEY_JEWELS, and onCreate reads it
 * back, preselects entry 0 and fills the adapter. The click listener keeps one entry selected and
 * stores its index in position, which the buy button uses to pick the pack id it passes to
 * OrderActivity.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.mine.model.GoldPayJewelEntity;
import com.zaltavan.ssydt.app.order.activity.OrderActivity;
import com.zaltavan.ssydt.utils.ViewUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

public class BuyJewelsActivity extends Activity {
    public static final String KEY_JEWELS = "JewelsList";
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.rv_diamonds)
    RecyclerView rvDiamonds;
    private BaseQuickAdapter<GoldPayJewelEntity, BaseViewHolder> mAdapter;
    /**
     * Index of the selected pack. It starts at 0 to match the entry onCreate preselects.
     */
    private int position = 0;

    /**
     * The list is cast to Serializable, so its class must implement it (ArrayList does); otherwise
     * the cast throws ClassCastException.
     */
    public static void launch(Activity at, List<GoldPayJewelEntity> jewels) {
        Intent intent = new Intent(at, BuyJewelsActivity.class);
        intent.putExtra(KEY_JEWELS, (Serializable) jewels);
        at.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initAnim();
        super.onCreate(savedInstanceState);
        // Binds views against the inflated root rather than the window, then makes that root the
        // content view.
        View view = View.inflate(this, R.layout.activity_buy_jewels, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        @SuppressWarnings("unchecked")
        List<GoldPayJewelEntity> jewelsList = (List<GoldPayJewelEntity>) getIntent().getSerializableExtra(KEY_JEWELS);
        // Requires a non-empty list: entry 0 is marked selected and its price is shown, matching
        // the starting value of position.
        jewelsList.get(0).setSelected(true);
        tvBuy.setText(String.format("立即支付  %s", jewelsList.get(0).getPrice()));
        ViewUtil.setRecycler(this, rvDiamonds, 3);
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<GoldPayJewelEntity, BaseViewHolder>(R.layout.item_gold_pay_jewel) {
                @Override
                protected void convert(BaseViewHolder helper, GoldPayJewelEntity item) {
                    SuperTextView stv = helper.getView(R.id.tv_diamonds_num);
                    stv.setText(item.getBagName());
                    // Selected state is read from the entity, not the holder, so the colours stay
                    // correct when rows are recycled.
                    if (item.isSelected()) {
                        stv.setSolid(Color.parseColor("#2983FE"));
                        stv.setTextColor(Color.parseColor("#FFFFFF"));
                        stv.setStrokeColor(Color.parseColor("#00A9FF"));
                    } else {
                        stv.setSolid(Color.parseColor("#FFFFFF"));
                        stv.setTextColor(Color.parseColor("#333333"));
                        stv.setStrokeColor(Color.parseColor("#E6E6E6"));
                    }
                }
            };
        }
        // Ignores a tap on the already selected index and on any index beyond the data. Example:
        // with position 0, a tap on 2 clears entries 0 and 1, sets 2, shows entry 2's price on the
        // button and makes position 2.
        mAdapter.setOnItemClickListener((adapter, view1, pos) -> {
            if (position != pos)
                if (mAdapter.getData().size() > pos) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (pos == i) {
                            mAdapter.getData().get(i).setSelected(true);
                        } else {
                            mAdapter.getData().get(i).setSelected(false);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                    tvBuy.setText(String.format("立即支付  %s", mAdapter.getData().get(pos).getPrice()));

                    position = pos;
                }
        });
        rvDiamonds.setAdapter(mAdapter);
        // The list objects were changed above, so entry 0 already shows as selected when the
        // adapter first binds.
        mAdapter.setNewData(jewelsList);

    }

    /**
     * Makes the window a full-width, content-height panel pinned to the bottom edge with no decor
     * padding, and applies the push_bottom_in and push_bottom_out transitions.
     */
    private void initAnim() {
        Window win = this.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    @OnClick({R.id.iv_back, R.id.tv_buy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_buy:
                // Launches checkout only when position lies inside the data. It records the
                // analytics event first, then passes the selected pack's id and the fixed code
                // "04" to OrderActivity.
                if (mAdapter.getData().size() > position) {
                    MobclickAgent.onEvent(BuyJewelsActivity.this, "a_my_account_buy");
                    OrderActivity.launch(BuyJewelsActivity.this, mAdapter.getData().get(position).getId(), "04");
                }
                break;
            default:
                break;
        }
    }
}
