/*
 * Lists who was matched into a room, split into the two teams as the socket message sends them.
 * Each player entry carries the room id, user id, team type, name, avatar, frame picture and
 * title. Team2UserDTOBean only subclasses Team1UserDTOBean, so code written for Team1UserDTOBean
 * can read entries from either list.
 */
package com.zaltavan.ssydt.app.game.model;

import java.util.List;

/**
 * The players of a matched room, from the socket message matchingRoomResponse.
 */
public class MatchingUserInfoBean {

    /**
     * The two team lists are independent; nothing here checks their lengths or that a user appears
     * in only one.
     */
    private List<Team1UserDTOBean> team1UserDTO;
    /**
     * Declared with its own element type, so it takes only Team2UserDTOBean entries, but those
     * read like first-team entries.
     */
    private List<Team2UserDTOBean> team2UserDTO;

    public List<Team1UserDTOBean> getTeam1UserDTO() {
        return team1UserDTO;
    }

    public void setTeam1UserDTO(List<Team1UserDTOBean> team1UserDTO) {
        this.team1UserDTO = team1UserDTO;
    }

    public List<Team2UserDTOBean> getTeam2UserDTO() {
        return team2UserDTO;
    }

    public void setTeam2UserDTO(List<Team2UserDTOBean> team2UserDTO) {
        this.team2UserDTO = team2UserDTO;
    }

    public static class Team1UserDTOBean {

        /**
         * Each player repeats the room id, so any single entry names the room.
         */
        private long roomId;
        private String userId;
        /**
         * An int as sent; nothing here ties its value to the list that holds the player.
         */
        private int teamType;
        private String userName;
        private String userImg;
        private String frameImg;
        /**
         * The player's title text, kept as sent.
         */
        private String userTitle;

        public long getRoomId() {
            return roomId;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

    /** the second team's players carry the same fields */
    public static class Team2UserDTOBean extends Team1UserDTOBean {
    }
}
