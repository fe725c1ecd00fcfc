/*
 * Holds the report for one paper record: summary figures such as correct and beat rates, counts of
 * correct, finished and total questions, a coefficient, a state string and the time taken, plus
 * the full list of questions. Each QuestionsBean carries the question text, its analysis, flags
 * for collection, card use, emphasis and correctness, its options and the user's chosen answers.
 * Each OptionsBean carries one option's text, correctness and position. QuestionsController passes
 * one instance to getReportSuccess.
 */
package com.zaltavan.ssydt.app.questions.model;

import java.util.List;

public class QuestionsReportEntity {


    /**
     * beatNumber : 8
     * correctRate : 82.356
     * recordId : 3
     * beatRate : 40
     * correctNumber : 1
     * finishNumber : 5
     * paperName : 已交卷
     * paperRecordId : 4
     * questionNumber : 10
     * testSate : 0.8
     * questions : [{"analysis":"简单分析质量统计分析的概念","authorization":"234324","isCard":true,"isCollection":true,"isEmphasis":false,"isTrue":true,"question":"质量统计分析是什么?","questionId":"1","questionType":"TF","sequence":0,"options":[{"answer":"质量统计分析","isTrue":false,"sequence":1},{"answer":"保证质量","isTrue":false,"sequence":2},{"answer":"经济核算的基础","isTrue":true,"sequence":3},{"answer":"经济核算的时间","isTrue":false,"sequence":4}],"userAnswers":[1,2,3]}]
     */

    private Long beatNumber;         //击败同类考生(击败XX%同类考生)
    /**
     * correctRate and beatRate are primitive doubles, so they read 0.0 when never set, while
     * beatNumber, a Long, stays null.
     */
    private double correctRate;            //正确率
    private Long recordId;            //ID
    private double coefficient;            //系数
    private double correctAvgRate;            //正确率的平均值
    private double beatRate;            //击败率
    /**
     * The three counts are primitive ints and default to 0; the sample has correctNumber 1,
     * finishNumber 5 and questionNumber 10.
     */
    private int correctNumber;        //正确的题目数量
    private int finishNumber;            //完成的题目数量
    private String paperName;         //试卷名称
    private Long paperRecordId;       //进度纪录试卷的ID
    private int questionNumber;      //试卷的题目总数
    /**
     * The state is text; the sample value 0.8 shows it can hold a fraction.
     */
    private String testSate;          //答题状态

    /**
     * No unit is fixed here; it defaults to 0 when never set.
     */
    private int userTime;             //答题的时间
    /**
     * Null until setQuestions is called.
     */
    private List<QuestionsBean> questions;  //所有题目的数据

    public Long getBeatNumber() {
        return beatNumber;
    }

    public void setBeatNumber(Long beatNumber) {
        this.beatNumber = beatNumber;
    }

    public double getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(double correctRate) {
        this.correctRate = correctRate;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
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

    public void setCorrectAvgRate(double correctAvgRate) {
        this.correctAvgRate = correctAvgRate;
    }

    public double getBeatRate() {
        return beatRate;
    }

    public void setBeatRate(double beatRate) {
        this.beatRate = beatRate;
    }

    public int getCorrectNumber() {
        return correctNumber;
    }

    public void setCorrectNumber(int correctNumber) {
        this.correctNumber = correctNumber;
    }

    public int getFinishNumber() {
        return finishNumber;
    }

    public void setFinishNumber(int finishNumber) {
        this.finishNumber = finishNumber;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public Long getPaperRecordId() {
        return paperRecordId;
    }

    public void setPaperRecordId(Long paperRecordId) {
        this.paperRecordId = paperRecordId;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    public String getTestSate() {
        return testSate;
    }

    public void setTestSate(String testSate) {
        this.testSate = testSate;
    }

    public int getUserTime() {
        return userTime;
    }

    public void setUserTime(int userTime) {
        this.userTime = userTime;
    }


    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this report.
     */
    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    /**
     * Static nested class, so instances exist without an enclosing QuestionsReportEntity.
     */
    public static class QuestionsBean {
        /**
         * analysis : 简单分析质量统计分析的概念
         * authorization : 234324
         * isCard : true
         * isCollection : true
         * isEmphasis : false
         * isTrue : true
         * question : 质量统计分析是什么?
         * questionId : 1
         * questionType : TF
         * sequence : 0
         * options : [{"answer":"质量统计分析","isTrue":false,"sequence":1},{"answer":"保证质量","isTrue":false,"sequence":2},{"answer":"经济核算的基础","isTrue":true,"sequence":3},{"answer":"经济核算的时间","isTrue":false,"sequence":4}]
         * userAnswers : [1,2,3]
         */
        private boolean isCollection;      //判断答案是否收藏(true 表示收藏,false表示取消收藏)
        private String analysis;          //试题解析
        private boolean authorization;    //判断是否已经被解析
        private boolean isCard;           //判断是否使用技能卡(true:可以使用技能卡,false:不可以使用技能卡)
        private boolean isEmphasis;       //判断是否被vip加强解析
        private boolean isTrue;           //判断答案是否正确
        private String question;          //试题
        private Long questionId;          //试题ID
        private String questionType;      //试题类型(TF 判断题 SC单选题 MC多选题)
        /**
         * Zero-based in the sample (sequence 0), while option sequences there start at 1.
         */
        private int sequence;            //当前试题在列表中的位置
        private List<OptionsBean> options; //答案数据
        /**
         * In the sample, userAnswers [1,2,3] fall within the option sequence values 1 to 4.
         */
        private List<Integer> userAnswers;  //用户的答案

        /**
         * The collection flag is read with isCollection and written with setCollection, while the
         * card, emphasis and correctness flags use isIs and setIs names; code that reaches these
         * by name must use the exact forms.
         */
        public boolean isCollection() {
            return isCollection;
        }

        public void setCollection(boolean collection) {
            isCollection = collection;
        }

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public boolean isAuthorization() {
            return authorization;
        }

        public void setAuthorization(boolean authorization) {
            this.authorization = authorization;
        }

        public boolean isIsCard() {
            return isCard;
        }

        public void setIsCard(boolean isCard) {
            this.isCard = isCard;
        }

        public boolean isIsEmphasis() {
            return isEmphasis;
        }

        public void setIsEmphasis(boolean isEmphasis) {
            this.isEmphasis = isEmphasis;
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

        /**
         * questionId is a Long, so it is null when never set.
         */
        public Long getQuestionId() {
            return questionId;
        }

        public void setQuestionId(Long questionId) {
            this.questionId = questionId;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        /**
         * Returns the stored option list, not a copy.
         */
        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        /**
         * Returns the stored list of boxed Integer values, so single elements can be null.
         */
        public List<Integer> getUserAnswers() {
            return userAnswers;
        }

        public void setUserAnswers(List<Integer> userAnswers) {
            this.userAnswers = userAnswers;
        }

        /**
         * Static nested class describing one answer option; in the sample only one of the four
         * options is marked true.
         */
        public static class OptionsBean {
            /**
             * answer : 质量统计分析
             * isTrue : false
             * sequence : 1
             */

            private String answer;      //答案
            private boolean isTrue;     //是否是正确的答案(true表示是，false表示不是)
            /**
             * Starts at 1 in the sample, running 1 to 4 across the options.
             */
            private int sequence;       //答案的位置

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            /**
             * Named isIsTrue like the question-level flag, so the getter name differs from the
             * field name.
             */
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
