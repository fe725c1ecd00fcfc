package com.zaltavan.ssydt.app.login.model;

/**
 * Request body for updatePassword; both passwords are sent Base64-encoded.
 */
public class ChangeEntity {

    /**
     * newPassword : string
     * oldPassword : string
     */
    private String newPassword;
    private String oldPassword;

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
