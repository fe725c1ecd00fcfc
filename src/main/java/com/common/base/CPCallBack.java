/*
 * Declares one callback, baseCall, that hands back a single untyped Object.
 */
package com.common.base;

public interface CPCallBack {
    void baseCall(Object t);
}
