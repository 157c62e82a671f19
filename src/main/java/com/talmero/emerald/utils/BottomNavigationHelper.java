/*
 * Builds the bottom navigation bar for secondary screens and turns a tab press into a result for
 * the activity that started the screen. Each screen-specific setter installs a listener in which
 * the current screen's tab, Notifications and More do nothing, while every other tab calls
 * goToScreen. goToScreen returns the chosen tab's id as the activity result and finishes the
 * activity. The main-activity variant instead passes the caller's own listener and parent view.
 * activity and layout come from the constructor, while bnv and mBottomNavigationListener are
 * replaced on each setup call.
 */
package com.talmero.emerald.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.talmero.emerald.managers.NotificationManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.enums.BottomNavigationItems;
import com.talmero.emerald.views.MyBottomNavigationView;

public final class BottomNavigationHelper {
    /**
     * Kept for the helper's lifetime; goToScreen sets the result on it and finishes it.
     */
    private Activity activity;
    private View layout;
    private MyBottomNavigationView bnv;
    /**
     * Replaced by each setup call and cleared in goToScreen after the activity finishes.
     */
    private MyBottomNavigationView.MyBottomNavigationListener mBottomNavigationListener;

    public BottomNavigationHelper(Activity activity, View layout) {
        this.activity = activity;
        this.layout = layout;
    }

    /**
     * The Tutorials handler is empty, so pressing that tab keeps the user on the video list.
     */
    public MyBottomNavigationView setBottomNavigationViewForVideoList() {
        mBottomNavigationListener = new MyBottomNavigationView.MyBottomNavigationListener() {
            @Override
            public void onProductionSelected() {
                goToScreen(BottomNavigationItems.PRODUCTION);
            }

            @Override
            public void onInsightsSelected() {
                goToScreen(BottomNavigationItems.INSIGHTS);
            }

            @Override
            public void onMaintenanceSelected() {
                goToScreen(BottomNavigationItems.MAINTENANCE);
            }

            @Override
            public void onSettingsSelected() {
                goToScreen(BottomNavigationItems.SETTINGS);
            }

            @Override
            public void onTutorialSelected() {
                //stay in Tutorials List Screen
            }

            @Override
            public void onTasksSelected() {
                goToScreen(BottomNavigationItems.TASKS);
            }

            @Override
            public void onMoreSelected() {
                //do nothing
            }

            @Override
            public void onNotificationsSelected() {
            }
        };

        // Uses the layout given to the constructor; TUTORIALS names the screen this bar belongs
        // to, matching the tab whose handler does nothing.
        bnv = MyBottomNavigationView.getInstance(activity, layout, BottomNavigationItems.TUTORIALS, mBottomNavigationListener);
        return bnv;
    }

    /**
     * Here the caller supplies both the parent view and the listener, so a tab press goes to the
     * caller's listener, not to goToScreen.
     */
    public MyBottomNavigationView setBottomNavigationViewForMainActivity(View layout_parent,
                                                                         MyBottomNavigationView.MyBottomNavigationListener bottomNavigationListener) {
        bnv = MyBottomNavigationView.getInstance(activity, layout_parent, BottomNavigationItems.PRODUCTION, bottomNavigationListener);
        return bnv;
    }

    /**
     * The Insights handler is empty, so only the other tabs leave the screen.
     */
    public MyBottomNavigationView setBottomNavigationViewInsights() {
        mBottomNavigationListener = new MyBottomNavigationView.MyBottomNavigationListener() {
            @Override
            public void onInsightsSelected() {
                //stay in Insights Screen
            }

            @Override
            public void onProductionSelected() {
                goToScreen(BottomNavigationItems.PRODUCTION);
            }

            @Override
            public void onMaintenanceSelected() {
                goToScreen(BottomNavigationItems.MAINTENANCE);
            }

            @Override
            public void onNotificationsSelected() {
            }

            @Override
            public void onTutorialSelected() {
                goToScreen(BottomNavigationItems.TUTORIALS);
            }

            @Override
            public void onSettingsSelected() {
                goToScreen(BottomNavigationItems.SETTINGS);
            }

            @Override
            public void onMoreSelected() {
                //do nothing
            }

            @Override
            public void onTasksSelected() {
                goToScreen(BottomNavigationItems.TASKS);
            }
        };

        bnv = MyBottomNavigationView.getInstance(activity, layout, BottomNavigationItems.INSIGHTS, mBottomNavigationListener);
        return bnv;
    }

    /**
     * The Production, Insights, Maintenance, Tutorials and Notifications handlers first call
     * NotificationManager.getInstance with the selected site's original name and discard the
     * result. They therefore need a site selected in PersistenceManager, or getOriginalSiteName is
     * called on null and throws. Tasks skips that call.
     */
    public MyBottomNavigationView setBottomNavigationViewForSettings() {
        mBottomNavigationListener = new MyBottomNavigationView.MyBottomNavigationListener() {

            @Override
            public void onProductionSelected() {
                NotificationManager.getInstance(PersistenceManager.getInstance()
                        .getSelectedSite()
                        .getOriginalSiteName());
                goToScreen(BottomNavigationItems.PRODUCTION);
            }

            @Override
            public void onInsightsSelected() {
                NotificationManager.getInstance(PersistenceManager.getInstance()
                        .getSelectedSite()
                        .getOriginalSiteName());
                goToScreen(BottomNavigationItems.INSIGHTS);
            }

            @Override
            public void onMaintenanceSelected() {
                NotificationManager.getInstance(PersistenceManager.getInstance()
                        .getSelectedSite()
                        .getOriginalSiteName());
                goToScreen(BottomNavigationItems.MAINTENANCE);
            }

            @Override
            public void onSettingsSelected() {
            }

            @Override
            public void onTutorialSelected() {
                NotificationManager.getInstance(PersistenceManager.getInstance()
                        .getSelectedSite()
                        .getOriginalSiteName());
                goToScreen(BottomNavigationItems.TUTORIALS);
            }

            @Override
            public void onTasksSelected() {
                goToScreen(BottomNavigationItems.TASKS);
            }

            @Override
            public void onMoreSelected() {
                //do nothing
            }

            // Only the NotificationManager call happens here; no result is set and the activity
            // stays open.
            @Override
            public void onNotificationsSelected() {
                NotificationManager.getInstance(PersistenceManager.getInstance()
                        .getSelectedSite()
                        .getOriginalSiteName());
            }
        };

        bnv = MyBottomNavigationView.getInstance(activity, layout, BottomNavigationItems.SETTINGS, mBottomNavigationListener);
        return bnv;
    }

    /**
     * The Maintenance handler is empty, so that tab keeps the user on this screen.
     */
    public MyBottomNavigationView setBottomNavigationViewForMaintenance() {
        mBottomNavigationListener = new MyBottomNavigationView.MyBottomNavigationListener() {
            @Override
            public void onProductionSelected() {
                goToScreen(BottomNavigationItems.PRODUCTION);
            }

            @Override
            public void onInsightsSelected() {
                goToScreen(BottomNavigationItems.INSIGHTS);
            }

            @Override
            public void onMaintenanceSelected() {
                //stay in Maintenance screen
            }

            @Override
            public void onNotificationsSelected() {
            }

            @Override
            public void onTutorialSelected() {
                goToScreen(BottomNavigationItems.TUTORIALS);
            }

            @Override
            public void onSettingsSelected() {
                goToScreen(BottomNavigationItems.SETTINGS);
            }

            @Override
            public void onMoreSelected() {
                //do nothing
            }

            @Override
            public void onTasksSelected() {
                goToScreen(BottomNavigationItems.TASKS);
            }
        };

        bnv = MyBottomNavigationView.getInstance(activity, layout, BottomNavigationItems.MAINTENANCE, mBottomNavigationListener);
        return bnv;
    }

    /**
     * On the task screen the Tasks, Notifications and More handlers are all empty.
     */
    public MyBottomNavigationView setBottomNavigationViewForTask() {
        mBottomNavigationListener = new MyBottomNavigationView.MyBottomNavigationListener() {
            @Override
            public void onProductionSelected() {
                goToScreen(BottomNavigationItems.PRODUCTION);
            }

            @Override
            public void onInsightsSelected() {
                goToScreen(BottomNavigationItems.INSIGHTS);
            }

            @Override
            public void onMaintenanceSelected() {
                goToScreen(BottomNavigationItems.MAINTENANCE);
            }

            @Override
            public void onNotificationsSelected() {

            }

            @Override
            public void onTutorialSelected() {
                goToScreen(BottomNavigationItems.TUTORIALS);
            }

            @Override
            public void onTasksSelected() {
            }

            @Override
            public void onSettingsSelected() {
                goToScreen(BottomNavigationItems.SETTINGS);
            }

            @Override
            public void onMoreSelected() {

            }
        };

        bnv = MyBottomNavigationView.getInstance(activity, layout, BottomNavigationItems.TASKS, mBottomNavigationListener);
        return bnv;
    }

    /**
     * The result reaches the starting activity only if that activity launched this one for a
     * result. For example, a Settings tab press returns RESULT_OK with NAVIGATE_TO set to
     * BottomNavigationItems.SETTINGS.getId().
     */
    private void goToScreen(BottomNavigationItems navigateTo) {
        // send result to main activity with the tab to navigate to
        Intent data = new Intent();
        data.putExtra("NAVIGATE_TO", navigateTo.getId());
        activity.setResult(Activity.RESULT_OK, data);

        //finish current activity
        Log.d("bnv finish activity : ", activity.getLocalClassName());
        // Clears the instance that MyBottomNavigationView hands out through its no-argument
        // getInstance, before the activity finishes.
        MyBottomNavigationView.getInstance().clearInstance();
        activity.finish();
        // Dropping the listener releases the anonymous handler, which refers back to this helper
        // and its activity.
        mBottomNavigationListener = null;
    }

}
