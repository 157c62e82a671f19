/*
 * Posts an in-process "ACTION_REFRESH" broadcast through LocalBroadcastManager, so receivers
 * registered in this app can reload notifications. A null activity sends nothing.
 */
package com.talmero.emerald.utils.broadcast;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class SendBroadcast {

    public static void refreshNotification(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("ACTION_REFRESH");
        if (activity != null)
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(intent);
    }
}
