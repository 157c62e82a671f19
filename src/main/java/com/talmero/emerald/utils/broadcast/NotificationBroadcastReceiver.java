/*
 * Turns a broadcast carrying a JSON-serialized Notification into a system notification that
 * reopens the app at SplashActivity. onReceive parses the "gson" extra with Gson and passes the
 * object and the original intent to openApp. openApp copies the site name, site ID, notification
 * type and the insight body's department and machine IDs into an activity intent. It wraps that
 * intent in a PendingIntent keyed by the notification ID, makes sure the general channel exists on
 * Android O and later, and posts the notification under the same ID.
 */
package com.talmero.emerald.utils.broadcast;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talmero.emerald.R;
import com.talmero.emerald.activities.SplashActivity;
import com.talmero.emerald.server.responses.notification.Notification;

import java.lang.reflect.Type;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    private static final long PUSH_INTERVAL = 1000*60*5;
    private static final String CHANNEL_GENERAL_ID = "1";
    private static final String CHANNEL_GENERAL_NAME = "General Channel";
    private static final String CHANNEL_SILENT_ID = "2";
    private static final String CHANNEL_SILENT_NAME = "Silent Channel";
    private static final String LOG_TAG = NotificationBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // TypeToken supplies the reflective Type for Notification. openApp needs a non-null push,
        // so the "gson" extra must be present and hold valid JSON for that class.
        Type type = new TypeToken<Notification>() {}.getType();
        Notification push = new Gson().fromJson(intent.getStringExtra("gson"), type);
        openApp(context, push, intent);
    }

    /**
     * Precondition: push's insight body must be non-null, because its department and machine IDs
     * are read without a check.
     */
    public void openApp(Context context, Notification push, Intent intent){

        String siteName = intent.getStringExtra("NOTIFICATION_SITE_NAME");
        Intent myIntent = new Intent(context, SplashActivity.class);
        final String message = push.getmBody(context);
        // NEW_TASK is required to start an activity from a receiver's non-activity context.
        // CLEAR_TASK drops the existing task, so the splash screen starts fresh and can route
        // using the extras.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        myIntent.putExtra("NOTIFICATION_TYPE", push.getmNotificationType());

        myIntent.putExtra("NOTIFICATION_SITE_NAME",siteName);
            myIntent.putExtra("NOTIFICATION_IS_FROM_PUSH",true);


        // Every tap asks the app to go to the machine named by the three IDs below. The site ID is
        // taken from the incoming broadcast, not from the parsed notification.
        myIntent.putExtra("INTENT_GO_TO_MACHINE",true);
        myIntent.putExtra("INTENT_GO_TO_MACHINE_DEPARTMENT_ID",push.getmInsightBody().getmDepId());
        myIntent.putExtra("INTENT_GO_TO_MACHINE_MACHINE_ID",push.getmInsightBody().getmMachineId());
        myIntent.putExtra("INTENT_GO_TO_MACHINE_SITE_ID",intent.getStringExtra("INTENT_GO_TO_MACHINE_SITE_ID"));

        PendingIntent penIntent;

        // From Android 12 (S) each PendingIntent must declare its mutability, so FLAG_MUTABLE is
        // used there. Older versions use ONE_SHOT instead. With UPDATE_CURRENT and the
        // notification ID as request code, a later push with the same ID replaces the extras of
        // the earlier pending intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            penIntent = PendingIntent.getActivity(context, push.getmNotificationID(), myIntent,PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }else {
            penIntent = PendingIntent.getActivity(context, push.getmNotificationID(), myIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (mNotificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                // Channels exist only from Android O. An existing general channel is reused;
                // otherwise a new one is created with high importance.
                NotificationChannel notificationChannel = mNotificationManager.getNotificationChannel(CHANNEL_GENERAL_ID);

                // Create the channel object with the unique ID CHANNEL_GENERAL_ID.
                if (notificationChannel == null){
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    notificationChannel = new NotificationChannel(CHANNEL_GENERAL_ID, CHANNEL_GENERAL_NAME, importance);
                }
                // Configure the notification channel.
                notificationChannel.enableVibration(true);

                mNotificationManager.createNotificationChannel(notificationChannel);
            }

                // The general channel ID is passed on every version, and the title defaults to the
                // site name from the incoming intent.
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_GENERAL_ID)
                        .setSmallIcon(R.mipmap.matics_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.mipmap.matics_launcher))
                        .setContentTitle(siteName)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentIntent(penIntent);

                // For notification type 3, the title is replaced with the machine name from the
                // insight body; other types keep the site name.
                if (push.getmNotificationType() == 3){
                    mBuilder.setContentTitle(push.getmInsightBody().getmMachineName());
                }

                if (mBuilder != null){
                    // The notification is posted under the same ID used as the pending intent's
                    // request code, so a repeated ID replaces the visible notification.
                    mNotificationManager.notify(push.getmNotificationID(), mBuilder.build());
                }else {
                    Log.d(LOG_TAG,"error NotificationManager");
                }
            }
    }
}
