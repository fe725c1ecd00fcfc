package com.zaltavan.ssydt.app.common.model;

import java.util.Map;

/**
 * The result map of an Alipay payment; resultStatus 9000 means paid.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
