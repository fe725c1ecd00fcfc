/*
 * Holds one font size type string for web content, which is set at construction and can be
 * replaced through its setter.
 */
package com.zaltavan.ssydt.event;

/**
 * 改变网页字体
 */
public class ChangeWebFontSizeEvent {

    private String fontSizeType;

    public ChangeWebFontSizeEvent(String fontSizeType) {
        this.fontSizeType = fontSizeType;
    }

    public String getFontSizeType() {
        return fontSizeType;
    }

    public void setFontSizeType(String fontSizeType) {
        this.fontSizeType = fontSizeType;
    }
}
