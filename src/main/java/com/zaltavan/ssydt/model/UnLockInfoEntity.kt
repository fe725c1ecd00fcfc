/*
 * Unlock progress; isSuccess defaults to 3 when omitted.
 */
package com.zaltavan.ssydt.model

data class UnLockInfoEntity(
    val day: Int,
    /**已助力人数*/
    val helpNum: Int,
    val isSuccess: Int = 3,
    val status: String,
    val timeLeft: Long
)
