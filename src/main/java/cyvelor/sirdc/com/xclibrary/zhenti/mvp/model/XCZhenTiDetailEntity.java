/*
 * Data holder for one paper's detail: exam and look times, total time, the current question
 * number, the name, the question list and question-type groups. It holds only fields with getters
 * and setters and no logic, so unset values stay 0 or null. The nested QuestionTypeDTOListBean is
 * also used by XCZTReportEntity, so changes to it affect that class too.
 */
package cyvelor.sirdc.com.xclibrary.zhenti.mvp.model;

import java.io.Serializable;
import java.util.List;

import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBrushBean;

public class XCZhenTiDetailEntity {
    private long examTime;
    private long lookTime;
    /**
     * Declared as int here, while XCZTReportEntity keeps its totalTime as a long.
     */
    private int totalTime;
    private int currentQuestionNum;
    private String paperName;
    /**
     * Its elements are EAIBrushBean.QuestionListBean, so the question shape is shared with that
     * model.
     */
    private List<EAIBrushBean.QuestionListBean> questionList;
    private List<QuestionTypeDTOListBean> questionTypeDTOList;

    public long getExamTime() {
        return examTime;
    }

    public void setExamTime(long examTime) {
        this.examTime = examTime;
    }

    public long getLookTime() {
        return lookTime;
    }

    public void setLookTime(long lookTime) {
        this.lookTime = lookTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getCurrentQuestionNum() {
        return currentQuestionNum;
    }

    public void setCurrentQuestionNum(int currentQuestionNum) {
        this.currentQuestionNum = currentQuestionNum;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public List<EAIBrushBean.QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<EAIBrushBean.QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    public List<QuestionTypeDTOListBean> getQuestionTypeDTOList() {
        return questionTypeDTOList;
    }

    public void setQuestionTypeDTOList(List<QuestionTypeDTOListBean> questionTypeDTOList) {
        this.questionTypeDTOList = questionTypeDTOList;
    }

    /**
     * Serializable, so under Java serialization the list object held in questionAnw must itself be
     * serializable at runtime, along with its QuestionAnw elements.
     */
    public static class QuestionTypeDTOListBean implements Serializable {
        /**
         * typeId : 27
         * typeName : 逻辑思维
         */

        private int typeId;
        private String typeName;
        /**
         * Read and written through getQuestionNum and setQuestionNum, not through accessors named
         * after the field.
         */
        private List<QuestionAnw> questionAnw;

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

        public List<QuestionAnw> getQuestionNum() {
            return questionAnw;
        }

        public void setQuestionNum(List<QuestionAnw> questionAnw) {
            this.questionAnw = questionAnw;
        }

        /**
         * Same fields as XCZTReportEntity.QuestionAnw but a separate class, so lists of one type
         * cannot hold the other.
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
    }
}
