/*
 * Generic envelope bean: the caller picks T for results, while code and message stay strings.
 */
package cyvelor.sirdc.com.xclibrary.aacp.api;

import java.io.Serializable;

/**
 * The envelope every library service answers with: {code, message, results}.
 */
public class BaseResponse<T> implements Serializable {

    /**
     * A String, so checking a code needs equals rather than ==.
     */
    private String code;
    private String message;
    /**
     * Java serialization of the bean also needs T to be Serializable.
     */
    private T results;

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

    public T getResults() {
        return results;
    }

    public void setResults(T results) {
        this.results = results;
    }
}
