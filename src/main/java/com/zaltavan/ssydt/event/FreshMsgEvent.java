package com.zaltavan.ssydt.event;

/**
 * 刷新消息界面
 */

public class FreshMsgEvent {
}
