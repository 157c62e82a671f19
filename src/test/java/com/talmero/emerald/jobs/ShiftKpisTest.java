package com.talmero.emerald.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmero.emerald.R;
import com.talmero.emerald.testsupport.StandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The site screen's KPI tab, walked from the launcher against the stand-in.
 */
public class ShiftKpisTest extends ShiftAppTest {

    /**
     * The main KPI is the stop minutes: over the last 7 days Injection also counts the two stops
     * of the night before the current shift (INJ-01 30 min, INJ-03 90 min).
     */
    @Test
    public void anotherPeriodShowsItsDepartmentKpis() {
        StandIn.tap(activity, R.id.SS_ly_cust_kpis);
        assertTrue(StandIn.idleUntil(() -> mainKpi("Injection") != null, 15000));
        double currentShift = mainKpi("Injection");

        StandIn.tap(activity, R.id.FK_range_TV);
        ListView periods = ShadowDialog.getLatestDialog().findViewById(R.id.ITID_day_list);
        int last7Days = 2;
        assertEquals("Last 7 days", periods.getAdapter().getItem(last7Days));
        periods.performItemClick(periods.getAdapter().getView(last7Days, null, periods), last7Days, last7Days);

        assertTrue(StandIn.idleUntil(() -> server.calls("GetCustomerDefinedMainKPIs").size() == 2, 15000));
        assertTrue(server.calls("GetCustomerDefinedMainKPIs").get(1).body.contains("\"timePeriod\":3"));
        StandIn.idleUntil(() -> !Double.valueOf(currentShift).equals(mainKpi("Injection")), 15000);
        assertEquals(currentShift + 120, mainKpi("Injection"), 1);

        // the current shift shows its own range once its times come: here it began two days ago
        JsonArray shifts = server.data().getAsJsonArray("shifts");
        JsonObject shift = shifts.get(shifts.size() - 1).getAsJsonObject();
        LocalDateTime start = LocalDateTime.now().minusDays(2).withSecond(1).withNano(0);
        shift.addProperty("StartTime", start.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        DateTimeFormatter day = DateTimeFormatter.ofPattern("dd/MM");
        String range = "Current shift\n" + start.format(day) + "-" + LocalDateTime.parse(shift.get("EndTime").getAsString()).format(day);
        StandIn.tap(activity, R.id.FK_range_TV);
        periods = ShadowDialog.getLatestDialog().findViewById(R.id.ITID_day_list);
        periods.performItemClick(periods.getAdapter().getView(0, null, periods), 0, 0);
        assertTrue(StandIn.idleUntil(() -> range.equals(((TextView) activity.findViewById(R.id.FK_range_TV)).getText().toString()), 15000));
    }

    /**
     * The main KPI value shown in the closed row of the department, or null.
     */
    private Double mainKpi(String department) {
        ViewGroup rows = activity.findViewById(R.id.FK_departments_RV);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (department.equals(((TextView) row.findViewById(R.id.IKD_department_name_closed_TV)).getText().toString())) {
                List<String> value = texts(row.findViewById(R.id.IKD_main_kpi_container_LL));
                return value.isEmpty() ? null : Double.valueOf(value.get(0));
            }
        }
        return null;
    }
}
