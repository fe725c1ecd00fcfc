/*
 * One answer option, holding its text, a correctness flag and a sequence number.
 */
package com.zaltavan.ssydt.app.mock.model

data class OptionsBean(
        val answer: String, //答案
        val isTrue: Boolean, //是否为正确答案
        val sequence: Int //选择的项
)
