/*
 * Holds a title and a question count as plain fields; title is null and questionNum 0 until set.
 */
package cyvelor.sirdc.com.xclibrary.collection.mvp.model;

public class SSCollectListEntity {
    private String title;
    private int questionNum;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }
}
