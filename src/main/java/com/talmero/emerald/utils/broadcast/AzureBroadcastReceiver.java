package com.talmero.emerald.utils.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Local receiver for the Azure reconnect request that RequestsManager sends when the Azure user is
 * no longer authorized.
 */
public class AzureBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_RECONNECT_TO_AZURE = "ACTION_RECONNECT_TO_AZURE";
    /**
     * Sent as a boolean extra; it reaches the listener as its text, e.g. "true".
     */
    public static final String RECONNECT_MESSAGE = "RECONNECT_MESSAGE";

    private AzureBroadcastListener mListener;

    public AzureBroadcastReceiver(AzureBroadcastListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() != null && intent.getAction().equals(ACTION_RECONNECT_TO_AZURE) && mListener != null) {
            mListener.onReconnect(String.valueOf(intent.getBooleanExtra(RECONNECT_MESSAGE, false)));
        }
    }

    public interface AzureBroadcastListener {
        void onReconnect(String message);
    }
}
