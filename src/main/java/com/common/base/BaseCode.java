/*
 * String constants for server status codes, with "200" as success and "500" as error.
 */
package com.common.base;

/**
 * OVERVIEW: 服务器返回状态码常量
 */

public interface BaseCode {
    String SUCCESS = "200";
    String OVERTIME = "40002";
    String TIMEOUTLOGIN = "40003";
    String OTHERLOGIN = "40004";
    String BIND_MOBILE = "40012";
    String BOUND = "40014";
    String GAME_RANK_UPHOLD = "201";
    String ERROR = "500";
}
