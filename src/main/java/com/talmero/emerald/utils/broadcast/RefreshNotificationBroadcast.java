/*
 * Forwards an intent to the listener given at construction, but only when its action is
 * ACTION_REFRESH_NOTIFICATION and a listener is set.
 */
package com.talmero.emerald.utils.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Local receiver for "ACTION_REFRESH_NOTIFICATION", sent after a message to a machine was sent.
 */
public class RefreshNotificationBroadcast extends BroadcastReceiver {
    public static final String ACTION_REFRESH_NOTIFICATION = "ACTION_REFRESH_NOTIFICATION";

    private RefreshNotificationListener mListener;

    /**
     * The listener may be null; onReceive then ignores every intent, so registering the receiver
     * without one does nothing.
     */
    public RefreshNotificationBroadcast(RefreshNotificationListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() != null && intent.getAction().equals(ACTION_REFRESH_NOTIFICATION) && mListener != null) {
            mListener.onRefreshNotification();
        }
    }

    public interface RefreshNotificationListener {
        void onRefreshNotification();
    }
}
