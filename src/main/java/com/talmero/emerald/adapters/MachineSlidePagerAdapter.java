/*
 * Supplies a ViewPager2 with one SingleMachineFragment per machine of a department's current
 * shift, in list order. Each fragment receives the department and shift identity, the shift's
 * start, end and current time, the machine itself, and the two listeners given to the constructor.
 */
package com.talmero.emerald.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talmero.emerald.fragments.interfaces.onTouchRangeBarListener;
import com.talmero.emerald.fragments.shift.machine.SingleMachineFragment;
import com.talmero.emerald.server.responses.shiftData.Department;
import com.talmero.emerald.server.responses.shiftData.Machine;

import java.util.ArrayList;

public class MachineSlidePagerAdapter extends FragmentStateAdapter {
    private Department mDepartment;
    private onTouchRangeBarListener mTouchRangeBarListener;
    private ArrayList<Machine> mMachines;
    private SingleMachineFragment.ShiftListener mShiftListener;

    /**
     * The department must be non-null and have a current shift, because its machine list is read
     * here.
     */
    public MachineSlidePagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, Department department, onTouchRangeBarListener touchRangeBarListener, SingleMachineFragment.ShiftListener mShiftListener) {
        super(fragmentManager, lifecycle);
        this.mDepartment = department;

        this.mMachines = department.getCurrentShift().getMachines();
        this.mTouchRangeBarListener = touchRangeBarListener;
        this.mShiftListener = mShiftListener;
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Before the machine is handed over, its own object is stamped with the shift name and id,
        // so the change is visible wherever else the same Machine is held.
        mDepartment.getCurrentShift().getMachines().get(position).setShiftName(mDepartment.getCurrentShift().getName());
        mDepartment.getCurrentShift().getMachines().get(position).setShiftId(mDepartment.getCurrentShift().getID());
        return SingleMachineFragment.newInstance(mDepartment.getName(),mDepartment.getID(),
                mDepartment.getCurrentShift().getID(),
                mDepartment.getCurrentShift().getStartTime(),
                mDepartment.getCurrentShift().getEndTime(),
                mDepartment.getCurrentShift().getCurrentTime(),
                mDepartment.getCurrentShift().getMachines().get(position),
                mTouchRangeBarListener,
                mShiftListener);
    }


    @Override
    public int getItemCount() {
        // Counts through mDepartment on each call, so the count follows later changes to the
        // shift's list rather than the list captured in mMachines.
        return mDepartment.getCurrentShift().getMachines().size();
    }
}
