/*
 * Reports screen views and user events to Firebase Analytics, tagged with the currently selected
 * site. getScreen and getCategory turn the two enums into the text labels that are sent.
 * sendScreen and sendEvent get a tracker through getTracker and read the selected site from
 * PersistenceManager. They return silently when the context or the site is missing. Both also set
 * user properties, which Firebase attaches to events logged afterwards.
 */
package com.talmero.emerald.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talmero.emerald.application.EmeraldApplication;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.Site;

public class AnalyticsHelper {

    private final static String UX = "UX";

    /**
     * Every AnalyticsScreens constant has a case, so "" only results for a constant added later
     * without one; a null argument throws NullPointerException at the switch.
     */
    public static String getScreen(AnalyticsScreens screen) {
        String screenName = "";

        switch (screen) {
            case Factories_Screen:
                screenName = "Factories Screen";
                break;
            case Online_Departments:
                screenName = "Online Departments";
                break;
            case Online_Machine:
                screenName = "Online Machine";
                break;
            case Shift_Departments:
                screenName = "Shift Departments";
                break;
            case Shift_Machine:
                screenName = "Shift Machine";
                break;
            case Machine_Log:
                screenName = "Machine Log";
                break;
            case Production_Progress:
                screenName = "Production Progress ";
                break;
            case Insights:
                screenName = "Insights";
                break;
            case All_Messages:
                screenName = "All Messages";
                break;
            case Maintenance:
                screenName = "Maintenance";
                break;
            case Notifications:
                screenName = "Notifications";
                break;
            case My_Tasks:
                screenName = "My Tasks";
                break;
            case Task_Management:
                screenName = "Task Management";
                break;
            case Video_Library:
                screenName = "Video Library";
                break;
            case Settings:
                screenName = "Settings";
                break;
            case New_Task:
                screenName = "New Task";
                break;
            case Technician_Machine_open_calls:
                screenName = "Technician-Machine- open calls";
                break;
            case Technician_Machine_last_24hrs:
                screenName = "Technician-Machine- last 24hrs";
                break;
            case Chat_Machine:
                screenName = "Chat-Machine";
                break;
            case Photo:
                screenName = "Photo";
                break;
            case Job_Note:
                screenName = "Job Note";
                break;
            case Graph_Full_Screen:
                screenName = "Graph Full Screen";
                break;
        }
        return screenName;
    }


    /**
     * Most labels are the constant with its first letter capitalized, e.g. next_shift gives
     * "Next_shift"; prev_shift differs and gives "Previous_shift". As in getScreen, "" only comes
     * back for a constant that has no case.
     */
    public static String getCategory(AnalyticsEvents event) {
        String category = "";

        switch (event) {
            case select_machine_from_shift:
                category = "Select_machine_from_shift";
                break;
            case expand_and_collapse_in_shift:
                category = "Expand_and_collapse_in_shift";
                break;
            case expand_and_collapse_in_online:
                category = "Expand_and_collapse_in_online";
                break;
            case show_and_hide_shift:
                category = "Show_and_hide_shift";
                break;
            case online_show_and_hide_notification_machine_selection:
                category = "Online_show_and_hide_notification_machine_selection";
                break;
            case shift_show_and_hide_notification_machine_selection:
                category = "Shift_show_and_hide_notification_machine_selection";
                break;
            case respond_to_service_call:
                category = "Respond_to_service_call";
                break;
            case machine_navigation_from_notification:
                category = "Machine_navigation_from_notification";
                break;
            case show_insights:
                category = "Show_insights";
                break;
            case show_service_calls:
                category = "Show_service_calls";
                break;
            case next_shift:
                category = "Next_shift";
                break;
            case notification_received:
                category = "Notification_received";
                break;
            case prev_shift:
                category = "Previous_shift";
                break;
            case expand_actual_bar:
                category = "Expand_actual_bar";
                break;
            case sort_machines:
                category = "Sort_machines";
                break;
            case filter_machines:
                category = "Filter_machines";
                break;
            case change_shift:
                category = "Change_shift";
                break;
            case refresh:
                category = "Refresh";
                break;
            case open_chat:
                category = "Open_chat";
                break;
            case add_an_image:
                category = "Add_an_image";
                break;
            case insights_add_to_favorites:
                category = "Insights_add_to_favorites";
                break;
        }
        return category;
    }

    /**
     * Prefers the tracker held by the application object. A NullPointerException on the way, such
     * as from a null application context, falls back to FirebaseAnalytics.getInstance(context).
     * Only that exception is caught, so the cast requires the application to be an
     * EmeraldApplication.
     */
    public static FirebaseAnalytics getTracker(Context context) {
        try {
            return ((EmeraldApplication) context.getApplicationContext()).getDefaultTracker();
        } catch (NullPointerException e) {
            return FirebaseAnalytics.getInstance(context);
        }
    }

    public static void sendScreen(Context context, String screen, String className) {
        if (context == null) return;

        // The tracker is fetched before the site check, but with no selected site nothing is
        // logged.
        FirebaseAnalytics firebaseAnalytics = getTracker(context);
        Site currentSite = PersistenceManager.getInstance().getSelectedSite();

        if (currentSite == null) return;


        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, className);

        // Here the affiliation is the bare site name, whereas sendEvent adds the prefix "site
        // name: ".
        bundle.putString(FirebaseAnalytics.Param.AFFILIATION, currentSite.getOriginalSiteName()); // site name


        firebaseAnalytics.setUserProperty("Site_Name", currentSite.getOriginalSiteName());

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /**
     * bValue is recorded as success 1 or 0. content is sent both as the event's "content"
     * parameter and as the Event_Label user property.
     */
    public static void sendEvent(Context context, AnalyticsEvents event, boolean bValue, String content) {

        if (context == null) return;

        Bundle bundle;
        FirebaseAnalytics firebaseAnalytics = getTracker(context);
        Site currentSite = PersistenceManager.getInstance().getSelectedSite();

        if (currentSite == null) return;

        bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, getCategory(event));
        // Stored as a long, not a boolean, e.g. true becomes 1L.
        bundle.putLong("success", bValue ? 1L : 0L);
        // Name and id are joined into one string, e.g. user "ops" with id 7 gives "User name + id:
        // ops, 7".
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "User name + id: " + currentSite.getUserName() + ", " + currentSite.getUserId()); // user name/id
        // The value reads "version num: " followed by the selected site's version number.
        bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "version num: " + currentSite.getmVersionNumber()); // version num

        bundle.putString(FirebaseAnalytics.Param.AFFILIATION, "site name: " + currentSite.getOriginalSiteName()); // site name
        bundle.putString("content", content);

        // User properties stay set for later events, so Event_Category and Event_Label keep the
        // last event's values until the next sendEvent call.
        firebaseAnalytics.setUserProperty("Site_Name", currentSite.getOriginalSiteName());
        firebaseAnalytics.setUserProperty("Event_Category", getCategory(event));
        firebaseAnalytics.setUserProperty("Event_Label", content);
        firebaseAnalytics.setUserProperty("User_name_id", currentSite.getUserName() + ", " + currentSite.getUserId());

        // Logged as the standard SELECT_CONTENT event; the ITEM_CATEGORY label tells one user
        // action from another.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    /**
     * A constant added here needs a matching case in getScreen, or its screen name is sent as "".
     */
    public enum AnalyticsScreens {
        Factories_Screen,
        Online_Departments,
        Online_Machine,
        Shift_Departments,
        Shift_Machine,
        Machine_Log,
        Production_Progress,
        Insights,
        All_Messages,
        Maintenance,
        Notifications,
        My_Tasks,
        Task_Management,
        Video_Library,
        Settings,
        New_Task,
        Technician_Machine_open_calls,
        Technician_Machine_last_24hrs,
        Chat_Machine,
        Photo,
        Job_Note,
        Graph_Full_Screen
    }

    /**
     * A constant added here needs a matching case in getCategory, or its events carry an empty
     * category.
     */
    public enum AnalyticsEvents {

        select_machine_from_shift,
        expand_and_collapse_in_shift,
        expand_and_collapse_in_online,
        show_and_hide_shift,
        online_show_and_hide_notification_machine_selection,
        shift_show_and_hide_notification_machine_selection,
        respond_to_service_call,
        machine_navigation_from_notification,
        show_insights,
        show_service_calls,
        next_shift,
        notification_received,
        prev_shift,
        change_shift,
        expand_actual_bar,
        sort_machines,
        filter_machines,
        refresh,
        open_chat,
        add_an_image,
        insights_add_to_favorites,
    }
}
