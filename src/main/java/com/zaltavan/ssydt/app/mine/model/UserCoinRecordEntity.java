package com.zaltavan.ssydt.app.mine.model;

/**
 * One gold record; the id of the last row is the lastId of the next page.
 */
public class UserCoinRecordEntity {

    /**
     * id : 0
     * description : string
     * gmtCreate : string
     * goldNumber : 0
     */
    private long id;
    private String description;
    private String gmtCreate;
    private long goldNumber;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public long getGoldNumber() {
        return goldNumber;
    }

    public void setGoldNumber(long goldNumber) {
        this.goldNumber = goldNumber;
    }
}
