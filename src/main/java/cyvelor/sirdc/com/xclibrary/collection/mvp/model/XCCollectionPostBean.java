/*
 * Gathers request values as plain fields with getters and setters; nothing is filled in by
 * default, so unset strings stay null and pageSize stays 0 unless a caller sets it.
 */
package cyvelor.sirdc.com.xclibrary.collection.mvp.model;

/**
 * Request body of the article collection calls: paging (nextPage, pageSize) or the collected
 * item (relationalType, relationId, packageId).
 */
public class XCCollectionPostBean {
    /**
     * Text, like the sysId that SLArticleListEntity carries as its paging cursor, so such a cursor
     * can be passed on without conversion.
     */
    private String nextPage;
    private int pageSize;
    private String relationalType;
    private String relationId;
    private String packageId;

    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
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

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }
}
