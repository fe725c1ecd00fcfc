package com.zaltavan.ssydt.event;

/**
 * 登录成功
 */
public class LoginSuccessEvent {
}
