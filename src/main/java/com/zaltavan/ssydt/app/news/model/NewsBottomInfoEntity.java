/*
 * A holder that carries two response shapes in one class: a boolean-and-int set of fields and a
 * string-code set. A response fills only one set, and fields missing from it keep Java defaults
 * (0, false, null). A caller must read the set that matches the kind of article; the other set
 * reads as zero, false or null, not as a real value.
 */
package com.zaltavan.ssydt.app.news.model;

/**
 * The counts and the user's marks under an article. News articles answer with the boolean
 * collection/praise and the *Number counts; skill articles with the "01"/"02" isCollection/isPraise
 * strings and the *Num counts.
 */
public class NewsBottomInfoEntity {

    /**
     * Nine fields but no logic; every accessor only reads or writes its own field.
     */
    private int commentNumber;
    private int praiseNumber;
    private boolean collection;
    private boolean praise;
    /**
     * A primitive boolean that reads false whenever the response leaves it out.
     */
    private boolean testAuthorization;
    /**
     * A String, while praiseNum beside it is an int, so the two counts must be read differently.
     */
    private String commentsNum;
    private int praiseNum;
    /**
     * Not the same field as collection above: isCollection() returns the boolean collection, while
     * getIsCollection() returns this String.
     */
    private String isCollection;
    /**
     * Likewise isPraise() returns the boolean praise, while getIsPraise() returns this String.
     */
    private String isPraise;

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public boolean isTestAuthorization() {
        return testAuthorization;
    }

    public void setTestAuthorization(boolean testAuthorization) {
        this.testAuthorization = testAuthorization;
    }

    public String getCommentsNum() {
        return commentsNum;
    }

    public void setCommentsNum(String commentsNum) {
        this.commentsNum = commentsNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }
}
