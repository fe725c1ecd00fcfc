/*
 * Builds the higher-tier membership purchase screen: a vertical list of priced plans and a
 * four-column grid of eight fixed benefit tiles. getData asks MineCoinController for plans of type
 * "1" and fills the grid locally. The plans come back through getVipTagSuccess, which selects the
 * first one. mIndex holds the selected position; the item-click handler moves it and updates the
 * price on the button, and onClick opens the order screen for that plan.
 */
package com.zaltavan.ssydt.app.mine.view.fragment;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseFragment;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.mine.controller.MineCoinController;
import com.zaltavan.ssydt.app.mine.controller.callback.MineVipTagCallBack;
import com.zaltavan.ssydt.app.mine.model.VipTagEntity;
import com.zaltavan.ssydt.app.mine.view.adapter.MineVipDescAdapter;
import com.zaltavan.ssydt.app.mine.view.adapter.MineVipTagAdapter;
import com.zaltavan.ssydt.app.order.activity.OrderActivity;
import com.zaltavan.ssydt.base.BaseWebActivity;

import java.util.ArrayList;
import java.util.List;

public class MineSvipFragment extends BaseFragment implements MineVipTagCallBack {

    @BindView(R.id.rv_vip_item)
    RecyclerView recyclerView1;

    @BindView(R.id.rv_vip_open_descc)
    RecyclerView recyclerView2;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private final MineCoinController mMineCoinController = new MineCoinController();

    private MineVipTagAdapter mineVipTagAdapter;
    private MineVipDescAdapter mineVipDescAdapter;
    /**
     * Suffix after the price on the submit button; e.g. a price of 30 gives "¥30，" followed by
     * this text.
     */
    private final String  tvSubmitHint = "立刻开通";

    /**
     * Position of the selected plan; it starts at 0 to match the default selection made in
     * getVipTagSuccess.
     */
    private int mIndex = 0;

    //会员特权标签1
    private final int[] mImgRes1 = {R.mipmap.icon_svip1, R.mipmap.icon_svip2,
            R.mipmap.icon_svip3, R.mipmap.icon_svip4, R.mipmap.icon_svip5,
            R.mipmap.icon_svip6, R.mipmap.icon_svip7, R.mipmap.icon_svip8
    };
    //会员特权标签2
    private final String[] mTitle1 = {"时政模拟卷", "重要会议", "领导讲话", "考前必做", "直通车", "全真刷题", "权威题库", "月报测评"};
    /**
     * Benefit tiles built by initData from mTitle1[i] and mImgRes1[i]; the loop runs over
     * mImgRes1's length, so mTitle1 must be at least as long.
     */
    private final List<VipTagEntity> list = new ArrayList<>();

    public static MineSvipFragment newInstance() {
        return new MineSvipFragment();
    }

    @Override
    public void initView() {

        tvSubmit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_corners_open_svip));
        //会员标签1
        recyclerView1.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyclerView1.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Pads every plan row by 30 px on the left and right and 10 px above and below.
                outRect.set(30, 10, 30, 10);
            }
        });
        mineVipTagAdapter = new MineVipTagAdapter();
        // Switches the shared plan adapter into its higher-tier mode; MineVipFragment never calls
        // this.
        mineVipTagAdapter.isSvip(true);
        recyclerView1.setAdapter(mineVipTagAdapter);
        mineVipTagAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the plan that is already selected does nothing; otherwise only the tapped
            // item is flagged selected and the button shows its price.
            if (mIndex != position) {
                for (int i = 0; i < mineVipTagAdapter.getData().size(); i++) {
                    mineVipTagAdapter.getData().get(i).setSelected(position == i);
                    mineVipTagAdapter.notifyDataSetChanged();
                }
                tvSubmit.setText("¥" + mineVipTagAdapter.getItem(position).getPrice() + "，" + tvSubmitHint);
                mIndex = position;
            }
        });

        //会员权限2
        recyclerView2.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mineVipDescAdapter = new MineVipDescAdapter();
        recyclerView2.setAdapter(mineVipDescAdapter);
    }

    /**
     * VIP 权限
     *
     */
    private void initData() {
        for (int i = 0; i < mImgRes1.length; i++) {
            list.add(new VipTagEntity(mTitle1[i], mImgRes1[i], false));
        }
        // The grid is filled from local arrays and does not depend on the plan request.
        mineVipDescAdapter.setNewData(list);
    }

    @Override
    public void getData() {
        // "1" selects this screen's plan set; MineVipFragment passes "0".
        mMineCoinController.getVipTag("1", this);
        initData();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_svip;
    }

    @OnClick({R.id.tv_submit, R.id.tv_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // With no plans loaded there is no item at mIndex, so the tap is ignored.
                if (mineVipTagAdapter.getData().size() == 0) return;
                // Opens the order screen for the selected plan's id, passing the fixed arguments
                // "01" and true.
                OrderActivity.launch(getActivity(), mineVipTagAdapter.getItem(mIndex).getId(), "01", true);
                break;
            case R.id.tv_agree:
                BaseWebActivity.launch(getActivity(), "https://www.app.example/agreement/vip", "时事一点通会员服务协议");
                break;
        }
    }

    @Override
    public void getVipTagSuccess(List<VipTagEntity> vipTagEntities) {
        /**
         * 默认选择第一个
         */
        if (vipTagEntities != null && vipTagEntities.size() > 0) {
            // The first plan is flagged before the adapter receives the list, so it draws
            // highlighted and its price fills the button.
            vipTagEntities.get(0).setSelected(true);
            mineVipTagAdapter.setNewData(vipTagEntities);
            tvSubmit.setText("¥" + mineVipTagAdapter.getItem(0).getPrice() + "，" + tvSubmitHint);
        }
    }
}
