/*
 * Shows the user's favorite questions grouped by paper, paged, and opens the chosen paper in the
 * favorites exam screen. newInstance stores a type string and a goods id, and initView reads them
 * before it wires the adapter, the refresh listener and the load-more listener. Each request goes
 * to MineFavoQuestionsController with this fragment as the callback, and isRefresh decides whether
 * the response replaces the list or is appended. The fragment is registered with EventBus between
 * initView and onDestroy, so a FavosEvent that flags questions empties the list.
 */
package com.zaltavan.ssydt.app.mine.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.base.BaseFragment;
import com.common.common.UserDataUtil;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.mine.controller.MineFavoQuestionsController;
import com.zaltavan.ssydt.app.mine.controller.callback.MineFavoQuestionsCallBack;
import com.zaltavan.ssydt.app.mine.model.UserFavoQuestionListEntity;
import com.zaltavan.ssydt.app.mine.view.activity.MineMyFavosExamActivity;
import com.zaltavan.ssydt.app.mine.view.adapter.MineFavoQuestionAdapter;
import com.zaltavan.ssydt.dialog.ExamVipDialog;
import com.zaltavan.ssydt.event.FavosEvent;
import com.zaltavan.ssydt.utils.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFavoQuestionsQuestionFragment extends BaseFragment implements MineFavoQuestionsCallBack {
    @BindView(R.id.lv_common_list)
    RecyclerView lvCommonList;
    @BindView(R.id.rl_common_refresh_view)
    SmartRefreshLayout rlCommonRefreshView;
    @BindView(R.id.ll_favos_empty)
    LinearLayout llFavosEmpty;

    /**
     * The adapter holds this same list, so it is only changed in place.
     */
    private final List<UserFavoQuestionListEntity> mMyFavoQuestionList = new ArrayList<>();
    /**
     * Set by each listener before its request and read in getMyFavoQuestionListSuccess.
     */
    private boolean isRefresh = true;
    private final MineFavoQuestionsController mMineFavoQuestionsController = new MineFavoQuestionsController();
    private String type;
    private String goodsId;
    private MineFavoQuestionAdapter mMineFavoQuestionAdapter;

    public static MineFavoQuestionsQuestionFragment newInstance(String type, String goodsId) {
        MineFavoQuestionsQuestionFragment mineMyErrorsFragment = new MineFavoQuestionsQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Type", type);
        bundle.putString("GoodsId", goodsId);
        mineMyErrorsFragment.setArguments(bundle);
        return mineMyErrorsFragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_mine_myfavoslist;
    }

    @Override
    public void initView() {
        // The arguments must exist, because getArguments is not null-checked. A missing "Type"
        // becomes "1". Bundle.getString with a default also returns "" for a goods id that was
        // stored as null.
        type = getArguments().getString("Type", "1");
        goodsId = getArguments().getString("GoodsId", "");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ViewUtil.setRecycler(mActivity, lvCommonList);
        mMineFavoQuestionAdapter = new MineFavoQuestionAdapter(mActivity, mMyFavoQuestionList);
        // Type "1" papers open only for VIP users; other users cause an analytics event and see
        // the VIP dialog. Other types open directly.
        mMineFavoQuestionAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (type.equals("1")) {
                if (UserDataUtil.getUserInfo().isVip()) {
                    MineMyFavosExamActivity.launch(mActivity, mMyFavoQuestionList.get(position).getPaperId(), goodsId);
                } else {
                    MobclickAgent.onEvent(mActivity, "a_my_collection_openVip");
                    new ExamVipDialog(mActivity, null).show();
                }
            } else {
                MineMyFavosExamActivity.launch(mActivity, mMyFavoQuestionList.get(position).getPaperId(), goodsId);
            }
        });
        lvCommonList.setAdapter(mMineFavoQuestionAdapter);
        rlCommonRefreshView.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            // A cursor of 0 asks for the first page.
            mMineFavoQuestionsController.getUserFavoQuestionList(type, goodsId, 0, MineFavoQuestionsQuestionFragment.this);
        });
        rlCommonRefreshView.setOnLoadMoreListener(refreshLayout -> {
            // isRefresh is cleared even when the list is empty, but in that case no request is
            // sent, so no response reads it.
            isRefresh = false;
            if (!mMyFavoQuestionList.isEmpty()) {
                String paperId = mMyFavoQuestionList.get(mMyFavoQuestionList.size() - 1).getPaperId();
                // The paper id must be a numeric string, because Integer.parseInt throws on
                // anything else; for example, "42" becomes the cursor 42.
                mMineFavoQuestionsController.getUserFavoQuestionList(type, goodsId, Integer.parseInt(paperId), MineFavoQuestionsQuestionFragment.this);
            } else {
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void getData() {
        rlCommonRefreshView.autoRefresh();
    }

    @Override
    public void getMyFavoQuestionListSuccess(List<UserFavoQuestionListEntity> entityList) {
        // A response that arrives after unbind is dropped.
        if (rlCommonRefreshView == null) {
            return;
        }
        if (isRefresh) {
            rlCommonRefreshView.finishRefresh();
            mMyFavoQuestionList.clear();
        } else {
            rlCommonRefreshView.finishLoadMore();
        }
        mMyFavoQuestionList.addAll(entityList);
        mMineFavoQuestionAdapter.notifyDataSetChanged();
        // The empty view follows the whole list, not the page that just arrived.
        if (mMyFavoQuestionList.isEmpty()) {
            llFavosEmpty.setVisibility(View.VISIBLE);
        } else {
            llFavosEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void getMyFavoQuestionListFailed() {
        if (rlCommonRefreshView != null) {
            // Both spinners are stopped because the failure callback does not say which request
            // failed.
            rlCommonRefreshView.finishRefresh();
            rlCommonRefreshView.finishLoadMore();
        }
        // Data already shown is kept; the status layout appears only when nothing has loaded.
        if (mMyFavoQuestionList.isEmpty()) {
            initStatusLayout(rlCommonRefreshView);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDestroy() {
        // Matches the registration in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeAllFavos(FavosEvent pushEvent) {
        // Reacts only to events flagged for questions, and clears the list locally without a new
        // request.
        if (pushEvent.isShowHiddenQuestions()) {
            mMyFavoQuestionList.clear();
            mMineFavoQuestionAdapter.notifyDataSetChanged();
            llFavosEmpty.setVisibility(View.VISIBLE);
        }
    }
}
