/*
 * A holder for one task row: its progress counts, its gold reward and its state code, with plain
 * accessors and no logic. status is a String, not an enum, so callers compare it with equals
 * against the codes, and any other value is stored as is. The numeric fields are primitives and
 * read 0 when absent.
 */
package com.zaltavan.ssydt.app.mine.model;

/**
 * One daily task. status: "01" to do, "02" reward ready to collect, "03" done.
 */
public class TaskEntity {

    /**
     * taskRecordId : 0
     * name : string
     * content : string
     * alreadyNumber : 0
     * needNumber : 0
     * goldNumber : 0
     * status : 01
     */
    private long taskRecordId;
    private String name;
    private String content;
    /**
     * Progress so far against the target in needNumber; for example 2 of 5 means three more are
     * needed. Nothing here keeps alreadyNumber at or below needNumber.
     */
    private int alreadyNumber;
    private int needNumber;
    /**
     * The gold the task pays, an int like the two counts above it.
     */
    private int goldNumber;
    /**
     * One of the codes listed in the class comment, held as text.
     */
    private String status;

    public long getTaskRecordId() {
        return taskRecordId;
    }

    public void setTaskRecordId(long taskRecordId) {
        this.taskRecordId = taskRecordId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAlreadyNumber() {
        return alreadyNumber;
    }

    public void setAlreadyNumber(int alreadyNumber) {
        this.alreadyNumber = alreadyNumber;
    }

    public int getNeedNumber() {
        return needNumber;
    }

    public void setNeedNumber(int needNumber) {
        this.needNumber = needNumber;
    }

    public int getGoldNumber() {
        return goldNumber;
    }

    public void setGoldNumber(int goldNumber) {
        this.goldNumber = goldNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
