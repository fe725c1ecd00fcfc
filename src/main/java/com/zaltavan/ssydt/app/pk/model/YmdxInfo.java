/*
 * Holds the gold-coin amounts for the challenge screen: the challenge amount, rewards for first to
 * tenth place, and the amounts for the remove-error, revive and select-correct actions. All are
 * ints read through PkInfoCallBack.getPkInfoSuccess.
 */
package com.zaltavan.ssydt.app.pk.model;

/**
 * 闯关考试展示的信息
 */

public class YmdxInfo {
    private int challengeGold;//	挑战的金币数
    private int firstGold;//	第1名金币
    /**
     * One shared amount covers every place from fourth to tenth, so there is no separate value for
     * each of those places.
     */
    private int fourthToTenthGold;//	第4-10名金币
    private int removeErrorGold;//	去除一个错误选项金币数
    private int reviveGold;//	复活金币数
    private int secondGold;//	第2名金币
    private int selectedCorrectGold;//	选中正确答案金币数
    private int thirdGold;//	第3名金币

    /**
     * The getters and setters below pass values straight through with no range checks; an amount
     * that is never set reads as 0.
     */
    public int getChallengeGold() {
        return challengeGold;
    }

    public void setChallengeGold(int challengeGold) {
        this.challengeGold = challengeGold;
    }

    public int getFirstGold() {
        return firstGold;
    }

    public void setFirstGold(int firstGold) {
        this.firstGold = firstGold;
    }

    public int getFourthToTenthGold() {
        return fourthToTenthGold;
    }

    public void setFourthToTenthGold(int fourthToTenthGold) {
        this.fourthToTenthGold = fourthToTenthGold;
    }

    public int getRemoveErrorGold() {
        return removeErrorGold;
    }

    public void setRemoveErrorGold(int removeErrorGold) {
        this.removeErrorGold = removeErrorGold;
    }

    public int getReviveGold() {
        return reviveGold;
    }

    public void setReviveGold(int reviveGold) {
        this.reviveGold = reviveGold;
    }

    public int getSecondGold() {
        return secondGold;
    }

    public void setSecondGold(int secondGold) {
        this.secondGold = secondGold;
    }

    public int getSelectedCorrectGold() {
        return selectedCorrectGold;
    }

    public void setSelectedCorrectGold(int selectedCorrectGold) {
        this.selectedCorrectGold = selectedCorrectGold;
    }

    public int getThirdGold() {
        return thirdGold;
    }

    public void setThirdGold(int thirdGold) {
        this.thirdGold = thirdGold;
    }

    /**
     * Lists seven of the eight fields: challengeGold does not appear in the output, so log lines
     * built from this will not show it.
     */
    @Override
    public String toString() {
        // Concatenates the fields in declaration order, skipping challengeGold; for example,
        // firstGold 100 and secondGold 50 give text starting "YmdxInfo{firstGold=100,
        // fourthToTenthGold=..." and ending with "}".
        return "YmdxInfo{" +
                "firstGold=" + firstGold +
                ", fourthToTenthGold=" + fourthToTenthGold +
                ", removeErrorGold=" + removeErrorGold +
                ", reviveGold=" + reviveGold +
                ", secondGold=" + secondGold +
                ", selectedCorrectGold=" + selectedCorrectGold +
                ", thirdGold=" + thirdGold +
                '}';
    }
}
