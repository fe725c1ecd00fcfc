/*
 * Holds a finished session's report as plain fields with two nested lists: ExtendListBean pairs a
 * type name with its rate, and QuestionListBean pairs a question number with a right flag. Nothing
 * is derived here: rightCount, questionCount and userRightRate are kept as given and not checked
 * against each other, so 3 right of 4 reads 75.0 only if that value was set.
 */
package cyvelor.sirdc.com.xclibrary.eai.mvp.model;

import java.util.List;

/**
 * Report of a finished session: right rate in percent (a number such as 75.0), seconds spent,
 * the right rate per question type (extendList) and whether each question was answered right.
 */
public class XCEaiReportEntity {
    private long reportId;
    /**
     * A double, so rates such as 75.0 or 66.7 are kept as set with no rounding here.
     */
    private double userRightRate;
    /**
     * Seconds as a long, the same unit as the practice session's totalTime.
     */
    private long totalTime;
    private int rightCount;
    private int questionCount;
    /**
     * Text, not a number, like difficultyNum on the question beans.
     */
    private String difficulty;
    private List<ExtendListBean> extendList;
    private List<QuestionListBean> questionList;

    public long getReportId() {
        return reportId;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }

    public double getUserRightRate() {
        return userRightRate;
    }

    public void setUserRightRate(double userRightRate) {
        this.userRightRate = userRightRate;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public List<ExtendListBean> getExtendList() {
        return extendList;
    }

    public void setExtendList(List<ExtendListBean> extendList) {
        this.extendList = extendList;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    public static class ExtendListBean {
        private String typeName;
        /**
         * A double percent per type; no total or average across the list is computed here.
         */
        private double rightRate;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public double getRightRate() {
            return rightRate;
        }

        public void setRightRate(double rightRate) {
            this.rightRate = rightRate;
        }
    }

    /**
     * isRight 1 means answered right.
     */
    public static class QuestionListBean {
        private int questionNum;
        /**
         * An int code rather than a boolean; only the value 1 has a stated meaning.
         */
        private int isRight;

        public int getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }

        public int getIsRight() {
            return isRight;
        }

        public void setIsRight(int isRight) {
            this.isRight = isRight;
        }
    }
}
