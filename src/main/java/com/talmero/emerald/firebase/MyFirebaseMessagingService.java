package com.talmero.emerald.firebase;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.talmero.emerald.R;
import com.talmero.emerald.activities.MainActivity;
import com.talmero.emerald.activities.SplashActivity;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.NotificationManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.NotificationSchedule;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.responses.StandardResponse;
import com.talmero.emerald.server.responses.notification.Notification;
import com.talmero.emerald.utils.Consts;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

/**
 * Receives the factory servers' pushes and the device's push token.
 * <p>
 * A push carries a Notification as data (one key per Notification field, nested values as JSON
 * text) plus "SiteName", the original name of the site it belongs to. A push for a known site
 * that the user's settings let through (task and custom switches, registered topic, department
 * and machine, weekly schedule) is added to the notification history when its site is the
 * selected one, shown as a system notification that opens the app at that site, and announced
 * to the open screens with the NOTIFICATION_BROADCAST_NAME local broadcast.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String LOG_TAG = MyFirebaseMessagingService.class.getSimpleName();
    private static final String SITE_NAME_KEY = "SiteName";
    private static final String CHANNEL_GENERAL_ID = "1";
    private static final String CHANNEL_GENERAL_NAME = "General Channel";

    /**
     * The configured site whose original name, or else display name, is siteName (case ignored);
     * null when there is none.
     */
    public static Site getNotificationSite(String siteName) {
        if (siteName == null) {
            return null;
        }
        ArrayList<Site> sites = new ArrayList<>(AccountManager.getInstance().getSites());
        for (Site site : sites) {
            if (siteName.equalsIgnoreCase(site.getOriginalSiteName())) {
                return site;
            }
        }
        for (Site site : sites) {
            if (siteName.equalsIgnoreCase(site.getSiteName())) {
                return site;
            }
        }
        return null;
    }

    /**
     * Keeps the token and hands it to the server of every logged-in site.
     */
    @Override
    public void onNewToken(@NonNull final String token) {
        PersistenceManager.getInstance().saveNotificationToken(token);
        for (final Site site : new ArrayList<>(AccountManager.getInstance().getSites())) {
            if (site.getSessionId() == null) {
                continue;
            }
            RequestsManager.getInstance().postNewNotificationToken(site.getSiteUrl(), site.getSessionId(),
                    RequestsManager.parseStringIdToInt(site.getUserId()), token, new RequestsManager.OnRequestManagerResponseListener<StandardResponse>() {
                        @Override
                        public void onRequestSucceed(StandardResponse response) {
                            Log.d(LOG_TAG, "token sent to " + site.getSiteName());
                        }

                        @Override
                        public void onRequestFailed(ErrorObject errorObject) {
                            Log.d(LOG_TAG, "token not sent to " + site.getSiteName() + ": " + errorObject);
                        }
                    });
        }
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        PersistenceManager.getInstance().setLastPushReceived(System.currentTimeMillis());
        Map<String, String> data = remoteMessage.getData();
        Site site = getNotificationSite(data.get(SITE_NAME_KEY));
        Notification notification = parseNotification(data);
        if (site == null || notification == null || !isWanted(site, notification)) {
            Log.d(LOG_TAG, "push dropped: " + data);
            return;
        }
        if (site.getSiteId().equals(AccountManager.getInstance().getSelectedSiteId())) {
            addToHistory(notification);
        }
        showNotification(this, site, notification);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Consts.NOTIFICATION_BROADCAST_NAME));
    }

    /**
     * Values that hold a JSON object or array are read as such, all others as text.
     */
    private static Notification parseNotification(Map<String, String> data) {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            String value = entry.getValue();
            JsonElement element = null;
            if (value != null && (value.trim().startsWith("{") || value.trim().startsWith("["))) {
                try {
                    element = JsonParser.parseString(value);
                } catch (JsonParseException e) {
                    element = null;
                }
            }
            json.add(entry.getKey(), element != null ? element : new JsonPrimitive(value));
        }
        try {
            return new Gson().fromJson(json, Notification.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Task pushes need the site's task switch, free-text pushes its custom switch, real-time
     * pushes a registered topic, department and machine; every push must fall in today's
     * schedule.
     */
    private static boolean isWanted(Site site, Notification notification) {
        String siteName = site.getOriginalSiteName();
        // A separate instance, so the app's NotificationManager keeps the selected site loaded.
        NotificationManager manager = new NotificationManager(siteName);
        switch (notification.getmNotificationType()) {
            case Consts.NOTIFICATION_TYPE_NEW_TASK:
            case Consts.NOTIFICATION_TYPE_TASK_INFO:
            case Consts.NOTIFICATION_TYPE_TASK_GROUP:
                if (!manager.isTaskEnabled(siteName)) {
                    return false;
                }
                break;
            case Consts.NOTIFICATION_TYPE_FREE_TEXT:
                if (!manager.isCustomNotificationsEnabled(siteName)) {
                    return false;
                }
                break;
            case Consts.NOTIFICATION_TYPE_REAL_TIME:
                if (!manager.isRegisteredTopic(siteName, notification.getmTopicName() + "_" + notification.getmInsightBody().getmText())
                        || !manager.isRegistered(siteName + "_" + notification.getmInsightBody().getmDepId() + "_" + notification.getmMachineId() + "_")) {
                    return false;
                }
                break;
        }
        return isInSchedule();
    }

    /**
     * Today's entry of the weekly schedule (index 0 is Sunday): active, and now within its hours
     * (a window whose end is before its start runs over midnight).
     */
    private static boolean isInSchedule() {
        ArrayList<NotificationSchedule> schedules = PersistenceManager.getInstance().getNotificationSchedule();
        Calendar now = Calendar.getInstance();
        int index = now.get(Calendar.DAY_OF_WEEK) - 1;
        if (schedules == null || index >= schedules.size()) {
            return true;
        }
        NotificationSchedule schedule = schedules.get(index);
        if (!schedule.isActive()) {
            return false;
        }
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int from = schedule.getTimeFrom().getHours() * 60 + schedule.getTimeFrom().getMinutes();
        int to = schedule.getTimeTo().getHours() * 60 + schedule.getTimeTo().getMinutes();
        return from <= to ? (minute >= from && minute <= to) : (minute >= from || minute <= to);
    }

    /**
     * Newest first; an older copy with the same id is replaced.
     */
    private static void addToHistory(Notification notification) {
        ArrayList<Notification> history = PersistenceManager.getInstance().getNotificationHistory();
        if (history == null) {
            history = new ArrayList<>();
        }
        for (int i = history.size() - 1; i >= 0; i--) {
            if (history.get(i).getmNotificationID() == notification.getmNotificationID()) {
                history.remove(i);
            }
        }
        history.add(0, notification);
        PersistenceManager.getInstance().setNotificationHistory(history);
    }

    /**
     * A tap opens the splash with the site and the push's type (and, for a real-time push, its
     * department and machine), as NotificationBroadcastReceiver does.
     */
    private static void showNotification(Context context, Site site, Notification notification) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(Consts.NOTIFICATION_TYPE, notification.getmNotificationType());
        intent.putExtra(Consts.NOTIFICATION_SITE_NAME, site.getSiteName());
        intent.putExtra(SITE_NAME_KEY, site.getOriginalSiteName());
        intent.putExtra(MainActivity.INTENT_GO_TO_MACHINE_SITE_ID, site.getSiteId());
        if (notification.getmNotificationType() == Consts.NOTIFICATION_TYPE_REAL_TIME) {
            intent.putExtra(MainActivity.INTENT_GO_TO_MACHINE, true);
            intent.putExtra(MainActivity.INTENT_GO_TO_MACHINE_DEPARTMENT_ID, notification.getmInsightBody().getmDepId());
            intent.putExtra(MainActivity.INTENT_GO_TO_MACHINE_MACHINE_ID, notification.getmInsightBody().getmMachineId());
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notification.getmNotificationID(), intent, flags);

        android.app.NotificationManager systemManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (systemManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && systemManager.getNotificationChannel(CHANNEL_GENERAL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_GENERAL_ID, CHANNEL_GENERAL_NAME,
                    android.app.NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            systemManager.createNotificationChannel(channel);
        }
        String title = notification.getmNotificationType() == Consts.NOTIFICATION_TYPE_REAL_TIME
                ? notification.getmInsightBody().getmMachineName() : site.getSiteName();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_GENERAL_ID)
                .setSmallIcon(R.mipmap.matics_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.matics_launcher))
                .setContentTitle(title)
                .setContentText(notification.getmBody(context))
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent);
        systemManager.notify(notification.getmNotificationID(), builder.build());
    }
}
