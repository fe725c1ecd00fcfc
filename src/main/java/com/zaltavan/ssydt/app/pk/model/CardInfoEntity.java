/*
 * Holds the card summary passed to getCardInfoSuccess: an extra score as a double plus two int
 * card counts, filled through plain setters.
 */
package com.zaltavan.ssydt.app.pk.model;

public class CardInfoEntity {


    /**
     * A double, so fractional extra scores are kept as they are.
     */
    private double addScore;
    private int cardNumber;
    /**
     * Counterpart of cardNumber; nothing here ties the two counts together or rejects negative
     * values.
     */
    private int notCardNumber;

    public double getAddScore() {
        return addScore;
    }

    public void setAddScore(double addScore) {
        this.addScore = addScore;
    }

    public int getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(int cardNumber) {
        this.cardNumber = cardNumber;
    }

    public int getNotCardNumber() {
        return notCardNumber;
    }

    public void setNotCardNumber(int notCardNumber) {
        this.notCardNumber = notCardNumber;
    }
}
