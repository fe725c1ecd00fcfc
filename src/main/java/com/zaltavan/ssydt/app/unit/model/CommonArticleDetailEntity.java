/*
 * Models the article detail answer as two nested beans: the outer one keeps results, and
 * ResultBean holds the title, the media kind, two addresses and a duration that screens read after
 * parsing.
 */
package com.zaltavan.ssydt.app.unit.model;

/**
 * The whole response of the article detail request (read from the raw body, so the envelope is
 * part of it). resourceType "01" is audio and "02" video at resourceUrl.
 */
public class CommonArticleDetailEntity {

    /**
     * Only results has a field here; the other envelope parts get none in this class, and the
     * value stays null until setResults is called.
     */
    private ResultBean results;

    public ResultBean getResults() {
        return results;
    }

    public void setResults(ResultBean results) {
        this.results = results;
    }

    public static class ResultBean {
        private String title;
        private String resourceType;
        private String resourceUrl;
        private String originalUrl;
        /**
         * Kept as a double, with no unit conversion or range check in this bean.
         */
        private double urlDuration;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getResourceType() {
            return resourceType;
        }

        public void setResourceType(String resourceType) {
            this.resourceType = resourceType;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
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
    }
}
