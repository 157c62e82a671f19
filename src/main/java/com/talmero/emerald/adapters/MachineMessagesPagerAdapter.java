/*
 * Turns a list of departments, each holding its machines' last messages, into pager pages, one per
 * message, numbered across all departments in list order. getCount sums the departments' message
 * counts, and getItem walks the same order to map a page position back to one department's
 * message. Each page receives this adapter as its listener and asks it for the top notifications.
 * If none have been supplied yet, the asking page's position is remembered. A later
 * setTopNotificationsList call pushes the data to the visible page at that position.
 */
package com.talmero.emerald.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talmero.emerald.fragments.MachineCommunicationFragment;
import com.talmero.emerald.server.responses.DepartmentLastMessageByMachine;
import com.talmero.emerald.server.responses.notification.NotificationResponse;

import java.util.List;

public class MachineMessagesPagerAdapter extends FragmentStatePagerAdapter implements MachineCommunicationFragment.onMachineListener {

    private NotificationResponse mTopNotifications;
    private final FragmentManager mFm;
    private final List<DepartmentLastMessageByMachine> mList;
    private int savedFragmentPosition;

    public MachineMessagesPagerAdapter(NotificationResponse topNotifications, FragmentManager fm, List<DepartmentLastMessageByMachine> list) {
        super(fm);
        this.mFm = fm;
        this.mList = list;
        this.mTopNotifications = topNotifications;

    }

    @Override
    public Fragment getItem(int position) {

        int iterator;
        int iterator2 = 0;

        for (DepartmentLastMessageByMachine item : mList) {

            // iterator is the position inside the current department once the earlier departments'
            // sizes are subtracted; with sizes 3 and 2, position 4 gives 4 against the first (not
            // below 3, so iterator2 becomes 3), then 1 in the second, returning that department's
            // message 1.
            iterator = position - iterator2;

            if (iterator < item.getmMachineLastMessageList().size()) {
                MachineCommunicationFragment fragment = MachineCommunicationFragment.newInstance(item.getmMachineLastMessageList().get(iterator), position);
                fragment.setListener(this);
                return fragment;
            } else {
                iterator2 += item.getmMachineLastMessageList().size();
            }


        }

        // A position past every department's messages still yields a page, built with a null
        // message.
        return MachineCommunicationFragment.newInstance(null, position);
    }


    @Override
    public int getCount() {

        int count = 0;

        if (mList != null && mList.size() > 0) {

            for (DepartmentLastMessageByMachine item : mList) {

                // Null department entries add nothing to the count.
                if (item != null)
                    count += item.getmMachineLastMessageList().size();

            }
        }

        return count;
    }


    @Override
    public NotificationResponse onGetTopNotifications(int fragmentPosition) {
        // Only the most recent asking position is kept, and only when it is not negative; once
        // notifications are set, every caller gets them directly.
        if (mTopNotifications == null && fragmentPosition >= 0) {

            savedFragmentPosition = fragmentPosition;

            return null;
        } else {
            return mTopNotifications;
        }
    }

    public void setTopNotificationsList(NotificationResponse notificationsList) {
        mTopNotifications = notificationsList;
        List<Fragment> fragments = mFm.getFragments();

        // Only the first visible page whose pager position matches the remembered one is updated
        // here; other pages pick up the stored notifications when they next call
        // onGetTopNotifications.
        for (Fragment fragment : fragments) {

            if (fragment instanceof MachineCommunicationFragment) {
                if (fragment.isVisible() && ((MachineCommunicationFragment) fragment).getPagerPosition() == savedFragmentPosition) {
                    ((MachineCommunicationFragment) fragment).setTopNotifications(notificationsList);
                    break;
                }
            }
        }
    }
}
