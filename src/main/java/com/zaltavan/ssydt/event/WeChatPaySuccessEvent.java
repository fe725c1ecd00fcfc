/*
 * Empty class with no fields or methods; an instance carries no data beyond its type.
 */
package com.zaltavan.ssydt.event;

public class WeChatPaySuccessEvent {
}
