package com.zaltavan.ssydt.app.questions.model;

/**
 * A paper record handed out for answering. It is the record that QuestionsReportEntity reports
 * once submitted, with the same fields and QuestionsBean.
 */
public class QuestionsEntity extends QuestionsReportEntity {
}
