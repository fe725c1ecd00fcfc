/*
 * Plain data holder for a two-level course catalog. Each instance is one chapter with its name,
 * prefix, goods id, open flag and list of leaf entries. Each leaf is a nested LeafCatalogsBean
 * with its own resource, study and release fields. No method does more than read or write one
 * field, so every value is exactly what the last setter (or a deserializer filling the fields) put
 * there.
 */
package cyvelor.sirdc.com.xclibrary.course.mvp.model;

import java.util.List;

/**
 * 数据两层结构，第一层是章目录，第二层是叶子目录
 */
public class SLChapterDirectorEntity {
    private String catalogName;
    private String catalogPrefix;
    private int goodsId;
    /**
     * Read back through isOpen() and written through setOpen(), so as a bean property it is named
     * "open". It starts false until set.
     */
    private boolean isOpen;

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getCatalogPrefix() {
        return catalogPrefix;
    }

    public void setCatalogPrefix(String catalogPrefix) {
        this.catalogPrefix = catalogPrefix;
    }

    /**
     * Null until setLeafCatalogs is called. The getter hands back this same list object rather
     * than a copy, so adding or removing through it changes this chapter's leaves.
     */
    private List<LeafCatalogsBean> leafCatalogs;

    public List<LeafCatalogsBean> getLeafCatalogs() {
        return leafCatalogs;
    }

    public void setLeafCatalogs(List<LeafCatalogsBean> leafCatalogs) {
        this.leafCatalogs = leafCatalogs;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * Static nested class, so a leaf can be created and used without a chapter instance. It also
     * holds its own catalogNameRoot and catalogPrefixRoot strings, but nothing in this code fills
     * them from the enclosing chapter; whoever builds the leaf must set them.
     */
    public static class LeafCatalogsBean {
        /**
         * An int with no default assigned, so it reads 0 when never set.
         */
        private int itemType;
        private String recourceId;
        private int clickNumber;
        /**
         * Kept as an int rather than a boolean, so any integer passes through unchanged. This
         * class does not interpret the value.
         */
        private int isFree;
        private String recourceType;
        private String catalogPrefix;
        private String catalogName;
        private String catalogNameRoot;
        private String catalogPrefixRoot;

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getCatalogNameRoot() {
            return catalogNameRoot;
        }

        public void setCatalogNameRoot(String catalogNameRoot) {
            this.catalogNameRoot = catalogNameRoot;
        }

        public String getCatalogPrefixRoot() {
            return catalogPrefixRoot;
        }

        public void setCatalogPrefixRoot(String catalogPrefixRoot) {
            this.catalogPrefixRoot = catalogPrefixRoot;
        }

        public String getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(String catalogId) {
            this.catalogId = catalogId;
        }

        public String getGmtRelease() {
            return gmtRelease;
        }

        public void setGmtRelease(String gmtRelease) {
            this.gmtRelease = gmtRelease;
        }

        /**
         * These fields sit below accessors that already use them. Java resolves fields regardless
         * of declaration order, so moving them changes nothing.
         */
        private String catalogId;
        private String studyState;
        private String gmtRelease;

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public String getCatalogPrefix() {
            return catalogPrefix;
        }

        public void setCatalogPrefix(String catalogPrefix) {
            this.catalogPrefix = catalogPrefix;
        }

        public int getClickNumber() {
            return clickNumber;
        }

        public void setClickNumber(int clickNumber) {
            this.clickNumber = clickNumber;
        }

        public int getIsFree() {
            return isFree;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        public String getRecourceId() {
            return recourceId;
        }

        public void setRecourceId(String recourceId) {
            this.recourceId = recourceId;
        }

        public String getRecourceType() {
            return recourceType;
        }

        public void setRecourceType(String recourceType) {
            this.recourceType = recourceType;
        }

        public String getStudyState() {
            return studyState;
        }

        public void setStudyState(String studyState) {
            this.studyState = studyState;
        }
    }
}
