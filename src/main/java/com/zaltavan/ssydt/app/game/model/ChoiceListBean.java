package com.zaltavan.ssydt.app.game.model;

/**
 * One option of the current question, from the socket message questionOptionList (isTrue 1 marks
 * the right one). answerPosition and isSelect are kept by the client: the row revealed as the
 * right answer, and the rows already answered.
 */
public class ChoiceListBean {

    private String answer;
    private int isTrue;
    private int answerPosition = -1;
    private boolean isSelect;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getIsTrue() {
        return isTrue;
    }

    public void setIsTrue(int isTrue) {
        this.isTrue = isTrue;
    }

    public int getAnswerPosition() {
        return answerPosition;
    }

    public void setAnswerPosition(int answerPosition) {
        this.answerPosition = answerPosition;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
