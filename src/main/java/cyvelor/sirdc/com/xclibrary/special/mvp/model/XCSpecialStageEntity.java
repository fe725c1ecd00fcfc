/*
 * Plain data holder with getters and setters for a stage: a title, a comment, an integer type, a
 * flat list of report/rate pairs, and a list of RightRateBean entries that each wrap their own
 * list of those pairs. Nothing is validated or defaulted, so every list and string stays null
 * until its setter is called, and readers must allow for that.
 */
package cyvelor.sirdc.com.xclibrary.special.mvp.model;

import java.util.List;

public class XCSpecialStageEntity{

    private List<RightRateBean> rightRate;
    private String comment;
    private String title;
    private int type;
    private List<TypeRateListBean> typeRateList;

    public List<RightRateBean> getRightRate() {
        return rightRate;
    }

    public void setRightRate(List<RightRateBean> rightRate) {
        this.rightRate = rightRate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<TypeRateListBean> getTypeRateList() {
        return typeRateList;
    }

    public void setTypeRateList(List<TypeRateListBean> typeRateList) {
        this.typeRateList = typeRateList;
    }

    /**
     * Adds one level of nesting: each entry holds its own list of the same TypeRateListBean pairs
     * used by the top-level typeRateList.
     */
    public static class RightRateBean {
        private List<TypeRateListBean> typeRateList;

        public List<TypeRateListBean> getTypeRateList() {
            return typeRateList;
        }

        public void setTypeRateList(List<TypeRateListBean> typeRateList) {
            this.typeRateList = typeRateList;
        }
    }

    public static class TypeRateListBean {

        private int reportId;
        /**
         * The rate is kept as text, so any parsing or formatting of it is left to the caller.
         */
        private String rightRate;

        public int getReportId() {
            return reportId;
        }

        public void setReportId(int reportId) {
            this.reportId = reportId;
        }

        public String getRightRate() {
            return rightRate;
        }

        public void setRightRate(String rightRate) {
            this.rightRate = rightRate;
        }
    }
}
