/*
 * A mutable holder for one comment with its author and an optional quoted comment, nested as small
 * beans. Nested objects are null when the response omits them, so callers must check user and
 * quoteComment before reading through them. Two different classes are named UserBean: the inner
 * one used by QuoteCommentBean holds only a nickname.
 */
package com.zaltavan.ssydt.app.news.model;

/**
 * One comment as the comment lists and the comment detail return it.
 */
public class NewsCommentDetailEntity {

    /**
     * The comment's own id, while relationId points at the item the comment belongs to.
     */
    private long id;
    private long relationId;
    private String title;
    private String content;
    private String gmtCreate;
    private String authorReply;
    /**
     * The current user's like flag beside the total in praiseNumber; a primitive, so it reads
     * false when absent.
     */
    private boolean praise;
    private int praiseNumber;
    /**
     * Null when the response omits the author.
     */
    private UserBean user;
    /**
     * Null for a comment that quotes nothing.
     */
    private QuoteCommentBean quoteComment;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getRelationId() {
        return relationId;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getAuthorReply() {
        return authorReply;
    }

    public void setAuthorReply(String authorReply) {
        this.authorReply = authorReply;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public QuoteCommentBean getQuoteComment() {
        return quoteComment;
    }

    public void setQuoteComment(QuoteCommentBean quoteComment) {
        this.quoteComment = quoteComment;
    }

    /**
     * The author of the comment itself, with a nickname and an avatar URL.
     */
    public static class UserBean {
        private String nickname;
        private String imageUrl;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    public static class QuoteCommentBean {
        private String content;
        /**
         * Inside QuoteCommentBean the simple name UserBean refers to the nested class below, not
         * to the outer one, so a quoted author has no imageUrl.
         */
        private UserBean user;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * A separate class from the outer UserBean despite the same name; code outside must write
         * QuoteCommentBean.UserBean to reach it.
         */
        public static class UserBean {
            private String nickname;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
