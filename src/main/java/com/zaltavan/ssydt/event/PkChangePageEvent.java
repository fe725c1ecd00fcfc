/*
 * Bundles four values that its only constructor sets together: an int action tag, a long count
 * time, and flags for a right answer and for a card. Each value has a getter and a setter for
 * later changes.
 */
package com.zaltavan.ssydt.event;

public class PkChangePageEvent {

    /**
     * Nothing here checks the tag's value, so its meaning rests entirely on the code that creates
     * and reads the event.
     */
    private int actionTag;
    private long countTime;
    private boolean isRight;
    private boolean isCard;

    public PkChangePageEvent(int actionTag, long countTime, boolean isRight, boolean isCard) {
        this.actionTag = actionTag;
        this.countTime = countTime;
        this.isRight = isRight;
        this.isCard = isCard;
    }

    public boolean isCard() {
        return isCard;
    }

    public void setCard(boolean card) {
        isCard = card;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public int getActionTag() {
        return actionTag;
    }

    public void setActionTag(int actionTag) {
        this.actionTag = actionTag;
    }

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }
}
