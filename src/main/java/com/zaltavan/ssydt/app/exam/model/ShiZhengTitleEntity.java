package com.zaltavan.ssydt.app.exam.model;

/**
 * One paper type of the 时政 dictionary; id is the typeId the paper list is asked for.
 */
public class ShiZhengTitleEntity {

    private int id;
    private String dictName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }
}
