package com.common.http.retrofit;

/**
 * 服务器返回数据的统一格式 {code, message, results}
 */
public class HttpResult<T> {

    /**
     * code : 200
     * message : string
     * results : T
     * timestamp : 0
     */
    private String code;
    private String message;
    private T results;
    /**
     * Sent with login answers only. Kept so an envelope passed through GsonManager.beanToGson
     * still carries it into LoginEntity.
     */
    private long timestamp;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResults() {
        return results;
    }
}
