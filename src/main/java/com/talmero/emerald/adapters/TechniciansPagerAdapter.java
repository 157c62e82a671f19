/*
 * Supplies a two-page tab pager of technician calls: page 0 shows open calls and page 1 shows
 * calls from the last 24 hours, each as a TechniciansCallsFragment sharing one cancel listener. A
 * response passed to setOpenCallsAnd24Hours is stored and pushed into whichever page fragments the
 * adapter already holds. Pages created later read the stored response in getItem instead.
 * instantiateItem captures fragments the FragmentManager restores, so later refreshes reach them
 * even when getItem never ran.
 */
package com.talmero.emerald.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talmero.emerald.R;
import com.talmero.emerald.fragments.TechniciansCallsFragment;
import com.talmero.emerald.server.responses.getOpenCallsAnd24Hours.GetOpenCallsAnd24HoursResponse;

public class TechniciansPagerAdapter extends FragmentPagerAdapter {

    private final Context mContext;
    private GetOpenCallsAnd24HoursResponse mOpenCallsAnd24Hours;

    private TechniciansCallsFragment openCallsFragment;
    private TechniciansCallsFragment calls24Hours;
    private TechniciansCallsFragment.OnCancelTechnicianCall mListener;

    /**
     * The listener is handed to both page fragments, so cancelling from either tab goes to the
     * same callback.
     */
    public TechniciansPagerAdapter(@NonNull FragmentManager fm, Context context, TechniciansCallsFragment.OnCancelTechnicianCall cancelTechnicianCall) {
        super(fm);
        this.mContext = context;
        this.mListener = cancelTechnicianCall;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: {
                // The boolean marks the open-calls page. Before any response arrives, the page is
                // created with a null list and filled later by refreshAdapter.
                openCallsFragment = TechniciansCallsFragment.newInstance(mOpenCallsAnd24Hours != null ? mOpenCallsAnd24Hours.getOpenCalls() : null, true, mListener);
                return openCallsFragment;
            }
            case 1: {
                calls24Hours = TechniciansCallsFragment.newInstance(mOpenCallsAnd24Hours != null ? mOpenCallsAnd24Hours.getCalls24Hours() : null, false, mListener);
                return calls24Hours;
            }
        }

        return null;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // If the FragmentManager already holds a fragment for this position, for example after
        // recreation, it is returned here without calling getItem. Re-assigning the fields keeps
        // refresh targets current.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (position == 0) {
            openCallsFragment = (TechniciansCallsFragment) fragment;
        } else if (position == 1) {
            calls24Hours = (TechniciansCallsFragment) fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0: {
                return mContext.getString(R.string.open_calls);
            }
            case 1: {
                return mContext.getString(R.string.last_24_hrs);
            }
        }

        return null;
    }

    /**
     * Storing the response before refreshing means pages built afterwards start with the same
     * data.
     */
    public void setOpenCallsAnd24Hours(GetOpenCallsAnd24HoursResponse openCalls) {
        mOpenCallsAnd24Hours = openCalls;
        refreshAdapter();
    }

    private void refreshAdapter() {

        // A null field means that page has not been created yet; it will get the stored lists from
        // getItem.
        if (openCallsFragment != null) {
            openCallsFragment.setTechnicianCalls(mOpenCallsAnd24Hours.getOpenCalls());
        }

        if (calls24Hours != null) {
            calls24Hours.setTechnicianCalls(mOpenCallsAnd24Hours.getCalls24Hours());
        }
    }
}
