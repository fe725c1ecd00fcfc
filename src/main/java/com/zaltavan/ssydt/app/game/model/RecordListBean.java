/*
 * Mutable holder for one entry of a player's match history, with the outcome, the mode, the record
 * time as text and an MVP flag.
 */
package com.zaltavan.ssydt.app.game.model;

/**
 * One match in a player's record; result 1 won, 2 lost, 0 draw; gameType 1 ranked, 2 friends.
 */
public class RecordListBean {

    /**
     * Left unset, result is 0, which by the scheme above reads as a draw rather than as missing.
     */
    private int result;
    private int gameType;
    /**
     * gmtRecord is held as text exactly as set; nothing here parses or checks it.
     */
    private String gmtRecord;
    private int mvpStatus;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public String getGmtRecord() {
        return gmtRecord;
    }

    public void setGmtRecord(String gmtRecord) {
        this.gmtRecord = gmtRecord;
    }

    public int getMvpStatus() {
        return mvpStatus;
    }

    public void setMvpStatus(int mvpStatus) {
        this.mvpStatus = mvpStatus;
    }

}
