/*
 * Answer for one paper type's list: the type name and buy flag, then papers grouped by date, each
 * with its name and done state. Read it top down as type, then date group (PapersBean), then paper
 * (DataBean). It is a plain bean, so any check on whether endDate has passed is left to the
 * reader.
 */
package com.zaltavan.ssydt.app.exam.model;

import java.util.List;

/**
 * Papers of one type, grouped by date, with the buy state of the type. endDate is the end of the
 * bought period; it stays set after it has passed.
 */
public class ShiZhengListEntity {

    private String className;
    /**
     * The field is named isBuyState, but its setter is setBuyState; both accessors read and write
     * this one field.
     */
    private boolean isBuyState;
    /**
     * Kept as text; nothing here parses it or compares it with today.
     */
    private String endDate;
    private List<PapersBean> papers;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public boolean isBuyState() {
        return isBuyState;
    }

    public void setBuyState(boolean buyState) {
        isBuyState = buyState;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<PapersBean> getPapers() {
        return papers;
    }

    public void setPapers(List<PapersBean> papers) {
        this.papers = papers;
    }

    public static class PapersBean {
        /**
         * The group's date heading, kept as text; the papers under it are in data.
         */
        private String date;
        private List<DataBean> data;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * testState "02" means done: paperRecordId then names its report.
         */
        public static class DataBean {
            /**
             * paperId and paperRecordId are numbers here, unlike the text paperId in
             * CollectionQuestionEntity.
             */
            private long paperId;
            private String paperName;
            /**
             * Compared as text, so "02" and "2" are different states.
             */
            private String testState;
            /**
             * Names a report only when testState is "02"; on other states its value means nothing
             * to the reader.
             */
            private long paperRecordId;

            public long getPaperId() {
                return paperId;
            }

            public void setPaperId(long paperId) {
                this.paperId = paperId;
            }

            public String getPaperName() {
                return paperName;
            }

            public void setPaperName(String paperName) {
                this.paperName = paperName;
            }

            public String getTestState() {
                return testState;
            }

            public void setTestState(String testState) {
                this.testState = testState;
            }

            public long getPaperRecordId() {
                return paperRecordId;
            }

            public void setPaperRecordId(long paperRecordId) {
                this.paperRecordId = paperRecordId;
            }
        }
    }
}
