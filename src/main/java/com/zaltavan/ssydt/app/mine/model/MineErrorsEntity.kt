/*
 * Holds a paper name, paper id and question number together.
 */
package com.zaltavan.ssydt.app.mine.model

data class MineErrorsEntity(
        val paperName : String,
        val questionNumber : String,
        val paperId : Long
)
