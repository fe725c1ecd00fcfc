/*
 * Holds an area id and a data id as strings, passed to the constructor in that order.
 */
package com.zaltavan.ssydt.event;

/**
 * 切换题目类型
 */
public class QuestionTypeEvent {

    /**
     * The accessors keep the m prefix in their names, as in getmAreId and getmDataId, so callers
     * must use those exact names.
     */
    private String mAreId;
    private String mDataId;

    public QuestionTypeEvent(String areaId, String dataId) {
        this.mAreId = areaId;
        this.mDataId = dataId;
    }

    public String getmAreId() {
        return mAreId;
    }

    public void setmAreId(String mAreId) {
        this.mAreId = mAreId;
    }

    public String getmDataId() {
        return mDataId;
    }

    public void setmDataId(String mDataId) {
        this.mDataId = mDataId;
    }
}
