/*
 * Holds one question type for the special-practice screen: its id, name and the user's rank as
 * text, plus a list of child types. Each child carries the same three fields but has no list of
 * its own, so the nesting is two levels deep. Every field is a plain getter/setter pair with no
 * checks.
 */
package cyvelor.sirdc.com.xclibrary.special.mvp.model;

import java.util.List;

/**
 * A special-practice question type with its sub-types and the user's rank in it.
 */
public class XCSpecialAllBean {
    private long typeId;
    private String typeName;
    private String userRank;
    /**
     * Null until setChildTypeList is called; the getter returns this same list object, not a copy.
     */
    private List<ChildTypeListBean> childTypeList;

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getUserRank() {
        return userRank;
    }

    public void setUserRank(String userRank) {
        this.userRank = userRank;
    }

    public List<ChildTypeListBean> getChildTypeList() {
        return childTypeList;
    }

    public void setChildTypeList(List<ChildTypeListBean> childTypeList) {
        this.childTypeList = childTypeList;
    }

    public static class ChildTypeListBean {
        private long typeId;
        private String typeName;
        private String userRank;

        public long getTypeId() {
            return typeId;
        }

        public void setTypeId(long typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getUserRank() {
            return userRank;
        }

        public void setUserRank(String userRank) {
            this.userRank = userRank;
        }
    }
}
