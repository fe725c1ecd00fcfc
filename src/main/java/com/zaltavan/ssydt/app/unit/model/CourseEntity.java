/*
 * Models one course chapter as a plain bean: scalar fields describe the chapter, its access and
 * study state and its media, while two nested list types carry the chapter's tests and the related
 * chapters to link to. Nothing here computes anything; the state rules in the class comment are
 * applied by whoever reads the getters.
 */
package com.zaltavan.ssydt.app.unit.model;

import java.util.List;

/**
 * One chapter of a course. isFree 1 is free; otherwise buyState "01" is bought and the full content
 * shows, anything else shows the outline. studyState "03" is mastered. resourceType "01" is audio
 * (soundUrl) and "02" video (originalUrl).
 */
public class CourseEntity {
    private String title;
    private String authorName;
    private String gmtRelease;
    /**
     * The click count arrives as text, so it has to be parsed before any arithmetic.
     */
    private String clickNum;
    /**
     * An int field defaults to 0, so a chapter whose value was never set counts as not free;
     * isFree 1 wins even when buyState is not "01".
     */
    private int isFree;
    /**
     * Compared as a string, so it must be exactly "01"; "1" would not count as bought.
     */
    private String buyState;
    private String studyState;
    /**
     * Whether content or outline shows follows the isFree and buyState rule above; both texts are
     * held side by side.
     */
    private String content;
    private String outline;
    private String resourceType;
    private String soundUrl;
    private String originalUrl;
    private double urlDuration;
    /**
     * Null when never set, and calling size() on it then throws, so a reader checks it first.
     */
    private List<CourseTests> hstCourseTests;
    /**
     * The field and its element type share the name relationCatalogs; Java keeps field and type
     * names apart, so List<relationCatalogs> means the nested class.
     */
    private List<relationCatalogs> relationCatalogs;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getGmtRelease() {
        return gmtRelease;
    }

    public void setGmtRelease(String gmtRelease) {
        this.gmtRelease = gmtRelease;
    }

    public String getClickNum() {
        return clickNum;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public String getBuyState() {
        return buyState;
    }

    public void setBuyState(String buyState) {
        this.buyState = buyState;
    }

    public String getStudyState() {
        return studyState;
    }

    public void setStudyState(String studyState) {
        this.studyState = studyState;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getSoundUrl() {
        return soundUrl;
    }

    public void setSoundUrl(String soundUrl) {
        this.soundUrl = soundUrl;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public double getUrlDuration() {
        return urlDuration;
    }

    public void setUrlDuration(double urlDuration) {
        this.urlDuration = urlDuration;
    }

    public List<CourseTests> getHstCourseTests() {
        return hstCourseTests;
    }

    public void setHstCourseTests(List<CourseTests> hstCourseTests) {
        this.hstCourseTests = hstCourseTests;
    }

    public List<relationCatalogs> getRelationCatalogs() {
        return relationCatalogs;
    }

    public void setRelationCatalogs(List<relationCatalogs> relationCatalogs) {
        this.relationCatalogs = relationCatalogs;
    }

    /**
     * A test of the chapter: a paper (resourceId) with the record of its last try; testState "02" is done.
     */
    public static class CourseTests {
        /**
         * A boxed Long, so it can be null; unboxing a null into a long throws
         * NullPointerException.
         */
        private Long resourceId;
        private String testName;
        /**
         * Any value other than "02", null included, means the test is not done.
         */
        private String testState;
        /**
         * The same null rule as resourceId applies here.
         */
        private Long paperRecordId;

        public Long getResourceId() {
            return resourceId;
        }

        public void setResourceId(Long resourceId) {
            this.resourceId = resourceId;
        }

        public String getTestName() {
            return testName;
        }

        public void setTestName(String testName) {
            this.testName = testName;
        }

        public String getTestState() {
            return testState;
        }

        public void setTestState(String testState) {
            this.testState = testState;
        }

        public Long getPaperRecordId() {
            return paperRecordId;
        }

        public void setPaperRecordId(Long paperRecordId) {
            this.paperRecordId = paperRecordId;
        }
    }

    /**
     * A related chapter of the same course.
     */
    public static class relationCatalogs {
        /**
         * Held as a String, so comparing two ids needs equals rather than ==.
         */
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
