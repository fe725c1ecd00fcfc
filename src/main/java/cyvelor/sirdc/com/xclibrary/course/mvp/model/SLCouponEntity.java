/*
 * Plain holder for one coupon's display data: two titles, a status, and two amounts. The amounts
 * are kept as strings, so no number is parsed or checked here. Every accessor only reads or writes
 * its own field.
 */
package cyvelor.sirdc.com.xclibrary.course.mvp.model;

public class SLCouponEntity {
    private String topTitle;
    /**
     * Stored as text, so a caller that needs arithmetic must parse it.
     */
    private String fullNum;
    private String belowTitle;
    private String status;
    private String subtractNum;

    public String getFullNum() {
        return fullNum;
    }

    public void setFullNum(String fullNum) {
        this.fullNum = fullNum;
    }

    public String getBelowTitle() {
        return belowTitle;
    }

    public void setBelowTitle(String belowTitle) {
        this.belowTitle = belowTitle;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubtractNum() {
        return subtractNum;
    }

    public void setSubtractNum(String subtractNum) {
        this.subtractNum = subtractNum;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }
}
