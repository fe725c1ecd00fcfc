package com.zaltavan.ssydt.app.common.model;

import java.util.Map;

/**
 * A call from a page's script: the method name and its parameters.
 */
public class JavaScriptEntity {

    private String method;
    private Map<String, String> params;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
