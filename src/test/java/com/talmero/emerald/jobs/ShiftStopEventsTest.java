package com.talmero.emerald.jobs;

import com.talmero.emerald.R;
import com.talmero.emerald.testsupport.StandIn;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/**
 * Stop events of a machine, reached from its shift detail: the shift's event list and the report
 * of a stop reason, walked from the launcher against the stand-in.
 */
public class ShiftStopEventsTest extends ShiftAppTest {

    @Test
    public void stopEventGetsAReportedReason() {
        openShiftDetail();
        StandIn.idleUntil(() -> StandIn.shown(activity, R.id.FSM_report_event_iv), 15000);
        StandIn.tap(activity, R.id.FSM_report_event_iv);
        assertTrue(called("GetMachineShiftLog"));
        tapFirstRow(R.id.FAEM_list_event_rv, R.id.LETRI_container_data);
        StandIn.tap(activity, R.id.FAEM_report_event_button);
        assertTrue(called("GetEventReasonAndGroupsForMachine"));
        tapFirstRow(R.id.FRSE_list_reasons_rv, R.id.RELI_item);
        StandIn.tap(activity, R.id.FRSE_submit_report_button);

        assertTrue(called("ReportMultiStopEvents"));
    }
}
