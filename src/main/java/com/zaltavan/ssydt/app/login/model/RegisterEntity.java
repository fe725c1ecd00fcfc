/*
 * A passive holder for one login or registration request: ten private String fields, each read and
 * written only through its own getter and setter, with no validation or conversion. A caller fills
 * in the fields that one request needs and leaves the rest null. The same object serves the
 * password, SMS-code and registration cases, so which fields matter depends on the caller and not
 * on this class.
 */
package com.zaltavan.ssydt.app.login.model;

/**
 * Request body for password login, SMS-code login and registration. The password is sent
 * Base64-encoded; isRegister is "01" for a registered mobile and "02" for a new one.
 */
public class RegisterEntity {

    /**
     * mobile : string
     * password : string
     * vaildCode : string
     * code : string
     * isRegister : 01
     * terminal : Android
     * deviceCode : string
     * deviceType : string
     * deviceOperation : string
     * clientVersion : string
     */
    private String mobile;
    /**
     * The setter stores whatever string it gets and encodes nothing, so the caller must encode the
     * password before setting it.
     */
    private String password;
    /**
     * Spelled as in the key listing above and in the other request bodies; keep that spelling when
     * editing.
     */
    private String vaildCode;
    private String code;
    /**
     * A String rather than a boolean, so the two-character codes pass through unchanged; a value
     * outside them is stored without complaint.
     */
    private String isRegister;
    /**
     * The listing gives Android as its example value; nothing here fills it in.
     */
    private String terminal;
    /**
     * The four device fields below start as null and are sent only if the caller sets them.
     */
    private String deviceCode;
    private String deviceType;
    private String deviceOperation;
    private String clientVersion;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVaildCode() {
        return vaildCode;
    }

    public void setVaildCode(String vaildCode) {
        this.vaildCode = vaildCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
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
