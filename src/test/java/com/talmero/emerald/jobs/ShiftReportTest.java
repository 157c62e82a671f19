package com.talmero.emerald.jobs;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.talmero.emerald.R;
import com.talmero.emerald.testsupport.StandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The site screen's Shift tab: the department cards, their pages, a machine's shift detail and its
 * log timeline, walked from the launcher against the stand-in.
 */
public class ShiftReportTest extends ShiftAppTest {

    @Test
    public void shiftReportShowsACardPerDepartment() {
        openShiftTab();

        assertTrue(texts().containsAll(java.util.Arrays.asList("Injection", "Assembly", "Packing")));
        assertTrue(texts().stream().anyMatch(text -> text.startsWith("Shift A ")));
        assertTrue(called("GetDepartmentShiftData"));
        assertTrue(called("GetDepartmentShifts"));
    }

    /**
     * The shift dialog lists the department's four shifts; the night shift chosen shows with its
     * PE (INJ-01 and INJ-03 ran: 93.8 and 81.3).
     */
    @Test
    public void choosingAShiftShowsItsPe() {
        openShiftTab();
        called("GetDepartmentShiftGraph");
        StandIn.idleFor(1000);
        ((ViewGroup) activity.findViewById(R.id.FSSD_departments_container)).getChildAt(0).findViewById(R.id.VSG_shifts_btn).performClick();
        StandIn.idleFor(500);
        ViewGroup shifts = ShadowDialog.getLatestDialog().findViewById(R.id.SD_shifts_list);
        assertEquals(4, shifts.getChildCount());
        assertTrue(texts(shifts.getChildAt(2)).get(0).startsWith("Shift C "));

        shifts.getChildAt(2).performClick();
        assertTrue(showsText("PE 87.6"));
    }

    /**
     * Compare shift: choosing "previous day" reloads the shift data with the reference shift asked
     * one day back; the indicator shows while a compare period is set.
     */
    @Test
    public void comparingWithThePreviousDayAsksForTheReferenceShift() {
        openShiftTab();
        assertFalse(StandIn.shown(activity, R.id.FSSD_show_shift_iv));
        // the user waits for the load to end (its last step is the shift graph): a refresh asked
        // for while one runs waits for the next minute's tick
        called("GetDepartmentShiftGraph");
        StandIn.idleFor(1000);

        StandIn.tap(activity, R.id.FSSD_show_shift_ly);
        ShadowDialog.getLatestDialog().findViewById(R.id.compare_dialog_previous_day).performClick();

        assertTrue(StandIn.idleUntil(() -> server.calls("GetDepartmentShiftData").stream()
                .anyMatch(call -> call.body.contains("\"RefShiftDays\":1")), 15000));
        assertTrue(StandIn.shown(activity, R.id.FSSD_show_shift_iv));

        // the grid of a department with a line rings INJ-04, after the line's placeholder, with
        // its figures of the reference shift
        openInjectionPages().setCurrentItem(5, false);
        showsText("INJ-04");
        ViewGroup grid = activity.findViewById(R.id.FA_t);
        View inner = grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.inner_pie);
        java.util.List<?> colours = ReflectionHelpers.getField(inner, "mLineColor");
        assertTrue(colours != null && !colours.isEmpty());
    }

    @Test
    public void departmentPagesLoadRejectsUnitsAndHourlyUnits() {
        ViewPager2 pager = openInjectionPages();

        assertTrue(showsText("INJ-01"));
        pager.setCurrentItem(4, false);
        assertTrue(called("GetRejects"));
        assertTrue(showsText("Short shot"));
        pager.setCurrentItem(3, false);
        assertTrue(called("GetUnitsProducedByStartTime"));
        pager.setCurrentItem(2, false);
        StandIn.idleFor(500);
        pager.setCurrentItem(1, false);
        assertTrue(showsText(activity.getString(R.string.top_five)));
        assertTrue(server.calls("GetRejects").get(0).body.contains("[1]"));
    }

    /**
     * The grid puts a placeholder after INJ-02, the end of its line: a tap on the last cell opens
     * INJ-04, the machine it shows.
     */
    @Test
    public void gridMachineOpensItsShiftDetail() {
        openInjectionPages().setCurrentItem(5, false);
        showsText("INJ-04");
        ViewGroup grid = activity.findViewById(R.id.FA_t);
        grid.getChildAt(grid.getChildCount() - 1).performClick();

        assertTrue(StandIn.idleUntil(() -> StandIn.shown(activity, R.id.FSM_machine_name), 15000));
        assertEquals("INJ-04", ((android.widget.TextView) activity.findViewById(R.id.FSM_machine_name)).getText().toString());
        assertTrue(called("GetMachinesPerformanceMobile"));
    }

    @Test
    public void machinesLogRowOpensTheLogTimeline() {
        openInjectionPages();
        tapFirstRow(R.id.FSML_recycler);

        assertTrue(called("GetMachineJoshData"));
        assertTrue(called("GetActualBarExtraDetails"));
    }
}
