/*
 * Checks SearchController's search history, stored through LitePal under Robolectric, by calling
 * its add, read and clear methods directly. The ordering test reads the list back from
 * getSearchHistory. The clearing test counts callbacks through an anonymous SearchCallBack whose
 * only working method increments a counter. LitePal must be initialized before any controller
 * call, which the @Before step does.
 */
package com.zaltavan.ssydt.app.common.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zaltavan.ssydt.app.common.controller.callback.SearchCallBack;
import com.zaltavan.ssydt.app.common.model.SearchHistoryEntity;
import com.zaltavan.ssydt.app.news.model.NewsListEntity;
import com.zaltavan.ssydt.app.questions.model.QuestionsListEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The search history kept on the device: paper searches (01) newest first, then news searches (02);
 * clearing it tells the screen only when there was something to clear.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchControllerTest {

    private final SearchController mController = new SearchController();
    /**
     * Counts delSearchHistorySuccess calls; JUnit builds a new test instance per test method, so
     * each test starts at zero.
     */
    private int mClearedCount;

    @Before
    public void setUp() {
        // Runs before every test so the controller's LitePal reads and writes have a database
        // bound to the Robolectric application.
        LitePal.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void historyShowsPaperSearchesNewestFirstThenNewsSearches() {
        // Types are inserted interleaved, so the grouped order asserted below must come from
        // getSearchHistory and not from insertion order.
        mController.addSearchHistory("02", "news-a");
        mController.addSearchHistory("01", "paper-a");
        mController.addSearchHistory("01", "paper-b");
        mController.addSearchHistory("02", "news-b");

        List<String> keys = new ArrayList<>();
        for (SearchHistoryEntity entity : mController.getSearchHistory()) {
            keys.add(entity.getSearchKey());
        }
        // Trace: the 01 entries come first, latest insert first (paper-b, paper-a), then the 02
        // entries, also newest first (news-b, news-a).
        assertEquals(List.of("paper-b", "paper-a", "news-b", "news-a"), keys);
    }

    @Test
    public void clearingEmptiesTheHistoryAndReportsOnlyWhenThereWasOne() {
        // On an empty history the callback must not fire, so the count stays 0.
        mController.delSearchHistory(mCallBack);
        assertEquals(0, mClearedCount);

        mController.addSearchHistory("01", "word");
        mController.addSearchHistory("02", "word");
        // Two entries of different types with the same key; one clear removes both and reports
        // exactly once.
        mController.delSearchHistory(mCallBack);

        assertEquals(1, mClearedCount);
        assertTrue(mController.getSearchHistory().isEmpty());
    }

    /**
     * Only delSearchHistorySuccess does anything; the other callbacks are left empty because these
     * tests never check them.
     */
    private final SearchCallBack mCallBack = new SearchCallBack() {
        @Override
        public void getSearchHistory(List<SearchHistoryEntity> list) {
        }

        @Override
        public void delSearchHistorySuccess() {
            mClearedCount++;
        }

        @Override
        public void searchNewsListSuccess(List<NewsListEntity> newsList) {
        }

        @Override
        public void searchQuestionsListSuccess(List<QuestionsListEntity> questionsList) {
        }

        @Override
        public void showLoadingDialog() {
        }

        @Override
        public void cancelLoadingDialog() {
        }

        @Override
        public void showMsg(String msg) {
        }

        @Override
        public void showError() {
        }

        @Override
        public void hideError() {
        }
    };
}
