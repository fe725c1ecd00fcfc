package com.zaltavan.ssydt.app.common.model;

/**
 * A province, city or county as the area lists return it.
 */
public class AreaEntity {

    private String id;
    private String name;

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
}
