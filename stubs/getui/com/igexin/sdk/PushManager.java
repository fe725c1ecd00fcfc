// Stand-in for the Getui push SDK (com.igexin.sdk), a vendor SDK no registry here serves.
// Push is not rebuilt: nothing arrives by itself; an intent can hand a payload to the app's receiver.
package com.igexin.sdk;

import android.content.Context;

/**
 * Entry point of the push SDK. It only remembers that it was set up: with no push server, no client
 * id or message follows by itself.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private boolean mPreInited;
    private boolean mInitialized;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void preInit(Context context) {
        mPreInited = true;
    }

    public synchronized void initialize(Context context) {
        mInitialized = true;
    }

    public synchronized boolean isPreInited() {
        return mPreInited;
    }

    public synchronized boolean isInitialized() {
        return mInitialized;
    }
}
