/*
 * Holds the user's gold, silver and bronze medal counts and medal-board position, as delivered to
 * PkMyRankCallBack.getMyMedalRank; all four fields are ints with unchecked setters.
 */
package com.zaltavan.ssydt.app.pk.model;

public class MyMedalRankEntity {

    private int bronzeMedal;
    private int goldMedal;
    /**
     * If never set it stays 0, so callers cannot tell a missing ranking from a zero one.
     */
    private int ranking;
    private int silverMedal;

    public int getBronzeMedal() {
        return bronzeMedal;
    }

    public void setBronzeMedal(int bronzeMedal) {
        this.bronzeMedal = bronzeMedal;
    }

    public int getGoldMedal() {
        return goldMedal;
    }

    public void setGoldMedal(int goldMedal) {
        this.goldMedal = goldMedal;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getSilverMedal() {
        return silverMedal;
    }

    public void setSilverMedal(int silverMedal) {
        this.silverMedal = silverMedal;
    }
}
