/*
 * Relays an ACTION_SELECT_MACHINE broadcast to a SelectMachineListener as a department and machine
 * ID pair. The listener comes from the one-argument constructor; the no-argument constructor
 * leaves it unset.
 */
package com.talmero.emerald.utils.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SelectMachineBroadcast extends BroadcastReceiver {
    public static final String ACTION_SELECT_MACHINE = "ACTION_SELECT_MACHINE";
    public static final String MACHINE_ID_KEY = "MACHINE_ID_KEY";
    public static final String DEPARTMENT_ID_KEY = "DEPARTMENT_ID_KEY";

    private SelectMachineListener mListener;

    public SelectMachineBroadcast(){
    }

    public SelectMachineBroadcast(SelectMachineListener listener ){
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored. A missing ID extra reads as 0, so an intent carrying only one
        // key still reaches the listener with 0 for the other.
        if (intent.getAction() != null && intent.getAction().equals(ACTION_SELECT_MACHINE)) {
            int depID = intent.getIntExtra(DEPARTMENT_ID_KEY,0);
            int machineID = intent.getIntExtra(MACHINE_ID_KEY,0);
            if (context != null){
                mListener.onSelectMachine(depID,machineID);
            }
        }
    }

    public interface SelectMachineListener {
        public void onSelectMachine(int depID,int machineID);
    }
}
