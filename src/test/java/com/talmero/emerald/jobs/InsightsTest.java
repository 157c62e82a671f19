package com.talmero.emerald.jobs;

import android.app.Activity;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.talmero.emerald.R;
import com.talmero.emerald.activities.InsightFullScreenActivity;
import com.talmero.emerald.activities.InsightsActivity;
import com.talmero.emerald.activities.MainActivity;
import com.talmero.emerald.activities.SplashActivity;
import com.talmero.emerald.fragments.InsightsThumbsFragment;
import com.talmero.emerald.fragments.insights.GetCompleteShiftDetailsActivity;
import com.google.gson.Gson;
import com.highsoft.highcharts.core.HIChartView;
import com.talmero.emerald.models.newInsights.heatMap.HeatMatriceParser;
import com.talmero.emerald.models.newInsights.heatMap.HeatMatricesData;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightArgs;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightsItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.KPIsItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.ResponseDictionary;
import com.talmero.emerald.stubserver.FactoryServer;
import com.talmero.emerald.testsupport.PlayServices;
import com.talmero.emerald.testsupport.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Insights: bottom "Insights" from the main screen, as the sample factory's plant manager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServices.class, instrumentedPackages = "com.google.android.gms.common", qualifiers = "w411dp-h891dp")
public class InsightsTest {

    private FactoryServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bottomInsightsShowsTheCategoriesAndAnAnswer() throws Exception {
        Activity insights = openInsights();
        assertEquals(Arrays.asList("Production", "Stops"), rows(insights, R.id.AI_recycler));

        openInsight(insights, "Production", "Department PE (42)");
        assertTrue(StandIn.idleUntil(() -> paths(server).contains("/TalmeRoApi/GetDepartmentPE"), 8000));
        StandIn.idleUntil(() -> texts(insights).contains("Department"), 5000);
        // one page per insight of the category, the answer's axis names over its chart
        assertTrue(texts(insights).containsAll(Arrays.asList("Department", "PE")));
        assertTrue(StandIn.shown(insights, R.id.AI_range_rl));
        // the chart: the department's PE over the last day's hourly units (3550 of 4220 units),
        // and the target
        View chart = insights.findViewById(R.id.FIA_chart_container);
        assertTrue(StandIn.idleUntil(() -> line(chart, 1).size() == 1, 5000));
        assertEquals(Arrays.asList(84.12f), line(chart, 1));
        assertEquals(Arrays.asList(80f), line(chart, 0));

        // another range (the 7 days up to today), other figures
        StandIn.tap(insights, R.id.AI_range_rl);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.ITID_day_list)).performItemClick(null, 1, 1);
        assertTrue(StandIn.idleUntil(() -> line(chart, 1).size() == 1 && line(chart, 1).get(0) != 84.12f, 8000));

        // full screen: the same chart alone
        StandIn.idleUntil(() -> insights.findViewById(R.id.FIA_full_btn).isEnabled(), 5000);
        StandIn.tap(insights, R.id.FIA_full_btn);
        Activity full = StandIn.followTo(insights, InsightFullScreenActivity.class, 3000);
        assertTrue(full instanceof InsightFullScreenActivity);
        assertEquals(line(chart, 1), line(full.findViewById(R.id.chart_container), 1));
    }

    @Test
    public void endLineFilterReachesTheAnswerRequest() throws Exception {
        Activity insights = openInsights();
        openInsight(insights, "Production", "Department PE (42)");
        assertTrue(StandIn.idleUntil(() -> paths(server).contains("/TalmeRoApi/GetDepartmentPE"), 8000));

        StandIn.tap(insights, R.id.AI_filter_dialog);
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        filter.findViewById(R.id.DFI_end_line_switch).performClick();
        filter.findViewById(R.id.DFI_apply_btn).performClick();
        assertTrue(StandIn.idleUntil(() -> server.calls("GetDepartmentPE").stream()
                .anyMatch(call -> call.body.contains("IsEndOfLineFilter")), 8000));
    }

    @Test
    public void searchGathersMatchesOfEveryCategory() throws Exception {
        Activity insights = openInsights();
        StandIn.type(insights, R.id.FI_search, "stops");
        StandIn.idleFor(500);
        assertNotNull(StandIn.withText(insights.getWindow().getDecorView(), "Reported stops (100)"));
        assertNull(StandIn.withText(insights.getWindow().getDecorView(), "Department PE (42)"));

        StandIn.type(insights, R.id.FI_search, "no such insight");
        StandIn.idleFor(500);
        assertNull(StandIn.withText(insights.getWindow().getDecorView(), "Reported stops (100)"));
    }

    @Test
    @Config(qualifiers = "+h1400dp") // tall enough for a machine's four shift rows
    public void completeShiftDetailsDrillDownToAMachinesShifts() throws Exception {
        Activity insights = openInsights();
        openInsight(insights, "Production", "Complete shift details (14)");
        StandIn.idleUntil(() -> StandIn.shown(insights, R.id.IMD_btn), 5000);
        StandIn.tap(insights, R.id.IMD_btn);
        Activity details = StandIn.followTo(insights, GetCompleteShiftDetailsActivity.class, 3000);
        StandIn.idleUntil(() -> texts(details).contains("INJ-01"), 8000);
        // the stand-in's sum row of each machine, not bundled sample data
        assertTrue(texts(details).containsAll(Arrays.asList("Sum for all", "INJ-01", "PE")));
        assertTrue(server.calls("GetCompleteShiftDetails").get(0).body.contains("\"insightArg\":\"706\""));
        // INJ-01's units in its sum row (the first)
        List<String> sum = texts(details);
        double total = Double.parseDouble(sum.get(sum.indexOf("Units produced") + 1));

        // a machine's row opens its rows of the shifts of the last day
        tap(details, "INJ-01");
        assertTrue(StandIn.idleUntil(() -> texts(details).contains("Group by Machine"), 3000));
        assertEquals(4, ((RecyclerView) details.findViewById(R.id.AGCSD_list)).getAdapter().getItemCount());
        // they add up to its sum row (a record at a shift's end counts once), PE and OEE to two decimals
        List<String> rows = texts(details);
        double shifts = 0;
        for (int i = 1; i < rows.size(); i++) {
            shifts += rows.get(i - 1).equals("Units produced") ? Double.parseDouble(rows.get(i)) : 0;
            assertTrue(rows.get(i), !rows.get(i - 1).matches("PE|OEE") || rows.get(i).matches("\\d+(\\.\\d\\d?)?"));
        }
        assertEquals(total, shifts, 0.001);

        // the column filter closes when the screen is built again, as after a rotation
        StandIn.tap(details, R.id.AGCSD_filter);
        assertTrue(StandIn.dialogShown());
        Activity again = StandIn.recreate(details);
        assertTrue(StandIn.idleUntil(() -> texts(again).contains("INJ-01"), 8000));
        assertFalse(StandIn.dialogShown());
    }

    /**
     * Built again, as after a rotation, the screen closes the grid's picker and keeps an open
     * insight's pages.
     */
    @Test
    public void theScreenBuiltAgainClosesThePickerAndKeepsTheInsight() throws Exception {
        Activity insights = openInsights();
        StandIn.tap(insights, R.id.AI_grid_view_iv);
        assertTrue(StandIn.dialogShown());
        Activity again = StandIn.recreate(insights);
        assertFalse(StandIn.dialogShown());

        openInsight(again, "Production", "Department PE (42)");
        StandIn.idleUntil(() -> texts(again).contains("Department"), 5000);
        Activity third = StandIn.recreate(again);
        assertTrue(StandIn.idleUntil(() -> texts(third).containsAll(Arrays.asList("Department", "PE")), 5000));
    }

    /**
     * Good units by machine (heat map, insight 225) over 7 days: one row per day, each machine's
     * cell on its own day's row, an empty cell on a day without units.
     */
    @Test
    public void goodUnitsHeatMapPutsEachCellOnItsDaysRow() throws Exception {
        Activity insights = openInsights();
        openInsight(insights, "Production", "Good units by machine (225)");
        assertTrue(StandIn.idleUntil(() -> paths(server).contains("/TalmeRoApi/GetGoodUnitsProducedByMachine"), 8000));
        StandIn.tap(insights, R.id.AI_range_rl);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.ITID_day_list)).performItemClick(null, 1, 1);
        assertTrue(StandIn.idleUntil(() -> server.calls("GetGoodUnitsProducedByMachine").size() > 1, 8000));
        StandIn.idleFor(1000);
        View page = StartAndFactoriesTest.find(insights.getWindow().getDecorView(), HIChartView.class);
        while (page.findViewById(R.id.FIA_full_btn) == null) {
            page = (View) page.getParent();
        }
        page.findViewById(R.id.FIA_full_btn).performClick();
        Activity full = StandIn.followTo(insights, InsightFullScreenActivity.class, 3000);
        HeatMatricesData map = full.getIntent().getParcelableExtra(InsightFullScreenActivity.EXTRA_MATRICE_DATA);
        // the total row and the 7 days, each with a cell of every machine
        assertEquals(8, map.getYLabels().size());
        assertEquals(8 * map.getXLabels().size(), map.getHeatMapData().size());
        // INJ-01's first record (a day before its others) on its day's row, the first day empty
        String day = server.data().getAsJsonArray("hourlyUnits").get(0).getAsJsonObject().get("RecordTime").getAsString();
        Object[] column = new Object[8];
        for (Object[] cell : map.getHeatMapData()) {
            if (cell[0].equals(map.getXLabels().indexOf("INJ-01"))) {
                column[(int) cell[1]] = cell[2];
            }
        }
        assertNotEquals("", column[map.getYLabels().indexOf(day.substring(8, 10) + "-" + day.substring(5, 7))]);
        assertEquals("", column[1]);
    }

    /**
     * A dashboard template of the thumbnails row opens its insights together, under the
     * department's header.
     */
    @Test
    public void templateOpensItsInsights() throws Exception {
        Activity insights = openInsights();
        StandIn.idleUntil(() -> StandIn.withText(insights.getWindow().getDecorView(), "Department analysis") != null, 5000);
        tap(insights, "Department analysis");
        // the built-in template: the server has no structure for it, the app's own is opened
        assertTrue(StandIn.idleUntil(() -> ((InsightsActivity) insights).getSupportFragmentManager().findFragmentByTag(InsightsThumbsFragment.TAG) != null, 5000));
        assertTrue(server.calls("GetDashboardTemplateStructureByID").get(0).body.contains("\"StructureID\":754"));
        assertEquals("Injection", ((TextView) insights.findViewById(R.id.AI_title)).getText().toString());
        assertTrue(StandIn.shown(insights, R.id.AI_range_rl));
    }

    /**
     * The grid button shows the grid; with no insight picked for it yet the picker opens, and each
     * insight picked there gets a cell with its answer.
     */
    @Test
    public void gridShowsThePickedInsights() throws Exception {
        Activity insights = openInsights();
        StandIn.tap(insights, R.id.AI_grid_view_iv);
        assertTrue(StandIn.shown(insights, R.id.grid_recycler));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(picker, "Stops");
        StandIn.idleUntil(() -> StandIn.withText(picker, "Idle and down time (97)") != null, 3000);
        tap(picker, "Idle and down time (97)");
        picker.findViewById(R.id.edit_insight_grid_dialog_close_iv).performClick();
        StandIn.idleUntil(() -> paths(server).contains("/TalmeRoApi/GetTotalStopEventsByType"), 8000);

        assertEquals(1, ((RecyclerView) insights.findViewById(R.id.grid_recycler)).getAdapter().getItemCount());
        StandIn.tap(insights, R.id.AI_grid_view_iv);
        assertFalse(StandIn.shown(insights, R.id.grid_recycler));
    }

    /**
     * Heat map of a KPI over two args (insight 237): the PE column is measured against the PE
     * target, each cell's colour is a whole rgba(...) string, and a zero target gives a grey cell.
     */
    @Test
    public void heatMapPeCellsUseThePeTarget() throws Exception {
        Activity main = openInsights();
        Gson gson = new Gson();
        ResponseDictionary answer = gson.fromJson("{\"Body\": ["
                + "{\"MachineName\": \"INJ-01\", \"MachineID\": 101, \"ProductName\": \"Cap\", \"PE\": 0.45, \"PETarget\": 0.6, \"OEE\": 0.3, \"OEETarget\": 0.9},"
                + "{\"MachineName\": \"INJ-02\", \"MachineID\": 102, \"ProductName\": \"Cap\", \"PE\": 0.5, \"PETarget\": 0, \"OEE\": 0.4, \"OEETarget\": 0.9}],"
                + "\"Translate\": []}", ResponseDictionary.class);
        InsightsItem item = gson.fromJson("{\"ID\": 237, \"Name\": \"GetKPIHeatMap\"}", InsightsItem.class);
        item.setSelectedInsightArgs(new InsightArgs("706"));
        item.setSelectedInsightArgs2(new InsightArgs("708"));
        item.setSelectedInsightKPI(gson.fromJson("{\"ColumnName\": \"PE\"}", KPIsItem.class));
        List<Object[]> cells = new ArrayList<>();
        new HeatMatriceParser(main, answer, item, "", new RecyclerView(main))
                .getHeatMatricesDataAsync(data -> cells.addAll(data.getHeatMapData()));
        StandIn.idleUntil(() -> cells.size() == 2, 5000);

        Object[] measured = cells.get(0)[4].equals("INJ-01") ? cells.get(0) : cells.get(1);
        Object[] noTarget = measured == cells.get(0) ? cells.get(1) : cells.get(0);
        assertEquals("45.00%", measured[6]);
        assertEquals("60.00%", measured[7]);
        assertEquals("75%", measured[8]);
        assertTrue(String.valueOf(measured[3]), String.valueOf(measured[3]).matches("rgba\\(\\d+,\\d+,\\d+,[0-9.]+\\)"));
        assertEquals("rgba(230,230,230,1)", noTarget[3]);

        // the item takes the choices with it across a parcel, as to the full screen
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        InsightsItem copy = InsightsItem.CREATOR.createFromParcel(parcel);
        assertEquals("708", copy.getSelectedInsightArgs2().getKey());
        assertEquals("PE", copy.getSelectedInsightKPI().getColumnName());
    }

    /**
     * The values of a line (0: the target, 1: the PE) of the line chart in a chart container, to
     * two decimals; none while it holds no line chart.
     */
    private static List<Float> line(View container, int line) {
        List<Float> values = new ArrayList<>();
        View chart = ((ViewGroup) container).getChildAt(0);
        for (int i = 0; chart instanceof LineChart && i < ((LineChart) chart).getData().getEntries(line).size(); i++) {
            values.add(Math.round(((LineChart) chart).getData().getEntries(line).get(i).getY() * 100) / 100f);
        }
        return values;
    }

    private Activity openInsights() throws Exception {
        Activity main = signIn(server, "dana", "dana123");
        Activity insights = openFromBottomBar(main, R.string.insights, InsightsActivity.class);
        StandIn.idleUntil(() -> rows(insights, R.id.AI_recycler).size() == 2, 8000);
        return insights;
    }

    /**
     * Taps a category and, once it shows, one of its insights.
     */
    private static void openInsight(Activity insights, String category, String insight) {
        tap(insights, category);
        StandIn.idleUntil(() -> StandIn.withText(insights.getWindow().getDecorView(), insight) != null, 3000);
        tap(insights, insight);
    }

    private static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    private static void tap(View root, String text) {
        View view = StandIn.withText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        StandIn.idleFor(100);
    }

    /**
     * The first text of each row of a list.
     */
    static List<String> rows(Activity activity, int list) {
        List<String> rows = new ArrayList<>();
        RecyclerView recycler = activity.findViewById(list);
        for (int i = 0; recycler != null && i < recycler.getChildCount(); i++) {
            List<String> texts = textsOf(recycler.getChildAt(i));
            rows.add(texts.isEmpty() ? "" : texts.get(0));
        }
        return rows;
    }

    // ---- shared by the Insights and Maintenance walks

    /**
     * From the launcher: adds the stand-in factory, logs in and returns the main screen.
     */
    static Activity signIn(FactoryServer server, String user, String password) throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        activity = StandIn.follow(activity, 2000);
        StandIn.addFactory(activity, "Stand-in factory", server.url());
        StandIn.logIn(activity, user, password);
        return StandIn.followTo(activity, MainActivity.class, 30000);
    }

    /**
     * Taps the bottom bar's item with the given title and returns the activity it starts.
     */
    static Activity openFromBottomBar(Activity activity, int title, Class<? extends Activity> target) {
        String text = activity.getString(title);
        StandIn.idleUntil(() -> StandIn.withText(activity.findViewById(R.id.bottom_navigation_bnl), text) != null, 10000);
        View item = StandIn.withText(activity.findViewById(R.id.bottom_navigation_bnl), text);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        return StandIn.followTo(activity, target, 5000);
    }

    static List<String> texts(Activity activity) {
        return StandIn.texts(activity.getWindow().getDecorView());
    }

    static List<String> textsOf(View view) {
        return StandIn.texts(view);
    }

    static List<String> paths(FactoryServer server) {
        List<String> paths = new ArrayList<>();
        for (FactoryServer.Call call : server.calls()) {
            paths.add(call.path);
        }
        return paths;
    }
}
