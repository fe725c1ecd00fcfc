/*
 * Builds the standard membership purchase screen in the same way as MineSvipFragment, but with
 * three benefit tiles and a plan request of type "0". It reuses the same layout and relabels its
 * tv_tip2 heading. The plan list, the selected index mIndex and the submit button follow the same
 * path: getVipTagSuccess selects the first plan, a tap moves the selection and shows its price,
 * and onClick orders the selected plan.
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

public class MineVipFragment extends BaseFragment implements MineVipTagCallBack {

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
     * Text after the price on the submit button; unlike the higher-tier screen, callers can
     * replace it.
     */
    private String tvSubmitHint = "立刻开通";

    @BindView(R.id.tv_tip2)
    TextView tvTip2;

    /**
     * Selected plan position; 0 matches the default selection made in getVipTagSuccess.
     */
    private int mIndex = 0;

    /**
     * Only button text written later, by a plan tap or getVipTagSuccess, uses the new hint; the
     * current text is not rebuilt.
     */
    public void setSubmitHint(String tvSubmitHint) {
        this.tvSubmitHint = tvSubmitHint;
    }

    //会员特权标签1
    private final int[] mImgRes1 = {R.mipmap.icon_vip1, R.mipmap.icon_vip2,
            R.mipmap.icon_vip3};
    //会员特权标签2
    private final String[] mTitle1 = {"全真刷题", "权威题库", "月报测评"};
    /**
     * Tiles built by initData; mTitle1 must be at least as long as mImgRes1, since the loop
     * indexes both with the same i.
     */
    private final List<VipTagEntity> list = new ArrayList<>();

    public static MineVipFragment newInstance() {
        return new MineVipFragment();
    }

    @Override
    public void initView() {
        // Applies this screen's button background to the shared layout, in place of the
        // higher-tier one.
        tvSubmit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_corners_open_vip));
        recyclerView1.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView1.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Pads every plan row by 30 px on the left and right and 10 px above and below.
                outRect.set(30, 10, 30, 10);
            }
        });
        mineVipTagAdapter = new MineVipTagAdapter();
        recyclerView1.setAdapter(mineVipTagAdapter);
        tvTip2.setText("会员权限");
        mineVipTagAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Re-tapping the selected plan is ignored; otherwise only the tapped item is flagged
            // selected and its price replaces the button text.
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
        mineVipDescAdapter.setNewData(list);
    }

    @Override
    public void getData() {
        // "0" selects this screen's plan set, where MineSvipFragment passes "1"; the grid below is
        // filled locally, independent of this request.
        mMineCoinController.getVipTag("0", this);

        initData();
    }

    @Override
    public int bindLayout() {
        // Shares its layout with MineSvipFragment, which is why the tv_tip2 heading is reset in
        // initView.
        return R.layout.fragment_svip;
    }

    @OnClick({R.id.tv_submit, R.id.tv_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // With no plans loaded there is no item at mIndex, so the tap is ignored.
                if (mineVipTagAdapter.getData().size() == 0) return;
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
