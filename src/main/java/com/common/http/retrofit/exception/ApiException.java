package com.common.http.retrofit.exception;

/**
 * 服务器返回的业务错误：code 不是成功码时由 MyGsonResponseBodyConverter 抛出
 */
public class ApiException extends RuntimeException {

    private final String code;
    private final String msg;

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
