/*
 * Checks work that happens outside a screen's own taps: push messages handed directly to the
 * messaging service, the system notifications they post and where a tap on one leads, a push for
 * another site, loss of connectivity, and a snoozed notification returning through an alarm. Each
 * test first logs in through the shared base steps. It then checks stored history, local
 * broadcasts, the shadowed NotificationManager and AlarmManager, and the requests the server
 * logged. The push helper builds a RemoteMessage with fixed data fields, and deliver feeds it to a
 * newly set-up service.
 */
package com.talmero.emerald.jobs;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.talmero.emerald.R;
import com.talmero.emerald.activities.NotificationsActivity;
import com.talmero.emerald.activities.ServiceCallsActivity;
import com.talmero.emerald.activities.SplashActivity;
import com.talmero.emerald.firebase.MyFirebaseMessagingService;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.testsupport.StandIn;
import com.talmero.emerald.utils.broadcast.NotificationBroadcastReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Background jobs: push messages, topic subscriptions, the snooze alarm and the connectivity
 * message.
 */
public class MessagesBackgroundTest extends MessagesBaseTest {

    @Test
    public void pushIsStoredAnnouncedNotifiedAndOpensTheApp() {
        Activity main = logInToMain();
        // A one-element array lets the anonymous receiver increment a count, because an inner
        // class can capture only effectively final locals.
        int[] announced = new int[1];
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced[0]++;
            }
        }, new IntentFilter("NOTIFICATION_BROADCAST_NAME"));
        // This records the number of count requests before the push, so a larger number afterwards
        // shows that the push triggered a new request.
        int counts = server.calls("GetNotificationsCount").size();

        deliver(push("northplant", 601, "1", "Material dryer is ready"));
        // This is checked right after delivery with no idling, so storing the push in the history
        // has to happen during onMessageReceived itself.
        assertEquals(601, PersistenceManager.getInstance().getNotificationHistory().get(0).getmNotificationID());
        StandIn.idleUntil(() -> announced[0] == 1 && server.calls("GetNotificationsCount").size() > counts, 15000);
        assertEquals(1, announced[0]);
        // the open main screen asks for the unread count again
        assertTrue(server.calls("GetNotificationsCount").size() > counts);
        NotificationManager system = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The system notification is posted under the push's own ID, 601.
        Notification shown = shadowOf(system).getNotification(601);
        assertNotNull(shown);
        assertEquals("Material dryer is ready", shadowOf(shown).getContentText().toString());

        // a tap opens the splash with the push's extras, which goes on to the notifications list
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(1, tap.getIntExtra("NOTIFICATION_TYPE", 0));
        Activity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        Activity next = StandIn.followTo(splash, NotificationsActivity.class, 30000);
        assertTrue(next instanceof NotificationsActivity);
    }

    /**
     * A technician call (type 2) opens Maintenance, where the calls sent to the technician are.
     */
    @Test
    public void technicianCallPushOpensMaintenance() {
        Activity main = logInToMain();
        // The same path as the previous test, but with type "2"; the splash screen must then lead
        // to ServiceCallsActivity instead.
        deliver(push("northplant", 603, "2", "Please check INJ-03"));
        NotificationManager system = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tap = shadowOf(shadowOf(system).getNotification(603).contentIntent).getSavedIntent();
        Activity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        assertTrue(StandIn.followTo(splash, ServiceCallsActivity.class, 30000) instanceof ServiceCallsActivity);
    }

    @Test
    public void pushForAnUnknownSiteIsDropped() {
        Activity main = logInToMain();
        // The push's SiteName differs from the "northplant" used by the other tests, and no
        // notification may be posted under 602.
        deliver(push("otherplant", 602, "1", "Not for us"));
        NotificationManager system = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(system).getNotification(602));
    }

    @Test
    public void connectivityLostShowsTheStickyMessage() {
        Activity main = logInToMain();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the CONNECTIVITY_ACTION broadcast makes the app see a lost
        // connection, and the main screen must show the no_communication text within 10 seconds.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(StandIn.idleUntil(() -> texts(main).contains(main.getString(R.string.no_communication)), 10000));
    }

    @Test
    public void snoozedNotificationComesBackAsASystemNotification() {
        Activity main = logInToMain();
        StandIn.tap(main, R.id.AB_notif);
        Activity notifications = StandIn.startNext();
        StandIn.idleUntil(() -> texts(notifications).contains("INJ-03 stopped"), 20000);
        StandIn.tap(notifications, R.id.display_type_general_notification_iv);
        // The display-type popup's "all" option is chosen so that the list shows every
        // notification before the first row is taken.
        ShadowDialog.getLatestDialog().findViewById(R.id.notification_display_type_popup_all_rb).performClick();
        StandIn.idleFor(500);
        RecyclerView list = notifications.findViewById(R.id.rv_general_notification_fragment);
        View row = list.getChildAt(0);
        // The first row's body is kept so the notification posted later by the alarm can be
        // compared with it.
        String text = ((TextView) row.findViewById(R.id.notification_item_tv_body)).getText().toString();

        // snooze: pick today, then a time an hour from now
        row.findViewById(R.id.notification_item_schedule_iv).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date dialog's positive button keeps the preset date. The time is then set 65 minutes
        // ahead, and only the hour and minute are passed.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.idleFor(100);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        Calendar later = Calendar.getInstance();
        later.add(Calendar.MINUTE, 65);
        time.updateTime(later.get(Calendar.HOUR_OF_DAY), later.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.idleFor(100);

        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        // The snooze must schedule a wall-clock wakeup alarm, which is the next alarm the shadow
        // reports.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);

        // the alarm goes off
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new NotificationBroadcastReceiver().onReceive(main, fired);
        NotificationManager system = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(system).size());
        Notification shown = shadowOf(system).getAllNotifications().get(0);
        assertEquals(text, shadowOf(shown).getContentText().toString());
        assertEquals(SplashActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Builds the data map the service reads: site, ID and type as strings, source machine 101, an
     * empty title, the body text and a sender name. All values are strings, because RemoteMessage
     * data is a string map.
     */
    private static RemoteMessage push(String site, int id, String type, String text) {
        Map<String, String> data = new HashMap<>();
        data.put("SiteName", site);
        data.put("ID", String.valueOf(id));
        data.put("NotificationType", type);
        data.put("SourceMachineID", "101");
        data.put("Title", "");
        data.put("Text", text);
        data.put("SenderUserDisplayName", "Operator INJ-01");
        return new RemoteMessage.Builder("factory@fcm.googleapis.com").setData(data).build();
    }

    private static void deliver(RemoteMessage message) {
        // setupService creates the service and runs its onCreate; calling onMessageReceived
        // directly runs it on the test thread, so its effects can be checked right afterwards.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(message);
    }
}
