package com.zaltavan.ssydt.app.push.model;

import java.io.Serializable;
import java.util.List;

/**
 * Push messages. Each pass-through payload is one MessagesBean as JSON.
 */
public class MsgEntity {

    /**
     * messages : [...]
     */
    private List<MessagesBean> messages;

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public void setMessages(List<MessagesBean> messages) {
        this.messages = messages;
    }

    /**
     * targetType (two digits) says what target names: "01" a URL, "02" an article id, "04" a paper
     * id, "09" a feedback id and so on. msgType is the message list the row belongs to.
     * Serializable, because the notification hands it to PushActivity as an extra.
     */
    public static class MessagesBean implements Serializable {

        /**
         * messageId : 0
         * title : string
         * context : string
         * targetType : 01
         * target : string
         * msgType : 01
         * gmtCreate : string
         */
        private long messageId;
        private String title;
        private String context;
        private String targetType;
        private String target;
        private String msgType;
        private String gmtCreate;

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

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }
    }
}
