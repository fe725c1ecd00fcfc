/*
 * Holds a practice session as loaded, with its questions in QuestionListBean and their options in
 * XcExamQuestionOptionDOListBean. XCEaiBrushActivity reads it once per load: gettime goes into
 * GET_TIME, totalTime restarts the clock, each question in questionList order becomes one page and
 * one answer-card entry, and currentQuestionNum picks the page shown first. Only the two nested
 * types implement Serializable; the outer bean does not.
 */
package cyvelor.sirdc.com.xclibrary.eai.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * A practice session: its questions, the question to resume at (from 1) and the seconds spent
 * so far. gettime identifies the session and is sent back with the answers.
 */
public class EAIBrushBean {
    /**
     * Kept as text; XCEaiBrushActivity stores it unchanged in GET_TIME and later copies it into
     * the SaveEaiBean it sends when saving.
     */
    private String gettime;
    /**
     * The activity's clock starts from this value and adds one each second, so a session loaded at
     * 90 reads 91 after the first tick and a new one starts from 0.
     */
    private long totalTime;
    /**
     * The activity opens page currentQuestionNum - 1, so a value of 1 opens the first page and 5
     * the fifth.
     */
    private int currentQuestionNum;
    /**
     * Walked in order by the activity, which rebuilds its collection, id, card and page lists from
     * it so that index i of each refers to the same question; its size is passed to every page as
     * the total count.
     */
    private List<QuestionListBean> questionList;

    public String getGettime() {
        return gettime;
    }

    public void setGettime(String gettime) {
        this.gettime = gettime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public int getCurrentQuestionNum() {
        return currentQuestionNum;
    }

    public void setCurrentQuestionNum(int currentQuestionNum) {
        this.currentQuestionNum = currentQuestionNum;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    /**
     * One question. type 1 is single choice, 2 multiple choice, 3 material; questionNum counts
     * from 1. collectionStatus 1 means collected.
     */
    public static class QuestionListBean implements Serializable {
        /**
         * The id the activity uses to add or remove a collection and to record the current
         * question when the session is saved.
         */
        private long id;
        /**
         * Stored in each card entry; answers from the pages are written back at index qusetionNum
         * - 1 of the card list, which is built in questionList order, so question 3 is expected at
         * position 2.
         */
        private int questionNum;
        private int type;
        private String question;
        private String material;
        private String analysis;
        private String analysisUrl;
        private String difficultyNum;
        /**
         * The activity shows a question as collected only when this equals 1; any other value, the
         * default 0 included, shows it as not collected.
         */
        private int collectionStatus;
        /**
         * Copied into the question's answer-card entry at load, so a resumed session starts with
         * the answers given earlier.
         */
        private String userAnswer;
        /**
         * Seconds spent on it so far (the time allowed, in speed training).
         */
        private long oneTime;
        /**
         * The getter returns the stored list itself and it is null until set.
         */
        private List<XcExamQuestionOptionDOListBean> xcExamQuestionOptionDOList;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public long getOneTime() {
            return oneTime;
        }

        public void setOneTime(long oneTime) {
            this.oneTime = oneTime;
        }

        public List<XcExamQuestionOptionDOListBean> getXcExamQuestionOptionDOList() {
            return xcExamQuestionOptionDOList;
        }

        public void setXcExamQuestionOptionDOList(List<XcExamQuestionOptionDOListBean> xcExamQuestionOptionDOList) {
            this.xcExamQuestionOptionDOList = xcExamQuestionOptionDOList;
        }

        /**
         * One option: questionOption is its letter, optionValue its HTML text, rightStatus 1 marks a
         * right option. isSelected is the page's own selection state.
         */
        public static class XcExamQuestionOptionDOListBean implements Serializable {
            private String questionOption;
            private String optionValue;
            /**
             * Only the value 1 has a stated meaning; other values are not interpreted here.
             */
            private int rightStatus;
            private String userAnswer;
            /**
             * Starts false on each new option and changes only through setSelected; the accessors
             * name the bean property selected.
             */
            private boolean isSelected;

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

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }
        }
    }
}
