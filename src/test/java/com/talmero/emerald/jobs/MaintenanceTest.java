/*
 * Drives the Maintenance screen end to end under Robolectric against a FactoryServer that is
 * started fresh before each test and stopped after it. Each test signs in, opens the calls screen
 * from the bottom bar, waits for its two rows, and then acts on them. Outcomes are checked in two
 * places: on screen through the RecyclerView row texts, and on the server through the records it
 * holds and the requests it logged by name. The helpers read the rows, find the fragment that
 * shows the calls and its parcelled argument list, and look up a notification record by ID; the
 * server field is the only state they share.
 */
package com.talmero.emerald.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmero.emerald.R;
import com.talmero.emerald.activities.ServiceCallsActivity;
import com.talmero.emerald.dialogs.ServiceReportDialog;
import com.talmero.emerald.fragments.ShowOpenCallsFragment;
import com.talmero.emerald.server.responses.allOpenCallsResponse.ServiceCallsItem;
import com.talmero.emerald.stubserver.FactoryServer;
import com.talmero.emerald.testsupport.PlayServices;
import com.talmero.emerald.testsupport.StandIn;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.talmero.emerald.jobs.InsightsTest.openFromBottomBar;
import static com.talmero.emerald.jobs.InsightsTest.paths;
import static com.talmero.emerald.jobs.InsightsTest.signIn;
import static com.talmero.emerald.jobs.InsightsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Maintenance: bottom "Maintenance" from the main screen, as a technician of the sample factory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServices.class, instrumentedPackages = "com.google.android.gms.common", qualifiers = "w411dp-h891dp")
public class MaintenanceTest {

    /**
     * Replaced before every test, so data a test edits, such as a removed notification or a
     * deleted user field, does not carry into the next test.
     */
    private FactoryServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        // As an @After method this runs even when an assertion in the test failed.
        server.stop();
    }

    @Test
    public void bottomMaintenanceListsTheOpenCalls() throws Exception {
        Activity main = signIn(server, "omer", "omer123");
        Activity calls = openFromBottomBar(main, R.string.maintenance, ServiceCallsActivity.class);
        // Rows appear only after the server answers, so the test waits up to 8 seconds for both to
        // be laid out before indexing them; reading earlier could see an empty list.
        StandIn.idleUntil(() -> rows(calls).size() == 2, 8000);
        assertTrue(rows(calls).get(0).contains("INJ-03"));
        assertTrue(rows(calls).get(1).contains("PCK-02"));

        // Tapping this toggle narrows the list so that only the INJ-03 row remains; the one-second
        // idle lets the list relayout before the rows are counted again.
        StandIn.tap(calls, R.id.ASC_my_maintenance_rl);
        StandIn.idleFor(1000);
        assertEquals(1, rows(calls).size());
        assertTrue(rows(calls).get(0).contains("INJ-03"));
    }

    @Test
    public void startServiceFromTheCallsHistory() throws Exception {
        Activity main = signIn(server, "omer", "omer123");
        Activity calls = openFromBottomBar(main, R.string.maintenance, ServiceCallsActivity.class);
        StandIn.idleUntil(() -> rows(calls).size() == 2, 8000);
        // Clicking the first row opens its call history panel, and the start button checked next
        // belongs to that panel.
        list(calls).getChildAt(0).performClick();
        StandIn.idleFor(500);
        assertTrue(StandIn.shown(calls, R.id.FSOC_history_of_call_LL));
        // a start the server refuses leaves the call as it was
        JsonArray notifications = server.data().getAsJsonArray("notifications");
        JsonObject call = notification(server, 501);
        // The same JsonObject is added back afterwards, so the record returns with the fields it
        // had.
        notifications.remove(call);
        StandIn.tap(calls, R.id.IOC_start_service_FL);
        // The logged NotificationResponse proves the request went out; the extra half second lets
        // the answer reach the screen before the buttons are read.
        assertTrue(StandIn.idleUntil(() -> !server.calls("NotificationResponse").isEmpty(), 5000));
        StandIn.idleFor(500);
        assertTrue(StandIn.shown(calls, R.id.IOC_start_service_FL));
        assertFalse(StandIn.shown(calls, R.id.IOC_finish_service_FL));
        // With the record restored, the retried start succeeds: the server record's ResponseType
        // becomes 4 and the panel swaps the start button for the finish button.
        notifications.add(call);
        StandIn.tap(calls, R.id.IOC_start_service_FL);
        StandIn.idleUntil(() -> StandIn.shown(calls, R.id.IOC_finish_service_FL), 5000);
        assertEquals(4, notification(server, 501).get("ResponseType").getAsInt());
        assertTrue(StandIn.shown(calls, R.id.IOC_finish_service_FL));
        assertFalse(StandIn.shown(calls, R.id.IOC_start_service_FL));

        // the call came as the screen's argument, which crosses a parcel when the system rebuilds
        // the screen: it keeps its newest call and history
        Parcel parcel = Parcel.obtain();
        // Writing and then rewinding with setDataPosition(0) is needed because createFromParcel
        // reads from the current position, which sits at the end of the data after writing.
        shownCalls(calls).get(0).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ServiceCallsItem copy = ServiceCallsItem.CREATOR.createFromParcel(parcel);
        assertEquals(501, copy.getNewestCall().getmNotificationID());
        assertEquals(shownCalls(calls).get(0).getHistory().size(), copy.getHistory().size());
    }

    /**
     * Reads the calls that ShowOpenCallsFragment received as its argument list under
     * KEY_ALL_OPEN_CALLS.
     */
    private static ArrayList<ServiceCallsItem> shownCalls(Activity calls) {
        return callsScreen(calls).getArguments().getParcelableArrayList("KEY_ALL_OPEN_CALLS");
    }

    /**
     * The calls fragment is nested, so this searches one level of child fragments under each
     * top-level fragment and returns the first ShowOpenCallsFragment. A fragment added directly to
     * the activity is not found, and finding none fails the test with an AssertionError.
     */
    private static Fragment callsScreen(Activity calls) {
        for (Fragment top : ((FragmentActivity) calls).getSupportFragmentManager().getFragments()) {
            for (Fragment child : top.getChildFragmentManager().getFragments()) {
                if (child instanceof ShowOpenCallsFragment) {
                    return child;
                }
            }
        }
        throw new AssertionError("no call shown");
    }

    /**
     * Grouping the open calls by machine lists the machines; a machine lists its own calls.
     */
    @Test
    public void groupByMachineOpensTheMachinesCalls() throws Exception {
        // This test signs in with the second account and checks only the machine grouping.
        Activity main = signIn(server, "dana", "dana123");
        Activity calls = openFromBottomBar(main, R.string.maintenance, ServiceCallsActivity.class);
        StandIn.idleUntil(() -> rows(calls).size() == 2, 8000);
        // The group icon opens a dialog; the test takes the latest dialog's decor view and clicks
        // the entry whose text is Machines.
        StandIn.tap(calls, R.id.FTB_group_open_service_IV);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(StandIn.withText(dialog, "Machines"));
        // Grouped rows join a machine name and its count, such as "INJ-03 1" at 8 characters, so
        // waiting for a first row shorter than 12 characters tells the test the grouped list has
        // replaced the call rows.
        StandIn.idleUntil(() -> rows(calls).size() == 2 && rows(calls).get(0).length() < 12, 3000);
        assertEquals(Arrays.asList("INJ-03 1", "PCK-02 1"), rows(calls));

        // The text view found for PCK-02 may not hold the click listener itself, which is why
        // click climbs to one. Opening PCK-02 leaves its single call, whose row text starts with
        // its ID 502.
        click(StandIn.withText(list(calls), "PCK-02"));
        StandIn.idleUntil(() -> rows(calls).size() == 1, 3000);
        assertTrue(rows(calls).get(0).startsWith("502 "));
    }

    /**
     * Walks up the parents to the first view with a click listener, clicks it, and idles 100 ms.
     * Some ancestor must have a listener; otherwise the walk leaves the view tree and throws.
     */
    private static void click(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        StandIn.idleFor(100);
    }

    /**
     * A manager hands a call to another technician from its history.
     */
    @Test
    public void reassignCallToAnotherTechnician() throws Exception {
        Activity main = signIn(server, "dana", "dana123");
        Activity calls = openFromBottomBar(main, R.string.maintenance, ServiceCallsActivity.class);
        StandIn.idleUntil(() -> rows(calls).size() == 2, 8000);
        list(calls).getChildAt(0).performClick();
        StandIn.idleFor(500);
        // Tapping the technician name in the opened history shows an AlertDialog whose items are
        // the technicians, in the server's order.
        StandIn.tap(calls, R.id.FSOC_technician_name_TV);
        ShadowAlertDialog technicians = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList("Omer Cohen", "Maya Stern"), Arrays.asList(technicians.getItems()));
        // Item index 1 is the second technician listed, whose server user ID is 13, as the
        // TargetUserID check confirms.
        technicians.clickOnItem(1);
        StandIn.idleUntil(() -> !server.calls("ReAssignTechnicianCall").isEmpty(), 5000);
        StandIn.idleFor(500);

        assertEquals(13, notification(server, 501).get("TargetUserID").getAsInt());
        assertTrue(texts(calls).contains("Maya Stern"));
    }

    /**
     * A technician known by the local-language name alone is listed by it and can take the call.
     */
    @Test
    public void reassignCallToATechnicianWithOnlyTheLocalName() throws Exception {
        // Deleting DisplayName from user 13 leaves only its other name field, yet the dialog must
        // still list the same two entries and the reassignment must still target ID 13.
        server.find("users", "ID", 13).remove("DisplayName");
        Activity main = signIn(server, "dana", "dana123");
        Activity calls = openFromBottomBar(main, R.string.maintenance, ServiceCallsActivity.class);
        StandIn.idleUntil(() -> rows(calls).size() == 2, 8000);
        list(calls).getChildAt(0).performClick();
        StandIn.idleFor(500);
        StandIn.tap(calls, R.id.FSOC_technician_name_TV);
        ShadowAlertDialog technicians = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList("Omer Cohen", "Maya Stern"), Arrays.asList(technicians.getItems()));
        technicians.clickOnItem(1);
        // Unlike the previous test, the wait result here is asserted, so a reassignment that never
        // reaches the server fails at this line rather than at the record check.
        assertTrue(StandIn.idleUntil(() -> !server.calls("ReAssignTechnicianCall").isEmpty(), 5000));
        StandIn.idleFor(500);
        assertEquals(13, notification(server, 501).get("TargetUserID").getAsInt());
    }

    /**
     * Finishing asks for a service report: its Done stays off while the report is empty unless the
     * call allows closing without one. The report goes to the server before the finish.
     */
    @Test
    public void finishServiceSendsTheReport() throws Exception {
        Activity main = signIn(server, "omer", "omer123");
        Activity calls = openFromBottomBar(main, R.string.maintenance, ServiceCallsActivity.class);
        StandIn.idleUntil(() -> rows(calls).size() == 2, 8000);
        list(calls).getChildAt(0).performClick();
        StandIn.idleFor(500);
        StandIn.tap(calls, R.id.IOC_start_service_FL);
        StandIn.idleUntil(() -> StandIn.shown(calls, R.id.IOC_finish_service_FL), 5000);
        StandIn.tap(calls, R.id.IOC_finish_service_FL);
        Dialog report = ShadowDialog.getLatestDialog();
        // Done starts disabled while the report field is empty; setText fires the field's text
        // listener, which enables it immediately, with no idling in between.
        View done = report.findViewById(R.id.FSRD_done_BUT);
        assertFalse(done.isEnabled());
        ((TextView) report.findViewById(R.id.FSRD_service_report_ET)).setText("Mold cleaned");
        assertTrue(done.isEnabled());
        // two photos, the first of which the camera never wrote: the second is still sent
        ServiceReportDialog dialog = (ServiceReportDialog) callsScreen(calls).getChildFragmentManager().findFragmentByTag(ServiceReportDialog.TAG);
        File photo = new File(calls.getCacheDir(), "mold.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The first file is never created and the second holds three bytes. The finish must still
        // go through, the upload must name mold.jpg, and an upload_failed toast must have been
        // shown.
        dialog.setImageForUpload(new File(calls.getCacheDir(), "unwritten.jpg"));
        dialog.setImageForUpload(photo);
        done.performClick();
        // The finish is awaited on the server side, by call 501's ResponseType reaching 5.
        StandIn.idleUntil(() -> notification(server, 501).get("ResponseType").getAsInt() == 5, 5000);

        // The report text reaches the server in the first UpdateServiceCallDescription request;
        // the file upload is awaited separately below because it can arrive after the finish.
        assertTrue(server.calls("UpdateServiceCallDescription").get(0).body.contains("Mold cleaned"));
        assertEquals(5, notification(server, 501).get("ResponseType").getAsInt());
        assertTrue(StandIn.idleUntil(() -> !server.calls("UpdateServiceCallFilesMobile").isEmpty(), 5000));
        assertTrue(server.calls("UpdateServiceCallFilesMobile").get(0).body.contains("mold.jpg"));
        assertTrue(ShadowToast.showedToast(calls.getString(R.string.upload_failed)));
    }

    /**
     * Looks up a record in the server's notifications collection by its ID field; it is
     * package-visible so that other tests in the package can use it.
     */
    static JsonObject notification(FactoryServer server, int id) {
        return server.find("notifications", "ID", id);
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.FSOC_RecyclerView);
    }

    /**
     * Produces one string per row currently laid out as a child of the list, joining that row's
     * texts with spaces. A list that is not yet inflated gives an empty result rather than an
     * error.
     */
    private static List<String> rows(Activity activity) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = list(activity);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            rows.add(String.join(" ", InsightsTest.textsOf(list.getChildAt(i))));
        }
        return rows;
    }
}
