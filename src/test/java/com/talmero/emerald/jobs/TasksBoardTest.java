package com.talmero.emerald.jobs;

import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.talmero.emerald.R;
import com.talmero.emerald.activities.TaskActivity;
import com.talmero.emerald.server.responses.DictionaryItem;
import com.talmero.emerald.testsupport.StandIn;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Tasks: bottom "Tasks" → TaskActivity → TaskBoardFragment (my tasks grouped, board by status,
 * search, status changes with their rules).
 */
public class TasksBoardTest extends TasksTest {

    private static final String HEATER = "Replace the heater band on INJ-02";
    private static final String SCALE = "Calibrate the scale at the packing line";
    private static final String WALKWAY = "Clean the walkway near the dryer";

    @Test
    public void theAssigneeMayStartButNotCancelAnotherUsersTask() {
        TaskActivity tasks = openTasksFromBottomBar("lior", "lior123");
        assertShows(tasks, HEATER);

        // Lior is assigned the heater band task but did not create it: a to-do task of his may go
        // to in progress, not to done (not started) nor cancelled (not his).
        // the statuses come with the task objects' answer
        assertTrue(StandIn.idleUntil(() -> ((Spinner) inRowOf(tasks, HEATER, R.id.task_status_board_item_spn)).getAdapter() != null, 15000));
        Spinner status = inRowOf(tasks, HEATER, R.id.task_status_board_item_spn);
        List<Integer> offered = new ArrayList<>();
        for (int i = 0; i < status.getAdapter().getCount(); i++) {
            offered.add(((DictionaryItem) status.getAdapter().getItem(i)).getId());
        }
        assertEquals(Arrays.asList(2, 3), offered);

        int loads = calls("GetTaskProgress").size();
        choose(inRowOf(tasks, HEATER, R.id.task_status_board_item_spn), 3);
        assertTrue(StandIn.idleUntil(() -> !calls("CreateTask").isEmpty(), 15000));
        String body = calls("CreateTask").get(0).body;
        assertTrue(body, body.contains("\"Status\":3") && body.contains("\"ID\":1"));
        assertShows(tasks, "In progress");
        // the board's reloaded card keeps its subject and sub-subject
        assertTrue(StandIn.idleUntil(() -> calls("GetTaskProgress").size() > loads, 15000));
        StandIn.idleFor(1000);
        assertTrue(showsText(tasks, "Maintenance - Electrical"));
    }

    /**
     * Maya's template holds the task-manager menu: she may cancel a task another user created.
     */
    @Test
    public void aTaskManagerMayCancelAnotherUsersTask() {
        TaskActivity tasks = openTasksFromBottomBar("maya", "maya123");
        assertShows(tasks, SCALE);
        assertTrue(StandIn.idleUntil(() -> ((Spinner) inRowOf(tasks, SCALE, R.id.task_status_board_item_spn)).getAdapter() != null, 15000));

        choose(inRowOf(tasks, SCALE, R.id.task_status_board_item_spn), 5);
        assertTrue(StandIn.idleUntil(() -> !calls("CreateTask").isEmpty(), 15000));
        String body = calls("CreateTask").get(0).body;
        assertTrue(body, body.contains("\"Status\":5") && body.contains("\"ID\":2"));
    }

    /**
     * An open task of Lior's is shown as it is: laying out its status changes no task.
     */
    @Test
    public void anOpenTaskIsLeftOpen() {
        JsonObject open = server.data().getAsJsonArray("tasks").get(0).getAsJsonObject().deepCopy();
        open.addProperty("TaskID", 9);
        open.addProperty("TaskStatus", 1);
        open.addProperty("Text", "Oil the press of INJ-01");
        server.data().getAsJsonArray("tasks").add(open);
        TaskActivity tasks = openTasksFromBottomBar("lior", "lior123");
        assertShows(tasks, "Oil the press of INJ-01");
        StandIn.idleFor(2000);
        assertTrue(calls("CreateTask").isEmpty());
    }

    /**
     * The sort or filter choice open when the board is built again, as after a rotation, closes.
     */
    @Test
    public void theSortAndFilterChoicesCloseWhenTheBoardIsBuiltAgain() throws Exception {
        TaskActivity tasks = openTasksFromBottomBar("lior", "lior123");
        assertShows(tasks, HEATER);
        StandIn.tap(tasks, R.id.FTB_sort_iv);
        assertTrue(StandIn.dialogShown());
        android.app.Activity again = StandIn.recreate(tasks);
        assertFalse(StandIn.dialogShown());
        assertTrue(StandIn.idleUntil(() -> showsText(again, HEATER), 10000));

        StandIn.tap(again, R.id.FTB_filter_iv);
        assertTrue(StandIn.dialogShown());
        android.app.Activity third = StandIn.recreate(again);
        assertFalse(StandIn.dialogShown());
        assertTrue(StandIn.idleUntil(() -> showsText(third, HEATER), 10000));
    }

    private TaskActivity openTasksFromBottomBar(String user, String password) {
        android.app.Activity main = logIn(user, password);
        tapBottom(main, R.string.tasks);
        return follow(main, TaskActivity.class, 10000);
    }

    private static void choose(Spinner spinner, int statusId) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (((DictionaryItem) spinner.getAdapter().getItem(i)).getId() == statusId) {
                spinner.setSelection(i);
                StandIn.idleFor(300);
                return;
            }
        }
        throw new AssertionError("status " + statusId + " is not offered");
    }
}
