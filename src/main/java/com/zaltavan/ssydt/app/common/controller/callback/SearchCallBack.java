/*
 * One callback for a search screen: stored entries arrive through getSearchHistory, and their
 * deletion is confirmed without data. A search ends in either the news list method or the
 * questions list method.
 */
package com.zaltavan.ssydt.app.common.controller.callback;

import com.common.base.BaseCallBack;
import com.zaltavan.ssydt.app.common.model.SearchHistoryEntity;
import com.zaltavan.ssydt.app.news.model.NewsListEntity;
import com.zaltavan.ssydt.app.questions.model.QuestionsListEntity;

import java.util.List;

/**
 * Search history and the results of a paper or news search.
 */
public interface SearchCallBack extends BaseCallBack {

    void getSearchHistory(List<SearchHistoryEntity> list);

    void delSearchHistorySuccess();

    void searchNewsListSuccess(List<NewsListEntity> newsList);

    void searchQuestionsListSuccess(List<QuestionsListEntity> questionsList);
}
