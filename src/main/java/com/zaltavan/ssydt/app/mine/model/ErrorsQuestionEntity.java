/*
 * A mutable holder for one list of questions to revisit, nesting one question bean per question
 * and one option bean per answer choice. The user's earlier choices are stored as indices into
 * each question's options list, so the order of that list carries meaning. Getters hand back the
 * stored list references themselves, so a caller that changes a returned list changes this object
 * too.
 */
package com.zaltavan.ssydt.app.mine.model;

import java.util.List;

/**
 * The questions of one wrong-question book (errorTitle) or favourites paper (collectionTitle),
 * with the position to resume at. questions is null until set.
 */
public class ErrorsQuestionEntity {

    /**
     * errorTitle : string
     * collectionTitle : string
     * indexNumber : 0
     * questionNumber : 0
     * questions : [...]
     */
    private String errorTitle;
    /**
     * The same holder serves both sources; the title field of the other source stays null.
     */
    private String collectionTitle;
    /**
     * Primitive ints: when absent they read as 0, which cannot be told apart from a real value of
     * 0.
     */
    private int indexNumber;
    private int questionNumber;
    /**
     * Stored and returned as the same reference; no copy is made in either direction.
     */
    private List<ErrorQuestionsBean> questions;

    public String getErrorTitle() {
        return errorTitle;
    }

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }

    public String getCollectionTitle() {
        return collectionTitle;
    }

    public void setCollectionTitle(String collectionTitle) {
        this.collectionTitle = collectionTitle;
    }

    public int getIndexNumber() {
        return indexNumber;
    }

    public void setIndexNumber(int indexNumber) {
        this.indexNumber = indexNumber;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    public List<ErrorQuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<ErrorQuestionsBean> questions) {
        // Keeps the caller's list itself, so later changes the caller makes to that list show up
        // here.
        this.questions = questions;
    }

    /**
     * One question with its options and the user's earlier answers (zero-based option indices).
     * The ids are boxed and stay null when absent.
     */
    public static class ErrorQuestionsBean {

        /**
         * errorQuestionId : string
         * errorId : string
         * questionId : string
         * question : string
         * questionType : 01
         * analysis : string
         * options : [...]
         * userAnswers : [0]
         */
        private Long errorQuestionId;
        /**
         * A String, while the two ids beside it are Long, so compare it with equals rather than as
         * a number.
         */
        private String errorId;
        private Long questionId;
        private String question;
        private String questionType;
        private String analysis;
        private List<OptionsBean> options;
        /**
         * Each entry indexes options; for example [0, 2] points at the first and third entries of
         * options. An index at or past options.size() has no matching option.
         */
        private List<Integer> userAnswers;

        public Long getErrorQuestionId() {
            return errorQuestionId;
        }

        public void setErrorQuestionId(Long errorQuestionId) {
            this.errorQuestionId = errorQuestionId;
        }

        public String getErrorId() {
            return errorId;
        }

        public void setErrorId(String errorId) {
            this.errorId = errorId;
        }

        public Long getQuestionId() {
            return questionId;
        }

        public void setQuestionId(Long questionId) {
            this.questionId = questionId;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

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
         * isCollection : false
         */
        private boolean isCollection;

        /**
         * The getter and setter follow the bean rule for a boolean property named collection,
         * while the field and the listed key are both isCollection.
         */
        public boolean isCollection() {
            return isCollection;
        }

        public void setCollection(boolean collection) {
            isCollection = collection;
        }

        /**
         * An option's position in the enclosing options list is the number userAnswers uses to
         * refer to it.
         */
        public static class OptionsBean {

            /**
             * answer : string
             * isTrue : false
             */
            private String answer;
            /**
             * A primitive, so an option without this key reads as not correct.
             */
            private boolean isTrue;

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            /**
             * The doubled prefix comes from the field being named isTrue; callers must use
             * isIsTrue.
             */
            public boolean isIsTrue() {
                return isTrue;
            }

            public void setIsTrue(boolean isTrue) {
                this.isTrue = isTrue;
            }
        }
    }
}
