/*
 * Holds two independent flags: one for showing hidden questions and one for showing hidden news.
 */
package com.zaltavan.ssydt.event;

/**
 * There is only the implicit no-arg constructor, so both flags start false until their setters are
 * called.
 */
public class FavosEvent {

    private boolean isShowHiddenQuestions;
    private boolean isShowHiddenNews;

    public boolean isShowHiddenQuestions() {
        return isShowHiddenQuestions;
    }

    public void setShowHiddenQuestions(boolean showHiddenQuestions) {
        isShowHiddenQuestions = showHiddenQuestions;
    }

    public boolean isShowHiddenNews() {
        return isShowHiddenNews;
    }

    public void setShowHiddenNews(boolean showHiddenNews) {
        isShowHiddenNews = showHiddenNews;
    }
}
