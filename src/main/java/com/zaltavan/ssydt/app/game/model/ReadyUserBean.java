/*
 * Mutable holder describing one player in a room, filled by setters and read by getters, with no
 * checks or derived values.
 */
package com.zaltavan.ssydt.app.game.model;

/**
 * One player who joined the room, from the socket message matchingResponse.
 */
public class ReadyUserBean {

    /**
     * userId is kept as a String while roomId is a long, so comparing a player with other beans
     * needs the matching type on each side.
     */
    private String userId;
    private long roomId;
    /**
     * Unset, teamType stays 0; the values that name each team are not defined in this class.
     */
    private int teamType;
    private String userName;
    private String userImg;
    /**
     * The image and title strings stay null when not set, so readers must allow for a missing
     * frame or title.
     */
    private String frameImg;
    private String userTitle;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getTeamType() {
        return teamType;
    }

    public void setTeamType(int teamType) {
        this.teamType = teamType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getFrameImg() {
        return frameImg;
    }

    public void setFrameImg(String frameImg) {
        this.frameImg = frameImg;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }

}
