/*
 * Carries the end-of-match report: the result, the diamonds won, the user's level data and every
 * team with its players. The tree reads top down as report, then teams (TeamListBean), then
 * players (UserListBean). The report and each team both carry a gameResult. It is a plain bean
 * with no logic.
 */
package com.zaltavan.ssydt.app.game.model;

import java.util.List;

/**
 * Report of the last match (/api/game/fightReport); gameResult 0 draw, 1 won, 2 lost.
 */
public class FightReportBean {

    /**
     * The report's own result, separate from the gameResult held by each team in teamList.
     */
    private int gameResult;
    /**
     * Kept as long, unlike the int scores and level counts.
     */
    private long awardDiamondCount;
    /**
     * Level data for the report: icon, name, level count and stars.
     */
    private UserLevelBean userLevel;
    private List<TeamListBean> teamList;

    public int getGameResult() {
        return gameResult;
    }

    public void setGameResult(int gameResult) {
        this.gameResult = gameResult;
    }

    public long getAwardDiamondCount() {
        return awardDiamondCount;
    }

    public void setAwardDiamondCount(long awardDiamondCount) {
        this.awardDiamondCount = awardDiamondCount;
    }

    public UserLevelBean getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(UserLevelBean userLevel) {
        this.userLevel = userLevel;
    }

    public List<TeamListBean> getTeamList() {
        return teamList;
    }

    public void setTeamList(List<TeamListBean> teamList) {
        this.teamList = teamList;
    }

    /**
     * levelCount and starCount are plain ints; no range is checked here.
     */
    public static class UserLevelBean {

        private String levelIcon;
        private String levelName;
        private int levelCount;
        private int starCount;

        public String getLevelIcon() {
            return levelIcon;
        }

        public void setLevelIcon(String levelIcon) {
            this.levelIcon = levelIcon;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public int getLevelCount() {
            return levelCount;
        }

        public void setLevelCount(int levelCount) {
            this.levelCount = levelCount;
        }

        public int getStarCount() {
            return starCount;
        }

        public void setStarCount(int starCount) {
            this.starCount = starCount;
        }

    }

    /**
     * One team in the report, with its own result, its score and its players.
     */
    public static class TeamListBean {

        /**
         * Shares its name with the report's field; nothing here checks that the two agree.
         */
        private int gameResult;
        private int score;
        private List<UserListBean> userList;

        public int getGameResult() {
            return gameResult;
        }

        public void setGameResult(int gameResult) {
            this.gameResult = gameResult;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        /**
         * A player in the report. This type is separate from ConfrontationTeamBean.UserListBean
         * and carries no userId, so the fields here tell players apart only by picture and score.
         */
        public static class UserListBean {

            private String userImg;
            private String frameImg;
            private int score;
            /**
             * An int MVP flag whose values are set by the sender; nothing here checks that only
             * one player has it.
             */
            private int mvpStatus;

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

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getMvpStatus() {
                return mvpStatus;
            }

            public void setMvpStatus(int mvpStatus) {
                this.mvpStatus = mvpStatus;
            }

        }

    }

}
