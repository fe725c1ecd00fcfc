// Stand-in for CityPicker (com.lljjcoder), written from this app's callers.
package com.lljjcoder.bean;

import java.util.ArrayList;

/** A province of the picker's data: its code and name. */
public class ProvinceBean {
    private String id;
    private String name;

    private final ArrayList<CityBean> cityList = new ArrayList<>();

    public ProvinceBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The cities of this province. */
    public ArrayList<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
