/*
 * Plain holder for a saved answer session. It stores the id of the question last shown, a time
 * string, a type id, a total time, a sort value, and the list of per-question CardEntity records.
 * Each accessor reads or writes one field with no checks or copying.
 */
package cyvelor.sirdc.com.xclibrary.eai.mvp.model;

import java.util.List;

public class SaveEaiBean {

    // 最后停留的题目id
    private long currentQuestionId;
    private String gettime;
    private long typeId;
    /**
     * An int here, while each CardEntity keeps its own time as a long in oneTime. This class does
     * not sum or compare the two.
     */
    private int totalTime;

    public long getCurrentQuestionId() {
        return currentQuestionId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setCurrentQuestionId(long currentQuestionId) {
        this.currentQuestionId = currentQuestionId;
    }

    private int sort;

    public String getGettime() {
        return gettime;
    }

    public void setGettime(String gettime) {
        this.gettime = gettime;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean. It is null
     * until setQuestionList is called.
     */
    public List<CardEntity> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<CardEntity> questionList) {
        this.questionList = questionList;
    }

    /**
     * Package-private, so code in this package can also replace the list directly without the
     * setter.
     */
    List<CardEntity> questionList;

}
