/*
 * Broadcast receiver that turns connectivity-change broadcasts into calls on a static list of
 * NetChangeObserver objects. Observers join with registerObserver and leave with
 * unregisterObserver; the list is shared by all receiver instances and guarded by synchronizing on
 * itself. onReceive asks NetUtils whether a network is connected and passes its type to every
 * observer, or calls onNetDisConnect on each when none is.
 */
package com.selbelor.fixbee_metals.metalsbusiness.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives android.net.conn.CONNECTIVITY_CHANGE and tells every registered NetChangeObserver:
 * onNetConnected(type) when a network is connected, onNetDisConnect() otherwise.
 */
public class NetStateReceiver extends BroadcastReceiver {
    public static final String ANDROID_NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * Static, so an observer registered once is told by whichever receiver instance gets the
     * broadcast.
     */
    private static final List<NetChangeObserver> mNetChangeObservers = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored.
        if (intent == null || !ANDROID_NET_CHANGE_ACTION.equals(intent.getAction())) {
            return;
        }
        if (NetUtils.isNetworkAvailable(context)) {
            NetUtils.NetType type = NetUtils.getAPNType(context);
            for (NetChangeObserver observer : snapshot()) {
                observer.onNetConnected(type);
            }
        } else {
            for (NetChangeObserver observer : snapshot()) {
                observer.onNetDisConnect();
            }
        }
    }

    /**
     * A copy, so an observer may register or remove observers while being told.
     */
    private static List<NetChangeObserver> snapshot() {
        synchronized (mNetChangeObservers) {
            return new ArrayList<>(mNetChangeObservers);
        }
    }

    public static void registerObserver(NetChangeObserver observer) {
        if (observer == null) {
            return;
        }
        synchronized (mNetChangeObservers) {
            // Duplicates are skipped, so an observer registered twice is still told once per
            // broadcast.
            if (!mNetChangeObservers.contains(observer)) {
                mNetChangeObservers.add(observer);
            }
        }
    }

    public static void unregisterObserver(NetChangeObserver observer) {
        synchronized (mNetChangeObservers) {
            mNetChangeObservers.remove(observer);
        }
    }
}
