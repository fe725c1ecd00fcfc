/*
 * Extends the push SDK's PushService without changes, giving the app its own push service.
 */
package com.zaltavan.ssydt.service;

import com.igexin.sdk.PushService;

public class InitPushService extends PushService {

}
