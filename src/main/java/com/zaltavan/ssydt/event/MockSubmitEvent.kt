package com.zaltavan.ssydt.event

/**
 * 交卷
 */
class MockSubmitEvent
