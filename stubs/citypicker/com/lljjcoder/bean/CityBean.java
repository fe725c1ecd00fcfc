// Stand-in for CityPicker (com.lljjcoder), written from this app's callers.
package com.lljjcoder.bean;

import java.util.ArrayList;

/** A city of the picker's data: its code and name. */
public class CityBean {
    private String id;
    private String name;

    private final ArrayList<DistrictBean> cityList = new ArrayList<>();

    public CityBean(String id, String name) {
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

    /** The districts of this city. */
    public ArrayList<DistrictBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
