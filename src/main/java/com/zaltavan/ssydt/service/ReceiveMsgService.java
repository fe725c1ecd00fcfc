/*
 * Handles callbacks from the push SDK's intent service. A pass-through payload is turned into a
 * string and handed to the application as a Message with what 0. It is then counted in the shared
 * AppConstant.MSGCOUNT and announced with a FreshMsgEvent on the default EventBus. A new client id
 * goes to PushController for registration, and the other callbacks do nothing.
 */
package com.zaltavan.ssydt.service;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.common.common.AppConstant;
import com.zaltavan.ssydt.MyApplication;
import com.zaltavan.ssydt.app.push.PushController;
import com.zaltavan.ssydt.event.FreshMsgEvent;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc: 接收信息服务
 */

public class ReceiveMsgService extends GTIntentService {

    /**
     * One controller per service instance, used only to register the client id.
     */
    private PushController mPushController = new PushController();

    /**
     * @param context
     * @param transmitMessage 接收消息
     *                        接收透传消息，转发到主界面并刷新消息数
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage transmitMessage) {
        byte[] payload = transmitMessage.getPayload();
        if (payload != null) {
            // Decodes the bytes with the platform default charset.
            String payloadData = new String(payload);
            Log.d("intentSer", "接收透传信息 ->" + payloadData);
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = payloadData;
            MyApplication.sendMessage(msg);

            // The count is raised before the event is posted, so subscribers that read MSGCOUNT
            // see the new value.
            AppConstant.MSGCOUNT++;
            EventBus.getDefault().post(new FreshMsgEvent());
        }
    }

    /**
     * @param context
     * @param s       cid
     *                向服务器注册 cid
     */
    @Override
    public void onReceiveClientId(Context context, String s) {
        Log.e("intentSer", "onReceiveClientId -> clientid = " + s);
        // A null or empty id is skipped rather than registered.
        if (!TextUtils.isEmpty(s)) {
            mPushController.registerClientId(s);
        }
    }

    /**
     * Left empty, like the callbacks below it: process id, notification arrival and click, online
     * state and command results are ignored.
     */
    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }
}
