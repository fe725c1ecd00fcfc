/*
 * Shows a paged list of videos and plays the chosen one in an overlay; a VIP-only video opens a
 * dialog instead when the user is not VIP. Pull-to-refresh resets to page 1 and calls getData,
 * which clears mVideoList before asking UnitVideoController, and load-more asks for the next page.
 * Results arrive in getVideoListSuccess, which appends to the list the adapter reads, or in
 * getFailed, which steps the page counter back. onResume asks MineInformationController for the
 * VIP state, and getUserVipStateSuccess stores it in UserDataUtil, where the click handler reads
 * it.
 */
package com.zaltavan.ssydt.app.unit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.common.base.BaseActivity;
import com.common.common.UserDataUtil;
import com.common.common.UserEntity;
import com.zaltavan.ssydt.MyApplication;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.mine.controller.MineInformationController;
import com.zaltavan.ssydt.app.mine.controller.callback.MineVipCallBack;
import com.zaltavan.ssydt.app.unit.adapter.UnitVideoAdapter;
import com.zaltavan.ssydt.app.unit.controller.UnitVideoController;
import com.zaltavan.ssydt.app.unit.controller.callback.VideoCallBack;
import com.zaltavan.ssydt.app.unit.model.UnitVideoEntity;
import com.zaltavan.ssydt.dialog.ExamVipDialog;
import com.zaltavan.ssydt.utils.ViewUtil;
import com.musiclib.helper.MediaPlayHelper;
import com.musiclib.helper.MyJZVideoPlayerStandard;
import com.musiclib.utils.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class UnitVideoActivity extends BaseActivity implements VideoCallBack,
        OnRefreshListener, OnLoadMoreListener, MineVipCallBack {

    @BindView(R.id.srl)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.layout)
    View mLayout;
    @BindView(R.id.tv_title)
    TextView tvVideoTitle;
    @BindView(R.id.jz_video)
    MyJZVideoPlayerStandard mJzVideoPlayerStandard;

    private UnitVideoController controller = new UnitVideoController();
    private MineInformationController mVipController = new MineInformationController();

    /**
     * Backing list handed to mAdapter and changed in place, each change followed by
     * notifyDataSetChanged, so this same list instance must stay in use.
     */
    private List<UnitVideoEntity.VideoEntity> mVideoList = new ArrayList<>();
    private UnitVideoAdapter mAdapter;
    /**
     * Page most recently requested: 1 after a refresh, raised by each load-more and lowered again
     * when that load fails.
     */
    private int mPageNumber = 1;
    /**
     * Created on the first gated click and reused after that.
     */
    private ExamVipDialog mVIPDialog;


    public static void launch(Activity mContext) {
        mContext.startActivity(new Intent(mContext, UnitVideoActivity.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_unit_video;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("专项学习视频");
        ivBack.setOnClickListener(v -> finish());
        ViewUtil.setSmartRefresh(this, smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        ViewUtil.setRecycler(this, mRecycler, 2);
        mAdapter = new UnitVideoAdapter(mVideoList);
        mRecycler.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getIsVip 0 plays for anyone; any other value plays only if the cached user is VIP, a
            // state that onResume refreshes; otherwise the dialog is shown.
            if (mVideoList.get(position).getIsVip() == 0) {
                toWatchVideo(mVideoList.get(position));
            } else {
                if (UserDataUtil.getUserInfo().isVip()) {
                    toWatchVideo(mVideoList.get(position));
                } else {
                    if (mVIPDialog == null) {
                        mVIPDialog = new ExamVipDialog(this, "VIP专享视频，请开通VIP会员后观看");
                    }
                    mVIPDialog.show();
                }
            }
        });

        // Tapping the overlay hides it and stops playback through Jzvd.releaseAllVideos.
        mLayout.setOnClickListener(v -> {
            mLayout.setVisibility(View.GONE);
            Jzvd.releaseAllVideos();
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open overlay; only a Back press with the overlay hidden leaves the
        // screen.
        if (mLayout.getVisibility() == View.VISIBLE) {
            mLayout.setVisibility(View.GONE);
            Jzvd.releaseAllVideos();
        } else {
            super.onBackPressed();
        }
    }

    private void toWatchVideo(UnitVideoEntity.VideoEntity entity) {
        // Logs an analytics event, shows the overlay, then plays the entity's URL after passing it
        // through ResUtil.dealUrl.
        MobclickAgent.onEvent(this, "a_institution_video_play");
        mLayout.setVisibility(View.VISIBLE);
        MediaPlayHelper.startPlay(entity.getVideoTitle(), ResUtil.dealUrl(entity.getVideoUrl()), mJzVideoPlayerStandard);

        tvVideoTitle.setText(entity.getVideoTitle());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A video still playing in the overlay ends with the screen.
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //查询是否是VIP会员
        mVipController.getUserVipState(this);

    }

    @Override
    public void getData() {
        // The list is cleared before the request, so it stays empty while loading; if the request
        // fails, getFailed's notify shows that empty list.
        mVideoList.clear();
        controller.getUnitVideoList(mPageNumber, this);
    }

    @Override
    public void getVideoListSuccess(List<UnitVideoEntity.VideoEntity> data) {
        ViewUtil.setSmartFinish(smartRefreshLayout);
        // A page with fewer than PAGE_SIZE items, an empty one included, is taken as the last, and
        // load-more is switched off.
        if (data.size() < MyApplication.PAGE_SIZE) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        mVideoList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPageNumber = 1;
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // With an empty list there is no page 1 to follow, so load-more only stops the spinner.
        if (mVideoList.size() != 0) {
            // Pre-increment: with page 1 loaded this requests page 2, and if that fails getFailed
            // returns the counter to 1.
            controller.getUnitVideoList(++mPageNumber, this);
        } else {
            ViewUtil.setSmartFinish(smartRefreshLayout);
        }
    }

    @Override
    public void getFailed() {
        // Ends the spinner, shows the list getData cleared, and steps back from the page that did
        // not load.
        ViewUtil.setSmartFinish(smartRefreshLayout);
        mAdapter.notifyDataSetChanged();
        // The counter never drops below 1, so a failed refresh keeps it at 1.
        if (mPageNumber > 1) {
            mPageNumber--;
        }
    }

    @Override
    public void getUserVipStateSuccess(boolean vip, int type, String vipEndTime) {
        // Writes the VIP flag and end time into the cached user and saves it; the end time is
        // stored as given even when vip is false.
        UserEntity entity = UserDataUtil.getUserInfo();
        if (vip) {
            entity.setVip(true);
        } else {
            entity.setVip(false);
        }
        //保存会员到期时间
        entity.setVipEndTime(vipEndTime);
        UserDataUtil.updateUserInfo(entity);
    }
}
