package com.zaltavan.ssydt.app.mine.model;

/**
 * Third-party account ids to bind: openid (QQ, WeChat), unionid (WeChat), uid (Weibo).
 */
public class BindingsEntity {

    /**
     * openid : string
     * unionid : string
     * uid : string
     */
    private String openid;
    private String unionid;
    private String uid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
