/*
 * Holds one test question with its options, its flags and the user's chosen answers as plain data.
 */
package com.zaltavan.ssydt.app.mock.model

data class Qustions(
    val testQuestionId: Long,
    val questionId: Long,
    val sequence: Int,
    val isTrue: Int,
    val question: String,
    val analysis: String,
    val questionType: String,
    val isEmphasis: Boolean,
    val isCard: Boolean,
    val options: MutableList<OptionsBean>,
    val userAnswers: MutableList<Int>
)
