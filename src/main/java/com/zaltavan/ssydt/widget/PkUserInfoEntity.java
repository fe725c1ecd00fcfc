/*
 * Holds two groups of result figures that share one shape: gold, silver and bronze medal counts, a
 * ranking and a score. PkUserInfoEntity only keeps one of each group behind plain getters and
 * setters. Neither it nor the nested classes compute or check anything, so each int field reads 0
 * and each group reads null until it is set.
 */
package com.zaltavan.ssydt.widget;

public class PkUserInfoEntity {

    private YmdxBean ymdx;
    private YzddBean yzdd;

    public YmdxBean getYmdx() {
        return ymdx;
    }

    public void setYmdx(YmdxBean ymdx) {
        this.ymdx = ymdx;
    }

    public YzddBean getYzdd() {
        return yzdd;
    }

    public void setYzdd(YzddBean yzdd) {
        this.yzdd = yzdd;
    }

    /**
     * First group; its fields and accessors match YzddBean one for one, yet the two are separate
     * types, so a value of one cannot be passed where the other is expected.
     */
    public static class YmdxBean {

        private int bronzeMedal;
        private int goldMedal;
        private int ranking;
        /**
         * The score is the only fractional field; the medal counts and the ranking are whole
         * numbers.
         */
        private double score;
        private int silverMedal;

        public int getBronzeMedal() {
            return bronzeMedal;
        }

        public void setBronzeMedal(int bronzeMedal) {
            this.bronzeMedal = bronzeMedal;
        }

        public int getGoldMedal() {
            return goldMedal;
        }

        public void setGoldMedal(int goldMedal) {
            this.goldMedal = goldMedal;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public int getSilverMedal() {
            return silverMedal;
        }

        public void setSilverMedal(int silverMedal) {
            this.silverMedal = silverMedal;
        }
    }

    /**
     * Second group, with the same five fields as YmdxBean; a change to one class does not carry
     * over to the other.
     */
    public static class YzddBean {

        private int bronzeMedal;
        private int goldMedal;
        private int ranking;
        private double score;
        private int silverMedal;

        public int getBronzeMedal() {
            return bronzeMedal;
        }

        public void setBronzeMedal(int bronzeMedal) {
            this.bronzeMedal = bronzeMedal;
        }

        public int getGoldMedal() {
            return goldMedal;
        }

        public void setGoldMedal(int goldMedal) {
            this.goldMedal = goldMedal;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public int getSilverMedal() {
            return silverMedal;
        }

        public void setSilverMedal(int silverMedal) {
            this.silverMedal = silverMedal;
        }
    }
}
