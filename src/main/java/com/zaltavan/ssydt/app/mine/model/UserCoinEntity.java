/*
 * Holds the user's diamond and gold balances as longs, plus an int id.
 * CoinCallBack.getUserCoinSuccess takes goldNumber first and diamondCount second, the reverse of
 * the field order here, so pass getGoldNumber() before getDiamondCount().
 */
package com.zaltavan.ssydt.app.mine.model;

public class UserCoinEntity {
    /**
     * diamondCount : 0
     * goldNumber : 0
     * id : 0
     */
    private long diamondCount;
    private long goldNumber;
    private int id;

    public long getDiamondCount() {
        return diamondCount;
    }

    public void setDiamondCount(long diamondCount) {
        this.diamondCount = diamondCount;
    }

    public long getGoldNumber() {
        return goldNumber;
    }

    public void setGoldNumber(long goldNumber) {
        this.goldNumber = goldNumber;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
