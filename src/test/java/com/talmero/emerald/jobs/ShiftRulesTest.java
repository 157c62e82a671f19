package com.talmero.emerald.jobs;

import com.google.gson.Gson;
import com.talmero.emerald.fragments.kpi.adapters.DepartmentKpisAdapter;
import com.talmero.emerald.fragments.kpi.models.AppColorsAndLimits;
import com.talmero.emerald.server.responses.ApiDepartmentsMachineResponse;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The rules the production progress and KPI jobs rest on.
 */
public class ShiftRulesTest {

    /**
     * The progress tooltip shows the Josh progress as a percent (100 with no
     * theoretical units).
     */
    @Test
    public void joshProgressIsAPercent() {
        Gson gson = new Gson();
        assertEquals(25.0, gson.fromJson("{\"UnitsProducedOKJosh\":50,\"UnitsProducedTheoreticallyJosh\":200}",
                ApiDepartmentsMachineResponse.class).getmJoshProgressPC(), 0.001);
        assertEquals(100.0, gson.fromJson("{\"UnitsProducedOKJosh\":50,\"UnitsProducedTheoreticallyJosh\":0}",
                ApiDepartmentsMachineResponse.class).getmJoshProgressPC(), 0.001);
    }

    /**
     * A KPI's colour places its result within its min..max range, a range below zero too.
     */
    @Test
    public void kpiColourPlacesTheResultInItsRange() {
        AppColorsAndLimits limits = new AppColorsAndLimits();
        limits.setLowLimit(30);
        limits.setHighLimit(70);
        limits.setLowColor("#FF0000");
        limits.setMediumColor("#FFFF00");
        limits.setHighColor("#00FF00");
        assertEquals("#FFFF00", DepartmentKpisAdapter.findColor(120.0, 20.0, 70, limits));
        assertEquals("#FFFF00", DepartmentKpisAdapter.findColor(100.0, -100.0, 0, limits));
        assertEquals("#00FF00", DepartmentKpisAdapter.findColor(100.0, -100.0, 80, limits));
    }
}
