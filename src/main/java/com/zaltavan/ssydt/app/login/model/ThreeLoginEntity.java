/*
 * A passive holder for a third-party login request, with twelve private String fields behind plain
 * getters and setters. Each platform fills a different subset of the id fields, so for any one
 * request some of them stay null. The device fields repeat those of RegisterEntity and
 * ThreeRegisterEntity, but there is no shared supertype, so a change to them must be made in each
 * class separately.
 */
package com.zaltavan.ssydt.app.login.model;

/**
 * Request body for a third-party login: QQ sends openid and token, WeChat openid and unionid,
 * Weibo uid and token, with the device fields.
 */
public class ThreeLoginEntity {

    /**
     * openid : string
     * unionid : string
     * uid : string
     * token : string
     * imageUrl : string
     * mobile : string
     * newOld : new
     * terminal : Android
     * deviceCode : string
     * deviceType : string
     * deviceOperation : string
     * clientVersion : string
     */
    private String openid;
    /**
     * Left null for the platforms that do not send it.
     */
    private String unionid;
    /**
     * Used in place of openid by the platform that identifies users by uid; otherwise null.
     */
    private String uid;
    /**
     * Shared by more than one platform; which platform the token comes from is told only by which
     * id fields are set beside it.
     */
    private String token;
    /**
     * Carried as text; no check here that it is a well-formed URL.
     */
    private String imageUrl;
    /**
     * Optional: it is stored only when the caller sets it and is otherwise null.
     */
    private String mobile;
    /**
     * Free text, with "new" as the example value in the listing; it is a String rather than a
     * boolean, so any value the caller sets is sent as is.
     */
    private String newOld;
    private String terminal;
    private String deviceCode;
    private String deviceType;
    private String deviceOperation;
    private String clientVersion;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNewOld() {
        return newOld;
    }

    public void setNewOld(String newOld) {
        this.newOld = newOld;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceOperation() {
        return deviceOperation;
    }

    public void setDeviceOperation(String deviceOperation) {
        this.deviceOperation = deviceOperation;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }
}
