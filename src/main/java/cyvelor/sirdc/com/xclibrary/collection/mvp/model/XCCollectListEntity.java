/*
 * Describes a question type as plain fields, with typeDTOList holding its sub-types as the nested
 * TypeDTOListBean. That nested type repeats the id, name and count but has no list of its own, so
 * the structure is only two levels deep.
 */
package cyvelor.sirdc.com.xclibrary.collection.mvp.model;

import java.util.List;

/**
 * A question type with the number of collected questions in it and its sub-types.
 */
public class XCCollectListEntity {
    private long typeId;
    private String typeName;
    /**
     * No total over typeDTOList is computed: this count is whatever was set and is not kept in
     * step with the sub-types' counts.
     */
    private int questionIdNum;
    /**
     * Null until set; the getter returns the stored list itself, so callers check for null before
     * iterating and any change made through it changes this object.
     */
    private List<TypeDTOListBean> typeDTOList;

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

    public int getQuestionIdNum() {
        return questionIdNum;
    }

    public void setQuestionIdNum(int questionIdNum) {
        this.questionIdNum = questionIdNum;
    }

    public List<TypeDTOListBean> getTypeDTOList() {
        return typeDTOList;
    }

    public void setTypeDTOList(List<TypeDTOListBean> typeDTOList) {
        this.typeDTOList = typeDTOList;
    }

    public static class TypeDTOListBean {
        private long typeId;
        private String typeName;
        private int questionIdNum;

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

        public int getQuestionIdNum() {
            return questionIdNum;
        }

        public void setQuestionIdNum(int questionIdNum) {
            this.questionIdNum = questionIdNum;
        }
    }
}
