/*
 * One leaderboard row, whose score string defaults to "0" when it is omitted.
 */
package com.zaltavan.ssydt.app.mock.model

data class MockRankEntity(
        val nickname: String, //用户昵称
        val userScore: String = "0" //用户分数
)
