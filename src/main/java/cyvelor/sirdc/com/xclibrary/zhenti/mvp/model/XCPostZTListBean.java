/*
 * Every field is a plain getter/setter pair with no validation, so any filter may be left null.
 */
package cyvelor.sirdc.com.xclibrary.zhenti.mvp.model;

/**
 * Request body of the paper list: the filters and the paging cursor (null for the first page).
 */
public class XCPostZTListBean {
    /**
     * A byte, so an int literal needs a cast when set, e.g. setType((byte) 1).
     */
    private byte type;
    private String area;
    private String year;
    private String name;
    private String positionType;
    /**
     * Boxed Long rather than long so that it can hold null; a primitive would default to 0 and
     * could not mark the first page.
     */
    private Long lastId;

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPositionType() {
        return positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public Long getLastId() {
        return lastId;
    }

    public void setLastId(Long lastId) {
        this.lastId = lastId;
    }
}
