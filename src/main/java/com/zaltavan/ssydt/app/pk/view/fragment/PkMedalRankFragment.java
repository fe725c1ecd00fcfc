/*
 * Shows a medal leaderboard as a paged list, with a header card for the logged-in user showing
 * their rank and gold, silver and bronze medal counts. The "type" argument chooses which set of
 * controller calls is used. initView binds the list, reads the type and registers the refresh and
 * load-more listeners. getData then starts a refresh and asks for the user's own medal rank.
 * Results come back through getMedalRank, which uses mLastId to decide whether to replace the list
 * or append to it, and through getMyMedalRank, which fills the header.
 */
package com.zaltavan.ssydt.app.pk.view.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.base.BaseFragment;
import com.common.common.UserDataUtil;
import com.common.common.UserEntity;
import com.common.image.ImageUtil;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.pk.controller.PkController;
import com.zaltavan.ssydt.app.pk.controller.callback.PkMyRankCallBack;
import com.zaltavan.ssydt.app.pk.controller.callback.PkRankCallBack;
import com.zaltavan.ssydt.app.pk.model.MyMedalRankEntity;
import com.zaltavan.ssydt.app.pk.model.MyRankEntity;
import com.zaltavan.ssydt.app.pk.model.PkMedalRankEntity;
import com.zaltavan.ssydt.app.pk.model.PkMonthRankEntity;
import com.zaltavan.ssydt.app.pk.view.activity.PkUserInfoActivity;
import com.zaltavan.ssydt.app.pk.view.adapter.PkMedalRankAdapter;
import com.zaltavan.ssydt.utils.ViewUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * FileName: PkMedalRankFragment
 * 勋章排行
 */
public class PkMedalRankFragment extends BaseFragment implements PkRankCallBack, PkMyRankCallBack {

    /**
     * PkMedalRankFragment_ViewBinding assigns these views by id, which is why they are
     * package-private. It sets them back to null in unbind.
     */
    @BindView(R.id.iv_pk_userHead)
    RoundedImageView ivPkUserHead;
    @BindView(R.id.tv_pk_userName)
    CommonTextView tvPkUserName;
    @BindView(R.id.tv_pk_userRank)
    CommonTextView tvPkUserRank;
    @BindView(R.id.iv_pk_medal_first)
    ImageView ivPkMedalFirst;
    @BindView(R.id.tv_pk_medal_first)
    CommonTextView tvPkMedalFirst;
    @BindView(R.id.iv_pk_medal_second)
    ImageView ivPkMedalSecond;
    @BindView(R.id.tv_pk_medal_second)
    CommonTextView tvPkMedalSecond;
    @BindView(R.id.iv_pk_medal_third)
    ImageView ivPkMedalThird;
    @BindView(R.id.tv_pk_medal_third)
    CommonTextView tvPkMedalThird;
    @BindView(R.id.lv_common_list)
    RecyclerView lvCommonList;
    @BindView(R.id.rl_common_refreshView)
    SmartRefreshLayout rlCommonRefreshView;
    @BindView(R.id.ll_rank_user)
    LinearLayout llRankUser;
    private PkMedalRankAdapter mPKPkMedalRankAdapter;
    /**
     * This backing list is created once here and never reassigned. getMedalRank clears it on a
     * refresh and appends to it on load-more.
     */
    private List<PkMedalRankEntity> mPkRankList = new ArrayList<>();
    private PkController pkController;
    /**
     * A null value marks the next getMedalRank result as a first page. A non-null value holds the
     * id of the last row, which is passed along when loading more.
     */
    private Long mLastId;
    public static final String TYPE = "type";
    /**
     * "ymdx" selects the getYmdx* controller calls. Any other value, null included, selects the
     * getYzdd* calls.
     */
    private String mType;

    public PkMedalRankFragment() {
        // Each fragment has its own controller and passes itself as the callback on every request.
        this.pkController = new PkController();
    }


    /**
     * @return PkMedalRankFragment
     * 获取PkMedalRankFragment 实例
     */
    public static PkMedalRankFragment newInstance(String type) {
        // initView reads the type back from the arguments under the TYPE key.
        Bundle bundle = new Bundle();
        bundle.putString(TYPE , type);
        PkMedalRankFragment fragment = new PkMedalRankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    // 初始化view
    @Override
    public void initView() {
        // 设置recyclerview
        ViewUtil.setRecycler(mActivity, lvCommonList);
        mPKPkMedalRankAdapter = new PkMedalRankAdapter(mPkRankList);
        lvCommonList.setAdapter(mPKPkMedalRankAdapter);
        // Positions at or past the end of the adapter data are ignored. Other rows open
        // PkUserInfoActivity with that row's user id, nickname and image.
        mPKPkMedalRankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mPKPkMedalRankAdapter.getData().size()>position){
                    PkUserInfoActivity.launch(mActivity, mPkRankList.get(position).getUser().getUserId() ,
                            mPkRankList.get(position).getUser().getNickname(), mPkRankList.get(position).getUser().getImageUrl());
                }


            }
        });

        // Fills the header from the locally stored user straight away, before the server's reply
        // arrives. getMyMedalRank repeats this and adds the rank and medal counts. With no stored
        // user, the header keeps whatever the layout shows.
        UserEntity userInfo = UserDataUtil.getUserInfo();
        if(userInfo != null) {
            String imageUrl = userInfo.getImageUrl();
            String nickname = userInfo.getNickname();
            ImageUtil.loadImage(imageUrl, ivPkUserHead, R.mipmap.icon_mine_header);  // 头像
            // A null or empty nickname shows "未设置". Anything else is parsed as HTML.
            tvPkUserName.setText(TextUtils.isEmpty(nickname) ? "未设置" : Html.fromHtml(nickname));
        }

        // mType must be read here, before any refresh listener can run, because the listeners
        // check it.
        mType = getArguments().getString(TYPE);
        rlCommonRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the cursor tells getMedalRank to finish the refresh and replace the
                // list rather than append to it.
                mLastId = null;

                if("ymdx".equals(mType)){
                    pkController.getYmdxMedalRank(mLastId, 20, PkMedalRankFragment.this);
                }else {
                    pkController.getYzddMedalRank(mLastId, 20, PkMedalRankFragment.this);

                }


            }
        });

        rlCommonRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With no rows there is no last id to continue from, so the load-more spinner is
                // stopped without making a request.
                if (mPkRankList == null || mPkRankList.size() == 0) {
                    refreshlayout.finishLoadMore();
                    return;
                }
                // For example, with 20 rows whose last id is 57, the request passes 57 and the
                // same count of 20 that a refresh uses.
                mLastId = mPkRankList.get(mPkRankList.size() - 1).getId();
                if("ymdx".equals(mType)){
                    pkController.getYmdxMedalRank(mLastId, 20, PkMedalRankFragment.this);

                }else {
                    pkController.getYzddMedalRank(mLastId, 20, PkMedalRankFragment.this);

                }

            }
        });

    }

    // 获取数据
    @Override
    public void getData() {
        // autoRefresh fires the refresh listener set in initView, which requests the first page.
        // The my-rank request runs separately and returns through getMyMedalRank.
        rlCommonRefreshView.autoRefresh();
        if("ymdx".equals(mType)){
            pkController.getYmdxMyMedalRank(PkMedalRankFragment.this);

        }else {
            pkController.getYzddMyMedalRank(PkMedalRankFragment.this);

        }


    }

    /**
     * Only ll_rank_user is wired to this method. Tapping it opens the logged-in user's own info
     * page, if a user is stored.
     */
    @OnClick({R.id.ll_rank_user})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_rank_user:
                // 查看个人详情

                UserEntity userInfo = UserDataUtil.getUserInfo();
                if( userInfo != null){
                    PkUserInfoActivity.launch(mActivity,userInfo.getUserId() ,
                            userInfo.getNickname(), userInfo.getImageUrl());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_pk_rank_medal;
    }

    @Override
    public void cancelLoadingDialog() {
        // After the base handling, the refresh layout is also passed to ViewUtil.setSmartFinish
        // and initStatusLayout.
        super.cancelLoadingDialog();
        ViewUtil.setSmartFinish(rlCommonRefreshView);
        initStatusLayout(rlCommonRefreshView);
    }

    /**
     * Left empty because this fragment only issues medal-rank requests.
     */
    @Override
    public void getMonthRank(List<PkMonthRankEntity> mPkRankList) {

    }

    // 获取勋章排行
    @Override
    public void getMedalRank(List<PkMedalRankEntity> list) {
        // A null mLastId means this result answers a refresh. In that case the refresh is finished
        // and the old rows are dropped. Otherwise the load-more is finished and the old rows are
        // kept.
        if (mLastId == null){
            rlCommonRefreshView.finishRefresh();
            mPkRankList.clear();
        }else{
            rlCommonRefreshView.finishLoadMore();
        }
        // The adapter is told about the new rows only after the list has been changed.
        mPkRankList.addAll(list);
        mPKPkMedalRankAdapter.notifyDataSetChanged();
    }

    @Override
    public void getMyRank(MyRankEntity mMyRankEntity) {

    }


    // 获取我的勋章排行
    @Override
    public void getMyMedalRank(MyMedalRankEntity mMyRankEntity) {

        // Reloads the name and avatar, then shows the rank and medal counts from the server's
        // entity.
        UserEntity userInfo = UserDataUtil.getUserInfo();
        if(userInfo != null) {
            String imageUrl = userInfo.getImageUrl();
            String nickname = userInfo.getNickname();
            ImageUtil.loadImage(imageUrl, ivPkUserHead, R.mipmap.icon_mine_header);  // 头像
            tvPkUserName.setText(TextUtils.isEmpty(nickname) ? "未设置" : Html.fromHtml(nickname));
            // A ranking of 0 is shown as "无" instead of a number. For example, 0 displays "无" and
            // 12 displays "12".
            if(mMyRankEntity.getRanking()==0) {
                tvPkUserRank.setText("无");
            } else {
                tvPkUserRank.setText(String.format("%s", String.valueOf(mMyRankEntity.getRanking())));
            }

            // The three text views receive the gold, silver and bronze counts in that order.
            tvPkMedalFirst.setText(String.valueOf(mMyRankEntity.getGoldMedal()));  // 金牌
            tvPkMedalSecond.setText(String.valueOf(mMyRankEntity.getSilverMedal()));  // 银牌
            tvPkMedalThird.setText(String.valueOf(mMyRankEntity.getBronzeMedal()));  // 铜牌
        }


    }
}
