package com.zaltavan.ssydt.app.common.model;

import java.util.List;

/**
 * A feedback to post: the text and the addresses of the uploaded pictures.
 */
public class FeedBackEntity {

    private String describeContent;
    private List<String> imageList;

    public String getDescribeContent() {
        return describeContent;
    }

    public void setDescribeContent(String describeContent) {
        this.describeContent = describeContent;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
