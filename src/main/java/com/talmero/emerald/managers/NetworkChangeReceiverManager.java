/*
 * Turns system connectivity broadcasts into lost and restored callbacks for registered listeners.
 * The first registration installs one broadcast receiver. Each broadcast is passed to the current
 * state object, which returns a new state only when connectivity really changed, so listeners are
 * notified on transitions and not on every broadcast. Listeners that register while the receiver
 * exists get the current connectivity at once. Removing the last listener unregisters the receiver
 * and resets the state to unknown, so the next registration starts over.
 */
package com.talmero.emerald.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.talmero.emerald.application.EmeraldApplication;
import com.dordatec.logrecorder.ZLogger;

import java.util.ArrayList;

public class NetworkChangeReceiverManager {


    private static final String LOG_TAG = "NetworkChangeReceiverManager";

    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Holds each listener once; registerToConnectivityChanges skips one that is already present.
     */
    private ArrayList<OnNetworkConnectivityListener> mListeners = new ArrayList<>();

    /**
     * Starts as UnknownState and is replaced only by a non-null result of handleNewNetworkInfo.
     */
    private ConnectivityStateChanges mConnectivityState = new UnknownState();
    private static NetworkChangeReceiverManager msInstance;

    private NetworkChangeReceiverManager(){
    }

    public static NetworkChangeReceiverManager getInstance(){
        if (msInstance == null) {
            msInstance = new NetworkChangeReceiverManager();
        }
        return msInstance;
    }

    private void notifyAllConnectionLost(){
        ZLogger.d(LOG_TAG, "notifyAllConnectionLost(), ");
        for (OnNetworkConnectivityListener listener : mListeners) {
            listener.onConnectivityLost();
        }
    }

    private void notifyAllConnectionRestored(){
        ZLogger.d(LOG_TAG, "notifyAllConnectionRestored(), ");
        for (OnNetworkConnectivityListener listener : mListeners) {
            listener.onConnectivityRestored();
        }
    }

    public void registerToConnectivityChanges(OnNetworkConnectivityListener listener){
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }

        // A listener added after the receiver exists gets an immediate answer; the listener that
        // causes the receiver to be created relies on the receiver's broadcasts instead.
        if(mBroadcastReceiver != null){
            returnCurrentState(listener);
        }else{
            registerToBroadCast();
        }
    }

    private void returnCurrentState(OnNetworkConnectivityListener listener) {
        ConnectivityManager cm =
                (ConnectivityManager) EmeraldApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network counts as restored here, whatever its detailed state.
        if (cm.getActiveNetworkInfo() != null) {
            listener.onConnectivityRestored();
        } else {
            listener.onConnectivityLost();
        }
    }

    public void unRegisterToConnectivityChanges(OnNetworkConnectivityListener listener){
        if(!mListeners.isEmpty()){
            mListeners.remove(listener);
        }

        // Only after the last listener is gone is the receiver unregistered and the state reset to
        // UnknownState.
        if(mListeners.isEmpty()) {
            EmeraldApplication.getAppContext().unregisterReceiver(mBroadcastReceiver);
            mConnectivityState = new UnknownState();
            mBroadcastReceiver = null;
        }
    }

    private void registerToBroadCast() {

        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager cm =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                ZLogger.d(LOG_TAG, "onReceive(), ");

                if(activeNetwork != null) {
                    ZLogger.d(LOG_TAG, "onReceive(), state : " + (activeNetwork.getState()));
                }

                // A null result means no transition, so listeners are not notified again for the
                // same connectivity.
                ConnectivityStateChanges state = mConnectivityState.handleNewNetworkInfo(activeNetwork);
                if(state == null){
                    ZLogger.d(LOG_TAG, "onReceive(), connection didn't changed");
                    return;
                }

                mConnectivityState = state;
                if(state instanceof ConnectedState){
                    notifyAllConnectionRestored();
                }else if(state instanceof DisconnectedState) {
                    notifyAllConnectionLost();
                }else{
                    Log.e(LOG_TAG, "onReceive(), got to default of switch, un handle place!!!!");
                    throw new RuntimeException();
                }
            }
        };

        EmeraldApplication.getAppContext().registerReceiver(mBroadcastReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }


    // Returns the new state, or null when the connectivity state didn't change
    private interface ConnectivityStateChanges {
        ConnectivityStateChanges handleNewNetworkInfo(NetworkInfo newNetworkInfo);
    }

    /**
     * Before any transition: CONNECTED moves to connected, missing network info or a missing state
     * moves to disconnected, and any other state such as CONNECTING stays unknown. For example,
     * CONNECTING then CONNECTED gives null (no callback) and then ConnectedState (restored
     * callback).
     */
    private class UnknownState implements ConnectivityStateChanges {
        @Override
        public ConnectivityStateChanges handleNewNetworkInfo(NetworkInfo newNetworkInfo) {
            if (newNetworkInfo != null && newNetworkInfo.getState() != null &&
                    newNetworkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                return new ConnectedState();
            } else if (newNetworkInfo != null && newNetworkInfo.getState() != null) {
                return null;
            } else {
                return new DisconnectedState();
            }
        }
    }

    private class ConnectedState implements ConnectivityStateChanges {
        @Override
        public ConnectivityStateChanges handleNewNetworkInfo(NetworkInfo newNetworkInfo) {
            // While connected, any network info with a state keeps the connected state; only
            // missing info or a missing state moves to disconnected.
            if (newNetworkInfo != null && newNetworkInfo.getState() != null) {
                return null;
            } else {
                return new DisconnectedState();
            }
        }
    }

    private class DisconnectedState implements ConnectivityStateChanges {
        @Override
        public ConnectivityStateChanges handleNewNetworkInfo(NetworkInfo newNetworkInfo) {
            // While disconnected, only a CONNECTED state moves to connected; everything else,
            // including missing info, keeps the disconnected state.
            if (newNetworkInfo != null && newNetworkInfo.getState() != null &&
                    newNetworkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                return new ConnectedState();
            } else {
                return null;
            }
        }
    }
    
    /**
     * Called on the main thread of the broadcast receiver or, for immediate state, on the
     * registering thread.
     */
    public interface OnNetworkConnectivityListener {

        void onConnectivityLost();

        void onConnectivityRestored();

    }
}
