/*
 * Request body pairing an exam type with an optional last-seen record id.
 */
package cyvelor.sirdc.com.xclibrary.answerRecord.mvp.model

class XCAnswerPostBean(var examType: Int, var lastId: Long?)
