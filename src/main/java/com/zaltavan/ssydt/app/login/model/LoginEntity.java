package com.zaltavan.ssydt.app.login.model;

/**
 * The whole login envelope: the server time in ms and, in results, the user id and the
 * Base64-encoded token.
 */
public class LoginEntity {

    /**
     * code : 200
     * message : string
     * timestamp : 0
     * results : {"userId":"string","token":"string"}
     */
    private String code;
    private String message;
    private long timestamp;
    private ResultsBean results;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public ResultsBean getResults() {
        return results;
    }

    public void setResults(ResultsBean results) {
        this.results = results;
    }

    public static class ResultsBean {
        /**
         * userId : string
         * token : string
         */
        private String userId;
        private String token;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
