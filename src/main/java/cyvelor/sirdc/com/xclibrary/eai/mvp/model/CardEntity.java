/*
 * One answer-card record for a single question. It holds the user's answer, the correct answer,
 * the question number and id, the time spent, a skip flag and an int type. Constructors fill
 * different subsets of these fields, and whatever a constructor does not set stays null, 0 or
 * false until a setter writes it. It implements Serializable, so instances and the list of them in
 * SaveEaiBean can be written with Java serialization.
 */
package cyvelor.sirdc.com.xclibrary.eai.mvp.model;

import java.io.Serializable;

public class CardEntity implements Serializable {
    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public CardEntity(String userAnswer, String rightAnswer) {
        this.userAnswer = userAnswer;
        this.rightAnswer = rightAnswer;
    }

    public CardEntity(String userAnswer, String rightAnswer, int questionNum) {
        this.userAnswer = userAnswer;
        this.rightAnswer = rightAnswer;
        this.questionNum = questionNum;
    }

    /**
     * This overload and the one with jump take a question id and the time spent but leave
     * rightAnswer null. The two-string overloads do the opposite, leaving questionId and oneTime
     * at 0.
     */
    public CardEntity(String userAnswer, int questionNum, long questionId,long oneTime) {
        this.userAnswer = userAnswer;
        this.questionNum = questionNum;
        this.questionId = questionId;
        this.oneTime = oneTime;
    }
    /**
     * Same as the four-argument constructor, plus the skip flag. The four-argument form leaves
     * jump false.
     */
    public CardEntity(boolean jump,String userAnswer, int questionNum, long questionId,long oneTime) {
        this.jump = jump;
        this.userAnswer = userAnswer;
        this.questionNum = questionNum;
        this.questionId = questionId;
        this.oneTime = oneTime;
    }


    public int getQuestionNum() {
        return questionNum;

    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    /**
     * Package-private like the other fields, so classes in this package can read and write it
     * without the accessors.
     */
    int questionNum;

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public boolean isJump() {
        return jump;
    }

    public void setJump(boolean jump) {
        this.jump = jump;
    }

    /**
     * 用户选择的答案
     */
    String userAnswer;

    public String getRightAnswer() {
        return rightAnswer;
    }

    /**
     * 答题卡中的正确答案
     */
    String rightAnswer;

    /**
     * 单题用时
     */
    long oneTime;

    public long getOneTime() {
        return oneTime;
    }

    public void setOneTime(long oneTime) {
        this.oneTime = oneTime;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    long questionId;

    /**
     * 是否跳过该题
     */
    boolean jump;

    public CardEntity() {
    }

    /**
     * Same field as getQuestionNum under a differently spelled name. Both getters return the same
     * value, and either setter changes what both return.
     */
    public int getQusetionNum() {
        return questionNum;
    }

    public void setQusetionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    /**
     * Defaults to 0, and no constructor sets it, so only setType changes it.
     */
    int type = 0;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
