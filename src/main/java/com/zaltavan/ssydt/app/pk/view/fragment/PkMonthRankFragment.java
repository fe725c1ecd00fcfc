/*
 * Shows a monthly leaderboard as a list, with a header card for the logged-in user showing their
 * rank and highest score. The "type" argument chooses the getYmdx* or getYzdd* controller calls.
 * initView binds the list, reads the type and registers a refresh listener. Load-more is switched
 * off, though its listener is still registered. getData starts a refresh and requests the user's
 * own rank. Results arrive through getMonthRank, which replaces or appends rows depending on
 * mLastId, and through getMyRank, which fills the header.
 */
package com.zaltavan.ssydt.app.pk.view.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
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
import com.zaltavan.ssydt.app.pk.view.adapter.PkMonthRankAdapter;
import com.zaltavan.ssydt.utils.ViewUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * FileName: PkMonthRankFragment
 */
public class PkMonthRankFragment extends BaseFragment implements PkRankCallBack, PkMyRankCallBack {

    /**
     * PkMonthRankFragment_ViewBinding assigns these views by id, which is why they are
     * package-private, and sets them back to null in unbind.
     */
    @BindView(R.id.iv_pk_userHead)
    RoundedImageView ivPkUserHead;
    @BindView(R.id.tv_pk_userName)
    CommonTextView tvPkUserName;
    @BindView(R.id.tv_pk_userScore)
    CommonTextView tvPkUserScore;
    @BindView(R.id.tv_pk_userRank)
    CommonTextView tvPkUserRank;
    @BindView(R.id.lv_common_list)
    RecyclerView lvCommonList;
    @BindView(R.id.rl_common_refreshView)
    SmartRefreshLayout rlCommonRefreshView;
    @BindView(R.id.ll_rank_user)
    LinearLayout llRankUser;
    private PkMonthRankAdapter mPKPkMonthRankAdapter;
    /**
     * The list is created once and never reassigned. Refresh results replace its contents and
     * load-more results are added to it.
     */
    private List<PkMonthRankEntity> mPkRankList = new ArrayList<>();
    private PkController pkController;
    /**
     * A null value marks the next getMonthRank result as a first page. Otherwise it holds the id
     * of the last row.
     */
    private Long mLastId;
    public static final String TYPE = "type";
    /**
     * "ymdx" selects the getYmdx* calls. Any other value, null included, selects the getYzdd*
     * calls.
     */
    private String mType;

    public PkMonthRankFragment() {
        this.pkController = new PkController();
    }


    /**
     * @return PkMonthRankFragment
     * 获取PkMonthRankFragment 实例
     */
    public static PkMonthRankFragment newInstance(String type) {
        // initView reads the type back from the arguments under the TYPE key.
        Bundle bundle = new Bundle();
        bundle.putString(TYPE , type);
        PkMonthRankFragment fragment = new PkMonthRankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    // 初始化view
    @Override
    public void initView() {

        // 设置recyclerview
        ViewUtil.setRecycler(mActivity, lvCommonList);
        mPKPkMonthRankAdapter = new PkMonthRankAdapter(mPkRankList);
        lvCommonList.setAdapter(mPKPkMonthRankAdapter);
        mPKPkMonthRankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bound check here uses this fragment's list size rather than the adapter's
                // data.
                if (mPkRankList.size()>position){
                    PkUserInfoActivity.launch(mActivity, mPkRankList.get(position).getUser().getUserId() ,
                            mPkRankList.get(position).getUser().getNickname(), mPkRankList.get(position).getUser().getImageUrl());
                }


            }
        });

        // Fills the name and avatar right away. getMyRank later adds the rank and score.
        UserEntity userInfo = UserDataUtil.getUserInfo();
        if(userInfo != null) {
            String imageUrl = userInfo.getImageUrl();
            String nickname = userInfo.getNickname();
            ImageUtil.loadImage(imageUrl, ivPkUserHead, R.mipmap.icon_mine_header);  // 头像
            tvPkUserName.setText(TextUtils.isEmpty(nickname) ? "未设置" : Html.fromHtml(nickname));
        }

        // This must be read before the refresh listener can fire, because the listener branches on
        // it.
        mType = getArguments().getString(TYPE);
        rlCommonRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A null cursor makes getMonthRank clear the list before adding the new rows.
                mLastId = null;
                if("ymdx".equals(mType)){
                    pkController.getYmdxMonthRank(mLastId, 20, PkMonthRankFragment.this);

                }else {
                    pkController.getYzddMonthRank(mLastId, 20, PkMonthRankFragment.this);

                }


            }
        });
        // With load-more disabled, the listener below runs only if load-more is enabled again
        // elsewhere.
        rlCommonRefreshView.setEnableLoadMore(false);
        rlCommonRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // An empty list returns without a request, because there is no last id to continue
                // from.
                if (mPkRankList == null || mPkRankList.size() == 0)
                    return;
                mLastId = mPkRankList.get(mPkRankList.size() - 1).getId();
                if("ymdx".equals(mType)){
                    pkController.getYmdxMonthRank(mLastId, 20, PkMonthRankFragment.this);

                }else {
                    pkController.getYzddMonthRank(mLastId, 20, PkMonthRankFragment.this);

                }

            }
        });
    }

    // 获取数据
    @Override
    public void getData() {
        // autoRefresh triggers the refresh listener set in initView, and the own-rank request runs
        // alongside it. Both depend on mType having been set in initView.
        rlCommonRefreshView.autoRefresh();
        if("ymdx".equals(mType)){
            pkController.getYmdxMyRank(PkMonthRankFragment.this);

        }else {
            pkController.getYzddMyRank(PkMonthRankFragment.this);

        }

    }

    // 加载列表
    @Override
    public void getMonthRank(List<PkMonthRankEntity> list) {
        // A null mLastId means a refresh: the refresh is finished and old rows are dropped.
        // Otherwise the load-more is finished and rows are appended.
        if (mLastId == null){
            rlCommonRefreshView.finishRefresh();
            mPkRankList.clear();
        }else{
            rlCommonRefreshView.finishLoadMore();
        }
        mPkRankList.addAll(list);
        mPKPkMonthRankAdapter.notifyDataSetChanged();
    }

    /**
     * Left empty because this fragment only requests month ranks.
     */
    @Override
    public void getMedalRank(List<PkMedalRankEntity> mPkRankList) {

    }

    @Override
    public void cancelLoadingDialog() {
        // After the base handling, the refresh layout is also passed to ViewUtil.setSmartFinish
        // and initStatusLayout.
        super.cancelLoadingDialog();
        ViewUtil.setSmartFinish(rlCommonRefreshView);
        initStatusLayout(rlCommonRefreshView);
    }

    // 获取个人信息
    @Override
    public void getMyRank(MyRankEntity mMyRankEntity) {
        UserEntity userInfo = UserDataUtil.getUserInfo();
        if(userInfo != null) {
            String imageUrl = userInfo.getImageUrl();
            String nickname = userInfo.getNickname();
            ImageUtil.loadImage(imageUrl, ivPkUserHead, R.mipmap.icon_mine_header);  // 头像
            tvPkUserName.setText(TextUtils.isEmpty(nickname) ? "未设置" : Html.fromHtml(nickname));
            // A ranking of 0 shows "无". Any other value is shown as its decimal text, so 7 shows
            // "7".
            if(mMyRankEntity.getRanking()==0) {
                tvPkUserRank.setText( "无");
            } else {
                tvPkUserRank.setText("" + mMyRankEntity.getRanking());
            }

            // The highest score is formatted with "%s", so it is shown as its plain string form.
            tvPkUserScore.setText(String.format("%s", mMyRankEntity.getHighestScore()));

        }


    }

    /**
     * Left empty because only month-rank and own-rank data are requested here.
     */
    @Override
    public void getMyMedalRank(MyMedalRankEntity mMyRankEntity) {

    }

    /**
     * Only ll_rank_user is wired here. Tapping it opens the stored user's own info page.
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
        return R.layout.fragment_pk_rank_month;
    }
}
