/*
 * Lists the articles of one news category, with pull-to-refresh and load-more paging. On its first
 * lazy load it reads the category id, where -1 means no type id is passed, and starts an automatic
 * refresh. The refresh listener then asks for the first 20 items. Load-more sends the id of the
 * last item shown as a cursor. getNewsListSuccess checks mLastId to decide between replacing the
 * list and appending to it. Taps are throttled to one per second, and each accepted tap opens
 * NewsContentActivity.
 */
package com.zaltavan.ssydt.app.news.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.base.BaseLazyFragment;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.news.adapter.NewsListAdapter;
import com.zaltavan.ssydt.app.news.controller.NewsListController;
import com.zaltavan.ssydt.app.news.controller.callback.NewsListCallBack;
import com.zaltavan.ssydt.app.news.model.NewsListEntity;
import com.zaltavan.ssydt.app.news.model.NewsTypeEntity;
import com.zaltavan.ssydt.app.news.view.NewsContentActivity;
import com.zaltavan.ssydt.utils.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewsListFragment extends BaseLazyFragment implements NewsListCallBack {

    private final static String ID = "id";

    @BindView(R.id.lv_common_list)
    RecyclerView lvCommonList;

    @BindView(R.id.rl_common_refresh_view)
    SmartRefreshLayout rlCommonRefreshView;

    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Null asks the controller for every type. It stays unset until lazyLoadData runs.
     */
    private Long mId;//类型id

    private NewsListAdapter mNewsListAdapter;

    private final List<NewsListEntity> mNewsList = new ArrayList<>();

    private final NewsListController mNewsListController = new NewsListController();

    /**
     * Null means the request in flight is a refresh. Otherwise it is the id of the last item, used
     * as a load-more cursor.
     */
    private Long mLastId;

    /**
     * id must not be null, because putLong unboxes it and would throw a NullPointerException.
     */
    public static NewsListFragment newInstance(Long id) {
        Bundle bundle = new Bundle();
        NewsListFragment fragment = new NewsListFragment();
        bundle.putLong(ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.common_listview_refresh;
    }

    @Override
    public void initView() {
        ViewUtil.setRecycler(mActivity, lvCommonList);
        mNewsListAdapter = new NewsListAdapter(mNewsList);
        lvCommonList.setAdapter(mNewsListAdapter);
        mNewsListAdapter.setOnItemClickListener((adapter, view, position) -> {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // Only taps more than 1000 ms after the last accepted one go through. For example,
            // taps at 5000 and 5800 open one article, because 800 is not greater than 1000.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                // Guards against a position that no longer exists after the list was cleared or
                // replaced.
                if (mNewsList.size() > position) {
                    NewsContentActivity.launch(mActivity, mNewsList.get(position).getId());
                }
            }
        });

        //下拉刷新
        rlCommonRefreshView.setOnRefreshListener(refreshLayout -> {
            // Resetting the cursor is what makes the success callback clear the list instead of
            // appending to it.
            mLastId = null;
            mNewsListController.getNewsList(null, 20, null, mId, this);
        });

        //上拉加载
        rlCommonRefreshView.setOnLoadMoreListener(refreshLayout -> {
            // An empty list has no last id to page from, so the spinner is just stopped.
            if (mNewsList.size() == 0) {
                refreshLayout.finishLoadMore();
                return;
            }
            mLastId = mNewsList.get(mNewsList.size() - 1).getId();
            mNewsListController.getNewsList(mLastId, 20, null, mId, this);
        });
    }

    @Override
    public void getData() {

    }

    @Override
    protected void lazyLoadData() {
        // Assigned before each refresh, so the retry from the status layout reads the same
        // argument again.
        mId = getArguments().getLong(ID);
        if (mId == -1) {
            mId = null;
        }
        // autoRefresh starts the refresh listener above, so the first request takes the same path
        // as a manual pull.
        rlCommonRefreshView.autoRefresh();
    }


    @Override
    public void getNewsTypeSuccess(List<NewsTypeEntity> newsTypeEntity) {

    }

    @Override
    public void getNewsListSuccess(List<NewsListEntity> newsTypeEntity) {
        // Both view checks cover a reply that arrives after the views were unbound.
        if (mLastId == null) {
            if (rlCommonRefreshView != null) {
                rlCommonRefreshView.finishRefresh();
            }
            mNewsList.clear();
        } else if (rlCommonRefreshView != null) {
            rlCommonRefreshView.finishLoadMore();
        }
        // An empty reply on load-more adds nothing, and the list keeps its current items.
        mNewsList.addAll(newsTypeEntity);
        mNewsListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getNewsListFailed() {
        if(rlCommonRefreshView!=null){
            rlCommonRefreshView.finishRefresh();
            rlCommonRefreshView.finishLoadMore();

            // The status layout with a retry through lazyLoadData only replaces the list when
            // there is nothing to show. A failed load-more keeps the items already loaded.
            if (mNewsList.size() == 0) {
                initStatusLayout(rlCommonRefreshView, this::lazyLoadData);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

    }
}
