/*
 * Search screen that shows past search keywords and hot tags while the user types, then runs a
 * keyword search and shows the results as tabbed pages. A search starts from the keyboard search
 * action or from a tap on a history or hot tag. doSearchKeyWord clears the previous tabs and pages
 * and asks SearchController to search, passing this activity as the SearchCallBack that receives
 * the news and questions results. Each non-empty result list adds one SearchFragment page and one
 * tab, in the order the callbacks arrive. temporaryCount counts empty results, so the empty view
 * shows only when both lists come back empty. Hot tags arrive through baseCall from
 * CommonController, and a failure shows a status layout whose retry repeats whichever request
 * matches the visible panel.
 */
package com.zaltavan.ssydt.app.common.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.base.CPCallBack;
import com.common.qmui.QMUITabSegment;
import com.common.utils.KeyBoardUtil;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.common.controller.CommonController;
import com.zaltavan.ssydt.app.common.controller.SearchController;
import com.zaltavan.ssydt.app.common.controller.callback.SearchCallBack;
import com.zaltavan.ssydt.app.common.model.SearchHistoryEntity;
import com.zaltavan.ssydt.app.common.view.fragment.SearchFragment;
import com.zaltavan.ssydt.app.news.model.NewsListEntity;
import com.zaltavan.ssydt.app.questions.model.NewHotTagEntity;
import com.zaltavan.ssydt.app.questions.model.QuestionsListEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * @desc 搜索界面
 */
public class CommonSearchActivity extends BaseActivity implements SearchCallBack, CPCallBack {
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.ll_search_header)
    LinearLayout llSearchHeader;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    @BindView(R.id.ll_search_result)
    LinearLayout llSearchResult;
    @BindView(R.id.ll_hot_search)
    LinearLayout llHotSearch;
    @BindView(R.id.viewpager_search)
    ViewPager viewpagerSearch;
    @BindView(R.id.tab_search)
    QMUITabSegment tabSearch;
    @BindView(R.id.top_search_flow_layout)
    TagFlowLayout mTopSearchFlowLayout;
    @BindView(R.id.top_search_hot_layout)
    TagFlowLayout topSearchHotLayout;
    @BindView(R.id.ll_favos_empty)
    LinearLayout llFavosEmpty;
    @BindView(R.id.view_content)
    View viewContent;

    /**
     * Type codes given to SearchFragment.newInstance; they mark a page as holding question results
     * or news results.
     */
    public static final String SEARCHTYPE_QUESTIONS = "01";
    public static final String SEARCHTYPE_NEWS = "02";

    /**
     * Pages behind the view pager; cleared on every search and refilled by one fragment for each
     * non-empty result callback.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * History entries shown in the history flow layout. tagAdapter wraps this same list, so it is
     * cleared and refilled in place and then tagAdapter.notifyDataChanged is called; replacing the
     * list would leave the adapter showing the old one.
     */
    private List<String> mSearchList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    private FragmentStatePagerAdapter pagerAdapter;
    private SearchController mSearchController = new SearchController();
    private CommonController mCommonController = new CommonController();
    /**
     * Last keyword sent to search, with every space removed; only doSearchKeyWord sets it.
     */
    private String mKeyWord;
    /**
     * Number of result callbacks in the current search that returned an empty list;
     * doSearchKeyWord resets it to 0, and a value of 2 means both news and questions came back
     * empty.
     */
    int temporaryCount = 0;

    public static void launch(Activity context) {
        Intent intent = new Intent(context, CommonSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_news_search;
    }

    @Override
    public void initView(Bundle saveInstanceState) {
        initTag();
        initTab();
        /*tab切换适配器*/
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop and recreate every page on
                // notifyDataSetChanged, so clearing fragments in doSearchKeyWord really removes
                // the old result pages instead of leaving stale ones on screen.
                return POSITION_NONE;
            }
        };
        // Keeps up to two pages on each side alive, so both result pages survive switching between
        // tabs.
        viewpagerSearch.setOffscreenPageLimit(2);
        viewpagerSearch.setAdapter(pagerAdapter);
        // Tabs are not taken from the adapter here; the result callbacks add each tab by hand.
        tabSearch.setupWithViewPager(viewpagerSearch, false);
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, including the setText done by a tag tap, switches back to the history
                // and hot tags panel. doSearchKeyWord then switches to the results panel, which is
                // why tag taps call it after setText.
                showSearch(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etSearchContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {  //搜索
                // A hardware Enter key reports both a down and an up event. Acting only on
                // ACTION_DOWN, or on a null event from a soft keyboard action, runs one search per
                // press.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    doSearchKeyWord();
                    KeyBoardUtil.closeKeyboard(etSearchContent, CommonSearchActivity.this);
                }
                // The search action is consumed even when the up event is skipped, so it is not
                // handled a second time elsewhere.
                return true;
            }
            return false;
        });
        // Seeds the history list with the field's current trimmed text; getData clears the list
        // before it loads stored history.
        mSearchList.add("" + etSearchContent.getText().toString().trim());
    }

    private void initTab() {
        // Removes the tabs left from a previous search before the result callbacks add new ones.
        tabSearch.reset();
        tabSearch.setMode(1);
        tabSearch.setHasIndicator(true);
        tabSearch.setIndicatorWidthAdjustContent(true);
        tabSearch.setDefaultSelectedColor(getResources().getColor(R.color.text_black_max));
        tabSearch.setDefaultNormalColor(getResources().getColor(R.color.text_tab_normal));
        tabSearch.setIndicatorDrawable(getResources().getDrawable(R.drawable.tab_news_indicator_selected));
    }

    private void initTag() {
        // The adapter is built once; later history changes reach it through notifyDataChanged.
        if (tagAdapter == null) {
            tagAdapter = new TagAdapter<String>(mSearchList) {
                //流式布局相关控制
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(CommonSearchActivity.this).inflate(R.layout.item_listview_history,
                            parent, false);
                    tv.setText("" + s);
                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    // Reads from mSearchList, the same list the adapter shows, so the position
                    // matches the tapped tag.
                    String searchHistoryText = mSearchList.get(position);
                    etSearchContent.setText(searchHistoryText);
                    etSearchContent.setSelection(searchHistoryText.length());
                    doSearchKeyWord();
                    KeyBoardUtil.closeKeyboard(etSearchContent, CommonSearchActivity.this);
                }
            };
            mTopSearchFlowLayout.setAdapter(tagAdapter);
        }
    }

    /**
     * true shows the history and hot search header and hides the results; false does the reverse.
     * Both hide the empty view, which only the result callbacks show.
     */
    private void showSearch(boolean isSearch) {
        if (isSearch) {
            llSearchHeader.setVisibility(View.VISIBLE);
            llSearchResult.setVisibility(View.GONE);
            llFavosEmpty.setVisibility(View.GONE);
        } else {
            llSearchHeader.setVisibility(View.GONE);
            llSearchResult.setVisibility(View.VISIBLE);
            llFavosEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError() {
        if(viewContent == null){
            return;
        }
        viewContent.setVisibility(View.VISIBLE);
        // Retry hides the status overlay and repeats the request that fits the visible panel: hot
        // search for the header panel, the keyword search for the results panel.
        initStatusLayout(viewContent, () -> {
            viewContent.setVisibility(View.GONE);
            if (llSearchHeader.getVisibility() == View.VISIBLE) {
                mCommonController.hotSearch(CommonSearchActivity.this);
            } else if (llSearchResult.getVisibility() == View.VISIBLE) {
                doSearchKeyWord();
            }
        });
    }

    @Override
    public void getData() {
        // Hot tags come back through baseCall, because this activity is passed as the callback.
        mCommonController.hotSearch(CommonSearchActivity.this);
        mSearchList.clear();
        // Stored history is read directly from the returned list; the getSearchHistory callback
        // does nothing.
        List<SearchHistoryEntity> searchHistoryEntityList = mSearchController.getSearchHistory();
        if (searchHistoryEntityList.size() > 0) {
            // Removes repeated keywords and keeps the order in which each was first seen, e.g.
            // stored keys [cat, dog, cat] become [cat, dog].
            LinkedHashSet<String> set = new LinkedHashSet<>();
            for (SearchHistoryEntity searchHistoryEntity : searchHistoryEntityList) {
                mSearchList.add(searchHistoryEntity.getSearchKey());
            }
            set.addAll(mSearchList);
            mSearchList.clear();
            mSearchList.addAll(set);
            // Relies on tagAdapter, which initTag creates.
            tagAdapter.notifyDataChanged();
            llSearchHistory.setVisibility(View.VISIBLE);
        } else {
            llSearchHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public void baseCall(Object object) {
        // A null result is treated as a failed hot search and shows the error layout; any other
        // value is cast to the hot tag list.
        if(object != null){
            getHotTagsListSuccess((List<NewHotTagEntity>)object);
        } else {
            showError();
        }
    }

    @Override
    public void getSearchHistory(List<SearchHistoryEntity> list) {
    }

    @Override
    public void delSearchHistorySuccess() {
        // Clears the shared list in place, so the history adapter empties as well.
        mSearchList.clear();
        tagAdapter.notifyDataChanged();
        llSearchHistory.setVisibility(View.GONE);
    }

    @Override
    public void searchNewsListSuccess(List<NewsListEntity> newsList) {
        // Both result callbacks add the current field text to the history and remove repeats. The
        // entry is only trimmed, so inner spaces stay, while the searched keyword had all of its
        // spaces removed.
        mSearchList.add("" + etSearchContent.getText().toString().trim());
        // A repeated keyword keeps its first position: with [a, b], searching a gives [a, b, a]
        // and then [a, b], so it does not move to the end.
        LinkedHashSet<String> set = new LinkedHashSet<>(mSearchList);
        mSearchList.clear();
        mSearchList.addAll(set);
        tagAdapter.notifyDataChanged();
        if (newsList.size() > 0) {
            // The page gets the field text as typed, not mKeyWord.
            SearchFragment newsFragment = SearchFragment.newInstance(SEARCHTYPE_NEWS,
                    etSearchContent.getText().toString());
            fragments.add(newsFragment);
            pagerAdapter.notifyDataSetChanged();
            newsFragment.setNewsData(newsList);
            // Re-attaches the tab segment to the pager before the news tab is added.
            tabSearch.setupWithViewPager(viewpagerSearch, false);
            tabSearch.addTab(new QMUITabSegment.Tab("资讯", true));
            tabSearch.notifyDataChanged();
        } else {
            temporaryCount++;
        }
        // Example: news comes back empty, so the count becomes 1 and the empty view stays hidden;
        // if questions is also empty, it becomes 2 and the empty view shows. If either list has
        // items, the count never reaches 2.
        if (temporaryCount == 2) {
            llFavosEmpty.setVisibility(View.VISIBLE);
        } else {
            llFavosEmpty.setVisibility(View.GONE);
        }

    }

    @Override
    public void searchQuestionsListSuccess(List<QuestionsListEntity> questionsList) {
        mSearchList.add("" + etSearchContent.getText().toString().trim());
        LinkedHashSet<String> set = new LinkedHashSet<>(mSearchList);
        mSearchList.clear();
        mSearchList.addAll(set);
        tagAdapter.notifyDataChanged();
        // Same steps as searchNewsListSuccess, with the questions type code and tab title. Which
        // tab comes first depends on which callback arrives first.
        if (questionsList.size() > 0) {
            SearchFragment questionsFragment = SearchFragment.newInstance(SEARCHTYPE_QUESTIONS,
                    etSearchContent.getText().toString());
            fragments.add(questionsFragment);
            pagerAdapter.notifyDataSetChanged();
            questionsFragment.setQuestionsData(questionsList);
            tabSearch.addTab(new QMUITabSegment.Tab("题库", true));
            tabSearch.notifyDataChanged();
        } else {
            temporaryCount++;
        }
        if (temporaryCount == 2) {
            llFavosEmpty.setVisibility(View.VISIBLE);
        } else {
            llFavosEmpty.setVisibility(View.GONE);
        }

    }

    /**
     * 执行关键词搜索
     */
    private void doSearchKeyWord() {
        // Removes every space, not just those at the ends: " a b " becomes "ab". A field holding
        // only spaces becomes empty and is rejected.
        mKeyWord = etSearchContent.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(mKeyWord)) {
            showMsg("搜索内容不能为空");
            return;
        }
        // Reset before the new request, so the empty-result count covers only this search's two
        // callbacks.
        temporaryCount = 0;
        initTab();
        // Old result pages are dropped; because of POSITION_NONE, the pager removes them on this
        // notify.
        fragments.clear();
        pagerAdapter.notifyDataSetChanged();
        // Switches to the results panel before any result returns; showError's retry checks this
        // panel to decide to call doSearchKeyWord again.
        showSearch(false);
        // Results come back through searchNewsListSuccess and searchQuestionsListSuccess on this
        // activity.
        mSearchController.searchKeyWord(null, mKeyWord, CommonSearchActivity.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.iv_search_del, R.id.tv_search_doSearch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_del:
                // This activity is passed as the callback; delSearchHistorySuccess then clears the
                // shown history and hides its section.
                mSearchController.delSearchHistory(CommonSearchActivity.this);
                break;
            case R.id.tv_search_doSearch:
                // Closes the screen; searches start from the keyboard action or from a tag tap.
                finish();
                break;
            default:
                break;
        }

    }

    public void getHotTagsListSuccess(final List<NewHotTagEntity> hotTagEntities) {
        // With no hot tags the section is hidden and no adapter is set, so any earlier adapter
        // stays on the hidden layout.
        if (hotTagEntities.size() > 0) {
            llHotSearch.setVisibility(View.VISIBLE);
        } else {
            llHotSearch.setVisibility(View.GONE);
            return;
        }
        // A new adapter is built on each call. The list parameter is final, so onSelected can read
        // the tapped entry from it.
        TagAdapter<NewHotTagEntity> hotTagTagAdapter = new TagAdapter<NewHotTagEntity>(hotTagEntities) {
            //流式布局相关控制
            public View getView(FlowLayout parent, int position, NewHotTagEntity s) {
                TextView tv = (TextView) LayoutInflater.from(CommonSearchActivity.this).inflate(R.layout.item_flowlayout_tag,
                        null, false);
                tv.setText(s.getWords());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                String text = hotTagEntities.get(position).getWords();
                etSearchContent.setText(text);
                etSearchContent.setSelection(text.length());
                // setText has just switched back to the header panel through the text watcher;
                // this call moves to the results panel and starts the search.
                doSearchKeyWord();
                KeyBoardUtil.closeKeyboard(etSearchContent, CommonSearchActivity.this);
            }
        };
        topSearchHotLayout.setAdapter(hotTagTagAdapter);
    }

}
