// Stand-in for the Getui push SDK (com.igexin.sdk), a vendor SDK no registry here serves.
// Push is not rebuilt: nothing arrives by itself; an intent can hand a payload to the app's receiver.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The push connection service; with no push server it only exists. */
public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
