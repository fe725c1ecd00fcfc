/*
 * Nested holder for the rank-info response: results carries the user's diamond counts, the
 * season's name and date span, the list of levels, and the user's own level with its counts. Of
 * the envelope, only results is kept; the fields beside it have no counterpart here. Each level is
 * a name and icon pair, and the user's level adds level and star counts to that same pair.
 */
package com.zaltavan.ssydt.app.game.model.api;

import java.util.List;

/**
 * The answer of /api/game/rankInfo, parsed from the whole envelope: the current season and the user's level in it.
 */
public class RankInfoBean {

    /**
     * Stays null when results is absent, so getResults() must be checked before reaching any
     * season or level field.
     */
    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public void setResults(ResultsBean results) {
        this.results = results;
    }

    public static class ResultsBean {

        /**
         * The three diamond counts are longs that default to 0, so a count the response omits
         * reads the same as a real zero.
         */
        private long userDiamondCount;
        private long consumeDiamondCount;
        private long awardDiamondCount;
        private String seasonName;
        /**
         * dateInterval is one string for the whole span; no start or end is split out here.
         */
        private String dateInterval;
        /**
         * Null when absent rather than empty, so a caller that loops over the levels needs a null
         * check.
         */
        private List<LevelListBean> levelList;
        /**
         * The user's level is a separate object, not an index into levelList.
         */
        private UserLevelBean userLevel;

        public long getUserDiamondCount() {
            return userDiamondCount;
        }

        public void setUserDiamondCount(long userDiamondCount) {
            this.userDiamondCount = userDiamondCount;
        }

        public long getConsumeDiamondCount() {
            return consumeDiamondCount;
        }

        public void setConsumeDiamondCount(long consumeDiamondCount) {
            this.consumeDiamondCount = consumeDiamondCount;
        }

        public long getAwardDiamondCount() {
            return awardDiamondCount;
        }

        public void setAwardDiamondCount(long awardDiamondCount) {
            this.awardDiamondCount = awardDiamondCount;
        }

        public String getSeasonName() {
            return seasonName;
        }

        public void setSeasonName(String seasonName) {
            this.seasonName = seasonName;
        }

        public String getDateInterval() {
            return dateInterval;
        }

        public void setDateInterval(String dateInterval) {
            this.dateInterval = dateInterval;
        }

        public List<LevelListBean> getLevelList() {
            return levelList;
        }

        public void setLevelList(List<LevelListBean> levelList) {
            this.levelList = levelList;
        }

        public UserLevelBean getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(UserLevelBean userLevel) {
            this.userLevel = userLevel;
        }

        public static class LevelListBean {

            private String levelName;
            private String levelIcon;

            public String getLevelName() {
                return levelName;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }

            public String getLevelIcon() {
                return levelIcon;
            }

            public void setLevelIcon(String levelIcon) {
                this.levelIcon = levelIcon;
            }

        }

        /**
         * Holds the same levelName and levelIcon fields as LevelListBean, plus the level and star
         * counts that LevelListBean lacks.
         */
        public static class UserLevelBean {

            private String levelIcon;
            private String levelName;
            /**
             * When unset, both counts read 0.
             */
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

    }

}
