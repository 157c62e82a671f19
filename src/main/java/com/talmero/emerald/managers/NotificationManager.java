/*
 * Keeps, per site, an in-memory map of lowercase keys that mark which site, department, machine
 * and topic notification scopes are chosen, and mirrors topics as Firebase Messaging
 * subscriptions. Keys nest as underscore-joined prefixes such as "site_", "site_dep_",
 * "site_dep_machine_" and "site_topic_". One static instance is shared, and loadData repoints it
 * when another site is requested. Register and remove methods change memory only; saveMapToPrefs
 * stores the map through PersistenceManager. Resend alarms for single notifications and a 48-hour
 * store of deleted notification ids, used to hide them from lists, are handled here too.
 */
package com.talmero.emerald.managers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.talmero.emerald.flavor.FlavorManager;
import com.talmero.emerald.server.responses.ApiDepartmentResponse;
import com.talmero.emerald.server.responses.ApiDepartmentsMachineResponse;
import com.talmero.emerald.server.responses.DepartmentsMachinesResponse;
import com.talmero.emerald.server.responses.SettingsDepMachineResponse;
import com.talmero.emerald.server.responses.TopicItem;
import com.talmero.emerald.server.responses.TopicParameter;
import com.talmero.emerald.server.responses.notification.Notification;
import com.talmero.emerald.utils.Consts;
import com.talmero.emerald.utils.broadcast.NotificationBroadcastReceiver;
import com.talmero.emerald.views.MyBottomNavigationView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class NotificationManager {

    public static final String LOG_TAG = NotificationManager.class.getSimpleName();
    /**
     * Delays in milliseconds for startAlarmBroadcastReceiver: 300000 is 5 minutes, 1800000 is 30
     * minutes, 3600000 is one hour.
     */
    public static final int FIVE_MIN_DELAY = 300000;
    public static final int HALF_HOUR_DELAY = 1800000;
    public static final int HOUR_DELAY = 3600000;

    /**
     * setDeletedNotificationsMap drops deleted-notification entries older than this many
     * milliseconds (48 × 3,600,000) on each save.
     */
    private static final long DELETED_ID_MAP_LIMIT = 172_800_000L; // 48 hours


    /**
     * Shared instance returned by both getInstance overloads; getInstance(siteName) reloads it in
     * place when the site changes.
     */
    private static NotificationManager mInstance;

    /**
     * Maps a key to an on/off flag. A missing key and a stored false both read as not registered
     * through isRegistered and isRegisteredTopic.
     */
    private HashMap<String, Boolean> mRegisterMap;
    /**
     * Lowercased site name of the loaded data; it also prefixes deleted-notification ids and the
     * keys checked by checkAndRegisterAllDepartmentsAndMachines.
     */
    private String mSiteName;
    /**
     * Lowercased topic names built by loadData; used to fan out site-wide topic registrations.
     */
    private ArrayList<String> mTopicList;

    /**
     * With no selected site, all three fields stay null until loadData runs, so methods that read
     * mRegisterMap directly need a loaded site first.
     */
    public NotificationManager() {
        if (PersistenceManager.getInstance().getSelectedSite() == null) return;
        loadData(PersistenceManager.getInstance().getSelectedSite().getOriginalSiteName());
    }

    public NotificationManager(String siteName) {
        loadData(siteName);
    }

    /**
     * Rebuilds the topic list and replaces the register map with the stored one, which discards
     * unsaved in-memory changes. siteName must be non-null. Example: a topic with key "Stops",
     * sub-topic "All" and parameter "Reason" yields "stops_all" and "stops_all_reason".
     */
    public void loadData(String siteName) {
        mSiteName = siteName.toLowerCase();

        mTopicList = new ArrayList<>();
        for (TopicItem topicItem : PersistenceManager.getInstance().getTopicList(mSiteName)) {
            mTopicList.add((topicItem.getmKey() + "_" + topicItem.getmSubTopicKey()).toLowerCase());
            if (!topicItem.getParameterList().isEmpty()) {
                for (TopicParameter parameter : topicItem.getParameterList()) {
                    mTopicList.add((topicItem.getmKey() + "_" + topicItem.getmSubTopicKey() + "_" + parameter.getmFieldName()).toLowerCase());
                }
            }
        }

        // A new site may have no stored map; an empty map keeps later put and remove calls
        // working.
        mRegisterMap = PersistenceManager.getInstance().getRegisteredTopicMap(mSiteName);
        if (mRegisterMap == null) {
            mRegisterMap = new HashMap<>();
        }
    }

    /**
     * Creates the instance from the selected site only once and never reloads it, so it returns
     * whatever site was last loaded.
     */
    public static NotificationManager getInstance() {
        if (mInstance == null) {
            mInstance = new NotificationManager();
        }
        return mInstance;
    }

    /**
     * mSiteName is stored lowercased (and is null after getInstance()), so siteName is lowercased
     * before the compare.
     */
    public static NotificationManager getInstance(String siteName) {
        if (mInstance == null) {
            mInstance = new NotificationManager(siteName);
        } else if (!siteName.toLowerCase().equals(mInstance.mSiteName)) {
            mInstance.loadData(siteName);
        }
        return mInstance;
    }

    /**
     * Compares keys lowercased and returns the stored flag, so an entry saved as false counts as
     * unregistered.
     */
    public boolean isRegistered(String key) {
        if (mRegisterMap != null && mRegisterMap.containsKey(key.toLowerCase())) {
            return mRegisterMap.get(key.toLowerCase());
        }
        return false;
    }

    /**
     * These four methods only forward to PersistenceManager by site name and do not touch
     * mRegisterMap.
     */
    public boolean isTaskEnabled(String siteName) {
        return PersistenceManager.getInstance().isTaskNotificationsEnabled(siteName);
    }

    public void setTaskEnabled(String siteName, boolean enabled) {
        PersistenceManager.getInstance().setTaskNotificationsEnabled(siteName, enabled);
    }

    public void setCustomNotificationsEnabled(String siteName, boolean enabled) {
        PersistenceManager.getInstance().setCustomNotificationsEnabled(siteName, enabled);
    }

    public boolean isCustomNotificationsEnabled(String siteName) {
        return PersistenceManager.getInstance().isCustomNotificationsEnabled(siteName);
    }

    /**
     * Writes the current map under mSiteName. Once the bottom navigation view is initialized, it
     * recalculates its unseen count so the badge matches the new registrations.
     */
    public void saveMapToPrefs() {
        PersistenceManager.getInstance().setRegisteredTopicMap(mSiteName, mRegisterMap);
        MyBottomNavigationView bottomNavigationView = MyBottomNavigationView.getInstance();
        if (bottomNavigationView.isInitialized()) {
            bottomNavigationView.calculateUnseen(null);
        }
        Log.d(LOG_TAG, "map saved for site: " + mSiteName);
    }

    /**
     * Applies registerDepartment to every department of the response with the same flag and topic.
     */
    private void registerAllDepartments(boolean isSelected, String topicName, DepartmentsMachinesResponse departmentsMachinesResponse) {
        for (SettingsDepMachineResponse depMachine : departmentsMachinesResponse.getmDepMachine()) {
            registerDepartment(isSelected, departmentsMachinesResponse.getmOriginalSiteName(), depMachine, topicName);
        }
    }

    /**
     * Sets or removes the "site_dep_" key, then each "site_dep_machine_" key. The topic appears
     * only in the log line, so the keys are the same for every topic. Example: site "Plant",
     * department 7, machines 12 and 13 give "plant_7_", "plant_7_12_" and "plant_7_13_".
     */
    private void registerDepartment(boolean isSelected, String siteName, SettingsDepMachineResponse departmentMachine, String topic) {
        String depId = departmentMachine.getmDepartment().getmId() + "";
        if (isSelected) {
            mRegisterMap.put((siteName + "_" + depId + "_").toLowerCase(), true);
            Log.d(LOG_TAG, "map added dep: " + siteName + "_" + depId + "_");
        } else {
            mRegisterMap.remove((siteName + "_" + depId + "_").toLowerCase());
            Log.d(LOG_TAG, "map removed dep + topic: " + siteName + "_" + depId + "_" + topic + "_");
        }
        for (SettingsDepMachineResponse.SettingsMachine machine : departmentMachine.getmMachineList()) {
            registerMachine(isSelected, machine.getmId() + "", depId, siteName, topic);
        }
    }

    /**
     * Same as the overload above, but reads the department id and machine ids from an
     * ApiDepartmentResponse.
     */
    private void registerDepartment(boolean register, String siteName, ApiDepartmentResponse departmentsMachinesResponse, String topic) {
        String depId = departmentsMachinesResponse.getDepartmentId() + "";
        if (register) {
            mRegisterMap.put((siteName + "_" + depId + "_").toLowerCase(), true);
            Log.d(LOG_TAG, "map added dep: " + siteName + "_" + depId + "_");
        } else {
            mRegisterMap.remove((siteName + "_" + depId + "_").toLowerCase());
            Log.d(LOG_TAG, "map removed dep + topic: " + siteName + "_" + depId + "_");
        }
        for (ApiDepartmentsMachineResponse machine : departmentsMachinesResponse.getApiDepartmentsMachineResponses()) {
            registerMachine(register, machine.getMachineId() + "", depId, siteName, topic);
        }
    }

    /**
     * Same again, with the department id and machine list passed in directly.
     */
    private void registerDepartment(boolean register, String siteName, String depId, ArrayList<ApiDepartmentsMachineResponse> machines, String topic) {
        if (register) {
            mRegisterMap.put((siteName + "_" + depId + "_").toLowerCase(), true);
            Log.d(LOG_TAG, "map added dep: " + siteName + "_" + depId + "_");
        } else {
            mRegisterMap.remove((siteName + "_" + depId + "_").toLowerCase());
            Log.d(LOG_TAG, "map removed dep + topic: " + siteName + "_" + depId + "_");
        }
        for (ApiDepartmentsMachineResponse machine : machines) {
            registerMachine(register, machine.getMachineId() + "", depId, siteName, topic);
        }
    }

    /**
     * The key is "site_dep_machine_"; removal leaves the parent site and department keys in place.
     */
    private void registerMachine(boolean isSelected, String machineId, String depId, String siteName, String topic) {
        if (isSelected) {
            mRegisterMap.put((siteName + "_" + depId + "_" + machineId + "_").toLowerCase(), true);
            Log.d(LOG_TAG, "map added machine: " + siteName + "_" + depId + "_" + machineId + "_");
        } else {
            mRegisterMap.remove((siteName + "_" + depId + "_" + machineId + "_").toLowerCase());
            Log.d(LOG_TAG, "map removed machine + topic: " + siteName + "_" + depId + "_" + machineId + "_");
        }
    }

    /**
     * Marks the site, then stores a "site_topic_" key for each loaded topic. The department and
     * machine keys are reapplied with isSelected for every topic, so a false flag still adds the
     * site and topic keys but removes every department and machine key.
     */
    public void registerAllDepartmentsAllTopics(boolean isSelected, DepartmentsMachinesResponse departmentsMachinesResponse) {
        mRegisterMap.put((departmentsMachinesResponse.getmOriginalSiteName() + "_").toLowerCase(), true);
        Log.d(LOG_TAG, "map added site: " + departmentsMachinesResponse.getmOriginalSiteName() + "_");
        for (String topicName : mTopicList) {
            // Strips every character other than letters, digits, underscore and hyphen, e.g.
            // "stops all" becomes "stopsall".
            topicName = topicName.toLowerCase().replaceAll("[^a-zA-Z0-9_-]", "");
            mRegisterMap.put((departmentsMachinesResponse.getmOriginalSiteName() + "_" + topicName + "_").toLowerCase(), true);
            Log.d(LOG_TAG, "map added site + topic: " + departmentsMachinesResponse.getmOriginalSiteName() + "_" + topicName + "_");

            registerAllDepartments(isSelected, topicName, departmentsMachinesResponse);
        }
    }

    /**
     * Always registers, since there is no flag: marks the site key, then the department and all
     * its machines.
     */
    public void registerDepartmentAllTopics(DepartmentsMachinesResponse originalSiteName, SettingsDepMachineResponse departmentMachine) {
        mRegisterMap.put((originalSiteName.getmOriginalSiteName() + "_").toLowerCase(), true);
        Log.d(LOG_TAG, "map added site: " + originalSiteName.getmOriginalSiteName() + "_");
        registerDepartment(true, originalSiteName.getmOriginalSiteName(), departmentMachine, "");
    }

    /**
     * Registering marks the site, the department and its machines. Unregistering removes every key
     * that contains "site_dep_", which covers the department and its machine keys but leaves the
     * site key.
     */
    public void registerDepartmentAllTopics(boolean register, String siteName, ApiDepartmentResponse apiDepartmentResponse) {
        if (register) {
            mRegisterMap.put((siteName + "_").toLowerCase(), true);
            Log.d(LOG_TAG, "map added site: " + siteName + "_");
            registerDepartment(register, siteName, apiDepartmentResponse, "");
        } else {
            removeByBaseText(siteName + "_" + apiDepartmentResponse.getDepartmentId() + "_");
        }
    }

    /**
     * Same as above, but takes a department id and a machine list; the base text is lowercased
     * here and again inside removeByBaseText.
     */
    public void registerDepartmentAllTopics(boolean register, String siteName, String departmentId, ArrayList<ApiDepartmentsMachineResponse> machines) {
        if (register) {
            mRegisterMap.put((siteName + "_").toLowerCase(), true);
            Log.d(LOG_TAG, "map added site: " + siteName + "_");
            registerDepartment(register, siteName, departmentId, machines, "");
        } else {
            removeByBaseText((siteName + "_" + departmentId + "_").toLowerCase());
        }
    }

    /**
     * The site and department keys are set to true whatever register is; only the machine key
     * follows the flag.
     */
    public void registerMachineAllTopics(boolean register, String siteName, String depId, SettingsDepMachineResponse.SettingsMachine machine) {
        mRegisterMap.put((siteName + "_").toLowerCase(), true);
        Log.d(LOG_TAG, "map added site: " + siteName + "_");

        mRegisterMap.put((siteName + "_" + depId + "_").toLowerCase(), true);
        Log.d(LOG_TAG, "map added dep: " + siteName + "_" + depId + "_");
        registerMachine(register, machine.getmId() + "", depId, siteName, "");
    }

    /**
     * Stores the flag under the lowercased key with no prefixing, so baseText must already be a
     * full key such as "site_dep_".
     */
    public void registerByBaseText(String baseText, boolean status) {
        mRegisterMap.put(baseText.toLowerCase(), status);
        Log.d(LOG_TAG, "map registered baseText: " + baseText + " " + status);
    }

    /**
     * Removes every key that contains the lowercased baseText anywhere, not only as a prefix; e.g.
     * "plant_7_" removes both "plant_7_" and "plant_7_12_". Removal goes through the iterator
     * because removing through the map while looping over its key set throws
     * ConcurrentModificationException.
     */
    public void removeByBaseText(String baseText) {
        Iterator<String> iterator = mRegisterMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key.contains(baseText.toLowerCase())) {
                iterator.remove();
                Log.d(LOG_TAG, "map removed iterator: " + key);
            }
        }
    }

    /**
     * Like removeByBaseText, but a key must contain both substrings; an empty topic matches every
     * key that holds the base text.
     */
    private void removeTopicByBaseText(String baseText, String topic) {
        Iterator<String> iterator = mRegisterMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key.contains(baseText.toLowerCase()) && key.contains(topic.toLowerCase())) {
                iterator.remove();
                Log.d(LOG_TAG, "map removed iterator: " + key);
            }
        }
    }

    /**
     * Collapsing "__" makes an empty topic fall back to the site key: "Plant" with "" gives
     * "plant__", then "plant_". Turning a topic off stores false rather than removing the key, and
     * leaves the site key as it is.
     */
    public void registerTopicForSite(boolean toSite, String topic, String siteName) {
        String key = (siteName + "_" + topic + "_").replace("__", "_");
        mRegisterMap.put(key.toLowerCase(), toSite);
        if (toSite) {
            // This key is lowercased, like the keys built elsewhere.
            mRegisterMap.put((siteName + "_").toLowerCase(), toSite);
        }
    }

    /**
     * Stores toSite under "site_topic_" for every loaded topic. Names come from mTopicList,
     * already lowercased, without the character filter that registerAllDepartmentsAllTopics
     * applies.
     */
    public void registerAllTopicsForSite(boolean toSite, String siteName) {
        for (String topic : mTopicList) {
            mRegisterMap.put((siteName + "_" + topic + "_").toLowerCase(), toSite);
        }
    }

    /**
     * The Firebase topic is the site name plus the item's message topic, lowercased, with any
     * character other than letters, digits, underscore and hyphen removed; e.g. "Plant A" and
     * "Stops" give "planta_stops". The call runs asynchronously, and the listener only logs
     * success without touching the map.
     */
    public void registerTopicToFirebase(String siteName, TopicItem topicItem, boolean subscribe) {
        String topic = (siteName + "_" + topicItem.getmMessageTopic()).toLowerCase().replaceAll("[^a-zA-Z0-9_-]", "");
        if (subscribe) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                Log.d(LOG_TAG, "registered to topic: " + topic.toLowerCase());
                            }
                        }
                    });
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                Log.d(LOG_TAG, "unregistered to topic: " + topic.toLowerCase());
                            }
                        }
                    });
        }
    }

    /**
     * Turning on registers every department and machine; turning off removes the keys that hold
     * both "site_" and the topic.
     */
    public void registerAllSite(boolean toSite, String topic, DepartmentsMachinesResponse departmentsMachinesResponse) {
        if (toSite) {
            registerAllDepartments(toSite, topic, departmentsMachinesResponse);
        } else {
            removeTopicByBaseText(departmentsMachinesResponse.getmOriginalSiteName() + "_", topic);
        }
    }

    /**
     * Resets the map to a fully-on state for the site: the site key, every topic key, every
     * department and machine key, a Firebase subscription for each stored topic item, and task
     * notifications enabled. The map is not saved here.
     */
    public void registerAllSiteAllTopics(DepartmentsMachinesResponse departmentsMachinesResponse) {
        mRegisterMap.clear();
        mRegisterMap.put((departmentsMachinesResponse.getmOriginalSiteName() + "_").toLowerCase(), true);
        registerAllTopicsForSite(true, departmentsMachinesResponse.getmOriginalSiteName());
        // Passing "" as the topic works because department and machine keys ignore the topic.
        registerAllSite(true, "", departmentsMachinesResponse);
        List<TopicItem> topicItemList = PersistenceManager.getInstance().getTopicList(departmentsMachinesResponse.getmOriginalSiteName());
        for (TopicItem topicItem : topicItemList) {
            registerTopicToFirebase(departmentsMachinesResponse.getmOriginalSiteName(), topicItem, true);
        }
        setTaskEnabled(departmentsMachinesResponse.getmOriginalSiteName(), true);
    }

    /**
     * Adding sets the site and "site_topic_" keys and registers the department with its machines.
     * Removing drops every key containing "site_dep_", whatever the topic.
     */
    public void topicRegisterDepartment(boolean toDep, String topic, DepartmentsMachinesResponse departmentsMachinesResponse, SettingsDepMachineResponse departmentMachine) {
        if (toDep) {
            mRegisterMap.put((departmentsMachinesResponse.getmOriginalSiteName() + "_").toLowerCase(), true);
            Log.d(LOG_TAG, "map added site: " + departmentsMachinesResponse.getmOriginalSiteName() + "_");

            mRegisterMap.put((departmentsMachinesResponse.getmOriginalSiteName() + "_" + topic + "_").toLowerCase(), true);
            Log.d(LOG_TAG, "map added site + topic: " + departmentsMachinesResponse.getmOriginalSiteName() + "_" + topic + "_");

            registerDepartment(toDep, departmentsMachinesResponse.getmOriginalSiteName(), departmentMachine, topic);
        } else {
            removeByBaseText(departmentsMachinesResponse.getmOriginalSiteName() + "_"
                    + departmentMachine.getmDepartment().getmId() + "_");
        }
    }

    /**
     * Adding sets the site, department and machine keys. Removing drops keys containing
     * "site_dep_machine_" and leaves the site and department keys.
     */
    public void topicRegisterMachine(boolean toMachine, String topic, DepartmentsMachinesResponse departmentsMachinesResponse, SettingsDepMachineResponse departmentMachine, SettingsDepMachineResponse.SettingsMachine machine) {
        String depId = departmentMachine.getmDepartment().getmId() + "";
        if (toMachine) {
            mRegisterMap.put((departmentsMachinesResponse.getmOriginalSiteName() + "_").toLowerCase(), true);
            Log.d(LOG_TAG, "map added site: " + departmentsMachinesResponse.getmOriginalSiteName() + "_");

            mRegisterMap.put((departmentsMachinesResponse.getmOriginalSiteName() + "_" + depId + "_").toLowerCase(), true);
            Log.d(LOG_TAG, "map added dep: " + departmentsMachinesResponse.getmOriginalSiteName() + "_" + depId + "_");

            registerMachine(toMachine, machine.getmId() + "", depId, departmentsMachinesResponse.getmOriginalSiteName(), topic);
        } else {
            removeByBaseText(departmentsMachinesResponse.getmOriginalSiteName() + "_" + depId + "_"
                    + machine.getmId() + "_");
        }
    }

    /**
     * Returns the new state. Turning off removes only the machine key; turning on also ensures the
     * parent keys, e.g. ("Plant","7","12") adds "plant_", "plant_7_" and "plant_7_12_".
     */
    public boolean toggleRegistration(String siteName, String depId, String machineId) {
        String finalKey = (siteName + "_" + depId + "_" + machineId + "_").toLowerCase();
        if (mRegisterMap.containsKey(finalKey)) {
            mRegisterMap.remove(finalKey);
            Log.d(LOG_TAG, "map removed machine: " + finalKey);
            return false;
        } else {
            mRegisterMap.put((siteName + "_").toLowerCase(), true);
            Log.d(LOG_TAG, "map added machine + topic: " + siteName + "_");

            mRegisterMap.put((siteName + "_" + depId + "_").toLowerCase(), true);
            Log.d(LOG_TAG, "map added machine + topic: " + siteName + "_" + depId + "_");

            mRegisterMap.put((siteName + "_" + depId + "_" + machineId + "_").toLowerCase(), true);
            Log.d(LOG_TAG, "map added machine + topic: " + siteName + "_" + depId + "_" + machineId + "_");
            return true;
        }
    }

    /**
     * Subscribes or unsubscribes every stored topic item of the site, naming topics as
     * registerTopicToFirebase does. Each success removes the map key equal to the Firebase topic
     * name, which has no trailing underscore.
     */
    public void subscribeSiteToFirebase(boolean isSubscribed, String siteName, boolean unSubSiteAfter) {
        List<TopicItem> topicItemList = PersistenceManager.getInstance().getTopicList(siteName);
        for (TopicItem topicItem : topicItemList) {
            final String topic = (siteName + "_" + topicItem.getmMessageTopic()).toLowerCase().replaceAll("[^a-zA-Z0-9_-]", "");
            if (isSubscribed) {
                FirebaseMessaging.getInstance().subscribeToTopic(topic)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful()) {
                                    Log.d(LOG_TAG, "registered to topic: " + topic);
                                    mRegisterMap.remove(topic);
                                }
                            }
                        });
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful()) {
                                    Log.d(LOG_TAG, "unregistered to topic: " + topic);
                                    mRegisterMap.remove(topic);
                                }
                            }
                        });
            }
        }
        // These steps run as soon as the calls are queued, not after they finish, so removals made
        // in the callbacks are stored only by a later saveMapToPrefs. With unSubSiteAfter, the
        // site's stored map is removed and the in-memory map is not saved.
        ProgressDialogManager.dismiss();
        if (unSubSiteAfter) {
            PersistenceManager.getInstance().removeRegisteredTopicSite(siteName);
        } else {
            saveMapToPrefs();
        }
    }

    /**
     * Needs both the flavor's toolbar-button switch and an app version at or above
     * Consts.VERSION_NUMBER_CHECK.
     */
    public boolean isAllowedNotifications(double appVersion) {
        return FlavorManager.showNotificationBtnInToolBar() && appVersion >= Consts.VERSION_NUMBER_CHECK;
    }


    /**
     * Needs a selected site. The notification is serialized to JSON so the receiver can rebuild it
     * when the alarm fires.
     */
    public void startAlarmBroadcastReceiver(Context context, int timeInMilli, Notification notification) {
        String siteId = PersistenceManager.getInstance().getSelectedSite().getSiteId();
        PendingIntent pendingIntent;
        Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
        String notificationGson = new Gson().toJson(notification);
        intent.putExtra("gson", notificationGson);
        intent.putExtra("INTENT_GO_TO_MACHINE_SITE_ID", siteId);
        intent.putExtra("NOTIFICATION_SITE_NAME", PersistenceManager.getInstance().getSelectedSite().getSiteName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The notification id is the request code, so each notification gets its own
            // PendingIntent. Extras are not part of PendingIntent matching, so they are updated.
            pendingIntent = PendingIntent.getBroadcast(context, notification.getmNotificationID(),
                    intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // Before API 31 no mutability flag is required; FLAG_UPDATE_CURRENT still refreshes
            // the extras.
            pendingIntent = PendingIntent.getBroadcast(context, notification.getmNotificationID(),
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling before setting clears any alarm already pending for this notification id, so
        // rescheduling replaces it rather than adding a second one.
        alarmManager.cancel(pendingIntent);
        // RTC_WAKEUP uses wall-clock time and wakes the device; e.g. FIVE_MIN_DELAY fires 300000
        // ms from now.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + timeInMilli, pendingIntent);

        // Records the due time under "siteId_notificationId", the same key
        // removeNotificationFromAlarm uses to drop it.
        PersistenceManager.getInstance().addAlarmNotificationResend(siteId + "_" + notification.getmNotificationID(), System.currentTimeMillis() + timeInMilli);
    }

    /**
     * Rebuilds an intent for the same receiver with the same request code so the PendingIntent
     * matches the scheduled one; extras take no part in that match.
     */
    public void removeNotificationFromAlarm(Context context, String siteId, Notification notification) {
        PendingIntent pendingIntent;
        Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
        String notificationGson = new Gson().toJson(notification);
        intent.putExtra("gson", notificationGson);
        intent.putExtra("INTENT_GO_TO_MACHINE_SITE_ID", siteId);
        intent.putExtra("NOTIFICATION_SITE_NAME", PersistenceManager.getInstance().getSelectedSite().getSiteName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(context, notification.getmNotificationID(),
                    intent, PendingIntent.FLAG_MUTABLE);
        } else {
            // FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent before a new one is
            // created.
            pendingIntent = PendingIntent.getBroadcast(context, notification.getmNotificationID(),
                    intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);

        PersistenceManager.getInstance().removeAlarmNotificationResend(siteId + "_" + notification.getmNotificationID());
    }

    /**
     * Returns the stored map from "site_notificationId" to deletion time in milliseconds.
     */
    public HashMap<String, Long> getDeletedNotificationsMap() {
        return PersistenceManager.getInstance().getDeletedNotificationsIdMap();
    }

    /**
     * Prunes entries whose deletion time falls before now minus 48 hours, then stores the map.
     * Example: now = 200,000,000 gives a cutoff of 27,200,000, so an entry stamped 27,000,000 is
     * removed and one at 28,000,000 is kept. Entries with a null time are kept.
     */
    private void setDeletedNotificationsMap(HashMap<String, Long> notificationsIdMap) {
        long removeBefore = new Date().getTime() - DELETED_ID_MAP_LIMIT;

        Iterator<String> iterator = notificationsIdMap.keySet().iterator();

        while (iterator.hasNext()) {
            String key = iterator.next();
            Long value = notificationsIdMap.get(key);
            if (value != null && value < removeBefore) {
                iterator.remove();
                Log.d(LOG_TAG, "map removed iterator: " + key);
            }
        }

        PersistenceManager.getInstance().setDeletedNotificationsIdMap(notificationsIdMap);
    }

    /**
     * Marks every notification in the stored history as deleted now under mSiteName; entries
     * already marked get a fresh timestamp, which restarts their 48 hours.
     */
    public void deletedAllNotification() {
        HashMap<String, Long> notificationsIdMap = getDeletedNotificationsMap();
        List<com.talmero.emerald.server.responses.notification.Notification> history = PersistenceManager.getInstance().getNotificationHistory();
        for (com.talmero.emerald.server.responses.notification.Notification historyNot : history) {
            notificationsIdMap.put(mSiteName + "_" + historyNot.getmNotificationID(), new Date().getTime());
        }
        setDeletedNotificationsMap(notificationsIdMap);
    }

    /**
     * Changes the given map in place, prunes and stores it, then returns the same reference.
     */
    public HashMap<String, Long> addDeletedNotification(HashMap<String, Long> notificationsIdMap, Notification notification) {
        notificationsIdMap.put(mSiteName + "_" + notification.getmNotificationID(), new Date().getTime());
        setDeletedNotificationsMap(notificationsIdMap);
        return notificationsIdMap;
    }

    /**
     * Removing the id lets filterDeletedNotificationsFromList show the notification again; the map
     * is pruned and stored the same way.
     */
    public HashMap<String, Long> undoDeletedNotification(HashMap<String, Long> notificationsIdMap, Notification notification) {
        notificationsIdMap.remove(mSiteName + "_" + notification.getmNotificationID());
        setDeletedNotificationsMap(notificationsIdMap);
        return notificationsIdMap;
    }

    /**
     * Builds a new list that leaves out null entries and ids deleted for mSiteName; order is kept
     * and the input list is unchanged.
     */
    public ArrayList<Notification> filterDeletedNotificationsFromList(ArrayList<Notification> notifications) {
        HashMap<String, Long> deletedNotificationsMap = getDeletedNotificationsMap();
        ArrayList<Notification> filteredNotifications = new ArrayList<>();
        for (Notification notification : notifications) {
            if (notification != null && !deletedNotificationsMap.containsKey(mSiteName + "_" + notification.getmNotificationID())) {
                filteredNotifications.add(notification);
            }
        }
        return filteredNotifications;
    }

    /**
     * Reads the "site_topic_" key; a missing key and a stored false both give false.
     */
    public boolean isRegisteredTopic(String siteName, String topic) {
        if (mRegisterMap != null && mRegisterMap.containsKey((siteName + "_" + topic + "_").toLowerCase())) {
            return mRegisterMap.get((siteName + "_" + topic + "_").toLowerCase());
        }
        return false;
    }

    /**
     * Acts as a default. If any department or machine of the response is already registered true
     * for mSiteName, it returns without changes; only when none is does it set every department
     * and machine key to true. Keys use mSiteName, not the response's site name.
     */
    public void checkAndRegisterAllDepartmentsAndMachines(DepartmentsMachinesResponse departmentsMachinesResponse) {
        for (SettingsDepMachineResponse depMachine : departmentsMachinesResponse.getmDepMachine()) {
            if (isRegistered((mSiteName + "_" + depMachine.getmDepartment().getmId() + "_").toLowerCase())) {
                // One registered key anywhere is enough to leave the existing selection untouched.
                return;
            }
            for (SettingsDepMachineResponse.SettingsMachine machine : depMachine.getmMachineList()) {
                if (isRegistered((mSiteName + "_" + depMachine.getmDepartment().getmId() + "_" + machine.getmId() + "_").toLowerCase())) {
                    return;
                }
            }
        }

        for (SettingsDepMachineResponse depMachine : departmentsMachinesResponse.getmDepMachine()) {
            registerByBaseText((mSiteName + "_" + depMachine.getmDepartment().getmId() + "_").toLowerCase(), true);
            for (SettingsDepMachineResponse.SettingsMachine machine : depMachine.getmMachineList()) {
                registerByBaseText((mSiteName + "_" + depMachine.getmDepartment().getmId() + "_" + machine.getmId() + "_").toLowerCase(), true);
            }
        }
    }
}
