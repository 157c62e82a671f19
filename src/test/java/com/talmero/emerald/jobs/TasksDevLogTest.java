/*
 * Checks the hidden request log screen that repeated taps on the main screen's title open. One
 * test waits for a failed request to be recorded, opens the log and clears it. The other spaces
 * the taps so that the screen must not open. Both clear the record of started activities first, so
 * only activities started by the taps are seen.
 */
package com.talmero.emerald.jobs;

import com.talmero.emerald.R;
import com.talmero.emerald.activities.MainActivity;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.testsupport.StandIn;
import com.talmero.emerald.utils.logScreen.DevScreenActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Dev request log: every failed request is kept (LogDevModel) and shown by DevScreenActivity, which
 * five taps on the main screen's title open.
 */
public class TasksDevLogTest extends TasksTest {

    /**
     * The entry the log must hold: the method and URL of the video list request.
     */
    private static final String VIDEO_LIST = "GET https://storage.example/ManagerVideos/video_items.json";

    @Test
    public void fiveTapsOnTheTitleShowTheFailedRequestsAndDeleteClearsThem() {
        MainActivity main = logIn("dana", "dana123");
        // The video list lives on remote storage this machine can't reach, so its request fails.
        assertTrue(StandIn.idleUntil(() -> PersistenceManager.getInstance().getLogDevModel() != null, 20000));
        // Drops activities started during login, so follow only finds one started by the taps.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (int i = 0; i < 5; i++) {
            StandIn.tap(main, R.id.AB_title);
        }
        DevScreenActivity log = follow(main, DevScreenActivity.class, 1000);
        assertShows(log, VIDEO_LIST);

        StandIn.tap(log, R.id.ADS_delete);
        StandIn.idleFor(200);
        assertFalse(showsText(log, VIDEO_LIST));
        assertTrue(PersistenceManager.getInstance().getLogDevModel().isEmpty());
    }

    @Test
    public void tapsMoreThanTwoSecondsApartDoNotOpenIt() {
        MainActivity main = logIn("dana", "dana123");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (int i = 0; i < 4; i++) {
            StandIn.tap(main, R.id.AB_title);
        }
        // 2.5 seconds puts the fifth tap outside the two-second window, so the run of four taps
        // does not reach five.
        StandIn.idleFor(2500);
        StandIn.tap(main, R.id.AB_title);
        android.content.Intent started;
        // Drains every started intent, so a DevScreenActivity start anywhere among them fails the
        // test.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse(started.getComponent().getClassName().equals(DevScreenActivity.class.getName()));
        }
    }
}
