/*
 * Keeps a local search history in LitePal and runs keyword searches against the question and news
 * services. History rows carry a type of "01" or "02". Each search first records the keyword under
 * both types, unless that exact key is already stored for the type, and then issues the remote
 * request. getSearchHistory and delSearchHistory read and clear those same two types, and every
 * remote result is delivered on the main thread through the SearchCallBack passed in.
 */
package com.zaltavan.ssydt.app.common.controller;

import com.common.base.BaseSubscriber;
import com.common.http.retrofit.HttpResultFun;
import com.common.http.retrofit.RetrofitWapper;
import com.zaltavan.ssydt.api.ExamApiService;
import com.zaltavan.ssydt.api.NewsApiService;
import com.zaltavan.ssydt.app.common.controller.callback.SearchCallBack;
import com.zaltavan.ssydt.app.common.model.SearchHistoryEntity;
import com.zaltavan.ssydt.app.news.model.NewsListEntity;
import com.zaltavan.ssydt.app.questions.model.QuestionsListEntity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchController {

    private ExamApiService mExamApiService;
    private NewsApiService mNewsApiService;

    public SearchController() {
        mExamApiService = RetrofitWapper.getRetrofitWapperInstance().create(ExamApiService.class);
        mNewsApiService = RetrofitWapper.getRetrofitWapperInstance().create(NewsApiService.class);
    }

    /**
     * Returns the "01" rows newest first by id, followed by the "02" rows newest first, rather
     * than one merged ordering. A keyword recorded by searchKeyWord normally shows up once in each
     * block.
     */
    public List<SearchHistoryEntity> getSearchHistory() {
        List<SearchHistoryEntity> searchHistorys = new ArrayList<>();
        List<SearchHistoryEntity> listExam = DataSupport.where("searchType = ?", "01").
                order("id desc").
                find(SearchHistoryEntity.class);
        List<SearchHistoryEntity> listNews = DataSupport.where("searchType = ?", "02").
                order("id desc").
                find(SearchHistoryEntity.class);
        searchHistorys.addAll(listExam);
        searchHistorys.addAll(listNews);
        return searchHistorys;
    }

    /**
     * Saves at once with no duplicate check; searchKeyWord makes that check before calling here.
     */
    public void addSearchHistory(String type, String keyword) {
        SearchHistoryEntity searchHistory = new SearchHistoryEntity();
        searchHistory.setSearchType(type);
        searchHistory.setSearchKey(keyword);
        searchHistory.save();
    }

    /**
     * Deletes both types, but calls delSearchHistorySuccess only when each type had at least one
     * row. If either type was already empty, the other is still cleared, yet no callback fires.
     * The like patterns contain no wildcard, so they match the codes exactly.
     */
    public void delSearchHistory(final SearchCallBack searchCallBack) {
        int countExam = DataSupport.deleteAll(SearchHistoryEntity.class, "searchType like ?", "01");
        int countNews = DataSupport.deleteAll(SearchHistoryEntity.class, "searchType like ?", "02");
        if (countExam == 0 || countNews == 0) return;
        searchCallBack.delSearchHistorySuccess();
    }

    public void searchKeyWord(final Long page, final String keyword, final SearchCallBack searchCallBack) {
        // Exact key match per type: a keyword already stored for a type is not stored again, so
        // repeated searches do not grow the history.
        List<SearchHistoryEntity> listExamSearch = DataSupport.where("searchType = ? and searchKey=?", "01", keyword).find(SearchHistoryEntity.class);
        List<SearchHistoryEntity> listNewsSearch = DataSupport.where("searchType = ? and searchKey=?", "02", keyword).find(SearchHistoryEntity.class);
        if (listExamSearch.size() == 0) {
            addSearchHistory("01", keyword);
        }
        if (listNewsSearch.size() == 0) {
            addSearchHistory("02", keyword);
        }
        // Both requests start together with a page size of 20 and may complete in either order.
        // Only the question request reports failure through showError; a news failure reaches
        // BaseSubscriber alone.
        mExamApiService.getQuestionList(page, 20, null, null, null, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<QuestionsListEntity>>())
                .subscribe(new BaseSubscriber<List<QuestionsListEntity>>() {

                    @Override
                    public void onNext(List<QuestionsListEntity> data) {
                        searchCallBack.searchQuestionsListSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        searchCallBack.showError();
                    }
                });
        mNewsApiService.getNewsList(page, 20, keyword, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<NewsListEntity>>())
                .subscribe(new BaseSubscriber<List<NewsListEntity>>() {

                    @Override
                    public void onNext(List<NewsListEntity> data) {
                        searchCallBack.searchNewsListSuccess(data);
                    }
                });
    }

    /**
     * Records history exactly like the other overload, under both types, even though only one list
     * is then fetched. Neither branch overrides onError, so no failure callback is made.
     */
    public void searchKeyWord(Long page, String keyword, boolean isNews, final SearchCallBack searchCallBack) {
        List<SearchHistoryEntity> listExamSearch = DataSupport.where("searchType = ? and searchKey=?", "01", keyword).find(SearchHistoryEntity.class);
        List<SearchHistoryEntity> listNewsSearch = DataSupport.where("searchType = ? and searchKey=?", "02", keyword).find(SearchHistoryEntity.class);
        if (listExamSearch.size() == 0) {
            addSearchHistory("01", keyword);
        }
        if (listNewsSearch.size() == 0) {
            addSearchHistory("02", keyword);
        }

        // isNews chooses between the news list and the question list; both use a page size of 20.
        if (isNews) {
            mNewsApiService.getNewsList(page, 20, keyword, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new HttpResultFun<List<NewsListEntity>>())
                    .subscribe(new BaseSubscriber<List<NewsListEntity>>() {

                        @Override
                        public void onNext(List<NewsListEntity> data) {
                            searchCallBack.searchNewsListSuccess(data);
                        }
                    });
        } else {
            mExamApiService.getQuestionList(page, 20, null, null, null, keyword)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new HttpResultFun<List<QuestionsListEntity>>())
                    .subscribe(new BaseSubscriber<List<QuestionsListEntity>>() {

                        @Override
                        public void onNext(List<QuestionsListEntity> data) {
                            searchCallBack.searchQuestionsListSuccess(data);
                        }
                    });
        }

    }
}
