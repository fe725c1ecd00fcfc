/*
 * Holds the user's highest score and ranking together with the last ones, as delivered to
 * PkMyRankCallBack.getMyRank; scores are doubles and rankings are ints.
 */
package com.zaltavan.ssydt.app.pk.model;

/**
 * 个人分数和排名信息
 */

public class MyRankEntity {

    private double highestScore;
    /**
     * Counterpart of highestScore; the class computes no difference between the two, so any
     * comparison is left to the caller.
     */
    private double lastHighestScore;
    private int lastRanking;
    private int ranking;

    public double getHighestScore() {
        return highestScore;
    }

    public void setHighestScore(double highestScore) {
        this.highestScore = highestScore;
    }

    public double getLastHighestScore() {
        return lastHighestScore;
    }

    public void setLastHighestScore(double lastHighestScore) {
        this.lastHighestScore = lastHighestScore;
    }

    public int getLastRanking() {
        return lastRanking;
    }

    public void setLastRanking(int lastRanking) {
        this.lastRanking = lastRanking;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }
}
