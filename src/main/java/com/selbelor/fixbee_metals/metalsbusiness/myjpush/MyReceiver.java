/*
 * Receives JPush broadcasts and branches on the intent action. The registration, custom-message
 * and notification-opened actions are only logged. A received notification also stores its ID and
 * posts an event on the default EventBus so that other components can react.
 */
package com.selbelor.fixbee_metals.metalsbusiness.myjpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.selbelor.fixbee_metals.metalsbusiness.share.eventmessage.MessageEvent;
import com.selbelor.fixbee_metals.metalsbusiness.utils.LgU;

import org.greenrobot.eventbus.EventBus;

/**
 * 自己定义的一个广播接收器，用以接收和处理由JPush推送发送到此App的JPush Intent 消息。
 */
public class MyReceiver extends BroadcastReceiver {

    private static final String TAG = "JPush";
    private int Flag;

    int notifactionId = 0;
    String msg_type = "";
    String direct_id = "";
    String order_status = "";

    public MyReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        // Logs the whole extras bundle for every action before any branching.
        LgU.d("bundle\n" + bundle.toString());

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "---------2-------------------[MyReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "======================3========  [MyReceiver] 接收到推送下来的自定义消息: "
                    + bundle.getString("cn.jpush.android.MESSAGE"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "======================4 =========  [MyReceiver] 接收到推送下来的通知");

            // Keeps only the latest notification ID; each new notification overwrites it.
            notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "----------5------------------[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            // Subscribers get this event with the key "EB_ReceiveJpush" and the value 1, and
            // posting does not wait on any particular subscriber.
            EventBus.getDefault().post(new MessageEvent("EB_ReceiveJpush", 1));

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "-----------6-----------------[MyReceiver] 用户点击打开了通知");

        }
    }

}
