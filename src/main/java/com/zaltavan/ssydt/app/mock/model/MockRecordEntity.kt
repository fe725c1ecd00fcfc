package com.zaltavan.ssydt.app.mock.model

/**
 * questionNumber is the only var and may be changed after loading; questions may be null.
 */
data class MockRecordEntity(
        val id: String, //报告id
        val paperName: String,   //模考试卷名称
        val submitTime: String, //提交时间
        val correctNumber: String, //正确数量
        val userScore: String, //用户分数
        val userTime: Long, //用户耗时
        val coefficient: String, //试卷难度标准系数
        val beatNumber: String, //战胜人数
        val correctRate: Float, //正确率
        var questionNumber: Int, //用于测评展示序号
        val questions: List<Qustions>?, //试卷内容
        val leaderboard: List<MockRankEntity> //排行榜
)
