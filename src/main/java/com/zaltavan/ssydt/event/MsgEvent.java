/*
 * Holds an action string and the message type a deletion applies to. There is no argument
 * constructor, so both start null until set.
 */
package com.zaltavan.ssydt.event;

public class MsgEvent {
    private String action;
    private String delMsgType;// 删除针对的消息资讯类型

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getDelMsgType() {
        return delMsgType;
    }

    public void setDelMsgType(String delMsgType) {
        this.delMsgType = delMsgType;
    }
}
