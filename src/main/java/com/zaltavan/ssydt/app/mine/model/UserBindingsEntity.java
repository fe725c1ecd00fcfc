/*
 * Holds three account-binding flags, the type MineInformationCallBack.getUserBindingsSuccess
 * delivers. Each is a primitive boolean, so a flag that was never set reads as false, the same as
 * an explicit false.
 */
package com.zaltavan.ssydt.app.mine.model;

public class UserBindingsEntity {

    /**
     * qq : false
     * weChat : false
     * weibo : false
     */
    private boolean qq;
    private boolean weChat;
    private boolean weibo;

    public boolean isQq() {
        return qq;
    }

    public void setQq(boolean qq) {
        this.qq = qq;
    }

    public boolean isWeChat() {
        return weChat;
    }

    public void setWeChat(boolean weChat) {
        this.weChat = weChat;
    }

    public boolean isWeibo() {
        return weibo;
    }

    public void setWeibo(boolean weibo) {
        this.weibo = weibo;
    }
}
