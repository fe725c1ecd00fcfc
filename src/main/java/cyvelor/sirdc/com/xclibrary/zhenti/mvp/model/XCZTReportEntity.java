/*
 * Plain data holder for the report of a finished paper: scores, answer counts, time, per-type
 * rates, per-type question groups and per-question answers. It holds only fields with getters and
 * setters and no logic, so unset numbers stay 0 and unset strings and lists stay null. Of the
 * classes here, only QuestionAnw implements Serializable.
 */
package cyvelor.sirdc.com.xclibrary.zhenti.mvp.model;

import java.io.Serializable;
import java.util.List;

public class XCZTReportEntity {
    private double allAverage;
    private int defeat;
    private String diff;
    private String paperName;
    private long recordId;
    private int rightAnswerCount;
    /**
     * Score is held as a String while totalScore is an int, so callers must parse it before doing
     * arithmetic.
     */
    private String score;
    private int totalQuestionCount;
    private int totalScore;
    private long totalTime;
    private List<ExtendListBean> extendList;
    /**
     * Reuses the nested type of XCZhenTiDetailEntity, so changing that class also changes the
     * shape of this report.
     */
    private List<XCZhenTiDetailEntity.QuestionTypeDTOListBean> questionTypeDTOList;
    /**
     * Its element type is this file's own QuestionAnw, which is a different class from
     * XCZhenTiDetailEntity.QuestionTypeDTOListBean.QuestionAnw despite having the same fields; the
     * two cannot be assigned to each other.
     */
    private List<QuestionAnw> questionAnw;

    public double getAllAverage() {
        return allAverage;
    }

    public void setAllAverage(double allAverage) {
        this.allAverage = allAverage;
    }

    public int getDefeat() {
        return defeat;
    }

    public void setDefeat(int defeat) {
        this.defeat = defeat;
    }

    public String getDiff() {
        return diff;
    }

    public void setDiff(String diff) {
        this.diff = diff;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public int getRightAnswerCount() {
        return rightAnswerCount;
    }

    public void setRightAnswerCount(int rightAnswerCount) {
        this.rightAnswerCount = rightAnswerCount;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getTotalQuestionCount() {
        return totalQuestionCount;
    }

    public void setTotalQuestionCount(int totalQuestionCount) {
        this.totalQuestionCount = totalQuestionCount;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public List<ExtendListBean> getExtendList() {
        return extendList;
    }

    public void setExtendList(List<ExtendListBean> extendList) {
        this.extendList = extendList;
    }

    public List<XCZhenTiDetailEntity.QuestionTypeDTOListBean> getQuestionTypeDTOList() {
        return questionTypeDTOList;
    }

    public void setQuestionTypeDTOList(List<XCZhenTiDetailEntity.QuestionTypeDTOListBean> questionTypeDTOList) {
        this.questionTypeDTOList = questionTypeDTOList;
    }

    public List<QuestionAnw> getQuestionAnw() {
        return questionAnw;
    }

    public void setQuestionAnw(List<QuestionAnw> questionAnw) {
        this.questionAnw = questionAnw;
    }


    /**
     * Answer record for one question: its number, the user's answer text and an int right/error
     * flag.
     */
    public static class QuestionAnw implements Serializable {
        private int rightOrError;
        private int questionNum;
        private String userAnswer;

        public int getRightOrError() {
            return rightOrError;
        }

        public void setRightOrError(int rightOrError) {
            this.rightOrError = rightOrError;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }

        public String getUserAnswer() {
            return userAnswer;
        }

        public void setUserAnswer(String userAnswer) {
            this.userAnswer = userAnswer;
        }
    }

    /**
     * Per-type summary row; the existing sample shows rightRate as a decimal kept in a String.
     */
    public static class ExtendListBean {
        /**
         * rightRate : 1.0
         * typeId : 4
         * typeName : String
         */

        private String rightRate;
        private int typeId;
        private String typeName;

        public String getRightRate() {
            return rightRate;
        }

        public void setRightRate(String rightRate) {
            this.rightRate = rightRate;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
