package com.zaltavan.ssydt.app.push.model;

import org.litepal.crud.DataSupport;

/**
 * A received push message kept on the device (LitePal table), for the user who was logged in
 * (loginId). isRead is the text "true" or "false". id is the row id.
 */
public class MsgVoEntity extends DataSupport {

    /**
     * id : 0
     * messageId : 0
     * title : string
     * context : string
     * targetType : 01
     * target : string
     * msgType : 01
     * isRead : false
     * loginId : string
     * gmtCreate : string
     */
    private long id;
    private long messageId;
    private String title;
    private String context;
    private String targetType;
    private String target;
    private String msgType;
    private String isRead;
    private String loginId;
    private String gmtCreate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
