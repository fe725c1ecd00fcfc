package com.common.common;

import java.io.Serializable;

/**
 * 系统字典项：dictName 是显示名称，dictValue 是提交给服务器的值。
 * selected marks the item picked in a list.
 */
public class SysAttrsEntity implements Serializable {

    /**
     * dictName : string
     * dictValue : string
     * attr2 : string
     * attr3 : string
     * selected : false
     */
    private String dictName;
    private String dictValue;
    private String attr2;
    private String attr3;
    private boolean selected;

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public String getAttr2() {
        return attr2;
    }

    public void setAttr2(String attr2) {
        this.attr2 = attr2;
    }

    public String getAttr3() {
        return attr3;
    }

    public void setAttr3(String attr3) {
        this.attr3 = attr3;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
