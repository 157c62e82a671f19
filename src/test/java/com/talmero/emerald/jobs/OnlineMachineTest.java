package com.talmero.emerald.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;


import com.talmero.emerald.R;
import com.talmero.emerald.stubserver.FactoryServer;
import com.talmero.emerald.testsupport.StandIn;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live machine (Online → machine), its pending jobs and finish setup.
 */
public class OnlineMachineTest extends OnlineBaseTest {

    @Test
    public void liveMachine() {
        openMachine("INJ-01");

        StandIn.idleUntil(() -> texts().contains("ERP job ID: J-5101"), 5000);
        List<String> shown = texts();
        assertTrue(shown.toString(), shown.containsAll(List.of("INJ-01", "ERP job ID: J-5101", "Mold temperature")));
        assertTrue(mServer.calls("GetOpenCallsAnd24Hours").size() > 0);
        assertTrue(mServer.calls("GetNotificationHistory").size() > 0);
    }

    @Test
    public void pendingJobActivates() {
        openMachine("INJ-01");
        StandIn.idleUntil(() -> "2".equals(text(R.id.pending_jobs_txt)), 5000);
        assertEquals("2", text(R.id.pending_jobs_txt));

        StandIn.tap(mActivity, R.id.pending_jobs_btn);
        StandIn.idleUntil(() -> texts().contains("J-5111"), 5000);
        View job = find("J-5111");
        while (!job.hasOnClickListeners()) {
            job = (View) job.getParent();
        }
        job.performClick();
        StandIn.idleFor(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.activate_btn).performClick();

        assertTrue(StandIn.idleUntil(() -> mServer.calls("ActivateJobForMachine").size() == 1, 10000));
        assertTrue(mServer.calls("ActivateJobForMachine").get(0).body.contains("5111"));
    }

    @Test
    public void finishSetup() {
        openMachine("INJ-04");
        StandIn.idleUntil(() -> StandIn.shown(mActivity, R.id.finish_setup_btn), 5000);
        StandIn.tap(mActivity, R.id.finish_setup_btn);

        assertTrue(StandIn.idleUntil(() -> mServer.calls("ReportSetupEnd").size() == 1, 10000));
        assertTrue(mServer.calls("ReportSetupEnd").get(0).body.contains("104"));
    }

    private String text(int id) {
        View view = mActivity.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }
}
