/*
 * Keeps the app's settings and cached server data in SecurePreferences, mostly as Gson JSON text
 * under fixed string keys, with plain flags and numbers stored directly. A single process-wide
 * instance is made by initInstance, which also starts SecurePreferences, so initInstance must run
 * before getInstance is used. Most collection methods do a read, parse, change, serialize and
 * write cycle with no locking, so two callers working on the same key can overwrite each other's
 * changes. Several stores are split per site: favorite insights by the selected site id from
 * AccountManager, notification settings and topics by site name, and the task and custom
 * notification switches by lower-cased site name. Notification history is passed through
 * NotificationManager before it is returned, and the alarm resend map drops expired entries each
 * time it is read.
 */
package com.talmero.emerald.managers;

import android.content.Context;
import android.text.format.DateUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talmero.emerald.dialogs.FilterDepartment;
import com.talmero.emerald.dialogs.FilterMachine;
import com.talmero.emerald.event.MachineFilterEvent;
import com.talmero.emerald.models.ActivityGaugeItem;
import com.talmero.emerald.models.CurrentShiftTime;
import com.talmero.emerald.models.DateTuple;
import com.talmero.emerald.models.NotificationSchedule;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.responses.MachineStatusDetails;
import com.talmero.emerald.server.responses.ResponseJobDefinitions;
import com.talmero.emerald.server.responses.ResponseKPIS;
import com.talmero.emerald.server.responses.TopicItem;
import com.talmero.emerald.server.responses.TopicParameter;
import com.talmero.emerald.server.responses.TopicsResponse;
import com.talmero.emerald.server.responses.notification.Notification;
import com.talmero.emerald.server.responses.notificationRulesResponse.ResponseDictionaryRulesValues;
import com.talmero.emerald.server.responses.notificationRulesResponse.RuleValues;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightArgs;
import com.talmero.emerald.server.responses.resultInsightsResponse.TranslateItem;
import com.talmero.emerald.utils.Consts;
import com.talmero.emerald.utils.SecurePreferences;
import com.talmero.emerald.utils.TimeUtils;
import com.talmero.emerald.utils.logScreen.LogDevModel;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class PersistenceManager {

    /**
     * Each string below is the storage key itself, so changing a value makes the code read a
     * different key and lose sight of data already saved under the old one.
     */
    private static final String PREF_NOTIFICATION_TOKEN = "pref.NOTIFICATION_TOKEN";
    private static final String PREF_SELECTED_SITE_ID = "pref.PREF_SELECTED_SITE_ID";
    private static final String PREF_NOTIFICATION_SETTINGS = "pref.PREF_NOTIFICATION_SETTINGS";
    private static final String PREF_NOTIFICATION_HISTORY = "pref.PREF_NOTIFICATION_HISTORY";
    private static final String PREF_SITES = "pref.PREF_SITES";
    private static final String SHOW_INNER_SHIFT = "SHOW_INNER_SHIFT";
    private static final String COMPARE_SHIFT = "COMPARE_SHIFT";
    private static final String LANGUAGE_KEY = "LANGUAGE_KEY";
    private static final String SELECTED_LANGUAGE_KEY = "SELECTED_LANGUAGE_KEY";
    private static final String PREF_SEEN_STATUS = "pref.PREF_SEEN_STATUS";
    private static final String PREF_SERVICE_CALLS_SEEN_STATUS = "PREF_SERVICE_CALLS_SEEN_STATUS";
    private static final String SELECTED_INSIGHT_FOR_GRID = "SELECTED_INSIGHT_FOR_GRID";
    private static final String FAVORITE_INSIGHTS_COUNTER = "FAVORITE_INSIGHTS_COUNTER";
    private static final String PREF_LAST_PUSH_RECEIVED = "pref.PREF_LAST_PUSH_RECEIVED";
    private static final String SHOW_SELECTED_MACHINES = "SHOW_SELECTED_MACHINES";
    private static final String PREF_JOB_DEFINITIONS = "PREF_JOB_DEFINITIONS";
    private static final String PREF_DEPARTMENT_NAME = "PREF_DEPARTMENT_NAME";
    private static final String PREF_MACHINE_STATUS = "PREF_MACHINE_STATUS";
    private static final String PREF_MACHINE_NAME = "PREF_MACHINE_NAME";
    private static final String PREF_KPI_TRANSLATIONS = "PREF_KPI_TRANSLATIONS";
    private static final String SHOW_LABELS = "SHOW_LABELS";
    private static final String SELECTED_INSIGHT_ARGS = "SELECTED_INSIGHT_ARGS";
    private static final String SELECTED_INSIGHT_ARGS2 = "SELECTED_INSIGHT_ARGS2";
    private static final String SELECTED_INSIGHT_ARGS3 = "SELECTED_INSIGHT_ARGS3";
    private static final String SELECTED_INSIGHTS_TIME_INTERVAL = "SELECTED_INSIGHTS_TIME_INTERVAL";
    private static final String PREF_TOPIC_LIST = "PREF_TOPIC_LIST";
    private static final String PREF_REGISTERED_TOPIC_MAP = "pref.PREF_REGISTERED_TOPIC_MAP";
    private static final String PREF_ALARM_NOTIFICATION_MAP = "pref.PREF_ALARM_NOTIFICATION_MAP";
    private static final String PREF_DELETED_NOTIFICATIONS_MAP = "pref.PREF_DELETED_NOTIFICATIONS_MAP";
    private static final String PREF_SCHEDULE = "pref.PREF_SCHEDULE";
    private static final String COMPLETE_SHIFT_DETAILS = "COMPLETE_SHIFT_DETAILS";
    /**
     * Written by setAppInBackground and read by isAppInBackground; these two methods are the only
     * ones that use this key.
     */
    private static final String PREF_IS_APP_IN_BACKGROUND = "pref.PREF_IS_APP_IN_FOREGROUND";
    private static final String PREF_IS_ONLY_REPORTED_EVENT = "pref.PREF_IS_ONLY_REPORTED_EVENT";
    private static final String PREF_IS_ONLY_UNREPORTED_EVENT = "pref.PREF_IS_ONLY_UNREPORTED_EVENT";
    private static final String PREF_NUMBER_MINUTE_FILTER_EVENT = "pref.PREF_NUMBER_MINUTE_FILTER_EVENT";
    private static final String PREF_NOTIFICATION_SELECTION_FILTER = "PREF_NOTIFICATION_SELECTION_FILTER";

    private static final String PREF_SHOW_TUTORIAL = "pref.PREF_SHOW_TUTORIAL";
    private static final String SETTINGS_MY_SERVICE_CALLS = "SETTINGS_MY_SERVICE_CALLS";
    private static final String SETTINGS_ALL_SERVICE_CALLS = "SETTINGS_ALL_SERVICE_CALLS";
    private static final String ALL_TECHNICIAN = "ALL_TECHNICIAN";
    private static final String DEPARTMENT_MACHINES_LIST = "PREF_DEPARTMENTMACHINES";
    private static final String PREF_SHIFT_PROGRESS_DISPLAY_TYPE = "PREF_SHIFT_PROGRESS_DISPLAY_TYPE";
    private static final String PREF_FILTER_MACHINE_FILTER_EVENT = "PREF_FILTER_MACHINE_FILTER_EVENT_1";
    private static final String PREF_FILTER_IS_END_OF_LINE_MACHINE_ONLY = "PREF_FILTER_IS_END_OF_LINE_MACHINE_ONLY";
    private static final String PREF_CURRENT_SHIFT_TIME = "PREF_CURRENT_SHIFT_TIME";
    private static final String DEFAULT_TAB_PRODUCTION = "DEFAULT_TAB_PRODUCTION";
    private static final String PREF_ENABLE_TASK_NOTIFICATIONS = "PREF_ENABLE_TASK_NOTIFICATIONS";
    private static final String PREF_ENABLE_CUSTOM_NOTIFICATIONS = "PREF_ENABLE_CUSTOM_NOTIFICATIONS";

    /**
     * Used as the complete key by getTimeInterval and setTimeInterval; nothing is appended to it.
     */
    private static final String TIME_INTERVAL = "SELCTED_TIME_INTERVAL_";
    private static final String KPI_TIME_ID = "KPI_TIME_INTERVAL";
    private static final String TIME_INTERVAL_FOR_KPIS = "TIME_INTERVAL_FOR_KPIS";
    private static final String TIME_INTERVAL_FOR_SHIFT_PROGRESS = "TIME_INTERVAL_FOR_SHIFT_PROGRESS";
    private static final String PREF_SHIFT_PROGRESS_IS_THEORETICALLY = "PREF_SHIFT_PROGRESS_IS_THEORETICALLY";
    private static final String PREF_PLANING_IS_THEORETICALLY = "PREF_PLANING_IS_THEORETICALLY";
    /**
     * Used as the complete key by the performance graph order methods; nothing is appended to it.
     */
    private static final String PERFORMANCE_GRAPH_ITEMS_ORDER = "PERFORMANCE_GRAPH_ITEMS_ORDER_";
    private static final String AZURE_CLIENT_ID = "AZURE_CLIENT_ID";
    private static final String AZURE_TENANT_ID = "AZURE_TENANT_ID";
    private static final String PREF_APP_VERSION = "PREF_APP_VERSION";
    private static final String IS_NEED_MIGRATIONS_NOTIFICATION_SETTINGS = "IS_NEED_MIGRATIONS_NOTIFICATION_SETTINGS";
    private static final String LOG_DEV_MODEL_KEY = "LOG_DEV_MODEL_KEY";

    /**
     * Stays null until initInstance runs, and getInstance returns this field as it is.
     */
    private static PersistenceManager msInstance = null;

    /**
     * Shared Gson used by most methods; the interval methods and setPerformanceGraphItemsOrder
     * build a new Gson on each call, which gives the same output with default settings.
     */
    private Gson mGson;


    /**
     * Only the first call creates the instance and starts SecurePreferences; later calls do
     * nothing, so the context given first is the one that stays in use.
     */
    public static void initInstance(Context context) {
        if (msInstance == null) {
            // Create the instance
            msInstance = new PersistenceManager(context);
        }
    }

    /**
     * Returns null when initInstance has not been called yet.
     */
    public static PersistenceManager getInstance() {
        return msInstance;
    }

    private ISingleAccountPublicClientApplication mAzureApp;


    /**
     * SecurePreferences has to be started here because every method reaches storage through
     * SecurePreferences.getInstance().
     */
    private PersistenceManager(Context context) {
        SecurePreferences.initInstance(context);
        mGson = new Gson();
    }


    public void saveNotificationToken(String token) {
        SecurePreferences.getInstance().setString(PREF_NOTIFICATION_TOKEN, token);
    }

    public String getNotificationToken() {
        return SecurePreferences.getInstance().getString(PREF_NOTIFICATION_TOKEN);
    }

    /**
     * Reads the selected site's favorites and returns without writing if the id is already there;
     * otherwise it appends and saves. Example: with [3, 7], adding 7 changes nothing and adding 9
     * stores [3, 7, 9].
     */
    public void addFavoriteInsight(int kpiID) {
        ArrayList<Integer> counts = getSelectedSiteFavoriteInsights();
        if (counts == null) {
            counts = new ArrayList<>();
        }
        for (int i : counts) {
            if (kpiID == i) {
                return;
            }
        }
        counts.add(kpiID);
        saveFavorite(counts);
    }
    /**
     * Adds ids that are not yet in the list, or removes each given id, and then saves the result
     * even if it is empty. The Integer cast on remove matters: without it, remove(7) on [3, 7]
     * would be read as an index and throw instead of removing the value 7.
     */
    public void addOrRemoveFavoritesInsights(ArrayList<Integer> KPIsIDs, boolean addToFavorites) {
        ArrayList<Integer> counts = getSelectedSiteFavoriteInsights();
        if (counts == null) {
            counts = new ArrayList<>();
        }

        for (int i : KPIsIDs) {
            if (addToFavorites) {
                    if(!counts.contains(i))
                        counts.add(i);
            }
            else
             counts.remove((Integer)i);
        }

        saveFavorite(counts);
    }
    /**
     * Does nothing when the list is missing or empty, or when the id is not in it. When the last
     * id is removed, null is saved in place of an empty list, so a later
     * getSelectedSiteFavoriteInsights call for this site returns null.
     */
    public void removeFavoriteInsight(int kpiID) {
        ArrayList<Integer> counts = getSelectedSiteFavoriteInsights();
        if (counts == null || counts.size() <= 0) {
            return;
        }
        if (counts.contains(kpiID)) {
            counts.remove((Integer) kpiID);
            if (counts.size() > 0) {
                saveFavorite(counts);
            }
            else {
                saveFavorite(null);
            }
        }
    }


    /**
     * Merges the list into the map of all sites under the currently selected site id, so the other
     * sites' favorites are written back unchanged.
     */
    private void saveFavorite(ArrayList<Integer> counts) {
        String siteID = AccountManager.getInstance().getSelectedSiteId();

        HashMap<String, ArrayList<Integer>> hash = getHashFavoriteInsights();
        if (hash == null) {
            hash = new HashMap<>();
        }
        hash.put(siteID, counts);
        SecurePreferences.getInstance().setString(FAVORITE_INSIGHTS_COUNTER, mGson.toJson(hash));
    }

    /**
     * Gson returns null for a missing or empty stored string, so callers must handle null when
     * nothing has been saved.
     */
    private HashMap<String, ArrayList<Integer>> getHashFavoriteInsights() {
        String json = SecurePreferences.getInstance().getString(FAVORITE_INSIGHTS_COUNTER);

        Type type = new TypeToken<HashMap<String, ArrayList<Integer>>>() {
        }.getType();

        HashMap<String, ArrayList<Integer>> hash = mGson.fromJson(json, type);
        return hash;
    }

    /**
     * Reads and parses the stored map twice. It returns null when no map is stored, no site is
     * selected, or the selected site has no entry.
     */
    public ArrayList<Integer> getSelectedSiteFavoriteInsights() {
        String siteID = AccountManager.getInstance().getSelectedSiteId();
        if (getHashFavoriteInsights() != null && siteID != null) {
            return getHashFavoriteInsights().get(siteID);
        }
        return null;
    }

    /**
     * Returns null when nothing has been saved under this key.
     */
    public ArrayList<String> getSelectedInsightArgs() {
        String json = SecurePreferences.getInstance().getString(SELECTED_INSIGHT_ARGS);

        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();

        ArrayList<String> args = mGson.fromJson(json, type);
        return args;
    }

    /**
     * Removes the first stored element equal to each given key, then appends arg1 without checking
     * for a duplicate. Example: stored ["a", "b"], keys to delete ["b"], arg1 "c" gives ["a",
     * "c"]; calling again with arg1 "a" gives ["a", "c", "a"].
     */
    public void setSelectedInsightArgs(String arg1, List<InsightArgs> listArgsToDelete) {
        ArrayList<String> args = getSelectedInsightArgs();
        if (args == null) {
            args = new ArrayList<>();
        }
        for (InsightArgs a : listArgsToDelete) {
           args.remove(a.getKey());
        }
        args.add(arg1);
        SecurePreferences.getInstance().setString(SELECTED_INSIGHT_ARGS, mGson.toJson(args));
    }

    /**
     * Same as getSelectedInsightArgs but under its own key, so the three argument lists never
     * share entries.
     */
    public ArrayList<String> getSelectedInsightArgs2() {
        String json = SecurePreferences.getInstance().getString(SELECTED_INSIGHT_ARGS2);

        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();

        ArrayList<String> args = mGson.fromJson(json, type);
        return args;
    }

    /**
     * Same remove-then-append steps as setSelectedInsightArgs, applied to the second list only.
     */
    public void setSelectedInsightArgs2(String arg2,List<InsightArgs> listArgsToDelete) {
        ArrayList<String> args = getSelectedInsightArgs2();
        if (args == null) {
            args = new ArrayList<>();
        }

        for (InsightArgs a : listArgsToDelete) {
           args.remove(a.getKey());
        }

        args.add(arg2);
        SecurePreferences.getInstance().setString(SELECTED_INSIGHT_ARGS2, mGson.toJson(args));
    }
    /**
     * Same as getSelectedInsightArgs for the third list; returns null when unset.
     */
    public ArrayList<String> getSelectedInsightArgs3() {
        String json = SecurePreferences.getInstance().getString(SELECTED_INSIGHT_ARGS3);

        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();

        ArrayList<String> args = mGson.fromJson(json, type);
        return args;
    }

    /**
     * Same remove-then-append steps as setSelectedInsightArgs, applied to the third list only.
     */
    public void setSelectedInsightArgs3(String arg3,List<InsightArgs> listArgsToDelete) {
        ArrayList<String> args = getSelectedInsightArgs3();
        if (args == null) {
            args = new ArrayList<>();
        }

        for (InsightArgs a : listArgsToDelete) {
            args.remove(a.getKey());
        }

        args.add(arg3);
        SecurePreferences.getInstance().setString(SELECTED_INSIGHT_ARGS3, mGson.toJson(args));
    }
    /**
     * Replaces the whole stored schedule list.
     */
    public void setNotificationSchedule(ArrayList<NotificationSchedule> schedules) {
        SecurePreferences.getInstance().setString(PREF_SCHEDULE, mGson.toJson(schedules));
    }

    /**
     * On first read it builds seven default-constructed entries and saves them, so every later
     * read returns a saved list of seven rather than building a new default.
     */
    public ArrayList<NotificationSchedule> getNotificationSchedule() {
        String json = SecurePreferences.getInstance().getString(PREF_SCHEDULE);

        Type type = new TypeToken<ArrayList<NotificationSchedule>>() {
        }.getType();

        ArrayList<NotificationSchedule> schedules = mGson.fromJson(json, type);
        if (schedules == null) {
            schedules = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                schedules.add(new NotificationSchedule());
            }
            setNotificationSchedule(schedules);
        }
        return schedules;
    }

    /**
     * Overwrites the full site list; sites left out of the argument are dropped from storage.
     */
    public void saveSites(ArrayList<Site> sites) {
        SecurePreferences.getInstance().setString(PREF_SITES, mGson.toJson(sites));
    }

    /**
     * Finds the first stored site with the same id, replaces it, and saves the list. If no id
     * matches, nothing is written and the site is not added.
     */
    public void replaceSite(Site site) {
        ArrayList<Site> sites = getSites();
        for (int i = 0; i < sites.size(); i++) {
            if (site.getSiteId().equals(sites.get(i).getSiteId())) {
                sites.set(i, site);
                saveSites(sites);
                return;
            }
        }
    }

    /**
     * Returns null when no sites have been saved.
     */
    public ArrayList<Site> getSites() {
        String json = SecurePreferences.getInstance().getString(PREF_SITES);

        Type type = new TypeToken<ArrayList<Site>>() {
        }.getType();

        ArrayList<Site> siterList = mGson.fromJson(json, type);
        return siterList;
    }

    /**
     * Returns only the stored sites whose version number is at least Consts.VERSION_NUMBER_CHECK,
     * and an empty list rather than null when nothing is stored; the saved list is not changed.
     */
    public ArrayList<Site> getSites1_9v() {
        String json = SecurePreferences.getInstance().getString(PREF_SITES);

        Type type = new TypeToken<ArrayList<Site>>() {
        }.getType();
        ArrayList<Site> sites = new ArrayList<>();
        ArrayList<Site> allSite = mGson.fromJson(json, type);
        if (allSite == null) {
            return sites;
        }
        for (Site site: allSite) {
            if(site.getmVersionNumber() >= Consts.VERSION_NUMBER_CHECK)
                sites.add(site);
        }

        return sites;
    }

    public void saveSelectedSite(String siteId) {
        SecurePreferences.getInstance().setString(PREF_SELECTED_SITE_ID, siteId);
    }

    public String getSelectedSiteId() {
        return SecurePreferences.getInstance().getString(PREF_SELECTED_SITE_ID);
    }
    /*
     *  Server return preferences for all user Sites
     *  We save this like :
     *  { "SiteName" : {Id : "43432", all information on site} }
     *
     */
    public void savePreferenceNotificationsSettings(HashMap<String, ResponseDictionaryRulesValues> notificationSettings) {
        // Replaces the settings of every site at once; a map holding only one site would remove
        // the others from storage.
        String json = mGson.toJson(notificationSettings);
        SecurePreferences.getInstance().setString(PREF_NOTIFICATION_SETTINGS, json);
    }

    /**
     * Returns null when nothing has been saved.
     */
    public HashMap<String, ResponseDictionaryRulesValues> getPreferenceNotificationsSettings() {
        String json = SecurePreferences.getInstance().getString(PREF_NOTIFICATION_SETTINGS);

        Type type = new TypeToken<HashMap<String, ResponseDictionaryRulesValues>>() {
        }.getType();

        HashMap<String, ResponseDictionaryRulesValues> siterList = mGson.fromJson(json, type);
        return siterList;
    }

    /**
     * Walks the selected site's tree of departments and their machines and returns the selected
     * flag of the first machine whose ID matches, or false when none matches. It expects both the
     * saved settings and a selected site to exist.
     */
    public boolean getRegisterForOneMachineOfSelectedSite(int machineID) {
        HashMap<String, ResponseDictionaryRulesValues> map = getPreferenceNotificationsSettings();
        ArrayList<RuleValues> departments = map.get(getSelectedSite().getSiteName()).getDepartments().getValues();
        for (RuleValues department : departments) {
            ArrayList<RuleValues> values = department.getValues();
            for (RuleValues machine : values) {
                if (machine.getID() == (machineID)) {
                    return machine.isSelected();
                }
            }
        }
        return false;
    }

    /**
     * Changes the saved objects in place and writes the whole settings map back at the end. For
     * each id, every department is recomputed: it becomes selected if any of its machines is
     * selected after the change.
     */
    public void setRegisterForOneMachineOfSelectedSite(ArrayList<Integer> machineID, boolean register) {

        HashMap<String, ResponseDictionaryRulesValues> map = getPreferenceNotificationsSettings();
        ResponseDictionaryRulesValues values = map.get(getSelectedSite().getSiteName());

        ArrayList<RuleValues> departments = values.getDepartments().getValues();
        for (int id : machineID) {
            for (RuleValues department : departments) {
                // Clears the department flag first so that it ends up true only when the checks
                // below find a selected machine. Example: a department with machine 5 selected and
                // machine 6 not selected; deselecting 5 leaves the department unselected, while
                // deselecting 6 keeps it selected because 5 still is.
                department.setSelected(false);
                ArrayList<RuleValues> machines = department.getValues();
                for (RuleValues machine : machines) {

                    if (machine.getID() == id) {
                        machine.setSelected(register);
                        if (register) {
                            department.setSelected(true);
                        }
                    }
                    // Checked for every machine, not only the matched one, so a department stays
                    // selected while any of its other machines remain selected.
                    if (machine.isSelected()) {
                        department.setSelected(true);
                    }

                }
            }
        }
        // Sets back the same list that was changed in place before the map is serialized.
        values.getDepartments().setValues(departments);

        savePreferenceNotificationsSettings(map);
    }

    public void setDisplayInnerShift(boolean displayInnerShift) {
        SecurePreferences.getInstance().setBoolean(SHOW_INNER_SHIFT, displayInnerShift);
    }

    public boolean displayInnerShift() {
        // Defaults to false when never set.
        return SecurePreferences.getInstance().getBoolean(SHOW_INNER_SHIFT, false);
    }

    public void setCompareShift(int compareShift) {
        SecurePreferences.getInstance().setInt(COMPARE_SHIFT, compareShift);
    }

    public int getCompareShift() {
        // Defaults to 0 when never set.
        return SecurePreferences.getInstance().getInt(COMPARE_SHIFT, 0);
    }

    /**
     * Rewrites the date strings of some notifications with
     * TimeUtils.getStringNoTFormatForNotification, saves the list, and clears storage when the
     * list is null or empty.
     */
    public void setNotificationHistory(ArrayList<Notification> notifications) {
        if (notifications != null && notifications.size() > 0) {
            Calendar c = Calendar.getInstance();
            // The cutoff is now minus one day; for example, a call made at noon keeps reformatting
            // for dates after noon of the previous day.
            c.add(Calendar.DATE, -1);

            for (int i = 0; i < notifications.size(); i++) {
                Notification notification = notifications.get(i);
                // Uses the response date when it can be parsed and falls back to the sent time, so
                // a notification that was never answered is judged by when it was sent.
                Date date = TimeUtils.getDateForNotification(notification.getmResponseDate());
                if (date == null) {
                    date = TimeUtils.getDateForNotification(notification.getmSentTime());
                }

                // Reformats both date fields when the date is within the last day, or when the
                // notification type is 2 and the response type is neither 2 nor 5; all other
                // notifications are saved with their strings unchanged.
                if ((date != null && date.after(c.getTime())) || (notification.getmNotificationType() == 2 && (notification.getmResponseType() != 2 && notification.getmResponseType() != 5))) {
                    notification.setmSentTime(TimeUtils.getStringNoTFormatForNotification(notification.getmSentTime()));
                    notification.setmResponseDate(TimeUtils.getStringNoTFormatForNotification(notification.getmResponseDate()));
                }
            }

            SecurePreferences.getInstance().setString(PREF_NOTIFICATION_HISTORY, mGson.toJson(notifications));
        } else {
            // Storing null clears the history, so the next getNotificationHistory call returns an
            // empty list.
            SecurePreferences.getInstance().setString(PREF_NOTIFICATION_HISTORY, null);
        }
    }

    /**
     * The empty-string default parses to null and is turned into an empty list, so this method
     * never returns null. Each result is passed through
     * NotificationManager.filterDeletedNotificationsFromList before it is returned.
     */
    public ArrayList<Notification> getNotificationHistory() {
        String json = SecurePreferences.getInstance().getString(PREF_NOTIFICATION_HISTORY, "");

        Type type = new TypeToken<ArrayList<Notification>>() {
        }.getType();

        ArrayList<Notification> notificationList = mGson.fromJson(json, type);

        if (notificationList == null) {
            notificationList = new ArrayList<>();
        }

        notificationList = NotificationManager.getInstance().filterDeletedNotificationsFromList(notificationList);

        return notificationList;
    }

    /**
     * Calls getSites up to three times and getSelectedSiteId once per site, and each call parses
     * the stored JSON again. Returns null when no sites are stored or none has the selected id.
     */
    public Site getSelectedSite() {
        if (getSites() != null && getSites().size() > 0) {
            for (Site s : getSites()) {
                if (s.getSiteId().equals(getSelectedSiteId())) {
                    return s;
                }
            }
        }
        return null;
    }

    public String getLanguage() {
        // When no language is stored, the device locale's three-letter ISO 639 code is used, for
        // example "eng" for an English locale.
        String key = Locale.getDefault().getISO3Language();
        return SecurePreferences.getInstance().getString(LANGUAGE_KEY, key);
    }
    public void setLanguage(String language) {
        SecurePreferences.getInstance().setString(LANGUAGE_KEY, language);
    }

    public String getSelectedLanguage() {
        // Returns null until setSelectedLanguage is called, unlike getLanguage, which falls back
        // to the device locale.
        return SecurePreferences.getInstance().getString(SELECTED_LANGUAGE_KEY, null);
    }
    public void setSelectedLanguage(String language) {
        SecurePreferences.getInstance().setString(SELECTED_LANGUAGE_KEY, language);
    }

    /**
     * Returns an empty map instead of null when nothing is stored, so callers can add entries to
     * it and save it back.
     */
    public HashMap<String, Long> getNotificationSeenStatus() {
        String json = SecurePreferences.getInstance().getString(PREF_SEEN_STATUS);

        Type type = new TypeToken<HashMap<String, Long>>() {
        }.getType();

        HashMap<String, Long> list = mGson.fromJson(json, type);
        if (list == null) {
            list = new HashMap<>();
        }
        return list;
    }

    public void setNotificationSeenStatus(HashMap<String, Long> map) {
        String json = mGson.toJson(map);
        SecurePreferences.getInstance().setString(PREF_SEEN_STATUS, json);
    }

    /**
     * Same behavior as getNotificationSeenStatus, kept under a separate key.
     */
    public HashMap<String, Long> getServiceCallsSeenStatus() {
        String json = SecurePreferences.getInstance().getString(PREF_SERVICE_CALLS_SEEN_STATUS);

        Type type = new TypeToken<HashMap<String, Long>>() {
        }.getType();

        HashMap<String, Long> list = mGson.fromJson(json, type);
        if (list == null) {
            list = new HashMap<>();
        }
        return list;
    }

    public void setServiceCallsSeenStatus(HashMap<String, Long> map) {
        String json = mGson.toJson(map);
        SecurePreferences.getInstance().setString(PREF_SERVICE_CALLS_SEEN_STATUS, json);
    }

    /**
     * Returns an empty map when unset; setSelectedInsightsForGrid replaces the whole map.
     */
    public HashMap<String, ArrayList<Integer>> getSelectedInsightsForGrid() {
        String json = SecurePreferences.getInstance().getString(SELECTED_INSIGHT_FOR_GRID);

        Type type = new TypeToken<HashMap<String, ArrayList<Integer>>>() {
        }.getType();

        HashMap<String, ArrayList<Integer>> insightsOfArgs = mGson.fromJson(json, type);
        if (insightsOfArgs == null) {
            insightsOfArgs = new HashMap<>();
        }
        return insightsOfArgs;
    }

    public void setSelectedInsightsForGrid(HashMap<String, ArrayList<Integer>> insightsOfArgs) {
        String json = mGson.toJson(insightsOfArgs);
        SecurePreferences.getInstance().setString(SELECTED_INSIGHT_FOR_GRID, json);
    }

    /**
     * Keeps a map of site name to topic map and replaces only this site's entry. If the stored
     * text cannot be parsed as that nested shape, the exception is ignored and a new map holding
     * only this site is written.
     */
    void setRegisteredTopicMap(String siteName, HashMap<String, Boolean> topicMap) {
        String json = SecurePreferences.getInstance().getString(PREF_REGISTERED_TOPIC_MAP);

        Type type = new TypeToken<HashMap<String, HashMap<String, Boolean>>>() {
        }.getType();

        HashMap<String, HashMap<String, Boolean>> map = new HashMap<String, HashMap<String, Boolean>>();

        try {
            map = mGson.fromJson(json, type);
        } catch (Exception e) {
        }

        if (map == null) {
            map = new HashMap<String, HashMap<String, Boolean>>();
        }

        map.put(siteName, topicMap);

        json = mGson.toJson(map);
        SecurePreferences.getInstance().setString(PREF_REGISTERED_TOPIC_MAP, json);
    }

    /**
     * Removes the site from the registered topic map when one is stored, and always removes the
     * site's topic list as well through removeTopicsForSite.
     */
    void removeRegisteredTopicSite(String siteName) {
        String json = SecurePreferences.getInstance().getString(PREF_REGISTERED_TOPIC_MAP);
        Type type = new TypeToken<HashMap<String, HashMap<String, Boolean>>>() {
        }.getType();
        HashMap<String, HashMap<String, Boolean>> map = mGson.fromJson(json, type);

        if (map != null) {
            map.remove(siteName);
            json = mGson.toJson(map);
            SecurePreferences.getInstance().setString(PREF_REGISTERED_TOPIC_MAP, json);
        }

        removeTopicsForSite(siteName);
    }

    /**
     * Returns a new empty map when nothing is stored, and null when the map exists but has no
     * entry for this site.
     */
    HashMap<String, Boolean> getRegisteredTopicMap(String siteName) {
        String json = SecurePreferences.getInstance().getString(PREF_REGISTERED_TOPIC_MAP);

        Type type = new TypeToken<HashMap<String, HashMap<String, Boolean>>>() {
        }.getType();

        HashMap<String, HashMap<String, Boolean>> map = new HashMap<String, HashMap<String, Boolean>>();

        try {
            // If this assignment throws, map still holds the empty HashMap made above, which the
            // catch block fills in.
            map = mGson.fromJson(json, type);
        } catch (Exception e) {
            //if no siteName on map, add previous map (without siteName) to map with siteName
            type = new TypeToken<HashMap<String, Boolean>>() {
            }.getType();
            // Reads the stored text as a flat topic map and saves it again under siteName.
            // Example: stored {"t1":true} becomes {"site":{"t1":true}}, and {"t1":true} is
            // returned.
            HashMap<String, Boolean> previousMap = mGson.fromJson(json, type);
            map.put(siteName, previousMap);
            setRegisteredTopicMap(siteName, previousMap);
        }

        return map != null ? map.get(siteName) : new HashMap<String, Boolean>();
    }


    public long getLastPushReceived() {
        // setLastPushReceived stores the value as decimal text, which is parsed back here; it is 0
        // when never set.
        return Long.parseLong(SecurePreferences.getInstance().getString(PREF_LAST_PUSH_RECEIVED, "0"));
    }

    public void setLastPushReceived(long val) {
        SecurePreferences.getInstance().setString(PREF_LAST_PUSH_RECEIVED, val + "");
    }

    public boolean getDisplaySelectedMachines() {
        return SecurePreferences.getInstance().getBoolean(SHOW_SELECTED_MACHINES, false);
    }

    public void setDisplaySelectedMachines(boolean showSelectedMachines) {
        SecurePreferences.getInstance().setBoolean(SHOW_SELECTED_MACHINES, showSelectedMachines);
    }

    /**
     * Returns an empty map when unset; setDeletedNotificationsIdMap replaces it as a whole.
     */
    HashMap<String, Long> getDeletedNotificationsIdMap() {
        String json = SecurePreferences.getInstance().getString(PREF_DELETED_NOTIFICATIONS_MAP);
        Type type = new TypeToken<HashMap<String, Long>>() {
        }.getType();
        HashMap<String, Long> deletedNotificationsMap = mGson.fromJson(json, type);

        if (deletedNotificationsMap == null) {
            deletedNotificationsMap = new HashMap<String, Long>();
        }
        return deletedNotificationsMap;
    }

    void setDeletedNotificationsIdMap(HashMap<String, Long> map) {
        String json = mGson.toJson(map);
        SecurePreferences.getInstance().setString(PREF_DELETED_NOTIFICATIONS_MAP, json);
    }

    /**
     * Reads through getAlarmNotificationResendMap, so entries that have already expired are
     * dropped from storage when this map is saved.
     */
    void addAlarmNotificationResend(String notificationId, long resendTime) {
        HashMap<String, Long> map = getAlarmNotificationResendMap();
        map.put(notificationId, resendTime);
        String json = mGson.toJson(map);
        SecurePreferences.getInstance().setString(PREF_ALARM_NOTIFICATION_MAP, json);
    }

    /**
     * Drops entries whose resend time is earlier than now from the returned map only; storage
     * changes only when a caller saves the map. Example: {a: now-1000, b: now+60000} returns {b}.
     */
    public HashMap<String, Long> getAlarmNotificationResendMap() {
        String json = SecurePreferences.getInstance().getString(PREF_ALARM_NOTIFICATION_MAP);

        Type type = new TypeToken<HashMap<String, Long>>() {
        }.getType();

        HashMap<String, Long> map = mGson.fromJson(json, type);
        if (map == null) {
            map = new HashMap<>();
        }

        // Removing through the iterator avoids the ConcurrentModificationException that calling
        // map.remove inside this loop would cause.
        Iterator iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            Long time = map.get(key);

            if (time != null &&
                    time < System.currentTimeMillis()) {
                iterator.remove();
            }
        }

        return map;
    }

    /**
     * Like addAlarmNotificationResend, this also saves the removal of expired entries made during
     * the read.
     */
    void removeAlarmNotificationResend(String notificationId) {
        HashMap<String, Long> map = getAlarmNotificationResendMap();
        map.remove(notificationId);
        String json = mGson.toJson(map);
        SecurePreferences.getInstance().setString(PREF_ALARM_NOTIFICATION_MAP, json);
    }

    public boolean isAppInBackground() {
        // Defaults to false when never set.
        return SecurePreferences.getInstance().getBoolean(PREF_IS_APP_IN_BACKGROUND, false);
    }

    public void setOnlyReportedCheckedEvent(boolean isOnlyReportedChecked) {
        SecurePreferences.getInstance().setBoolean(PREF_IS_ONLY_REPORTED_EVENT, isOnlyReportedChecked);
    }

    public boolean isOnlyReportedCheckedEvent() {
        return SecurePreferences.getInstance().getBoolean(PREF_IS_ONLY_REPORTED_EVENT, false);
    }

    public void setOnlyUnreportedCheckedEvent(boolean isOnlyUnreportedChecked) {
        SecurePreferences.getInstance().setBoolean(PREF_IS_ONLY_UNREPORTED_EVENT, isOnlyUnreportedChecked);
    }

    public boolean isOnlyUnreportedCheckedEvent() {
        return SecurePreferences.getInstance().getBoolean(PREF_IS_ONLY_UNREPORTED_EVENT, false);
    }

    /**
     * Stored as an int; reads return 0 until it is set.
     */
    public void setNumberMinutesFilterEvent(int numberMinutes) {
        SecurePreferences.getInstance().setInt(PREF_NUMBER_MINUTE_FILTER_EVENT, numberMinutes);
    }

    public int getNumberMinutesFilterEvent() {
        return SecurePreferences.getInstance().getInt(PREF_NUMBER_MINUTE_FILTER_EVENT, 0);
    }

    public void setAppInBackground(boolean inBackground) {
        SecurePreferences.getInstance().setBoolean(PREF_IS_APP_IN_BACKGROUND, inBackground);
    }


    public boolean isShowTutorial() {
        // Defaults to false, so the tutorial flag reads as off until setShowTutorial(true) is
        // called.
        return SecurePreferences.getInstance().getBoolean(PREF_SHOW_TUTORIAL, false);
    }

    public void setShowTutorial(boolean showTutorial) {
        SecurePreferences.getInstance().setBoolean(PREF_SHOW_TUTORIAL, showTutorial);
    }

    public ResponseKPIS getTranslationForKPIS() {
        // The empty-string default parses to null, so this returns null until translations have
        // been saved.
        String json = SecurePreferences.getInstance().getString(PREF_KPI_TRANSLATIONS, "");
        return mGson.fromJson(json, ResponseKPIS.class);
    }

    public void setTranslationForKPIS(ResponseKPIS translationForKPIS) {
        SecurePreferences.getInstance().setString(PREF_KPI_TRANSLATIONS, mGson.toJson(translationForKPIS));
    }

    /**
     * Replaces the whole list; getJobDefinitions returns null until something is saved.
     */
    public void setJobDefinitions(ArrayList<ResponseJobDefinitions.JobDefinition> jobDefinitions) {
        SecurePreferences.getInstance().setString(PREF_JOB_DEFINITIONS, mGson.toJson(jobDefinitions));
    }

    /**
     * Returns null when no department list has been saved.
     */
    public ArrayList<FilterDepartment> getDepartmentNameList() {
        String json = SecurePreferences.getInstance().getString(PREF_DEPARTMENT_NAME, null);
        Type type = new TypeToken<ArrayList<FilterDepartment>>() {
        }.getType();
        ArrayList<FilterDepartment> data = mGson.fromJson(json, type);
        return data;
    }

    public void setDepartmentNameList(ArrayList<FilterDepartment> data) {
        SecurePreferences.getInstance().setString(PREF_DEPARTMENT_NAME, mGson.toJson(data));
    }

    /**
     * Returns null when no machine list has been saved.
     */
    public ArrayList<FilterMachine> getMachineNameList() {
        String json = SecurePreferences.getInstance().getString(PREF_MACHINE_NAME, null);
        Type type = new TypeToken<ArrayList<FilterMachine>>() {
        }.getType();
        ArrayList<FilterMachine> data = mGson.fromJson(json, type);
        return data;
    }

    public void setMachineNameList(ArrayList<FilterMachine> data) {
        SecurePreferences.getInstance().setString(PREF_MACHINE_NAME, mGson.toJson(data));
    }

    public ArrayList<ResponseJobDefinitions.JobDefinition> getJobDefinitions() {
        String json = SecurePreferences.getInstance().getString(PREF_JOB_DEFINITIONS, "");

        Type type = new TypeToken<ArrayList<ResponseJobDefinitions.JobDefinition>>() {
        }.getType();

        ArrayList<ResponseJobDefinitions.JobDefinition> jobDefinitionsList = mGson.fromJson(json, type);
        return jobDefinitionsList;
    }

    public void setMachineStatusList(ArrayList<MachineStatusDetails> machineStatusList) {
        SecurePreferences.getInstance().setString(PREF_MACHINE_STATUS, mGson.toJson(machineStatusList));
    }

    /**
     * Returns null when no status list has been saved.
     */
    public ArrayList<MachineStatusDetails> getMachineStatusList() {
        String json = SecurePreferences.getInstance().getString(PREF_MACHINE_STATUS, "");

        Type type = new TypeToken<ArrayList<MachineStatusDetails>>() {
        }.getType();

        ArrayList<MachineStatusDetails> machineStatusList = mGson.fromJson(json, type);
        return machineStatusList;
    }

    public void setShowLabelsForInsights(boolean showLabels) {
        SecurePreferences.getInstance().setBoolean(SHOW_LABELS, showLabels);
    }

    public boolean getShowLabelsForInsights() {
        // Defaults to true, unlike most flags in this class, which default to false.
        return SecurePreferences.getInstance().getBoolean(SHOW_LABELS, true);
    }

    public void setCompleteShiftDetailsFilterPreferences(ArrayList<TranslateItem> list) {
        SecurePreferences.getInstance().setString(COMPLETE_SHIFT_DETAILS, mGson.toJson(list));
    }

    /**
     * Returns null when no filter list has been saved.
     */
    public ArrayList<TranslateItem> getCompleteShiftDetailsFilterPreferences() {
        String json = SecurePreferences.getInstance().getString(COMPLETE_SHIFT_DETAILS, null);
        Type type = new TypeToken<ArrayList<TranslateItem>>() {
        }.getType();

        ArrayList<TranslateItem> data = mGson.fromJson(json, type);
        return data;
    }

    /**
     * A null siteName falls back to the selected site's original site name. Unknown sites give an
     * empty list, not null.
     */
    public ArrayList<TopicItem> getTopicList(String siteName) {
        HashMap<String, ArrayList<TopicItem>> allTopics = getAllTopicsMap();
        ArrayList<TopicItem> items = allTopics.get(siteName == null ? getSelectedSite().getOriginalSiteName(): siteName);
        if(items == null)
            items = new ArrayList<>();
        return items;
    }

    /**
     * Copies the response's parameters onto the first topic whose sub-topic key is
     * "MachineParameterDeviation" before comparing, so parameter changes count as changes. Writes
     * only when the site's list differs, and returns true only when it wrote and the site has no
     * registered topics yet.
     */
    public boolean setTopicListForSite(TopicsResponse topics, String siteName) {
       ArrayList<TopicItem> items = topics.getmTopicList();
        ArrayList<TopicParameter> parameters = topics.getParameters();
        for (TopicItem item : items) {
            if (item.getmSubTopicKey().equals("MachineParameterDeviation")) {
                item.setmParameterList(parameters);
                break;
            }
        }

        HashMap<String, ArrayList<TopicItem>> list = getAllTopicsMap();
        ArrayList<TopicItem> itemsRegistered = list.get(siteName);
        // The lists are compared by their JSON text, so the same topics in a different order count
        // as a change and cause a write.
        if (itemsRegistered == null || !mGson.toJson(itemsRegistered).equals(mGson.toJson(items)) ) {


            list.put(siteName, items);

            SecurePreferences.getInstance().setString(PREF_TOPIC_LIST, mGson.toJson(list));

            return getRegisteredTopicMap(siteName) == null ||
                           getRegisteredTopicMap(siteName).isEmpty(); //Return true if it is the first time we select topics in settings

        }
        return false;
    }

    /**
     * Returns an empty map when nothing is stored, so callers can look up and add entries without
     * checking for null.
     */
    private HashMap<String, ArrayList<TopicItem>> getAllTopicsMap() {
        String json = SecurePreferences.getInstance().getString(PREF_TOPIC_LIST);

        Type type = new TypeToken<HashMap<String, ArrayList<TopicItem>>>() {
        }.getType();

        HashMap<String, ArrayList<TopicItem>> list = mGson.fromJson(json, type);
        if (list == null) {
            list = new HashMap<>();
        }
         return list;
    }


    /**
     * When nothing is stored, Gson writes the text "null", which reads back as null and so as an
     * empty map in getAllTopicsMap.
     */
    private void removeTopicsForSite(String siteName) {
        String json = SecurePreferences.getInstance().getString(PREF_TOPIC_LIST);

        Type type = new TypeToken<HashMap<String, ArrayList<TopicItem>>>() {
        }.getType();

        HashMap<String, ArrayList<TopicItem>> list = mGson.fromJson(json, type);
        if (list != null) {
          list.remove(siteName);
        }

        SecurePreferences.getInstance().setString(PREF_TOPIC_LIST, mGson.toJson(list));
    }

    /**
     * Returns an empty map when unset; setDepartmentMachinesID replaces it as a whole.
     */
    public HashMap<String, ArrayList<Integer>> getDepartmentMachinesID() {
        String json = SecurePreferences.getInstance().getString(DEPARTMENT_MACHINES_LIST);
        Type type = new TypeToken<HashMap<String, ArrayList<Integer>>>() {
        }.getType();

        HashMap<String, ArrayList<Integer>> hash = mGson.fromJson(json, type);
        if (hash == null) {
            hash = new HashMap<>();
        }
        return hash;
    }

    public void setDepartmentMachinesID(HashMap<String, ArrayList<Integer>> departments) {
        String json = mGson.toJson(departments);
        SecurePreferences.getInstance().setString(DEPARTMENT_MACHINES_LIST, json);
    }

    /**
     * Writes the same key that getShiftProgressDisplayType reads, which defaults to 1 when never
     * set.
     */
    public void setShiftProgressDisplayJosh(int type) {
        SecurePreferences.getInstance().setInt(PREF_SHIFT_PROGRESS_DISPLAY_TYPE, type);
    }

    public int getShiftProgressDisplayType() {
        return SecurePreferences.getInstance().getInt(PREF_SHIFT_PROGRESS_DISPLAY_TYPE, 1);
    }

    public void setIsShiftProgressDisplayTheoretically(boolean isTheoretically){
        SecurePreferences.getInstance().setBoolean(PREF_SHIFT_PROGRESS_IS_THEORETICALLY, isTheoretically);
    }

    public boolean isShiftProgressDisplayTheoretically(){
       // Defaults to true when never set.
       return SecurePreferences.getInstance().getBoolean(PREF_SHIFT_PROGRESS_IS_THEORETICALLY, true);
    }

    public void setIsPlaningDisplayTheoretically(boolean isTheoretically){
        SecurePreferences.getInstance().setBoolean(PREF_PLANING_IS_THEORETICALLY, isTheoretically);
    }

    public boolean isPlaningDisplayTheoretically(){
        // Defaults to true when never set.
        return SecurePreferences.getInstance().getBoolean(PREF_PLANING_IS_THEORETICALLY, true);
    }


    public void setMachineFilterEvent(MachineFilterEvent departmentMachineFilter) {
        SecurePreferences.getInstance().setString(PREF_FILTER_MACHINE_FILTER_EVENT, mGson.toJson(departmentMachineFilter));
    }

    /**
     * Returns null for a missing or empty string before calling Gson.
     */
    public MachineFilterEvent getMachineFilterEvent() {
        String json = SecurePreferences.getInstance().getString(PREF_FILTER_MACHINE_FILTER_EVENT);
        if(json == null || json.isEmpty())
            return null;
        MachineFilterEvent machineFilterEvent = mGson.fromJson(json, MachineFilterEvent.class);
        return machineFilterEvent;
    }

    public void setEndOfLineSelected(boolean isEndOfLineHidden) {
        SecurePreferences.getInstance().setBoolean(PREF_FILTER_IS_END_OF_LINE_MACHINE_ONLY, isEndOfLineHidden);
    }

    public boolean isEndOfLineSelected() {
        // Defaults to false when never set.
        return SecurePreferences.getInstance().getBoolean(PREF_FILTER_IS_END_OF_LINE_MACHINE_ONLY, false);
    }

    public void setDepartmentShiftTime(CurrentShiftTime currentShiftTime) {
        SecurePreferences.getInstance().setString(PREF_CURRENT_SHIFT_TIME, mGson.toJson(currentShiftTime));
    }

    /**
     * Returns null when nothing is stored, the same way getMachineFilterEvent does.
     */
    public CurrentShiftTime getDepartmentShiftTime() {
        String json = SecurePreferences.getInstance().getString(PREF_CURRENT_SHIFT_TIME);
        if(json == null || json.isEmpty())
            return null;
        CurrentShiftTime currentShiftTime = mGson.fromJson(json, CurrentShiftTime.class);
        return currentShiftTime;
    }

    public void setDefaultTab(int tab) {
        SecurePreferences.getInstance().setInt(DEFAULT_TAB_PRODUCTION, tab);
    }

    public int getDefaultTab() {
        // Defaults to 0 when never set.
        return SecurePreferences.getInstance().getInt(DEFAULT_TAB_PRODUCTION, 0);
    }

    /**
     * Site names are lower-cased on both read and write, so "Plant" and "plant" share one entry.
     * Returns false for a null name, an empty store, or a site with no entry.
     */
    public boolean isTaskNotificationsEnabled(String siteName) {
        if(siteName == null)
            return false;
        siteName = siteName.toLowerCase();
        String json = SecurePreferences.getInstance().getString(PREF_ENABLE_TASK_NOTIFICATIONS);
        Type type = new TypeToken<HashMap<String, Boolean>>() {
        }.getType();
        HashMap<String, Boolean> data = mGson.fromJson(json, type);
        if(data == null || data.get(siteName) == null)
            return false;

        return data.get(siteName);
    }

    /**
     * Reads the whole map, sets this site's switch under its lower-cased name, and writes the map
     * back, so other sites' switches are kept.
     */
    public void setTaskNotificationsEnabled(String sideName, boolean isEnabled) {
        String json = SecurePreferences.getInstance().getString(PREF_ENABLE_TASK_NOTIFICATIONS);
        Type type = new TypeToken<HashMap<String, Boolean>>() {
        }.getType();
        HashMap<String,Boolean> data = mGson.fromJson(json, type);

        if(data == null)
            data = new HashMap<>();

        data.put(sideName.toLowerCase(), isEnabled);
        SecurePreferences.getInstance().setString(PREF_ENABLE_TASK_NOTIFICATIONS, mGson.toJson(data));
    }

    /**
     * Same lookup as isTaskNotificationsEnabled, but a missing store or missing entry gives true,
     * so custom notifications count as on until they are turned off explicitly.
     */
    public boolean isCustomNotificationsEnabled(String siteName) {
        if(siteName == null)
            return false;
        siteName = siteName.toLowerCase();
        String json = SecurePreferences.getInstance().getString(PREF_ENABLE_CUSTOM_NOTIFICATIONS);
        Type type = new TypeToken<HashMap<String, Boolean>>() {
        }.getType();
        HashMap<String, Boolean> data = mGson.fromJson(json, type);

        if(data == null || data.get(siteName) == null)
            return true;

        return data.get(siteName);
    }

    /**
     * Read-change-write under the lower-cased name, the same as setTaskNotificationsEnabled.
     */
    public void setCustomNotificationsEnabled(String sideName, boolean isEnabled) {
        String json = SecurePreferences.getInstance().getString(PREF_ENABLE_CUSTOM_NOTIFICATIONS);
        Type type = new TypeToken<HashMap<String, Boolean>>() {
        }.getType();
        HashMap<String,Boolean> data = mGson.fromJson(json, type);

        if(data == null)
            data = new HashMap<>();

        data.put(sideName.toLowerCase(), isEnabled);
        SecurePreferences.getInstance().setString(PREF_ENABLE_CUSTOM_NOTIFICATIONS, mGson.toJson(data));
    }

    /**
     * When unset, it returns the last 24 hours ending now (now minus DateUtils.DAY_IN_MILLIS,
     * which is 86,400,000 ms). That default is not saved, so each call gives a window ending at
     * the current time.
     */
    public DateTuple getTimeInterval() {
        String interval = SecurePreferences.getInstance().getString(TIME_INTERVAL);
        if(interval == null || interval.isEmpty())
            return new DateTuple(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS, System.currentTimeMillis());

        DateTuple timeInterval = new Gson().fromJson(interval, DateTuple.class);
        return timeInterval;
    }

    public void setTimeInterval(DateTuple interval) {
        SecurePreferences.getInstance().setString(TIME_INTERVAL, new Gson().toJson(interval));
    }

    public int getKPIIntervalScopeId() {
        // Defaults to -1 when never set.
        return SecurePreferences.getInstance().getInt(KPI_TIME_ID, -1);
    }

    public void setKPIIntervalScopeId(int timeId) {
         SecurePreferences.getInstance().setInt(KPI_TIME_ID, timeId);
    }

    public void setTimeIntervalForKpi(DateTuple interval) {
        SecurePreferences.getInstance().setString(TIME_INTERVAL_FOR_KPIS, new Gson().toJson(interval));
    }

    /**
     * Same default 24-hour window as getTimeInterval, kept under its own key so the KPI range is
     * separate.
     */
    public DateTuple getTimeIntervalForKpi() {
        String interval = SecurePreferences.getInstance().getString(TIME_INTERVAL_FOR_KPIS);
        if(interval == null || interval.isEmpty())
            return new DateTuple(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS, System.currentTimeMillis());

        DateTuple timeInterval = new Gson().fromJson(interval, DateTuple.class);

        return timeInterval;
    }

    public void setTimeIntervalForShiftProgress(DateTuple interval) {
        SecurePreferences.getInstance().setString(TIME_INTERVAL_FOR_SHIFT_PROGRESS, new Gson().toJson(interval));
    }

    /**
     * Same default 24-hour window, kept under its own key for shift progress.
     */
    public DateTuple getTimeIntervalForShiftProgress() {
        String interval = SecurePreferences.getInstance().getString(TIME_INTERVAL_FOR_SHIFT_PROGRESS);
        if(interval == null || interval.isEmpty())
            return new DateTuple(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS, System.currentTimeMillis());

        DateTuple timeInterval = new Gson().fromJson(interval, DateTuple.class);

        return timeInterval;
    }

    public void setPerformanceGraphItemsOrder(ArrayList<ActivityGaugeItem> list) {
        SecurePreferences.getInstance().setString(PERFORMANCE_GRAPH_ITEMS_ORDER, new Gson().toJson(list));
    }

    /**
     * Returns an empty list when no order has been saved.
     */
    public ArrayList<ActivityGaugeItem> getPerformanceGraphItemsOrder() {
        String json = SecurePreferences.getInstance().getString(PERFORMANCE_GRAPH_ITEMS_ORDER);

        Type type = new TypeToken<ArrayList<ActivityGaugeItem>>() {
        }.getType();

        ArrayList<ActivityGaugeItem> list = mGson.fromJson(json, type);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setAzureClientID(String clientID) {
        SecurePreferences.getInstance().setString(AZURE_CLIENT_ID, clientID);
    }

    public String getAzureClientID() {
        // Returns an empty string, not null, when never set.
        return SecurePreferences.getInstance().getString(AZURE_CLIENT_ID, "");
    }

    public void setAzureTenantID(String tenantID) {
        SecurePreferences.getInstance().setString(AZURE_TENANT_ID, tenantID);
    }

    public String getAzureTenantID() {
        return SecurePreferences.getInstance().getString(AZURE_TENANT_ID, "");
    }

    public String getCurrentVersion() {
        // Returns an empty string when no version has been stored.
        return SecurePreferences.getInstance().getString(PREF_APP_VERSION, "");
    }

    public void setCurrentVersion(String currentVersion) {
        SecurePreferences.getInstance().setString(PREF_APP_VERSION, currentVersion);
    }

    /**
     * Gson writes the Integer keys as JSON strings, and the TypeToken converts them back to
     * Integer when reading. Returns an empty map when unset.
     */
    public HashMap<Integer, String> getSettingsAllServiceCalls() {
        String json = SecurePreferences.getInstance().getString(SETTINGS_ALL_SERVICE_CALLS);
        Type type = new TypeToken<HashMap<Integer, String>>() {
        }.getType();
        HashMap<Integer, String> setting = mGson.fromJson(json, type);
        if (setting == null) {
            setting = new HashMap<>();
        }
        return setting;
    }

    public void setSettingsAllServiceCalls(HashMap<Integer, String> settings) {
        String json = mGson.toJson(settings);
        SecurePreferences.getInstance().setString(SETTINGS_ALL_SERVICE_CALLS, json);
    }

    public boolean isDisplayedForTheFirstTime(Screens screen) {
        // The key is the enum constant's name, for example "INSIGHTS". This returns true until
        // setDisplayedForTheFirstTime writes false, and renaming a constant makes it return true
        // again.
        return SecurePreferences.getInstance().getBoolean(screen.name(), true);
    }

    public void setDisplayedForTheFirstTime(Screens screen) {
         SecurePreferences.getInstance().setBoolean(screen.name(), false);
    }

    /**
     * Replaces the whole stored log list.
     */
    public void setLogDevModel(ArrayList<LogDevModel> model) {
        SecurePreferences.getInstance().setString(LOG_DEV_MODEL_KEY, mGson.toJson(model));
    }
    /**
     * Each call reads the full list, appends one entry, and writes it all back, so the cost grows
     * with the number of stored entries.
     */
    public void addTooLogDevModel(LogDevModel model) {
        String json = SecurePreferences.getInstance().getString(LOG_DEV_MODEL_KEY);
        Type type = new TypeToken<ArrayList<LogDevModel>>() {
        }.getType();
        ArrayList<LogDevModel> data = mGson.fromJson(json, type);

        if(data == null)
            data = new ArrayList<>();
        data.add(model);
        SecurePreferences.getInstance().setString(LOG_DEV_MODEL_KEY, mGson.toJson(data));

    }
    /**
     * Returns null when nothing has been logged.
     */
    public ArrayList<LogDevModel> getLogDevModel() {
        String json = SecurePreferences.getInstance().getString(LOG_DEV_MODEL_KEY);
        Type type = new TypeToken<ArrayList<LogDevModel>>() {
        }.getType();
        ArrayList<LogDevModel> data = mGson.fromJson(json, type);
        return data;
    }

    /**
     * The constant names double as preference keys for the first-display methods, so they must not
     * match any other key in this class.
     */
    public enum Screens {
        ONLINE, SHIFT, MACHINE_ONLINE, MACHINE_SHIFT, INSIGHTS, ACTUAL_ZOOM, MAIN_SCREEN;
    }
}
