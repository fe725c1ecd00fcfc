/*
 * Shows the user's wrong-question papers as a paged list and opens the chosen paper for review.
 * newInstance stores the error type and an optional goods id in the arguments, and initView reads
 * them back. initView also puts an adapter over mMyErrorsQuestionList and adds refresh and
 * load-more listeners; each listener asks MineErrorQuestionsController for a page and passes this
 * fragment as the callback. getData starts an automatic refresh. The success or failure callback
 * then stops the spinner, and isRefresh tells the success path whether to replace the list or
 * append to it.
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
import com.zaltavan.ssydt.app.mine.controller.MineErrorQuestionsController;
import com.zaltavan.ssydt.app.mine.controller.callback.MineErrorsCallBack;
import com.zaltavan.ssydt.app.mine.model.ErrorsQuestionEntity;
import com.zaltavan.ssydt.app.mine.model.MineErrorsEntity;
import com.zaltavan.ssydt.app.mine.view.activity.MineMyErrorsExamActivity;
import com.zaltavan.ssydt.app.mine.view.adapter.MineErrorsAdapter;
import com.zaltavan.ssydt.dialog.ExamVipDialog;
import com.zaltavan.ssydt.utils.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的错题
 */
public class MineErrorFragment extends BaseFragment implements MineErrorsCallBack {

    @BindView(R.id.lv_common_list)
    RecyclerView lvCommonList;
    @BindView(R.id.rl_common_refresh_view)
    SmartRefreshLayout rlCommonRefreshView;
    @BindView(R.id.ll_errors_empty)
    LinearLayout llErrorsEmpty;

    /**
     * The adapter holds this same list, so it is only changed in place and never reassigned.
     */
    private final List<MineErrorsEntity> mMyErrorsQuestionList = new ArrayList<>();
    private final MineErrorQuestionsController mMineErrorQuestionsController = new MineErrorQuestionsController();
    /**
     * True for a pull-to-refresh and false for a load-more. It is set before each request and read
     * when the response arrives, and it starts true so the first response replaces the list.
     */
    private boolean isRefresh = true;
    /**
     * Stays 1 only when the fragment has no arguments at all.
     */
    private int mType = 1;
    /**
     * Null when the fragment is built with the one-argument factory; the null is then passed on to
     * the controller and to the exam screen.
     */
    private String goodsId;
    private MineErrorsAdapter mMineErrorsAdapter;

    public static MineErrorFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("Error_Type", type);
        MineErrorFragment mineMyErrorsFragment = new MineErrorFragment();
        mineMyErrorsFragment.setArguments(bundle);
        return mineMyErrorsFragment;
    }

    /**
     * The keys "Error_Type" and "Goods_Id" must match the keys read in initView.
     */
    public static MineErrorFragment newInstance(int type, String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putInt("Error_Type", type);
        bundle.putString("Goods_Id", goodsId);
        MineErrorFragment mineMyErrorsFragment = new MineErrorFragment();
        mineMyErrorsFragment.setArguments(bundle);
        return mineMyErrorsFragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_mine_errors;
    }


    @Override
    public void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt returns 0 when the key is missing, so arguments without "Error_Type"
            // give type 0 rather than the default of 1.
            mType = arguments.getInt("Error_Type");
            goodsId = arguments.getString("Goods_Id");
        }

        ViewUtil.setRecycler(mActivity, lvCommonList);
        mMineErrorsAdapter = new MineErrorsAdapter(mMyErrorsQuestionList);
        lvCommonList.setAdapter(mMineErrorsAdapter);
        // The position indexes mMyErrorsQuestionList directly, because the adapter wraps that same
        // list.
        mMineErrorsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Type 1 papers open only for VIP users; other users cause an analytics event and see
            // the VIP dialog. Every other type opens without the check.
            if (mType == 1) {
                if (UserDataUtil.getUserInfo().isVip()) {
                    MineMyErrorsExamActivity.launch(getActivity(), mMyErrorsQuestionList.get(position).getPaperId(), goodsId);
                } else {
                    MobclickAgent.onEvent(getActivity(), "a_myWrongSubject_openVip");
                    new ExamVipDialog(getActivity(), null).show();
                }
            } else {
                MineMyErrorsExamActivity.launch(getActivity(), mMyErrorsQuestionList.get(position).getPaperId(), goodsId);
            }
        });
        rlCommonRefreshView.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            // A cursor of 0L asks for the first page.
            mMineErrorQuestionsController.getUserErrorsList(mType, 0L, goodsId, MineErrorFragment.this);
        });
        rlCommonRefreshView.setOnLoadMoreListener(refreshLayout -> {
            // Load-more sends the last shown paper id as the cursor; for example, if the last item
            // has paper id 57, the request passes 57. An empty list has no cursor, so the spinner
            // is only stopped.
            if (!mMyErrorsQuestionList.isEmpty()) {
                isRefresh = false;
                MineErrorsEntity entity = mMyErrorsQuestionList.get(mMyErrorsQuestionList.size() - 1);
                mMineErrorQuestionsController.getUserErrorsList(mType, entity.getPaperId(), goodsId, MineErrorFragment.this);
            } else {
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void getData() {
        // autoRefresh runs the refresh listener, so the first load takes the same path as a
        // pull-to-refresh.
        rlCommonRefreshView.autoRefresh();
    }

    @Override
    public void getUserErrorsQuestionListSuccess(List<MineErrorsEntity> entityList) {
        // A response that arrives after the views are unbound is dropped.
        if (rlCommonRefreshView == null) {
            return;
        }
        if (isRefresh) {
            rlCommonRefreshView.finishRefresh();
            mMyErrorsQuestionList.clear();
        } else {
            rlCommonRefreshView.finishLoadMore();
        }
        mMyErrorsQuestionList.addAll(entityList);
        mMineErrorsAdapter.notifyDataSetChanged();
        // The empty view depends on the whole list, not on the page; a load-more that returns 0
        // items while 10 are shown keeps it hidden.
        if (mMyErrorsQuestionList.isEmpty()) {
            llErrorsEmpty.setVisibility(View.VISIBLE);
        } else {
            llErrorsEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void getUserErrorsQuestionListFailed() {
        // Both spinners are stopped because this callback does not say which kind of request
        // failed.
        if (rlCommonRefreshView != null) {
            rlCommonRefreshView.finishRefresh();
            rlCommonRefreshView.finishLoadMore();
        }
        // The status layout appears only when nothing has loaded; otherwise the data already shown
        // stays on screen.
        if (mMyErrorsQuestionList.isEmpty()) {
            initStatusLayout(rlCommonRefreshView);
        }
    }

    /**
     * Left empty; this screen uses only the list callbacks.
     */
    @Override
    public void getUserErrorsQuestionsSuccess(ErrorsQuestionEntity questionEntity) {

    }

    @Override
    public void removeAllErrorsQuestionsSuccess() {

    }
}
