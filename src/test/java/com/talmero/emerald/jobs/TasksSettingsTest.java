/*
 * Checks the settings screen against the test server. Two tests open a site's settings through
 * openSiteSettings, tap a switch and read the request body that goes out. The third picks a
 * language and follows the result back to the main screen, through to a scheduled restart.
 */
package com.talmero.emerald.jobs;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.activities.MainActivity;
import com.talmero.emerald.activities.SettingsActivity;
import com.talmero.emerald.activities.SplashActivity;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.testsupport.StandIn;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings: bottom "Settings" → SettingsActivity (site rules and switches, language).
 */
public class TasksSettingsTest extends TasksTest {

    @Test
    public void aSiteShowsItsRulesAndTheTaskSwitchIsSent() {
        SettingsActivity settings = openSiteSettings();
        assertShows(settings, "Tasks", "Service calls");

        // Tapping the task row flips its switch; the request is waited for before its body is
        // read.
        StandIn.tap(settings, R.id.FSDM_task_title_lil);
        assertTrue(StandIn.idleUntil(() -> !calls("UpdateGeneralNotificationStatus").isEmpty(), 15000));
        String body = calls("UpdateGeneralNotificationStatus").get(0).body;
        assertTrue(body, body.contains("3") && body.contains("false"));
    }

    /**
     * Weekly availability shows the server's hours per day (Friday 08:00-12:00, off), and switching
     * a day on sends that day's hours.
     */
    @Test
    public void availabilityShowsTheServersHoursAndSendsASwitchedDay() {
        SettingsActivity settings = openSiteSettings();
        StandIn.tap(settings, R.id.settings_availability_tv);
        // A fixed wait lets the schedule list load before it is scrolled.
        StandIn.idleFor(1000);
        RecyclerView days = settings.findViewById(R.id.frag_schedule_rv);
        // Scrolling first makes position 5 bound, so findViewHolderForAdapterPosition does not
        // return null.
        days.scrollToPosition(5);
        StandIn.idleFor(500);
        View friday = days.findViewHolderForAdapterPosition(5).itemView;
        assertEquals("08:00", ((TextView) friday.findViewById(R.id.schedule_set_item_from)).getText().toString());

        // Friday sits at adapter position 5 and goes out as DayInWeek 6, carrying its 12:00 end
        // time and true for the day now switched on.
        friday.findViewById(R.id.schedule_set_item_switch).performClick();
        assertTrue(StandIn.idleUntil(() -> !calls("UpdateTimeRule").isEmpty(), 15000));
        String body = calls("UpdateTimeRule").get(0).body;
        assertTrue(body, body.contains("\"DayInWeek\":6") && body.contains("12:00") && body.contains("true"));
    }

    /**
     * The settings screen must settle before the site's name can be tapped. The machines request
     * marks the site as loaded, and the further pause lets its rules show.
     */
    private SettingsActivity openSiteSettings() {
        MainActivity main = logIn("dana", "dana123");
        tapBottom(main, R.string.settings);
        SettingsActivity settings = follow(main, SettingsActivity.class, 10000);
        StandIn.idleFor(1000);
        tapText(settings, "North plant");
        assertTrue(StandIn.idleUntil(() -> !calls("GetDepartmentsMachines").isEmpty(), 15000));
        StandIn.idleFor(1500);
        return settings;
    }

    @Test
    public void aChosenLanguageIsStoredAndRestartsTheApp() {
        MainActivity main = logIn("dana", "dana123");
        tapBottom(main, R.string.settings);
        SettingsActivity settings = follow(main, SettingsActivity.class, 10000);
        StandIn.tap(settings, R.id.frag_settings_main_title_language_Lil);
        StandIn.idleFor(500);
        tapText(settings, "Deutsch");

        // Choosing a language ends the settings screen with CHANGE_LANGUAGE_REQUEST_CODE as its
        // result and stores the language code.
        assertEquals(SettingsActivity.CHANGE_LANGUAGE_REQUEST_CODE, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
        assertEquals("de", PersistenceManager.getInstance().getSelectedLanguage());

        // The result is handed to the main screen by hand, as the system would do. The main screen
        // then finishes and schedules an alarm whose intent starts SplashActivity.
        shadowOf(main).receiveResult(new Intent(main, SettingsActivity.class), shadowOf(settings).getResultCode(), null);
        assertTrue(main.isFinishing());
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    }
}
