/*
 * Pages through machines with one ActualZoomFragment per machine, each given the shared shift
 * times, names and ids, the notifications stored under that machine's id and the current event
 * filter. When a page changes its filter, the adapter keeps the new filter, remembers that page
 * and notifies the pager. getItemPosition then keeps only that page and returns POSITION_NONE for
 * the rest, so getItem rebuilds them with the new filter.
 */
package com.talmero.emerald.adapters;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talmero.emerald.fragments.ActualZoomFragment;
import com.talmero.emerald.models.EventFilterDetails;
import com.talmero.emerald.models.enums.TaskLevel;
import com.talmero.emerald.server.responses.notification.Notification;
import com.talmero.emerald.server.responses.shiftData.Machine;

import java.util.ArrayList;
import java.util.List;

public class SlideActualZoomAdapter extends FragmentStatePagerAdapter {

    private final String mStartTime;
    private final String mEndTime;
    private final String mCurrentEnd;
    private final String mShiftName;
    private final int mCurrentShiftId;
    private final int mDepartmentId;
    private final OnSlideActualZoomAdapterListener mListener;
    private final ArrayList<Machine> mMachines;
    /**
     * Keyed by machine id; a machine with no entry, or a null array, gives its page null
     * notifications.
     */
    private final SparseArray<List<Notification>> mNotifications;
    private final FragmentManager mFragmentManager;
    /**
     * Passed to every page built after it is set, and replaced whenever a page reports new
     * filters.
     */
    private EventFilterDetails mEventFilterDetails;

    /**
     * Position of the page whose filter change caused the last refresh; it starts at 0.
     */
    private int updateFromPosition;

    public SlideActualZoomAdapter(@NonNull FragmentManager fm,
                                  ArrayList<Machine> machines,
                                  String startTime,
                                  String endTime,
                                  String currentEnd,
                                  String shiftName,
                                  int currentShiftId,
                                  int departmentId,
                                  SparseArray<List<Notification>> notifications,
                                  OnSlideActualZoomAdapterListener listener) {
        super(fm);
        mMachines = machines;
        mStartTime = startTime;
        mEndTime = endTime;
        mCurrentEnd = currentEnd;
        mShiftName = shiftName;
        mNotifications = notifications;
        mDepartmentId = departmentId;
        mListener = listener;
        mCurrentShiftId = currentShiftId;
        mEventFilterDetails = new EventFilterDetails();
        mFragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        Machine machine = mMachines.get(position);
        List<Notification> currentNotifications = null;
        if (mNotifications != null) {
            currentNotifications = mNotifications.get(machine.getId());
        }

        return ActualZoomFragment.newInstance(machine, mStartTime, mEndTime, mCurrentEnd,
                mShiftName, mCurrentShiftId, mDepartmentId, currentNotifications, mEventFilterDetails, mListener, new ActualZoomFragment.MachineLogFilterListener() {
                    @Override
                    public void updateFilters(EventFilterDetails eventFilterDetails) {
                        mEventFilterDetails = eventFilterDetails;
                        // Recording the position before notifyDataSetChanged lets getItemPosition
                        // keep the page that made the change while the other pages are rebuilt.
                        updateFromPosition = position;
                        notifyDataSetChanged();
                    }
                });
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Every page must be an ActualZoomFragment for the cast below.
        Object page = super.instantiateItem(container, position);
        // A page the system restored has lost the listeners getItem gives; it is made again with
        // the restored page's state.
        if (!((ActualZoomFragment) page).hasListeners()) {
            destroyItem(container, position, page);
            page = super.instantiateItem(container, position);
        }
        return page;
    }

    @Override
    public int getCount() {
        return mMachines.size();
    }

    @Override
    public int getItemPosition(Object object){
        // Looks up the machine from the fragment's MACHINE argument in mMachines, so Machine
        // equality decides the match. Example: with five machines and a filter change from page 2,
        // page 2 keeps position 2 and pages 0, 1, 3 and 4 are destroyed and rebuilt.
        ActualZoomFragment fragment = (ActualZoomFragment) object;
        Machine machine = fragment.getArguments().getParcelable("MACHINE");
        int position = mMachines.indexOf(machine);
        if (position == updateFromPosition) {
            return position;
        } else {
            return POSITION_NONE;
        }
    }

    public interface OnSlideActualZoomAdapterListener {
        void onShiftChange(int departmentId);

        void onReportEventPressed(Machine machine);

        void onTaskPressed(TaskLevel taskLevel);

        void onMachineChanged(int machineID);
    }
}
