/*
 * Pairs an account state value with an SMS verification code.
 */
package com.zaltavan.ssydt.app.mine.model

data class ChangeStateEntity (
        val state : String,
        val validCode : String
)
