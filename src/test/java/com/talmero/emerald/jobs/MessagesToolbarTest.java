/*
 * Drives the main screen's toolbar jobs against the stub factory server: the machine messages list
 * and its chat, the notifications history screen, and the unread count badge. Each test logs in to
 * the main screen and taps a toolbar button. It then polls with StandIn.idleUntil until the
 * expected text shows, and checks both the views and the requests the server recorded. The private
 * helpers tap a row found by its text, reach the visible chat page inside the messages fragment,
 * and take the swipe callback out of the list's ItemTouchHelper so a swipe can be fired without
 * touch events.
 */
package com.talmero.emerald.jobs;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.talmero.emerald.R;
import com.talmero.emerald.activities.NotificationsActivity;
import com.talmero.emerald.fragments.MachineCommunicationFragment;
import com.talmero.emerald.fragments.MachinesMessagesFragment;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.stubserver.FactoryServer;
import com.talmero.emerald.testsupport.StandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of M's toolbar: machine messages, notifications history and the unread badge.
 */
public class MessagesToolbarTest extends MessagesBaseTest {

    @Test
    public void machineMessagesChatTakesSpeechAndSends() {
        Activity main = logInToMain();
        StandIn.tap(main, R.id.AB_messages);
        RecyclerView list = main.findViewById(R.id.FMM_recycler_rv);
        // The department list loads after login, so the first wait allows 20 s; the rows shown
        // after the department's tap get only 2 s.
        StandIn.idleUntil(() -> texts(list).contains("Injection"), 20000);
        // the machines of a department show when it is opened
        tapRow(list, "Injection");
        StandIn.idleUntil(() -> texts(list).contains("INJ-01"), 2000);
        // The message text is already in the expanded list before the machine's chat is opened.
        assertTrue(texts(list).contains("Please check cavity 3"));

        tapRow(list, "INJ-01");
        // chat(main) returns null until the visible chat page has a view, so the null check must
        // come first or getView() would throw.
        StandIn.idleUntil(() -> chat(main) != null && texts(chat(main).getView()).contains("Please check cavity 3"), 20000);
        View page = chat(main).getView();
        assertTrue(texts(page).contains("Please check cavity 3"));

        // speech: the recognizer's answer for request 1212 reaches the page shown
        page.findViewById(R.id.AC_edit_text_speech_iv).performClick();
        // The microphone tap starts the recognizer for a result; the shadow keeps that request so
        // the test can answer it with the same intent and request code.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
        assertEquals(1212, request.requestCode);
        ArrayList<String> spoken = new ArrayList<>();
        spoken.add("Dry the material first");
        // Answers RESULT_OK with a one-phrase EXTRA_RESULTS list; the edit field must then hold
        // exactly that phrase.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra(RecognizerIntent.EXTRA_RESULTS, spoken));
        TextView field = page.findViewById(R.id.AC_edit_text);
        assertEquals("Dry the material first", field.getText().toString());

        RecyclerView messages = page.findViewById(R.id.AC_notification_list);
        // The count is taken before sending, so the final check proves exactly one row was added
        // rather than the list being reloaded with other content.
        int earlier = messages.getAdapter().getItemCount();
        page.findViewById(R.id.NL_send_btn).performClick();
        // Sending is asynchronous: the test waits until the server has recorded
        // SendNotificationToOpApp before reading the first such call.
        StandIn.idleUntil(() -> !server.calls("SendNotificationToOpApp").isEmpty(), 15000);
        FactoryServer.Call call = server.calls("SendNotificationToOpApp").get(0);
        assertTrue(call.body.contains("Dry the material first"));
        assertTrue(call.body.contains("101"));
        StandIn.idleUntil(() -> texts(page).contains("Dry the material first"), 15000);
        assertTrue(texts(page).contains("Dry the material first"));
        // the machine's earlier messages stay below it
        assertEquals(earlier + 1, messages.getAdapter().getItemCount());
    }

    @Test
    public void notificationsHistoryListsByTopicAndAllDeletesAndGoesToMachine() throws Exception {
        // the two newest were answered today
        for (JsonElement n : server.data().getAsJsonArray("notifications")) {
            // Notifications with ID 505 or above get a ResponseDate of now, truncated to whole
            // seconds so the ISO string has no fraction part; they then belong to today.
            if (n.getAsJsonObject().get("ID").getAsInt() >= 505) {
                n.getAsJsonObject().addProperty("ResponseDate", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
            }
        }
        Activity main = logInToMain();
        StandIn.tap(main, R.id.AB_notif);
        // The toolbar tap starts NotificationsActivity, and startNext yields that started activity
        // so the test can drive it.
        Activity notifications = StandIn.startNext();
        assertTrue(notifications instanceof NotificationsActivity);
        RecyclerView list = notifications.findViewById(R.id.rv_general_notification_fragment);
        StandIn.idleUntil(() -> texts(list).contains("Stop"), 20000);
        // by topic: the stop topic with its latest text
        assertTrue(texts(list).contains("INJ-03 stopped for more than 30 minutes"));

        // The display-type icon opens a popup; choosing "all" lists every notification instead of
        // one per topic, so the older wet-material message appears.
        StandIn.tap(notifications, R.id.display_type_general_notification_iv);
        ShadowDialog.getLatestDialog().findViewById(R.id.notification_display_type_popup_all_rb).performClick();
        StandIn.idleFor(500);
        assertTrue(texts(list).contains("Cycle time is going up, material looks wet"));
        // shown rows are marked read
        assertTrue(PersistenceManager.getInstance().getNotificationSeenStatus().containsKey("northplant;505"));

        // a swipe deletes the row
        String first = texts(list.getChildAt(0));
        // Calls the swipe callback directly with the first row's holder, as a left swipe would,
        // instead of simulating a drag.
        RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(0));
        swipeCallback(list).onSwiped(holder, ItemTouchHelper.LEFT);
        StandIn.idleFor(500);
        assertFalse(texts(list).contains(first));
        // the day's header moves to the row that is now the first
        assertTrue(texts(list.getChildAt(0)).contains(notifications.getString(R.string.today)));

        // a tap on the long stop goes back to M with its machine
        assertTrue(texts(list.getChildAt(0)).contains("INJ-03 stopped"));
        // The click on the long-stop row's outline frame ends the screen with a result instead of
        // opening the machine there.
        list.getChildAt(0).findViewById(R.id.notification_item_outline_fl).performClick();
        assertTrue(notifications.isFinishing());
        // The result must ask for the machine, with department id "1" and machine id "103" as
        // strings.
        Intent result = shadowOf(notifications).getResultIntent();
        assertTrue(result.getBooleanExtra("INTENT_GO_TO_MACHINE", false));
        assertEquals("1", result.getStringExtra("INTENT_GO_TO_MACHINE_DEPARTMENT_ID"));
        assertEquals("103", result.getStringExtra("INTENT_GO_TO_MACHINE_MACHINE_ID"));
    }

    @Test
    public void notificationsOfAMachineShowThoseWithoutATopic() {
        // the long stop of INJ-03 comes without its topic
        for (JsonElement n : server.data().getAsJsonArray("notifications")) {
            // With Topic removed from every notification, the long stop is reached through the
            // per-machine view rather than the topic grouping.
            n.getAsJsonObject().remove("Topic");
        }
        Activity main = logInToMain();
        StandIn.tap(main, R.id.AB_notif);
        Activity notifications = StandIn.startNext();
        RecyclerView list = notifications.findViewById(R.id.rv_general_notification_fragment);
        // Waits only for any row, since the content depends on the display type, which is switched
        // next.
        StandIn.idleUntil(() -> list.getChildCount() > 0, 20000);
        StandIn.tap(notifications, R.id.display_type_general_notification_iv);
        ShadowDialog.getLatestDialog().findViewById(R.id.notification_display_type_popup_machines_rb).performClick();
        StandIn.idleUntil(() -> texts(list).contains("INJ-03"), 2000);
        tapRow(list, "INJ-03");
        assertTrue(texts(list).contains("INJ-03 stopped for more than 30 minutes"));
    }

    @Test
    public void unreadBadgeShowsTheServersCount() {
        Activity main = logInToMain();
        TextView badge = main.findViewById(R.id.AB_number_of_notif);
        // The badge fills in once the server's count has arrived, which can be well after login,
        // hence the 30 s wait for it to be shown with text.
        StandIn.idleUntil(() -> badge.isShown() && badge.getText().length() > 0, 30000);
        assertEquals("3", badge.getText().toString());
    }

    /**
     * ItemTouchHelper attaches itself to a RecyclerView as an item decoration, so scanning the
     * decorations finds it. Its callback is the private field mCallback, read by reflection.
     * Throws AssertionError when no helper is attached.
     */
    private static ItemTouchHelper.Callback swipeCallback(RecyclerView list) throws Exception {
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
                field.setAccessible(true);
                return (ItemTouchHelper.Callback) field.get(list.getItemDecorationAt(i));
            }
        }
        throw new AssertionError("no swipe on the list");
    }

    /**
     * The chat page the pager shows.
     */
    private static MachineCommunicationFragment chat(Activity main) {
        // Walks the activity's fragments to an added MachinesMessagesFragment, then through its
        // child fragments. Returns the first MachineCommunicationFragment that is the user-visible
        // page and has a view. Returns null until then, and the callers poll on that. main must be
        // a FragmentActivity or the cast fails.
        for (Fragment top : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (top instanceof MachinesMessagesFragment && top.isAdded()) {
                for (Fragment page : top.getChildFragmentManager().getFragments()) {
                    if (page instanceof MachineCommunicationFragment && page.getUserVisibleHint() && page.getView() != null) {
                        return (MachineCommunicationFragment) page;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Only attached children are searched, so a row scrolled out of view is not found, and the
     * error lists what is shown. Clicks the first matching row, then idles 200 ms so the click's
     * effects run.
     */
    private static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                StandIn.idleFor(200);
                return;
            }
        }
        throw new AssertionError("no row with " + text + " in\n" + texts(list));
    }
}
