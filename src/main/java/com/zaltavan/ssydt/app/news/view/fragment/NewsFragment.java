/*
 * Shows news categories as tabs over a ViewPager, with one NewsListFragment page per category.
 * getData asks NewsListController for the category list. getNewsTypeSuccess then builds the tabs
 * and pages one time, with a "推荐" entry put in front. Each page change sends an analytics event
 * through MobclickAgent. A PKSelectionEvent on EventBus selects a tab by its code. The classify
 * icon opens NewsClassifyDialog over the same title list. The EventBus registration made in
 * initView is removed in onDestroy.
 */
package com.zaltavan.ssydt.app.news.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseFragment;
import com.common.qmui.QMUITabSegment;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.common.view.activity.CommonSearchActivity;
import com.zaltavan.ssydt.app.news.adapter.NewsTabAdapter;
import com.zaltavan.ssydt.app.news.controller.NewsListController;
import com.zaltavan.ssydt.app.news.controller.callback.NewsListCallBack;
import com.zaltavan.ssydt.app.news.model.NewsListEntity;
import com.zaltavan.ssydt.app.news.model.NewsTypeEntity;
import com.zaltavan.ssydt.dialog.NewsClassifyDialog;
import com.zaltavan.ssydt.event.PKSelectionEvent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends BaseFragment implements NewsListCallBack {

    @BindView(R.id.tab_news)
    QMUITabSegment tabNews;
    @BindView(R.id.vp_news_content)
    ViewPager vpNewsContent;

    @BindView(R.id.tv_news_search)
    View mLayoutSearch;
    @BindView(R.id.line)
    View mLine;

    private NewsListController mNewsListController = new NewsListController();

    /**
     * Built on the first click of the classify icon and then reused, so the title list it receives
     * is the one in place at that first click.
     */
    private NewsClassifyDialog mAreaDialog;
    /**
     * Index i in this list matches tab i and page i, because all three are filled by the same
     * loop.
     */
    private List<NewsTypeEntity> mTitleList = new ArrayList<>();

    private NewsTabAdapter mAdapter;

    public static NewsFragment newInstance() {
        Bundle bundle = new Bundle();
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_news;
    }


    @Override
    public void initView() {
        // initView may run again for the same instance, and this check stops EventBus from raising
        // an error about a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        tabNews.setMode(0);
        tabNews.setDefaultSelectedColor(getResources().getColor(R.color.text_black_max));
        tabNews.setDefaultNormalColor(getResources().getColor(R.color.text_tab_normal));
    }

    @Override
    public void getData() {
        mNewsListController.getNewsType(this);
    }

    @Override
    public void getNewsTypeSuccess(List<NewsTypeEntity> newsTypeEntity) {
        // A non-null adapter means the tabs and pages already exist. Any later category response
        // is dropped so tabs are not added twice.
        if (null != mAdapter) {
            return;
        }
        // The recommend tab is always at index 0, and its stored id of 0 is never sent. Its page
        // gets -1 instead, as chosen below.
        mTitleList.add(0,new NewsTypeEntity(0l,"推荐"));
        mTitleList.addAll(newsTypeEntity);
        mAdapter = new NewsTabAdapter(getChildFragmentManager());
        for (int i = 0; i < mTitleList.size(); i++) {
            tabNews.addTab(new QMUITabSegment.Tab(mTitleList.get(i).getName(), true));
            // The name is matched after trimming. So any category named "推荐", including one from
            // the server, gets -1, which NewsListFragment turns into a null type id.
            if ("推荐".equals(mTitleList.get(i).getName().trim())){
                mAdapter.addFragment(NewsListFragment.newInstance(-1l), mTitleList.get(i).getName());
            }else {
                mAdapter.addFragment(NewsListFragment.newInstance(mTitleList.get(i).getArticleTypeId()), mTitleList.get(i).getName());
            }
        }
        // With the limit equal to the number of pages, no page is destroyed when it scrolls off
        // screen. Each list keeps its data after its first lazy load.
        vpNewsContent.setOffscreenPageLimit(mTitleList.size());
        vpNewsContent.setAdapter(mAdapter);
        tabNews.setupWithViewPager(vpNewsContent,false);

        // ViewPager does not call onPageSelected for the first page shown, so the event for page 0
        // is sent here.
        UMEvent(0);
        vpNewsContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                UMEvent(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Maps a tab index to an event name. For example, index 1 gives "a_article_ssDay" and index 4
     * gives "a_article_ssTopic". Indexes 3 and 5 keep the starting "a_article_ssWeek", while 0 and
     * every index from 7 up fall to "a_article_recommend".
     */
    private void UMEvent(int position) {
        String event = "a_article_ssWeek";
        switch (position) {
            case 1:
                event = "a_article_ssDay";
                break;
            case 2:
                event = "a_article_ssMonth";
                break;
            case 3:
            case 5:
                break;
            case 4:
                event = "a_article_ssTopic";
                break;
            case 6:
                event = "a_article_notice";
                break;
            default:
                event = "a_article_recommend";
                break;
        }
        MobclickAgent.onEvent(mActivity, event);
    }

    @Override
    public void getNewsListSuccess(List<NewsListEntity> newsTypeEntity) {

    }

    @Override
    public void getNewsListFailed() {

    }

    @OnClick({R.id.iv_classify, R.id.tv_news_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_classify:
                if (null == mAreaDialog){
                    mAreaDialog = new NewsClassifyDialog(mActivity, mTitleList);
                }
                // The dialog opens with the current tab marked, and is anchored under the mLine
                // view.
                mAreaDialog.setPosition(tabNews.getSelectedIndex());
                mAreaDialog.showPopupWindow(mLine);
                break;
            case R.id.tv_news_search:
                // Search opens as its own activity, and its analytics event is sent after the
                // launch call.
                CommonSearchActivity.launch(mActivity);
                MobclickAgent.onEvent(mActivity,"a_article_search");
                break;
        }
    }

    /**
     * Runs on the main thread because it changes the tab view. event.getCode() is used directly as
     * a tab index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectItem(PKSelectionEvent event){
        tabNews.selectTab(event.getCode());
    }

    @Override
    public void onDestroy() {
        // Matches the registration in initView. Without it, EventBus would keep a reference to a
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


}
