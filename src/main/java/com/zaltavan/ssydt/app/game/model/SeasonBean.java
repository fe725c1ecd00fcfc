package com.zaltavan.ssydt.app.game.model;

/**
 * A season; seasonMonth (yyyy-MM) is the key the game endpoints take.
 */
public class SeasonBean {

    private String seasonName;
    private String seasonMonth;

    public String getSeasonName() {
        return seasonName;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public String getSeasonMonth() {
        return seasonMonth;
    }

    public void setSeasonMonth(String seasonMonth) {
        this.seasonMonth = seasonMonth;
    }

}
