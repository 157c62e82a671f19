package com.talmero.emerald.jobs;

import com.google.gson.Gson;
import com.talmero.emerald.server.responses.ApiDepartmentsMachineResponse;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The rules the production progress job rests on.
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
}
