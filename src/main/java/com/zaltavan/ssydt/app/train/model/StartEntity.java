/*
 * Data for one training session as returned by the start request: progress counters, timing, a
 * record id and the list of questions, each with its options and the user's answers.
 * GWYtrainActivity builds its pages from questions, resumes at finishNumber and seeds its timer
 * from userTime. It also serializes the whole object to JSON for the answer card screen, so every
 * field here travels with it. QuestionsBean additionally holds the state the screen changes while
 * answering: the collection flag and userAnswers.
 */
package com.zaltavan.ssydt.app.train.model;

import java.util.List;

public class StartEntity {

    /**
     * beatNumber : 0
     * beatRate : 0
     * coefficient : 0.0
     * correctAvgRate : 0
     * correctNumber : 0
     * finishNumber : 0
     * questionNumber : 0
     * recordId : 0
     * testState : 00
     * userTime : 0
     * stageNumber:1
     */

    private int beatNumber;
    /**
     * These score fields, like beatNumber above, carry no logic here; they pass through unchanged
     * when the entity is serialized for the answer card.
     */
    private int beatRate;
    private double coefficient;
    private int correctAvgRate;
    private int correctNumber;
    /**
     * Count of finished questions, used directly as the zero-based page to resume on; for example
     * 3 opens the fourth question and the counter reads 4 over questionNumber.
     */
    private int finishNumber;
    /**
     * Total question count: the screen builds this many pages, shows it as the counter's
     * denominator and treats index questionNumber - 1 as the last question; zero makes the screen
     * close with a message.
     */
    private int questionNumber;
    /**
     * Identifies this session when answers and progress are synced on exit.
     */
    private long recordId;
    private String testState;
    /**
     * Elapsed counter restored into the screen's one-second timer, and written back from that
     * timer before the answer card opens.
     */
    private int userTime;
    /**
     * Shown in the screen title after the stage label.
     */
    private int stageNumber;

    /**
     * Read by position for indexes 0 to questionNumber - 1, so it is expected to hold at least
     * questionNumber entries.
     */
    private List<QuestionsBean> questions;

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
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

    public void setFinishNumber(int finishNumber) {
        this.finishNumber = finishNumber;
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

    public int getCorrectAvgRate() {
        return correctAvgRate;
    }

    public void setCorrectAvgRate(int correctAvgRate) {
        this.correctAvgRate = correctAvgRate;
    }

    public int getUserTime() {
        return userTime;
    }

    public void setUserTime(int userTime) {
        this.userTime = userTime;
    }

    public int getBeatRate() {
        return beatRate;
    }

    public void setBeatRate(int beatRate) {
        this.beatRate = beatRate;
    }


    public int getBeatNumber() {
        return beatNumber;
    }

    public void setBeatNumber(int beatNumber) {
        this.beatNumber = beatNumber;
    }

    public int getStageNumber() {
        return stageNumber;
    }

    public void setStageNumber(int stageNumber) {
        this.stageNumber = stageNumber;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    /**
     * One question with its options, plus the state the session screen changes in place:
     * setCollection when the favourite button is used and setUserAnswers when an answer event
     * arrives.
     */
    public static class QuestionsBean {
        /**
         * analysis : 未得分析
         * question : 下列属于妨碍政务公开的是
         * questionId : 53
         * questionType : 01
         * testQuestionId : 8
         * <p>
         * isCollection : false
         * sequence : 1
         * isTrue : false
         * options : [{"answer":"政务公开可以分为公开和不公开两种。","isTrue":false,"sequence":1},{"answer":"公开的政府信息会全部上传到网络。","isTrue":false,"sequence":2},{"answer":"接受公开公文正确的事情是有必要的。","isTrue":false,"sequence":3},{"answer":"希望得到通报和承诺的是为了对付问题。","isTrue":false,"sequence":4}]
         * userAnswers : []
         *
         * isEmphasis : false
         * isCard : false
         *
         */

        private String analysis;
        private String question;
        /**
         * Used by the screen for adding or removing favourites and for sharing, while
         * testQuestionId keys the saved answers.
         */
        private long questionId;
        private String questionType;
        /**
         * Key of the screen's answers map sent on exit; answering the same question again replaces
         * its entry.
         */
        private long testQuestionId;
        private boolean isTrue;
        /**
         * Read each time the question's page is selected to pick the favourite icon.
         */
        private boolean isCollection;
        private int sequence;
        private boolean isEmphasis;//标记重点
        private boolean isCard;//标记答题卡题目状态
        private List<OptionsBean> options;
        /**
         * Untyped list; the screen stores the current selection here and puts the same list into
         * its answers map.
         */
        private List<?> userAnswers;

        public long getQuestionId() {
            return questionId;
        }

        public void setQuestionId(long questionId) {
            this.questionId = questionId;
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

        public void setIsEmphasis(boolean emphasis) {
            isEmphasis = emphasis;
        }

        public boolean isIsCard() {
            return isCard;
        }

        public void setIsCard(boolean card) {
            isCard = card;
        }

        public boolean isCollection() {
            return isCollection;
        }

        public void setCollection(boolean collection) {
            isCollection = collection;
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

        public long getTestQuestionId() {
            return testQuestionId;
        }

        public void setTestQuestionId(long testQuestionId) {
            this.testQuestionId = testQuestionId;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        public List<?> getUserAnswers() {
            return userAnswers;
        }

        public void setUserAnswers(List<?> userAnswers) {
            this.userAnswers = userAnswers;
        }

        /**
         * One option of a question: its answer text, its isTrue flag and its sequence position, as
         * in the sample values above.
         */
        public static class OptionsBean {
            /**
             * answer : 政务公开可以分为公开和不公开两种。
             * isTrue : false
             * sequence : 1
             */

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
