/*
 * Checks a site's Online tab against the stub factory server: departments and machines, the
 * toolbar's status filter, status sort, legend and screenshot share, and the bell mode that
 * registers notification rules. Tests open the site with openSite and expand departments with
 * expandAll. They act through dialogs found with ShadowDialog, then check views and the calls the
 * server recorded. clickText and findIn find a view by its exact text and click its nearest
 * ancestor that has a click listener.
 */
package com.talmero.emerald.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmero.emerald.R;
import com.talmero.emerald.stubserver.FactoryServer;
import com.talmero.emerald.testsupport.StandIn;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Site screen, Online tab: departments and machines live, the toolbar's filter, sort, legend and
 * screenshot, and the machine notification bells.
 */
public class OnlineTest extends OnlineBaseTest {

    @Test
    public void departmentsAndMachinesLive() {
        openSite();
        expandAll("INJ-01");

        List<String> shown = texts();
        assertTrue(shown.toString(), shown.containsAll(List.of("Injection", "INJ-01", "INJ-02", "INJ-03")));
        // Opening the site and expanding it must have cost exactly one site data request.
        assertEquals(1, mServer.calls("GetSiteGeneralData").size());
    }

    /**
     * A filter applied while departments are expanded shows the kept machines' rows.
     */
    @Test
    public void statusFilterKeepsExpandedRows() {
        openSite();
        expandAll("INJ-01");

        StandIn.tap(mActivity, R.id.FSD_filter_ly);
        // The filter dialog's views are read through its decor view; the status section is opened
        // before its Working option can be clicked.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.DFM_status_ly).performClick();
        StandIn.idleFor(100);
        clickText(dialog, "Working");
        dialog.findViewById(R.id.DFM_apply_btn).performClick();
        StandIn.idleFor(500);

        List<String> shown = texts();
        assertTrue(shown.toString(), shown.contains("INJ-01"));
        // With only Working kept, INJ-02 must be gone while INJ-01 stays, and the filter mark must
        // show on the toolbar.
        assertFalse(shown.toString(), shown.contains("INJ-02"));
        assertTrue(StandIn.shown(mActivity, R.id.FSD_mark_filter));
    }

    @Test
    public void sortLegendAndScreenshot() {
        openSite();
        StandIn.tap(mActivity, R.id.FSD_sort_ly);
        ShadowDialog.getLatestDialog().findViewById(R.id.DSM_sort_status).performClick();
        StandIn.idleFor(100);
        assertTrue(StandIn.shown(mActivity, R.id.FSD_mark_sort));
        // every machine stays, PCK-03 (setup communication failure) too
        expandAll("PCK-03");
        // Sorting by status must keep every machine listed, which is checked after the departments
        // are expanded.
        assertTrue(texts().toString(), texts().containsAll(List.of("INJ-01", "ASM-04", "PCK-01", "PCK-03")));

        StandIn.tap(mActivity, R.id.FSD_legend);
        Dialog legend = ShadowDialog.getLatestDialog();
        assertTrue(texts(legend.getWindow().getDecorView()).containsAll(List.of("Working", "Stopped")));
        legend.dismiss();
        StandIn.idleFor(100);

        StandIn.tap(mActivity, R.id.FSD_screenshot_img);
        // The screenshot tap starts a chooser, and the intent wrapped in EXTRA_INTENT must share a
        // PNG image.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
    }

    @Test
    public void machineAndDepartmentNotifications() {
        openSite();
        // With bell mode on, a machine tap must send UpdateMachineRule instead of opening the
        // machine; the zero GetOpenCallsAnd24Hours count checks that.
        StandIn.tap(mActivity, R.id.FSD_notification_register);
        StandIn.idleFor(200);
        tapMachine("INJ-02");
        StandIn.idleUntil(() -> mServer.calls("UpdateMachineRule").size() == 1, 5000);
        FactoryServer.Call machineRule = mServer.calls("UpdateMachineRule").get(0);
        assertTrue(machineRule.body, machineRule.body.contains("102"));
        assertEquals("the bell mode does not open the machine", 0, mServer.calls("GetOpenCallsAnd24Hours").size());

        View departmentBell = mActivity.findViewById(R.id.department_notification_switch);
        // The department switch sends a second rule update, so the total reaches 2.
        departmentBell.performClick();
        StandIn.idleUntil(() -> mServer.calls("UpdateMachineRule").size() == 2, 5000);
        assertEquals(2, mServer.calls("UpdateMachineRule").size());
    }

    /**
     * Climbs from the view with the exact text to its first ancestor that has a click listener, so
     * a tap on a label reaches the row that handles it.
     */
    private static void clickText(View root, String text) {
        View view = findIn(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        StandIn.idleFor(100);
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given text,
     * or null when none matches.
     */
    private static View findIn(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findIn(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
