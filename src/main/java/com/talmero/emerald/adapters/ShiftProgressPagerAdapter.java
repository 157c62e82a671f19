/*
 * Supplies a ViewPager2 with three pages about a department's shift progress. Pages 0 and 1 are
 * MachineProgressListFragment instances, each given its own position along with the department,
 * filter and legend definition, and page 2 is a ShiftProgressGraphFragment. The adapter keeps its
 * constructor arguments unchanged, so every fragment it creates is built from those same values.
 */
package com.talmero.emerald.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talmero.emerald.event.MachineFilterEvent;
import com.talmero.emerald.fragments.ShiftProgressGraphFragment;
import com.talmero.emerald.fragments.shift.MachineProgressListFragment;
import com.talmero.emerald.server.responses.ApiDepartmentResponse;
import com.talmero.emerald.server.responses.ProductionProgressColorDefResponse;

public class ShiftProgressPagerAdapter extends FragmentStateAdapter {

    private final ApiDepartmentResponse department;
    private final MachineFilterEvent mFilter;
    private final ProductionProgressColorDefResponse mLegendDef;

    public ShiftProgressPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, ApiDepartmentResponse department, MachineFilterEvent filter, ProductionProgressColorDefResponse mLegendDef) {
        super(fragmentManager, lifecycle);
        this.department = department;
        this.mFilter = filter;
        this.mLegendDef = mLegendDef;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Only position 2 gets the graph; any other index (0 or 1) becomes a list fragment that is
        // told its position.
        if(position == 2){
            return ShiftProgressGraphFragment.newInstance(department, department.getDepartmentId());
        }
        return MachineProgressListFragment.newInstance(department, position, department.getDepartmentId(), mFilter, mLegendDef);
    }

    @Override
    public int getItemCount() {
        // Fixed page count; it must stay in step with the position check in createFragment.
        return 3;
    }

}
