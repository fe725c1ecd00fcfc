/*
 * Carries one collected article as plain text fields with getters and setters; every id here,
 * sysId and relationId included, is a String, so no numeric conversion happens and unset values
 * are null.
 */
package cyvelor.sirdc.com.xclibrary.collection.mvp.model;

/**
 * One collected article. sysId is the paging cursor; isSelected is the list's own edit state.
 */
public class SLArticleListEntity {
    private String sysId;
    /**
     * The field and its accessors are spelled articel, so anything that maps values by name must
     * use that spelling.
     */
    private String articelTitle;
    private String typeName;
    private String createDate;
    private String relationalType;
    private String relationId;
    /**
     * Starts false on each new object and changes only through setSelected; the accessors name the
     * bean property selected.
     */
    private boolean isSelected;

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public String getArticelTitle() {
        return articelTitle;
    }

    public void setArticelTitle(String articelTitle) {
        this.articelTitle = articelTitle;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getRelationalType() {
        return relationalType;
    }

    public void setRelationalType(String relationalType) {
        this.relationalType = relationalType;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
