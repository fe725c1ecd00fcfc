/*
 * Shows keyword search results as a paged, pull-to-refresh list of either question papers or news
 * items, chosen by the type argument given to newInstance. Pull-to-refresh clears both lists and
 * asks SearchController for the first page with a null cursor. Load-more passes the id of the last
 * loaded item as the cursor. Results come back through the SearchCallBack methods, which append to
 * the active list and set isLoadAll when a page holds fewer than 20 items. An EventBus
 * subscription, registered in initView and removed in onDestroy, patches loaded papers in place
 * when a QuestionRefreshEvent arrives.
 */
package com.zaltavan.ssydt.app.common.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.base.BaseFragment;
import com.common.utils.SPUtil;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.common.controller.SearchController;
import com.zaltavan.ssydt.app.common.controller.callback.SearchCallBack;
import com.zaltavan.ssydt.app.common.model.SearchHistoryEntity;
import com.zaltavan.ssydt.app.news.adapter.NewsListAdapter;
import com.zaltavan.ssydt.app.news.model.NewsListEntity;
import com.zaltavan.ssydt.app.news.view.NewsContentActivity;
import com.zaltavan.ssydt.app.questions.model.QuestionsListEntity;
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsExamActivity;
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsReportActivity;
import com.zaltavan.ssydt.app.questions.view.adapter.QuestionsListAdapter;
import com.zaltavan.ssydt.dialog.StartExamDialog;
import com.zaltavan.ssydt.event.QuestionRefreshEvent;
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

public class SearchFragment extends BaseFragment implements SearchCallBack {

    @BindView(R.id.rl_common_refresh_view)
    SmartRefreshLayout rlCommonRefreshView;
    @BindView(R.id.lv_common_list)
    RecyclerView lvCommonList;

    /**
     * Backs the question adapter directly, so new rows appear by appending here and then notifying
     * the adapter; refresh clears it.
     */
    private List<QuestionsListEntity> mQuestionsList = new ArrayList<>();
    private QuestionsListAdapter mQuestionsListAdapter;

    private List<NewsListEntity> mNewsList = new ArrayList<>();
    private NewsListAdapter mNewsListAdapter;

    private SearchController mSearchController = new SearchController();
    /**
     * Cursor sent with load-more requests: the id of the last news item, or the paper id of the
     * last paper.
     */
    private Long mLastId;
    /**
     * True only for type "02"; it picks the list, the cursor field and the result callback that
     * apply.
     */
    private boolean isNews;
    /**
     * Set when the last page received had fewer than 20 items; while true, load-more ends with
     * no-more-data and sends no request. Each search result recomputes it, so a full page after a
     * refresh clears it again.
     */
    private boolean isLoadAll;

    /**
     * initView reads the type and keyword back from these argument keys; "02" gives the news list,
     * "01" the question list, and any other value creates no adapter.
     */
    public static SearchFragment newInstance(String type, String tag) {
        SearchFragment fragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type_111", type);
        bundle.putString("tag_111", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_search;
    }

    @Override
    public void initView() {
        // Guarded so that a second initView on the same instance does not register twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ViewUtil.setRecycler(mActivity, lvCommonList);
        ViewUtil.setSmartRefresh(mActivity, rlCommonRefreshView);

        // A missing type falls back to questions, and a missing keyword to an empty string.
        String mType = getArguments().getString("type_111", "01");
        String mKeyWord = getArguments().getString("tag_111", "");

        isNews = "02".equals(mType);

        rlCommonRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (isLoadAll) {
                    rlCommonRefreshView.finishLoadMoreWithNoMoreData();
                    return;
                }
                if (isNews) {
                    // The cursor is the last loaded item's id. With an empty list no request is
                    // sent and load-more finishes.
                    if ((mNewsList.size() - 1) >= 0) {
                        mLastId = mNewsList.get(mNewsList.size() - 1).getId();
                        mSearchController.searchKeyWord(mLastId, mKeyWord, isNews, SearchFragment.this);
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    if ((mQuestionsList.size() - 1) >= 0) {
                        // Question pages are keyed on the paper id, not on the item id used for
                        // news.
                        mLastId = mQuestionsList.get(mQuestionsList.size() - 1).getPaperId();
                        mSearchController.searchKeyWord(mLastId, mKeyWord, isNews, SearchFragment.this);
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }

            }
        });
        rlCommonRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both lists are cleared before the request so the first page replaces the old
                // rows instead of being appended; the null cursor asks for the first page.
                mQuestionsList.clear();
                mNewsList.clear();
                mSearchController.searchKeyWord(null, mKeyWord, isNews, SearchFragment.this);
            }
        });

        // The null checks stop a repeated initView from replacing an existing adapter and its
        // click listener.
        if ("01".equals(mType) && mQuestionsListAdapter == null) {
            mQuestionsListAdapter = new QuestionsListAdapter(mQuestionsList);
            lvCommonList.setAdapter(mQuestionsListAdapter);
            mQuestionsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Ignores a click at a position past the end of the list, such as a stale
                    // position after a refresh has cleared it.
                    if (mQuestionsList.size() <= position) return;
                    // A paper in state "02" opens its report with the stored record id. Any other
                    // state starts the exam, through StartExamDialog unless the "show_dialog"
                    // preference is false; the preference defaults to true.
                    if ("02".equals(mQuestionsList.get(position).getTestState())) {
                        QuestionsReportActivity.launch(mActivity, mQuestionsList.get(position).getPaperId(), mQuestionsList.get(position).getPaperRecordId(), false);
                    } else {
                        boolean isShow = (Boolean) SPUtil.get(mActivity, "show_dialog", true);
                        if (isShow) {
                            new StartExamDialog(mActivity, "" + mQuestionsList.get(position).getPaperId()).show();
                        } else {
                            QuestionsExamActivity.launch(mActivity, mQuestionsList.get(position).getPaperId());
                        }
                    }
                }
            });
        }

        if ("02".equals(mType) && mNewsListAdapter == null) {
            mNewsListAdapter = new NewsListAdapter(mNewsList);
            lvCommonList.setAdapter(mNewsListAdapter);
            mNewsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mNewsList.size() > position) {
                        NewsContentActivity.launch(mActivity, mNewsList.get(position).getId());
                    }
                }
            });
        }

    }

    /**
     * Appends a page and marks the end on a short page, like searchQuestionsListSuccess, but it
     * does not finish the refresh layout or clear isLoadAll after a full page.
     */
    public void setQuestionsData(List<QuestionsListEntity> list) {
        if (list.size() < 20) {
            isLoadAll = true;
        }
        mQuestionsList.addAll(list);
        mQuestionsListAdapter.notifyDataSetChanged();
    }

    /**
     * News counterpart of setQuestionsData, with the same short-page rule.
     */
    public void setNewsData(List<NewsListEntity> list) {
        if (list.size() < 20) {
            isLoadAll = true;
        }
        mNewsList.addAll(list);
        mNewsListAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread because it notifies the adapter; only the first paper whose id
     * matches is changed. Any state other than "02" sets the paper to "01" with the new finished
     * count. State "02" also stores the record id and correct rate, so a later click opens the
     * report.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPage(QuestionRefreshEvent event) {
        if (!"02".equals(event.getState())) {
            for (QuestionsListEntity entity : mQuestionsList) {
                if (entity.getPaperId().equals(event.getPaperId())) {
                    entity.setTestState("01");
                    entity.setFinishNumber(event.getFinishNumber());
                    mQuestionsListAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else {
            for (QuestionsListEntity entity : mQuestionsList) {
                if (entity.getPaperId().equals(event.getPaperId())) {
                    entity.setPaperRecordId(event.getRecordId());
                    entity.setTestState("02");
                    entity.setFinishNumber(event.getFinishNumber());
                    entity.setCorrectRate(event.getCorrectRate());
                    entity.setTestNumber(entity.getTestNumber());
                    mQuestionsListAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void getData() {

    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * The SearchCallBack history callbacks play no part in this list and are left empty.
     */
    @Override
    public void getSearchHistory(List<SearchHistoryEntity> list) {

    }

    @Override
    public void delSearchHistorySuccess() {

    }

    /**
     * Finishes the refresh or load-more animation whatever comes back. A page under 20 items marks
     * the end: 7 items set isLoadAll, 20 clear it. An empty page adds no rows.
     */
    @Override
    public void searchNewsListSuccess(List<NewsListEntity> list) {
        ViewUtil.setSmartFinish(rlCommonRefreshView);
        isLoadAll = list.size() < 20;
        if (list.size() > 0) {
            mNewsList.addAll(list);
            mNewsListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same flow as for news, applied to the paper list and adapter.
     */
    @Override
    public void searchQuestionsListSuccess(List<QuestionsListEntity> list) {
        ViewUtil.setSmartFinish(rlCommonRefreshView);
        isLoadAll = list.size() < 20;
        if (list.size() > 0) {
            mQuestionsList.addAll(list);
            mQuestionsListAdapter.notifyDataSetChanged();
        }
    }
}
