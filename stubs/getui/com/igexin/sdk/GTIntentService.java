// Stand-in for the Getui push SDK (com.igexin.sdk), a vendor SDK no registry here serves.
// Push is not rebuilt: nothing arrives by itself; an intent can hand a payload to the app's receiver.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * The app's receiver of push events. Each start intent is dispatched on the main thread:
 * {@link #EXTRA_PAYLOAD} (byte[]) goes to onReceiveMessageData, {@link #EXTRA_CLIENT_ID} (String)
 * to onReceiveClientId. {@link #payloadIntent} builds such an intent.
 */
public abstract class GTIntentService extends Service {
    public static final String EXTRA_PAYLOAD = "com.igexin.sdk.payload";
    public static final String EXTRA_CLIENT_ID = "com.igexin.sdk.clientid";

    /** An intent that, started, hands the payload to the receiver service. */
    public static Intent payloadIntent(Context context, Class<? extends GTIntentService> receiver, byte[] payload) {
        return new Intent(context, receiver).putExtra(EXTRA_PAYLOAD, payload);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra(EXTRA_PAYLOAD)) {
                onReceiveMessageData(this, new GTTransmitMessage(intent.getByteArrayExtra(EXTRA_PAYLOAD)));
            }
            if (intent.hasExtra(EXTRA_CLIENT_ID)) {
                onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
