/*
 * Mutable holder for one sign-in activity: its id, its begin and end dates as text, and a list of
 * per-day entries, each with a day number, a reward amount, a state text and a current-day flag.
 */
package com.zaltavan.ssydt.app.game.model;

import java.util.List;

/**
 * The sign-in activity of the game: its days and the reward of each.
 */
public class SignInBean {

    private int activeId;
    /**
     * Both dates are plain strings; nothing here parses them or checks that beginDate comes before
     * endDate.
     */
    private String beginDate;
    private String endDate;
    /**
     * Stays null until set, so code that iterates over the days must allow for a missing list.
     */
    private List<ListBean> list;

    public int getActiveId() {
        return activeId;
    }

    public void setActiveId(int activeId) {
        this.activeId = activeId;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int signDay;
        private int rewardNum;
        /**
         * signState is a String, not a number or enum, so any check on it is a text comparison.
         */
        private String signState;
        /**
         * Defaults to false, so an entry is flagged only when nowDate is set to true.
         */
        private boolean nowDate;

        public int getSignDay() {
            return signDay;
        }

        public void setSignDay(int signDay) {
            this.signDay = signDay;
        }

        public int getRewardNum() {
            return rewardNum;
        }

        public void setRewardNum(int rewardNum) {
            this.rewardNum = rewardNum;
        }

        public String getSignState() {
            return signState;
        }

        public void setSignState(String signState) {
            this.signState = signState;
        }

        public boolean isNowDate() {
            return nowDate;
        }

        public void setNowDate(boolean nowDate) {
            this.nowDate = nowDate;
        }

    }

}
