package com.talmero.emerald.jobs;

import com.talmero.emerald.R;
import com.talmero.emerald.testsupport.StandIn;

import org.junit.Test;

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
    }

    private void openProgress() {
        StandIn.tap(activity, R.id.SS_ly_progress);
        assertTrue(called("GetSiteGeneralData"));
        assertTrue(StandIn.idleUntil(() -> texts().contains("Packing"), 30000));
    }
}
