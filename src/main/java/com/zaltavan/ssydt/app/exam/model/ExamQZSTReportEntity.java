/*
 * Carries an exam report made of identifiers, counts, rates, timing and a list of per-question
 * entries, each entry with its own option list. Every member is a plain field behind a getter and
 * setter. Nothing is computed, validated or copied, so counts and rates stay whatever was last set
 * and lists are shared by reference. The nested QuestionsBean and OptionsBean classes are static,
 * so they can be built without an outer report instance.
 */
package com.zaltavan.ssydt.app.exam.model;

import java.util.List;

public class ExamQZSTReportEntity {
    /**
     * The Long ids and beatNumber read null until set, whereas the int and double fields default
     * to 0 and 0.0, so an unset count cannot be told apart from a real zero.
     */
    private Long articleId;
    private int questionNumber;
    private Long recordId;
    private int finishNumber;
    private String testState;
    private String title;
    /**
     * The rate fields are plain doubles with no range check or rounding here; whatever scale they
     * use comes from whoever sets them.
     */
    private double correctRate;
    private double coefficient;
    private double correctAvgRate;
    private int userTime;
    private int correctNumber;
    private Long beatNumber;
    private double beatRate;
    private int stageNumber;
    /**
     * These two string fields sit alongside the int questionNumber and finishNumber, and nothing
     * here keeps the string and int forms in step.
     */
    private String countQuestion;
    private String finishCount;
    /**
     * questions stays null until setQuestions is called; no empty list is created by default.
     */
    private List<QuestionsBean> questions;

    public String getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(String finishCount) {
        this.finishCount = finishCount;
    }

    public String getCountQuestion() {
        return countQuestion;
    }

    public void setCountQuestion(String countQuestion) {
        this.countQuestion = countQuestion;
    }

    public Long getBeatNumber() {
        return beatNumber;
    }

    public void setBeatNumber(Long beatNumber) {
        this.beatNumber = beatNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(double correctRate) {
        this.correctRate = correctRate;
    }

    public Long getArticleId() {
        return articleId;
    }

    public void setArticleId(Long articleId) {
        this.articleId = articleId;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public int getStageNumber() {
        return stageNumber;
    }

    public void setStageNumber(int stageNumber) {
        this.stageNumber = stageNumber;
    }

    public String getTestState() {
        return testState;
    }

    public void setTestState(String testState) {
        this.testState = testState;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    public int getFinishNumber() {
        return finishNumber;
    }

    /**
     * The parameter is named submitNumber, but it writes finishNumber, which getFinishNumber
     * returns.
     */
    public void setFinishNumber(int submitNumber) {
        this.finishNumber = submitNumber;
    }

    public int getCorrectNumber() {
        return correctNumber;
    }

    public void setCorrectNumber(int correctNumber) {
        this.correctNumber = correctNumber;
    }

    public double getCoefficient() {
        return coefficient;
    }

    public void setCoefficient(double coefficient) {
        this.coefficient = coefficient;
    }

    public double getCorrectAvgRate() {
        return correctAvgRate;
    }

    /**
     * The averageRate argument is stored into correctAvgRate.
     */
    public void setCorrectAvgRate(double averageRate) {
        this.correctAvgRate = averageRate;
    }

    public int getUserTime() {
        return userTime;
    }

    public void setUserTime(int userTime) {
        this.userTime = userTime;
    }

    public double getBeatRate() {
        return beatRate;
    }

    public void setBeatRate(double beatRate) {
        this.beatRate = beatRate;
    }

    /**
     * Returns the stored list itself, possibly null, so changes made through it alter this report.
     */
    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    /**
     * One question within the report; its boolean flags default to false and its Long ids to null
     * until set.
     */
    public static class QuestionsBean {
        private Long questionId;
        private String question;
        private String questionType;
        private String analysis;
        /**
         * Accessor names follow the field names: isCard gives isIsCard and setIsCard, so
         * bean-style readers see a property called isCard, whereas isCollection gets isCollection
         * and setCollection and shows up as collection.
         */
        private boolean isTrue;
        private boolean isEmphasis;
        private boolean isCard;
        private boolean isCollection;
        /**
         * sequence is a primitive int, so an entry left unset reads 0.
         */
        private int sequence;
        private List<OptionsBean> options;
        /**
         * This class does not check that userAnswers values correspond to anything in options; the
         * two lists are stored independently.
         */
        private List<Integer> userAnswers;
        private Long testQuestionId;
        private Long questionRecordId;

        public boolean isCollection() {
            return isCollection;
        }

        public void setCollection(boolean collection) {
            isCollection = collection;
        }

        public Long getTestQuestionId() {
            return testQuestionId;
        }

        public void setTestQuestionId(Long testQuestionId) {
            this.testQuestionId = testQuestionId;
        }

        public Long getQuestionRecordId() {
            return questionRecordId;
        }

        public void setQuestionRecordId(Long questionRecordId) {
            this.questionRecordId = questionRecordId;
        }

        public Long getQuestionId() {
            return questionId;
        }

        public void setQuestionId(Long questionId) {
            this.questionId = questionId;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public boolean isIsTrue() {
            return isTrue;
        }

        public void setIsTrue(boolean isTrue) {
            this.isTrue = isTrue;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public boolean isIsEmphasis() {
            return isEmphasis;
        }

        public void setIsEmphasis(boolean isEmphasis) {
            this.isEmphasis = isEmphasis;
        }

        public boolean isIsCard() {
            return isCard;
        }

        public void setIsCard(boolean isCard) {
            this.isCard = isCard;
        }

        /**
         * getOptions returns the stored list without copying, and null if it was never set.
         */
        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        public List<Integer> getUserAnswers() {
            return userAnswers;
        }

        public void setUserAnswers(List<Integer> userAnswers) {
            this.userAnswers = userAnswers;
        }

        /**
         * One option: an answer string, a true flag and a sequence number, defaulting to null,
         * false and 0.
         */
        public static class OptionsBean {
            private String answer;
            private boolean isTrue;
            private int sequence;

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public boolean isIsTrue() {
                return isTrue;
            }

            public void setIsTrue(boolean isTrue) {
                this.isTrue = isTrue;
            }

            public int getSequence() {
                return sequence;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }
        }
    }
}
