/*
 * Forwards an intent to the listener given at construction, but only when its action is
 * ACTION_REFRESH and a listener is set.
 */
package com.talmero.emerald.utils.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Local receiver for "ACTION_REFRESH", the broadcast SendBroadcast.refreshNotification sends.
 */
public class RefreshCriticalBroadcast extends BroadcastReceiver {
    public static final String ACTION_REFRESH = "ACTION_REFRESH";

    private RefreshCriticalListener mListener;

    public RefreshCriticalBroadcast(RefreshCriticalListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action's null check comes first, so an intent without an action is dropped instead
        // of throwing.
        if (intent.getAction() != null && intent.getAction().equals(ACTION_REFRESH) && mListener != null) {
            mListener.onRefresh();
        }
    }

    public interface RefreshCriticalListener {
        void onRefresh();
    }
}
