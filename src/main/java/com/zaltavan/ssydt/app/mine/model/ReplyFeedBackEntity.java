package com.zaltavan.ssydt.app.mine.model;

import java.util.List;

/**
 * A feedback entry with its reply: the user's text, the image URLs sent with it and the answer.
 */
public class ReplyFeedBackEntity {

    /**
     * describeContent : string
     * responseContent : string
     * imgs : ["string"]
     */
    private String describeContent;
    private String responseContent;
    private List<String> imgs;

    public String getDescribeContent() {
        return describeContent;
    }

    public void setDescribeContent(String describeContent) {
        this.describeContent = describeContent;
    }

    public String getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(String responseContent) {
        this.responseContent = responseContent;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
