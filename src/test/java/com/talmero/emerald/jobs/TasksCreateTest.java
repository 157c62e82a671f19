/*
 * Drives the task form end to end through the shared login and tap helpers. Each test logs in,
 * opens the task screen from the bottom bar, then reaches a task from the board or from the
 * new-task button. It waits for the form before acting. Outcomes are checked on two sides: the
 * text the screen shows, and the request bodies the test server recorded per route. For that
 * reason, each check of a request first waits for its route to appear in calls().
 */
package com.talmero.emerald.jobs;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.talmero.emerald.R;
import com.talmero.emerald.activities.TaskActivity;
import com.talmero.emerald.fragments.TaskFragment;
import com.talmero.emerald.server.responses.DictionaryItem;
import com.talmero.emerald.testsupport.StandIn;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Create / edit a task: TaskActivity "+" or a task tap → TaskFragment (form, steps, notes).
 */
public class TasksCreateTest extends TasksTest {

    @Test
    public void aTaskTappedOnTheBoardOpensWithItsNotesAndTakesANewNote() throws Exception {
        TaskActivity tasks = openTasks("dana", "dana123");
        // The board tab is tapped first so that the task's title is among the shown views that
        // tapText searches.
        tapText(tasks, tasks.getString(R.string.layout_task_board));
        tapText(tasks, "Replace the heater band on INJ-02");
        // The note input appearing marks the fragment as laid out, but the task number and notes
        // may still be loading, so they are checked after it.
        assertTrue(StandIn.idleUntil(() -> StandIn.shown(tasks, R.id.task_fragment_comments_add_new_et), 15000));
        assertShows(tasks, "#1");
        // Steps, notes and files come by three separate requests, so the note text is asserted
        // only once all three routes have been called.
        assertTrue(StandIn.idleUntil(() -> !calls("GetTaskSteps").isEmpty() && !calls("GetTaskNotes").isEmpty()
                && !calls("GetTaskFiles").isEmpty(), 15000));
        assertShows(tasks, "Spare band is in cabinet B", "Lock out the machine");

        // built again (a rotation), the screen still edits the same task
        Activity again = StandIn.recreate(tasks);
        // Both the task number and the earlier note must survive the rebuild, showing that the
        // fragment restored its task instead of starting blank.
        assertShows(again, "#1", "Spare band is in cabinet B");
        StandIn.type(again, R.id.task_fragment_comments_add_new_et, "Heater band ordered");
        StandIn.tap(again, R.id.task_fragment_comments_add_new_iv);
        // Waiting on the recorded call, not the screen, makes sure the note reached the server
        // before its text is looked for.
        assertTrue(StandIn.idleUntil(() -> !calls("CreateTaskNotes").isEmpty(), 15000));
        assertShows(again, "Heater band ordered");

        // a note the server refuses after the user went back to the board is let go
        server.find("tasks", "TaskID", 1).addProperty("TaskID", 99);
        StandIn.type(again, R.id.task_fragment_comments_add_new_et, "Heater fitted");
        // performClick is used directly instead of tap, so the looper is not stepped and the back
        // press comes before any answer can be delivered.
        again.findViewById(R.id.task_fragment_comments_add_new_iv).performClick();
        again.onBackPressed();
        // A count of two shows the refused request was still made; the test only needs nothing to
        // fail when its answer lands after the screen closed.
        assertTrue(StandIn.idleUntil(() -> calls("CreateTaskNotes").size() == 2, 15000));
        // Extra looper time lets the late answer be delivered within this test rather than leak
        // into the next.
        StandIn.idleFor(500);
    }

    @Test
    public void theEstimateShowsAndGoesOutInHours() {
        TaskActivity tasks = openTasks("dana", "dana123");
        tapText(tasks, tasks.getString(R.string.layout_task_board));
        tapText(tasks, "Replace the heater band on INJ-02");
        waitForForm(tasks);
        // The server's 2.0 hours.
        assertEquals("2", ((TextView) tasks.findViewById(R.id.task_fragment_task_duration_hours_et)).getText().toString());
        // Whole hours leave the minutes field at 0.
        assertEquals("0", ((TextView) tasks.findViewById(R.id.task_fragment_task_duration_minutes_et)).getText().toString());

        // One hour and 30 minutes go out as one decimal hours value: 1 + 30/60 = 1.5.
        StandIn.type(tasks, R.id.task_fragment_task_duration_hours_et, "1");
        StandIn.type(tasks, R.id.task_fragment_task_duration_minutes_et, "30");
        StandIn.tap(tasks, R.id.task_fragment_add_task_tv);
        assertTrue(StandIn.idleUntil(() -> !calls("CreateTask").isEmpty(), 15000));
        String body = calls("CreateTask").get(0).body;
        // The body is passed as the failure message, so a failed check shows what was actually
        // sent.
        assertTrue(body, body.contains("\"EstimatedExecutionTime\":1.5"));
    }

    @Test
    public void aMachineTaskWithoutItsMachineIsNotSent() {
        TaskActivity tasks = openTasks("dana", "dana123");
        // The new-task button opens an empty form rather than an existing task.
        StandIn.tap(tasks, R.id.AB_new_task_lil);
        waitForForm(tasks);
        AdapterView<?> level = tasks.findViewById(R.id.task_fragment_task_level_spn);
        // Finds the level by its dictionary id instead of a fixed adapter position.
        for (int i = 0; i < level.getAdapter().getCount(); i++) {
            if (((DictionaryItem) level.getAdapter().getItem(i)).getId() == 3) {
                level.setSelection(i);
            }
        }
        // Lets the selection take effect on the form before the description is typed.
        StandIn.idleFor(500);
        StandIn.type(tasks, R.id.task_fragment_description_et, "Grease the mould");
        StandIn.tap(tasks, R.id.task_fragment_add_task_tv);
        // A fixed wait rather than idleUntil, because the check is that no request appears.
        StandIn.idleFor(1000);

        // No CreateTask call, the add button still shown and TaskFragment still attached together
        // mean the form kept the user on it instead of sending.
        assertTrue(calls("CreateTask").isEmpty());
        assertTrue(StandIn.shown(tasks, R.id.task_fragment_add_task_tv));
        assertTrue(tasks.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TaskFragment));
    }

    /**
     * The form counts as ready only when the description is shown and both the subject spinner and
     * the assignee field have adapters; earlier, typing and tapping would meet a half-built form.
     */
    private static void waitForForm(TaskActivity tasks) {
        assertTrue(StandIn.idleUntil(() -> StandIn.shown(tasks, R.id.task_fragment_description_et)
                && ((AdapterView<?>) tasks.findViewById(R.id.task_fragment_subject_spinner)).getAdapter() != null
                && ((AutoCompleteTextView) tasks.findViewById(R.id.task_fragment_assign_to_tv)).getAdapter() != null, 15000));
    }

    /**
     * Logs in, follows the bottom bar's tasks item to TaskActivity and gives its first requests
     * 1.5 seconds to settle.
     */
    private TaskActivity openTasks(String user, String password) {
        android.app.Activity main = logIn(user, password);
        tapBottom(main, R.string.tasks);
        TaskActivity tasks = follow(main, TaskActivity.class, 10000);
        StandIn.idleFor(1500);
        return tasks;
    }
}
