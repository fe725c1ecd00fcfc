package com.zaltavan.ssydt.event;

/**
 * 切换题目类型
 */
public class QuestionTypeEvent {

    private String mAreId;
    private String mDataId;

    /**
     * The first argument goes into mAreId and the second into mDataId, whatever the parameter
     * names say.
     */
    public QuestionTypeEvent(String ardId, String areaId) {
        this.mAreId = ardId;
        this.mDataId = areaId;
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
