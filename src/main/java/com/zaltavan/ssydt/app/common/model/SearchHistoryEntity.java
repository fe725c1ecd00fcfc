package com.zaltavan.ssydt.app.common.model;

import org.litepal.crud.DataSupport;

/**
 * A search word kept on the device; searchType 01 is a paper search, 02 a news search.
 */
public class SearchHistoryEntity extends DataSupport {

    private String searchKey;
    private String searchType;

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }
}
