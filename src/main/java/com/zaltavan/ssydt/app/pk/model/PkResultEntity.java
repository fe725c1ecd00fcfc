/*
 * Holds a submitted round's scores as doubles, the rank as text and the gold count as an int. The
 * class does not check that totalScore equals paperScore + cardScore + medalScore; it keeps
 * whatever values it is given.
 */
package com.zaltavan.ssydt.app.pk.model;

/**
 * Result of a submitted PK round: the score and its parts, the rank reached (text; not a number while unranked) and the gold won.
 */
public class PkResultEntity {

    private double totalScore;
    private double paperScore;
    private double cardScore;
    private double medalScore;
    /**
     * Kept as text, so a caller that needs a number must parse it and handle the unranked case
     * itself.
     */
    private String rank;
    private int goldNumber;

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public double getPaperScore() {
        return paperScore;
    }

    public void setPaperScore(double paperScore) {
        this.paperScore = paperScore;
    }

    public double getCardScore() {
        return cardScore;
    }

    public void setCardScore(double cardScore) {
        this.cardScore = cardScore;
    }

    public double getMedalScore() {
        return medalScore;
    }

    public void setMedalScore(double medalScore) {
        this.medalScore = medalScore;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public int getGoldNumber() {
        return goldNumber;
    }

    public void setGoldNumber(int goldNumber) {
        this.goldNumber = goldNumber;
    }

}
