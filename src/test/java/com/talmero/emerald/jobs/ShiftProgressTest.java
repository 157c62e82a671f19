package com.talmero.emerald.jobs;

import android.widget.ListView;

import com.talmero.emerald.R;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.testsupport.StandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The site screen's Production progress tab, walked from the launcher against the stand-in.
 */
public class ShiftProgressTest extends ShiftAppTest {

    @Test
    public void productionProgressShowsEachDepartment() {
        openProgress();

        assertTrue(texts().containsAll(java.util.Arrays.asList("Injection", "Assembly", "Packing")));
        assertTrue(called("GetProductionProgressColorDefinition"));

        // planned targets per period: the period "Shift" asks for the current shift's window
        StandIn.tap(activity, R.id.SSPD_legend);
        ShadowDialog.getLatestDialog().findViewById(R.id.DLSP_planned_targets_per_set_period).performClick();
        StandIn.idleFor(500);
        choosePeriod(0);
        String start = server.data().getAsJsonArray("shifts").get(3).getAsJsonObject().get("StartTime").getAsString().replace('T', ' ');
        assertTrue(StandIn.idleUntil(() -> server.calls("GetPlannedAndActualUnitsProduced").stream()
                .anyMatch(call -> call.body.contains("\"StartTime\":\"" + start)), 10000));
        // the departments are drawn again with the planned figures
        assertTrue(StandIn.idleUntil(() -> texts().contains("Packing"), 10000));
    }

    /**
     * The period presets count from now: "This month" then "Today" asks for today's day.
     */
    @Test
    public void todayAfterThisMonthAsksForToday() {
        openProgress();
        choosePeriod(4);
        choosePeriod(1);

        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertEquals(today + " 00:00:00", PersistenceManager.getInstance().getTimeIntervalForShiftProgress().getStartAsString());
    }

    private void choosePeriod(int position) {
        StandIn.tap(activity, R.id.SSPD_range_iv);
        ListView periods = ShadowDialog.getLatestDialog().findViewById(R.id.ITID_day_list);
        periods.performItemClick(null, position, position);
        StandIn.idleFor(2000);
    }

    private void openProgress() {
        StandIn.tap(activity, R.id.SS_ly_progress);
        assertTrue(called("GetSiteGeneralData"));
        assertTrue(StandIn.idleUntil(() -> texts().contains("Packing"), 30000));
    }
}
