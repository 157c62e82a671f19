package com.talmero.emerald.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talmero.emerald.fragments.AllOpenServiceCallsFragment;
import com.talmero.emerald.fragments.GeneralNotificationsFragment;
import com.talmero.emerald.fragments.TechnicianNotificationsFragment;

/**
 * Three pages: insights, technician service-call notifications, and all open service calls.
 */
public class NotificationsPagerAdapterTD extends FragmentPagerAdapter {
    /**
     * Must match the cases in getItem and getPageTitle; a position past them gets a null fragment.
     */
    private static final int NUM_ITEMS = 3;
    private static final String TITLE_LEFT = "Insights";
    private static final String TITLE_RIGHT = "Service Calls";

    public NotificationsPagerAdapterTD(FragmentManager fragmentManager) {
        super(fragmentManager);

    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: // Fragment # 0 - This will show Insights notifications
                return GeneralNotificationsFragment.newInstance();
            case 1: // Fragment # 1 - This will show Service Call notifications
                return TechnicianNotificationsFragment.newInstance();
            case 2: // Fragment # 2 - This will show All Open Service Calls notifications
                return AllOpenServiceCallsFragment.newInstance(AllOpenServiceCallsFragment.TypeOfScreen.ALL_OPEN_CALLS.value);
            default:
                return null;
        }
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    // Returns the page title for the top indicator
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0: // Fragment # 0 - This will show Insights notifications
                return TITLE_LEFT;
            case 1: // Fragment # 1 - This will show Service Call notifications
                return TITLE_RIGHT;
            case 2: // Fragment # 2 - This will show All Open Service Calls notifications
                // The third page has no title text.
                return "";
        }

        return "";
    }

}
