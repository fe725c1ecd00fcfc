package com.zaltavan.ssydt.app.common.model;

/**
 * One banner. relationType says what relationId names: 01 a web address, 02 an article,
 * 03 a paper, 05 a course, 06 the VIP page.
 */
public class BannerEntity {

    private String title;
    private String imgUrl;
    private String relationType;
    private String relationId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }
}
