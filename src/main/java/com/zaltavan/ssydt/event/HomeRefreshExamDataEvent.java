package com.zaltavan.ssydt.event;

/**
 * Posted when an exam report closes, so the home page can reload its exam data.
 */
public class HomeRefreshExamDataEvent {

    private boolean refreshBanner;
    private boolean refreshExam;

    public HomeRefreshExamDataEvent(boolean refreshBanner, boolean refreshExam) {
        this.refreshBanner = refreshBanner;
        this.refreshExam = refreshExam;
    }

    public boolean isRefreshBanner() {
        return refreshBanner;
    }

    public boolean isRefreshExam() {
        return refreshExam;
    }
}
