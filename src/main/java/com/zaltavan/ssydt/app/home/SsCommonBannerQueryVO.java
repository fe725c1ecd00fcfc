package com.zaltavan.ssydt.app.home;

/**
 * Banner query: the image location (01 home, 00 splash, 04 unit pages) and the terminal type.
 */
public class SsCommonBannerQueryVO {

    private String imgLocation;
    private String terminalType;

    public String getImgLocation() {
        return imgLocation;
    }

    public void setImgLocation(String imgLocation) {
        this.imgLocation = imgLocation;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
}
