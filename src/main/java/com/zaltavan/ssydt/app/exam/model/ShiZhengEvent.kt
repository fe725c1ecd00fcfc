package com.zaltavan.ssydt.app.exam.model

/**
 * 试证预测抛出的事件
 */
class ShiZhengEvent(val mId: Int, val testState: String, val paperId: Long, val paperRecordId: Long)
