/*
 * Lists the user's favorite news articles page by page, opens one on tap and offers to remove it
 * on long press. Refresh and load-more call getFavoNewsList with the cursor mLastId and a page
 * size of 20. getNewsListSuccess treats a null mLastId as a refresh and uses a short page to set
 * isLoadAll. The fragment registers with EventBus in initView and unregisters in onDestroy; in
 * between, it empties the list when a FavosEvent flags news. A confirmed removal calls
 * doDisFavoNews with this fragment as the callback, and getNewsContentSuccess reloads the list
 * through autoRefresh.
 */
package com.zaltavan.ssydt.app.mine.view.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.base.BaseFragment;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.mine.view.adapter.MineFavoArticleAdapter;
import com.zaltavan.ssydt.app.news.controller.NewsListController;
import com.zaltavan.ssydt.app.news.controller.callback.NewsCallBack;
import com.zaltavan.ssydt.app.news.controller.callback.NewsListCallBack;
import com.zaltavan.ssydt.app.news.model.NewsBottomInfoEntity;
import com.zaltavan.ssydt.app.news.model.NewsListEntity;
import com.zaltavan.ssydt.app.news.model.NewsTypeEntity;
import com.zaltavan.ssydt.app.news.view.NewsContentActivity;
import com.zaltavan.ssydt.event.FavosEvent;
import com.zaltavan.ssydt.utils.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收藏--新闻
 */
public class MineFavoNewsFragment extends BaseFragment implements NewsListCallBack, NewsCallBack {
    @BindView(R.id.lv_common_list)
    RecyclerView lvCommonList;
    @BindView(R.id.rl_common_refresh_view)
    SmartRefreshLayout rlCommonRefreshView;
    @BindView(R.id.ll_favos_empty)
    LinearLayout llFavosEmpty;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place.
     */
    private List<NewsListEntity> mMyFavoNewsList = new ArrayList<>();
    private MineFavoArticleAdapter mNewsListAdapter;
    private NewsListController mNewsListController = new NewsListController();
    /**
     * Set when the last page held fewer than 20 items; it blocks further load-more requests until
     * a larger page arrives.
     */
    private boolean isLoadAll;
    /**
     * Null means the pending request is a refresh; otherwise it holds the article-collect id of
     * the last shown item. getNewsListSuccess reads it, so it must still hold the value of the
     * request whose response is being handled.
     */
    private Long mLastId;

    public static MineFavoNewsFragment newInstance() {
        return new MineFavoNewsFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_mine_myfavoslist;
    }

    @Override
    public void initView() {
        // EventBus throws if a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //recyclerVIew
        ViewUtil.setRecycler(mActivity, lvCommonList);
        mNewsListAdapter = new MineFavoArticleAdapter(mActivity, mMyFavoNewsList);
        lvCommonList.setAdapter(mNewsListAdapter);
        mNewsListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap on a position beyond the list size is ignored.
            if (mMyFavoNewsList.size() > position) {
                NewsContentActivity.launch(mActivity, mMyFavoNewsList.get(position).getId());
            }
        });
        mNewsListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Removal is keyed by the article id, while paging uses the article-collect id.
                cancleFavo(mMyFavoNewsList.get(position).getId());
                return true;
            }
        });

        rlCommonRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the cursor marks this request as a refresh, and the same null is sent
                // to ask for the first page.
                mLastId = null;
                mNewsListController.getFavoNewsList(mLastId, 20, MineFavoNewsFragment.this);
            }
        });
        rlCommonRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When everything is loaded or nothing is shown, no request is made, and the
                // footer switches to its no-more-data state.
                if (isLoadAll || mMyFavoNewsList.size() == 0) {
                    rlCommonRefreshView.finishLoadMoreWithNoMoreData();
                } else {
                    // For example, with 20 items shown, the cursor is the collect id of the 20th
                    // item.
                    mLastId = mMyFavoNewsList.get(mMyFavoNewsList.size() - 1).getArticleCollectId();
                    mNewsListController.getFavoNewsList(mLastId, 20, MineFavoNewsFragment.this);
                }
            }
        });
    }

    @Override
    public void getData() {
        rlCommonRefreshView.autoRefresh();
    }

    @Override
    public void getNewsListSuccess(List<NewsListEntity> newsList) {
        if (rlCommonRefreshView == null) {
            return;
        }
        // The threshold must equal the requested page size: a page of 20 keeps paging open, and a
        // page of 7 sets isLoadAll.
        if (newsList.size() < 20) {
            isLoadAll = true;
        } else {
            isLoadAll = false;
        }
        if (mLastId == null) {
            //刷新
            rlCommonRefreshView.finishRefresh();
            mMyFavoNewsList.clear();
        } else {
            //加载更多
            rlCommonRefreshView.finishLoadMore();
        }
        mMyFavoNewsList.addAll(newsList);
        mNewsListAdapter.notifyDataSetChanged();
        // Empty state reflects the whole list, so a load-more that returns 0 items while items are
        // shown keeps the empty view hidden.
        if (mMyFavoNewsList.size() == 0) {
            llFavosEmpty.setVisibility(View.VISIBLE);
        } else {
            llFavosEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void getNewsListFailed() {
        // Both spinners are stopped because the failure callback does not tell refresh from
        // load-more.
        if (rlCommonRefreshView != null) {
            rlCommonRefreshView.finishRefresh();
            rlCommonRefreshView.finishLoadMore();
        }
        // The status layout replaces the content only when nothing has loaded yet.
        if (mMyFavoNewsList.size() == 0) {
            initStatusLayout(rlCommonRefreshView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeAllFavos(FavosEvent pushEvent) {
        // Reacts only to events flagged for news; question favorites are handled in
        // MineFavoQuestionsQuestionFragment.
        if (pushEvent.isShowHiddenNews()) {
            mMyFavoNewsList.clear();
            mNewsListAdapter.notifyDataSetChanged();
            llFavosEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration done in initView, so the destroyed fragment receives no more
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 取消收藏弹窗
     */
    private void cancleFavo(Long articleId) {
        final MaterialDialog materialDialog = new MaterialDialog(mActivity);
        materialDialog
                .titleTextColor(Color.parseColor("#33a9e5"))
                .content("是否删除")
                .btnText("取消", "确定")
                .showAnim(new BounceEnter())
                .show();
        // The two listeners follow the order of the button texts: the first dismisses only, and
        // the second dismisses and submits.
        materialDialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                //取消
                materialDialog.superDismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                //提交
                materialDialog.superDismiss();
                // The dialog closes before the request, so the result is not shown in the dialog.
                mNewsListController.doDisFavoNews(articleId, MineFavoNewsFragment.this);
            }
        });
    }

    @Override
    public void getNewsContentSuccess(String response) {
        // Reloads from the first page, so the removed item disappears by refetching rather than by
        // a local deletion.
        rlCommonRefreshView.autoRefresh();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * These interface callbacks are left empty on this screen.
     */
    @Override
    public void getNewsTypeSuccess(List<NewsTypeEntity> typeList) {

    }

    @Override
    public void getNewsBottomInfoSuccess(NewsBottomInfoEntity bottomInfoEntity) {

    }

    @Override
    public void getNewsDetailSuccess(String detailUrl) {
    }
}
