/*
 * Has no fields or methods, so an instance carries nothing beyond its type.
 */
package com.zaltavan.ssydt.event;

public class PaySuccess {
}
