/*
 * Paged list of skill articles for one title id, loaded lazily when the page is first shown.
 * Pull-to-refresh requests the first page with a null cursor, and load-more passes the last
 * article's id as the cursor. Both requests report to getSkillListSuccess, which reads mLastId to
 * tell them apart. Tapping an item opens its article.
 */
package com.zaltavan.ssydt.app.unit.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.base.BaseLazyFragment;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.unit.activity.XCContentActivity;
import com.zaltavan.ssydt.app.unit.adapter.SkillListAdapter;
import com.zaltavan.ssydt.app.unit.controller.SkillController;
import com.zaltavan.ssydt.app.unit.controller.callback.SkillCallBack;
import com.zaltavan.ssydt.app.unit.model.SkillListEntity;
import com.zaltavan.ssydt.app.unit.model.SkillTitleEntity;
import com.zaltavan.ssydt.utils.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import cyvelor.sirdc.com.xclibrary.special.mvp.model.XCSpecialAllBean;

public class SkillFragment extends BaseLazyFragment implements SkillCallBack {
    /**
     * Argument key under which newInstance stores the title id that lazyLoadData reads back.
     */
    private static final String Title_ID = "Title_ID";
    private String mTitleId;
    /**
     * Paging cursor: null means the pending request is a refresh; otherwise it holds the article
     * id that the next page follows. It must be set before each request, because the callback
     * reads it.
     */
    private String mLastId;
    private List<SkillListEntity> mSkillList = new ArrayList<>();
    @BindView(R.id.lv_common_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_common_refresh_view)
    SmartRefreshLayout rlCommonRefreshView;

    private SkillListAdapter mNewsListAdapter;
    private SkillController skillController = new SkillController();

    public static SkillFragment newInstance(String titleId) {
        Bundle bundle = new Bundle();
        SkillFragment fragment = new SkillFragment();
        bundle.putString(Title_ID, titleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        ViewUtil.setRecycler(mActivity, mRecyclerView);
        mNewsListAdapter = new SkillListAdapter(mSkillList);
        mRecyclerView.setAdapter(mNewsListAdapter);

        // No header is added to this adapter, so position maps straight into mSkillList.
        mNewsListAdapter.setOnItemClickListener((adapter, view, position) -> XCContentActivity.launch(mActivity, mSkillList.get(position).getArticleId()));

        rlCommonRefreshView.setOnRefreshListener(refreshLayout -> {
            // Resetting the cursor before the request is what makes the callback replace the list
            // rather than append to it.
            mLastId = null;
            skillController.getSkillList(mTitleId, null, SkillFragment.this);
        });

        rlCommonRefreshView.setOnLoadMoreListener(refreshLayout -> {
            // With nothing loaded there is no cursor, so the spinner is simply stopped. If the
            // list holds articles 7, 8 and 9, load-more sends cursor 9.
            if (mSkillList != null && mSkillList.size() != 0) {
                mLastId = mSkillList.get(mSkillList.size() - 1).getArticleId();
                skillController.getSkillList(mTitleId, mLastId, SkillFragment.this);
            } else {
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        // mTitleId stays null until this runs; autoRefresh then fires the refresh listener, which
        // sends the first request.
        mTitleId = getArguments().getString(Title_ID);
        rlCommonRefreshView.autoRefresh();
    }

    @Override
    public void getSkillTitleSuccess(List<SkillTitleEntity> data) {
    }

    @Override
    public void getSkillListSuccess(List<SkillListEntity> data) {
        // A refresh stops the refresh spinner and replaces the list, while load-more stops the
        // load spinner and appends. The null checks cover a result that arrives after unbinding
        // has cleared the view fields.
        if (mLastId == null) {
            if (rlCommonRefreshView != null) {
                rlCommonRefreshView.finishRefresh();
            }
            mSkillList.clear();
        } else if (rlCommonRefreshView != null) {
            rlCommonRefreshView.finishLoadMore();
        }
        mSkillList.addAll(data);
        mNewsListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getSpecialSuccess(List<XCSpecialAllBean> list) {

    }

    @Override
    public void getFailed() {
        // Both spinners are stopped because a failure does not say which request failed.
        if (rlCommonRefreshView != null) {
            rlCommonRefreshView.finishRefresh();
            rlCommonRefreshView.finishLoadMore();
        }
        // The error layout appears only when nothing is shown, so a failed load-more keeps the
        // existing items. A retry touch re-runs lazyLoadData, which re-reads the argument and
        // refreshes automatically.
        if (mSkillList.size() == 0) {
            initStatusLayout(rlCommonRefreshView, new OnTouchError() {
                @Override
                public void touch() {
                    lazyLoadData();
                }
            });
        }
    }

    /**
     * Left empty; loading goes through lazyLoadData instead.
     */
    @Override
    public void getData() {
    }

    @Override
    public int bindLayout() {
        return R.layout.common_listview_refresh;
    }
}
