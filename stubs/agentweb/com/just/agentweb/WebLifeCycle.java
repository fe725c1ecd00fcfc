// Stand-in for AgentWeb (com.just.agentweb), which no registry here serves.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    /** Removes the WebView from its parent and destroys it. */
    void onDestroy();
}
