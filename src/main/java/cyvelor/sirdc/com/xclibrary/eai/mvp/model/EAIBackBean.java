/*
 * Carries one reviewed question, with its options in the nested XcExamQuestionOptionDOListBean, as
 * plain fields with getters and setters. Both types implement Serializable, so a whole bean with
 * its option list can be written into an Intent or Bundle as long as the list implementation is
 * itself serializable. rightAnswer is the only field given a start value; every other text field
 * is null until set.
 */
package cyvelor.sirdc.com.xclibrary.eai.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * One answered question of a report, for review.
 */
public class EAIBackBean implements Serializable {
    /**
     * A long id, unlike the String ids used by the collection beans.
     */
    private long id;
    private String question;
    private String material;
    private String analysis;
    private String analysisUrl;
    /**
     * Difficulty is kept as text, not as a number, so no arithmetic or range check applies to it.
     */
    private String difficultyNum;
    /**
     * An int code rather than a boolean; the matching field on EAIBrushBean's questions is read as
     * collected only when it equals 1.
     */
    private int collectionStatus;
    /**
     * userAnswer and correctOption stay text as given; nothing here compares them to decide
     * whether the answer was right.
     */
    private String userAnswer;
    private String correctOption;
    /**
     * Not sent: the review screen collects the right options into it, each followed by a comma.
     */
    private String rightAnswer = "";
    /**
     * Seconds spent on the question.
     */
    private long oneTime;
    /**
     * Site-wide right rate in percent.
     */
    private String questionRight;
    /**
     * The getter returns the stored list itself, so options changed through it change this bean,
     * and the list is null until set.
     */
    private List<XcExamQuestionOptionDOListBean> xcExamQuestionOptionDOList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getAnalysisUrl() {
        return analysisUrl;
    }

    public void setAnalysisUrl(String analysisUrl) {
        this.analysisUrl = analysisUrl;
    }

    public String getDifficultyNum() {
        return difficultyNum;
    }

    public void setDifficultyNum(String difficultyNum) {
        this.difficultyNum = difficultyNum;
    }

    public int getCollectionStatus() {
        return collectionStatus;
    }

    public void setCollectionStatus(int collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getCorrectOption() {
        return correctOption;
    }

    public void setCorrectOption(String correctOption) {
        this.correctOption = correctOption;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    /**
     * rightAnswer starts as the empty string rather than null, so text can be appended to it
     * without a null check; passing null here replaces that start value.
     */
    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public long getOneTime() {
        return oneTime;
    }

    public void setOneTime(long oneTime) {
        this.oneTime = oneTime;
    }

    public String getQuestionRight() {
        return questionRight;
    }

    public void setQuestionRight(String questionRight) {
        this.questionRight = questionRight;
    }

    public List<XcExamQuestionOptionDOListBean> getXcExamQuestionOptionDOList() {
        return xcExamQuestionOptionDOList;
    }

    public void setXcExamQuestionOptionDOList(List<XcExamQuestionOptionDOListBean> xcExamQuestionOptionDOList) {
        this.xcExamQuestionOptionDOList = xcExamQuestionOptionDOList;
    }

    /**
     * One option: questionOption is its letter, optionValue its HTML text, rightStatus 1 marks a
     * right option. userAnswer and correctOption are copied in from the question for display.
     */
    public static class XcExamQuestionOptionDOListBean implements Serializable {
        /**
         * The nested option type is Serializable as well, which keeps the outer bean serializable
         * when its option list is written out with it.
         */
        private String questionOption;
        private String optionValue;
        /**
         * Only the value 1 has a stated meaning; the default 0 and any other value are not
         * interpreted here.
         */
        private int rightStatus;
        private String userAnswer;
        private String correctOption;

        public String getQuestionOption() {
            return questionOption;
        }

        public void setQuestionOption(String questionOption) {
            this.questionOption = questionOption;
        }

        public String getOptionValue() {
            return optionValue;
        }

        public void setOptionValue(String optionValue) {
            this.optionValue = optionValue;
        }

        public int getRightStatus() {
            return rightStatus;
        }

        public void setRightStatus(int rightStatus) {
            this.rightStatus = rightStatus;
        }

        public String getUserAnswer() {
            return userAnswer;
        }

        public void setUserAnswer(String userAnswer) {
            this.userAnswer = userAnswer;
        }

        public String getCorrectOption() {
            return correctOption;
        }

        public void setCorrectOption(String correctOption) {
            this.correctOption = correctOption;
        }
    }
}
