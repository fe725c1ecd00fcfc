/*
 * Holds one font size type string, which is given to the constructor and can be replaced through
 * the setter.
 */
package com.zaltavan.ssydt.event;

/**
 * 改变字体
 */
public class ChangeFontSizeEvent {

    private String fontSizeType;

    public ChangeFontSizeEvent(String fontSizeType) {
        this.fontSizeType = fontSizeType;
    }

    public String getFontSizeType() {
        return fontSizeType;
    }

    public void setFontSizeType(String fontSizeType) {
        this.fontSizeType = fontSizeType;
    }
}
