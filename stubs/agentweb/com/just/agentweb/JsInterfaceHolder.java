// Stand-in for AgentWeb (com.just.agentweb), which no registry here serves.
package com.just.agentweb;

public interface JsInterfaceHolder {
    /** Makes the object's @JavascriptInterface methods callable from the page under that name. */
    JsInterfaceHolder addJavaObject(String name, Object object);
}
