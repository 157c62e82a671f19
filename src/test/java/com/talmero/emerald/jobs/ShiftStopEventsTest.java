package com.talmero.emerald.jobs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talmero.emerald.R;
import com.talmero.emerald.testsupport.StandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Stop events of a machine, reached from its shift detail: the shift's event list, the report of a
 * stop reason and the split of an event, walked from the launcher against the stand-in.
 */
public class ShiftStopEventsTest extends ShiftAppTest {

    /**
     * The sample factory's one ended stop of INJ-01 in the current shift.
     */
    private static final int FIRST_EVENT_ID = 90004;

    @Test
    public void stopEventGetsAReportedReason() {
        openShiftDetail();
        StandIn.idleUntil(() -> StandIn.shown(activity, R.id.FSM_report_event_iv), 15000);
        StandIn.tap(activity, R.id.FSM_report_event_iv);
        assertTrue(called("GetMachineShiftLog"));
        tapFirstRow(R.id.FAEM_list_event_rv, R.id.LETRI_container_data);
        StandIn.tap(activity, R.id.FAEM_report_event_button);
        assertTrue(called("GetEventReasonAndGroupsForMachine"));
        // each reason's bar keeps its own colour
        StandIn.idleUntil(() -> ((ViewGroup) activity.findViewById(R.id.FRSE_list_reasons_rv)).getChildCount() > 1, 15000);
        assertNotEquals(barColor(0), barColor(1));
        tapFirstRow(R.id.FRSE_list_reasons_rv, R.id.RELI_item);
        StandIn.tap(activity, R.id.FRSE_submit_report_button);

        assertTrue(called("ReportMultiStopEvents"));
    }

    @Test
    public void endedStopEventSplitsAtAChosenTime() throws Exception {
        openShiftDetail();
        StandIn.idleUntil(() -> StandIn.shown(activity, R.id.FSM_report_event_iv), 15000);
        StandIn.tap(activity, R.id.FSM_report_event_iv);
        tapFirstRow(R.id.FAEM_list_event_rv, R.id.LETRI_container_data);
        int rows = ((ViewGroup) activity.findViewById(R.id.FAEM_list_event_rv)).getChildCount();
        StandIn.tap(activity, R.id.FAEM_split_event_button);
        StandIn.idleFor(500);

        // the user reads the event's start in the dialog and picks ten minutes after it
        Dialog split = ShadowDialog.getLatestDialog();
        String started = ((TextView) split.findViewById(R.id.FSED_started_at_tv)).getText().toString();
        Calendar at = Calendar.getInstance();
        at.setTime(new SimpleDateFormat("dd/MM/yy HH:mm").parse(started));
        at.add(Calendar.MINUTE, 10);
        chooseTime(split, at);
        // the server refuses a time outside the event as it knows it: the dialog stays open
        JsonObject event = server.find("events", "ID", FIRST_EVENT_ID);
        String end = event.get("EndTime").getAsString();
        event.addProperty("EndTime", event.get("StartTime").getAsString());
        split.findViewById(R.id.FSED_submit_split_button).performClick();
        assertTrue(called("SplitStopEvent"));
        StandIn.idleFor(500);
        assertTrue(split.isShowing());
        // closed while a second refused split is on its way, the dialog lets the reply go
        split.findViewById(R.id.FSED_submit_split_button).performClick();
        split.findViewById(R.id.FSED_close_button).performClick();
        assertTrue(StandIn.idleUntil(() -> server.calls("SplitStopEvent").size() == 2, 15000));
        StandIn.idleFor(500);
        assertFalse(split.isShowing());
        StandIn.tap(activity, R.id.FAEM_split_event_button);
        StandIn.idleFor(500);
        split = ShadowDialog.getLatestDialog();
        chooseTime(split, at);
        event.addProperty("EndTime", end);
        split.findViewById(R.id.FSED_submit_split_button).performClick();

        assertTrue(StandIn.idleUntil(() -> server.calls("SplitStopEvent").size() == 3, 15000));
        String body = server.calls("SplitStopEvent").get(0).body;
        assertTrue(body, body.contains("\"SplitTimestamp\":\"" + new SimpleDateFormat("yyyy-MM-dd HH:mm:").format(at.getTime())));
        assertTrue(body, body.contains("\"EventID\":" + FIRST_EVENT_ID));
        // the list comes again with the event in two parts
        assertTrue(showsText(activity.getString(R.string.the_event_was_split_successfully)));
        StandIn.idleFor(1000);
        assertEquals(rows + 1, ((ViewGroup) activity.findViewById(R.id.FAEM_list_event_rv)).getChildCount());
    }

    /**
     * The screen built again (a rotation) while the split dialog is open closes the dialog, whose
     * caller is gone.
     */
    @Test
    public void theSplitDialogClosesWhenTheScreenIsBuiltAgain() throws Exception {
        openShiftDetail();
        StandIn.idleUntil(() -> StandIn.shown(activity, R.id.FSM_report_event_iv), 15000);
        StandIn.tap(activity, R.id.FSM_report_event_iv);
        tapFirstRow(R.id.FAEM_list_event_rv, R.id.LETRI_container_data);
        StandIn.tap(activity, R.id.FAEM_split_event_button);
        StandIn.idleFor(500);
        assertTrue(StandIn.dialogShown());
        activity = StandIn.recreate(activity);
        assertFalse(StandIn.dialogShown());
    }

    /**
     * Picks the date and then the time in the pickers the split dialog opens.
     */
    private static void chooseTime(Dialog split, Calendar at) {
        split.findViewById(R.id.FSED_date_and_time_edit_text).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.idleFor(200);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.idleFor(200);
    }

    private int barColor(int row) {
        ViewGroup item = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.FRSE_list_reasons_rv)).getChildAt(row);
        int bar = item.findViewById(R.id.RELI_side_color).isShown() ? R.id.RELI_side_color : R.id.RELI_top_color;
        return ((GradientDrawable) item.findViewById(bar).getBackground()).getColor().getDefaultColor();
    }
}
