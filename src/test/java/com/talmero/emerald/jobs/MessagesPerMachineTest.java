/*
 * Starts the jobs a machine screen offers by calling MainActivity's listener methods directly with
 * a machine ID and name, then follows the activity or fragment each one opens. The chat and
 * technician tests compare the screen with the server's data and count the requests it logged. The
 * task test instead reaches the task icon by clicking the first tile on the main screen. Each test
 * first logs in through the shared base steps.
 */
package com.talmero.emerald.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.activities.ChatActivity;
import com.talmero.emerald.activities.MainActivity;
import com.talmero.emerald.activities.TechniciansActivity;
import com.talmero.emerald.fragments.TaskFragment;
import com.talmero.emerald.stubserver.FactoryServer;
import com.talmero.emerald.testsupport.StandIn;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs a machine screen starts: the machine chat, calling a technician and a task for the machine
 * or line. The machine screen hands them to MainActivity (its listener), which opens them.
 */
public class MessagesPerMachineTest extends MessagesBaseTest {

    @Test
    public void machineChatShowsHistoryAndSends() {
        MainActivity main = (MainActivity) logInToMain();
        // Calling the listener method directly skips the machine screen; the next activity started
        // must be the chat for machine 101, titled with its name.
        main.onChatPressed(101, "INJ-01");
        Activity chat = StandIn.startNext();
        assertTrue(chat instanceof ChatActivity);
        StandIn.idleUntil(() -> texts(chat).contains("Please check cavity 3"), 15000);
        assertTrue(texts(chat).contains("INJ-01"));
        assertTrue(texts(chat).contains("Please check cavity 3"));

        // an empty field sends nothing
        StandIn.tap(chat, R.id.NL_send_btn);
        StandIn.type(chat, R.id.AC_edit_text, "Stop after this box");
        StandIn.tap(chat, R.id.NL_send_btn);
        StandIn.idleUntil(() -> texts(chat).contains("Stop after this box"), 15000);
        assertEquals(1, server.calls("SendNotificationToOpApp").size());
        assertTrue(texts(chat).contains("Stop after this box"));
    }

    @Test
    public void callTechnicianShowsCallsCancelsAndCalls() {
        MainActivity main = (MainActivity) logInToMain();
        main.onTechnicianPressed(103, "INJ-03", null);
        Activity technicians = StandIn.startNext();
        assertTrue(technicians instanceof TechniciansActivity);
        StandIn.idleUntil(() -> screen(technicians).contains("Mold problem"), 20000);
        assertTrue(screen(technicians).contains("Mold problem"));

        RecyclerView calls = technicians.findViewById(R.id.FTOC_technician_recycler);
        // Deleting the first listed call must send a NotificationResponse whose body names call
        // 501.
        calls.getChildAt(0).findViewById(R.id.TCI_delete_call).performClick();
        StandIn.idleUntil(() -> !server.calls("NotificationResponse").isEmpty(), 15000);
        FactoryServer.Call cancel = server.calls("NotificationResponse").get(0);
        assertTrue(cancel.body.contains("501"));

        // the form opens once the technicians are in; a tap before that asks for them again
        long end = System.currentTimeMillis() + 10000;
        while (!StandIn.shown(technicians, R.id.FNTC_send_call) && System.currentTimeMillis() < end) {
            StandIn.tap(technicians, R.id.TA_new_call);
            StandIn.idleFor(500);
        }
        Spinner spinner = technicians.findViewById(R.id.FNTC_technician_spinner);
        // no technician chosen: nothing is sent
        StandIn.tap(technicians, R.id.FNTC_send_call);
        spinner.setSelection(2);
        StandIn.idleFor(100);
        StandIn.type(technicians, R.id.FNTC_message_et, "Heater alarm again");
        StandIn.tap(technicians, R.id.FNTC_send_call);
        StandIn.idleUntil(() -> !server.calls("CallForTechnicianNotification").isEmpty(), 15000);
        assertEquals(1, server.calls("CallForTechnicianNotification").size());
        String body = server.calls("CallForTechnicianNotification").get(0).body;
        assertTrue(body.contains("Heater alarm again"));
        assertTrue(body.contains("13"));
    }

    @Test
    public void taskForALineOpensTheTaskForm() {
        MainActivity main = (MainActivity) logInToMain();
        ViewGroup tiles = main.findViewById(R.id.pie_chart_container);
        // Tiles are added after the data arrives, so the test waits until the first tile exists
        // and has its click listener; clicking it must bring up the view with the task icon.
        StandIn.idleUntil(() -> tiles.getChildCount() > 0 && tiles.getChildAt(0).hasOnClickListeners(), 20000);
        tiles.getChildAt(0).performClick();
        assertTrue(StandIn.idleUntil(() -> StandIn.shown(main, R.id.FSD_task_iv), 15000));
        StandIn.tap(main, R.id.FSD_task_iv);
        StandIn.idleFor(2000);
        // The task form is looked up by TaskFragment.LOG_TAG in the activity's own fragment
        // manager and must be a visible TaskFragment.
        Fragment task = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(TaskFragment.LOG_TAG);
        assertTrue(task instanceof TaskFragment);
        assertTrue(task.isVisible());
    }
}
