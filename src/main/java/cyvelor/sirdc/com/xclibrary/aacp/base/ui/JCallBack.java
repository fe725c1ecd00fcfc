package cyvelor.sirdc.com.xclibrary.aacp.base.ui;

import com.common.base.CPCallBack;

/**
 * The library's name for the common single-value callback: baseCall(Object) comes from CPCallBack,
 * so Kotlin callers can pass a lambda.
 */
public interface JCallBack extends CPCallBack {
}
