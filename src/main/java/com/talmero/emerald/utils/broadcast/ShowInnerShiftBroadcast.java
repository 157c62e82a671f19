/*
 * Turns an ACTION_SHOW broadcast into one of two callbacks on a ShowInnerShiftListener supplied
 * through the constructor. IS_SHOW_MACHINE chooses which one runs. When it is true, the
 * IS_SHOW_MACHINE_SELECTION flag goes to onShowMachineSelection; otherwise IS_SHOW_KEY goes to
 * onShow.
 */
package com.talmero.emerald.utils.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ShowInnerShiftBroadcast extends BroadcastReceiver {
    public static final String ACTION_SHOW = "ACTION_SHOW";
    public static final String IS_SHOW_KEY = "IS_SHOW_KEY";
    public static final String IS_SHOW_MACHINE = "IS_SHOW_MACHINE";
    public static final String IS_SHOW_MACHINE_SELECTION = "IS_SHOW_MACHINE_SELECTION";

    private ShowInnerShiftListener mListener;

    public ShowInnerShiftBroadcast() {
    }

    public ShowInnerShiftBroadcast(ShowInnerShiftListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() != null && intent.getAction().equals(ACTION_SHOW)) {
            boolean isShow;
            // Each missing boolean extra reads as false, so an intent carrying only the action
            // results in onShow(false).
            if (intent.getBooleanExtra(IS_SHOW_MACHINE, false)){
                mListener.onShowMachineSelection(intent.getBooleanExtra(IS_SHOW_MACHINE_SELECTION,false));
            }else {
                isShow = intent.getBooleanExtra(IS_SHOW_KEY, false);
                mListener.onShow(isShow);
            }
        }
    }

    public interface ShowInnerShiftListener {
        void onShow(boolean isShow);
        void onShowMachineSelection(boolean isShowMachineSelection);
    }
}
