/*
 * Turns one insight response into the pieces of a heat map chart: cell arrays, row and column
 * labels, and a colour legend. The constructor reads the response rows into HeatMatrice objects,
 * or into HeatMatriceTarget objects for insights 230 and 231, and stores them in a shared
 * HeatMatricesData. getHeatMatricesDataAsync then waits for the server's colour definitions and
 * limits. After that it builds the cells, the Y labels and the X labels, in that order, and passes
 * the filled holder to the listener. Each cell is an Object array whose positions are named by
 * getKeys. Its colour comes from comparing a value-to-target percentage with the high and low
 * limits, with the alpha scaled by how far it lies past the limit.
 */
package com.talmero.emerald.models.newInsights.heatMap;

import android.content.Context;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.MachinesNameAdapter;
import com.talmero.emerald.fragments.kpi.models.AppColorsAndLimits;
import com.talmero.emerald.models.MachineName;
import com.talmero.emerald.models.SelectableString;
import com.talmero.emerald.models.newInsights.GraphColumn;
import com.talmero.emerald.models.newInsights.heatMap.objects.HeatMatrice;
import com.talmero.emerald.models.newInsights.heatMap.objects.HeatMatriceTarget;
import com.talmero.emerald.server.responses.ProductionProgressColorDef;
import com.talmero.emerald.server.responses.ProductionProgressColorDefResponse;
import com.talmero.emerald.server.responses.resultInsightsResponse.BodyItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightArgs;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightsItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.ResponseDictionary;
import com.talmero.emerald.server.responses.resultInsightsResponse.TranslateItem;
import com.talmero.emerald.utils.ChartsHelpers.ChartHelper;
import com.talmero.emerald.utils.InsightsParseDataHelper;
import com.talmero.emerald.utils.ProductionProgressColorDefProvider;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Each instance serves one insight; the ID read at construction selects every branch below, and
 * IDs outside 225, 226, 227, 230, 231, 237 and 239 produce no rows, cells or labels.
 */
public class HeatMatriceParser {

    /**
     * List that receives the colour legend once the colour definitions arrive.
     */
    private final RecyclerView mLegendRecycler;
    private final Context context;
    /**
     * Shared output holder: createHeatMatriceData fills its row lists, and the async build adds
     * cell data and both label lists to the same object that the listener receives.
     */
    private final HeatMatricesData mHeatMatricesData = new HeatMatricesData();
    private final String mLabel;
    private final int insightsID;
    /**
     * Translations from the response, used to turn KPI column names into the target heat map's
     * column headers; stays null when the response is null.
     */
    private ArrayList<TranslateItem> mTranslate;
    /**
     * Columns grouped by sortDatesByItemId for the non-target insights; initArrayWithData and
     * buildXLabels both walk this list, so cell x indexes and X labels share its order.
     */
    private ArrayList<GraphColumn<HeatMatrice>> mGraphColumns;
    /**
     * Largest percentage above the high limit among all rows, used as the top of the alpha scale
     * for high-colour cells in non-target insights.
     */
    private int highGreenPercentage;
    /**
     * Null until the colour provider answers; findColor, findHighGreenPercentage and
     * initTextLegend all read it, so cells and legend text can only be built after it is set.
     */
    private AppColorsAndLimits mAppColorsAndLimits;

    /**
     * item is dereferenced before any null check, so it must be non-null; a null response skips
     * parsing and leaves the holder's row lists unset.
     */
    public HeatMatriceParser(Context context, ResponseDictionary response, InsightsItem item, String label, RecyclerView legendRecycler) {
        this.context = context;
        mLabel = label;
        insightsID = item.getID();
        mLegendRecycler = legendRecycler;
        if (response != null) {
            mTranslate = response.getTranslate();
            createHeatMatriceData(response.getBody(), response.getTotals(), item);
        }
    }

    /**
     * Builds one row object per body item, and for 225, 226 and 227 the item name also becomes the
     * column grouping key. bodyItems is iterated without a null check in every branch, so it must
     * be non-null for the known IDs.
     */
    public void createHeatMatriceData(ArrayList<BodyItem> bodyItems, List<BodyItem> totalsItems, InsightsItem item) {
        // Insight 225 uses the machine name as the item name; 226 below uses the product name plus
        // catalog ID, and 227 uses the worker name. Without a selected arg key, an empty list is
        // still stored.
        if (insightsID == 225) {
            ArrayList<HeatMatrice> heatMatrices = new ArrayList<>();
            if (item != null && item.getSelectedInsightArgs() != null && item.getSelectedInsightArgs().getKey() != null) {
                for (BodyItem data : bodyItems) {
                    heatMatrices.add(new HeatMatrice(findArg(data, item.getSelectedInsightArgs()), findArgID(data, item.getSelectedInsightArgs()), data.getMachineName(), data.getUnitsProducedOK(), data.getUnitsProducedTheoretically(), data.getUnitsRatio()));
                }
            }
            mHeatMatricesData.setHeatMatrices(heatMatrices);
        }
        if (insightsID == 226) {
            ArrayList<HeatMatrice> heatMatrices = new ArrayList<>();
            if (item != null && item.getSelectedInsightArgs() != null && item.getSelectedInsightArgs().getKey() != null) {
                for (BodyItem data : bodyItems) {
                    HeatMatrice heatMatrice = new HeatMatrice(findArg(data, item.getSelectedInsightArgs()), findArgID(data, item.getSelectedInsightArgs()), data.getProductName(), data.getUnitsProducedOK(), data.getUnitsProducedTheoretically(), data.getUnitsRatio());
                    heatMatrice.setCatalogID(data.getCatalogID());
                    heatMatrices.add(heatMatrice);
                }
            }
            mHeatMatricesData.setHeatMatrices(heatMatrices);
        }
        if (insightsID == 227) {
            ArrayList<HeatMatrice> heatMatrices = new ArrayList<>();
            if (item != null && item.getSelectedInsightArgs() != null && item.getSelectedInsightArgs().getKey() != null) {
                for (BodyItem data : bodyItems) {
                    heatMatrices.add(new HeatMatrice(findArg(data, item.getSelectedInsightArgs()), findArgID(data, item.getSelectedInsightArgs()), data.getWorkerName(), data.getUnitsProducedOK(), data.getUnitsProducedTheoretically(), data.getUnitsRatio()));
                }
            }
            mHeatMatricesData.setHeatMatrices(heatMatrices);
        }
        // Target insights: when totals exist, the first totals row is added first under the name
        // and ID "total", so it becomes row 0 of the chart and of the Y labels.
        if (insightsID == 230 || insightsID == 231) {
            ArrayList<HeatMatriceTarget> heatMatricesTarget = new ArrayList<>();
            if (totalsItems != null && totalsItems.size() > 0) {
                BodyItem data = totalsItems.get(0);
                // A row counts as having no data when its PE value equals exactly zero, and it is
                // later drawn as a grey placeholder across all six KPI columns.
                heatMatricesTarget.add(new HeatMatriceTarget("total", "total", data.getNotNullPE() == 0.0f, data.getAvailabilityPE(), data.getAvailabilityPETarget(), data.getAvailabilityOEE(), data.getAvailabilityOEETarget(), data.getCycleTimeEfficiency(), data.getCycleTimeEfficiencyTarget(), data.getQualityIndex(), data.getQualityIndexTarget(), data.getNotNullPE(), data.getPETarget(), data.getOEE(), data.getOEETarget()));
            }
            for (BodyItem data : bodyItems) {
                HeatMatriceTarget heatMatriceTarget;
                // Insight 230 names rows by the selected arg, and skips a row when the arg or the
                // row is missing. Insight 231 always names rows by machine name and machine ID.
                if (insightsID == 230) {
                    if (item != null && item.getSelectedInsightArgs() != null && item.getSelectedInsightArgs().getKey() != null && data != null) {
                        heatMatriceTarget = new HeatMatriceTarget(findArg(data, item.getSelectedInsightArgs()), findArgID(data, item.getSelectedInsightArgs()), data.getNotNullPE() == 0.0f, data.getAvailabilityPE(), data.getAvailabilityPETarget(), data.getAvailabilityOEE(), data.getAvailabilityOEETarget(), data.getCycleTimeEfficiency(), data.getCycleTimeEfficiencyTarget(), data.getQualityIndex(), data.getQualityIndexTarget(), data.getNotNullPE(), data.getPETarget(), data.getOEE(), data.getOEETarget());
                        heatMatricesTarget.add(heatMatriceTarget);
                    }
                } else if (insightsID == 231) {
                    heatMatriceTarget = new HeatMatriceTarget(data.getMachineName(), String.valueOf(data.getMachineID()), data.getNotNullPE() == 0.0f, data.getAvailabilityPE(), data.getAvailabilityPETarget(), data.getAvailabilityOEE(), data.getAvailabilityOEETarget(), data.getCycleTimeEfficiency(), data.getCycleTimeEfficiencyTarget(), data.getQualityIndex(), data.getQualityIndexTarget(), data.getNotNullPE(), data.getPETarget(), data.getOEE(), data.getOEETarget());
                    heatMatricesTarget.add(heatMatriceTarget);
                }
            }
            mHeatMatricesData.setHeatMatricesTarget(heatMatricesTarget);
        }
        // Two-dimensional insights: the first selected arg gives the row and the second gives the
        // column. The list is stored only when both args have keys.
        if (insightsID == 237 || insightsID == 239) {
            ArrayList<HeatMatrice> heatMatrices = new ArrayList<>();
            if (item != null && item.getSelectedInsightArgs() != null && item.getSelectedInsightArgs().getKey() != null && item.getSelectedInsightArgs2() != null && item.getSelectedInsightArgs2().getKey() != null) {
                for (BodyItem data : bodyItems) {
                    HeatMatrice heatMatrice = new HeatMatrice(findArg(data, item.getSelectedInsightArgs()), findArgID(data, item.getSelectedInsightArgs()), findArg(data, item.getSelectedInsightArgs2()), findArgID(data, item.getSelectedInsightArgs2()));
                    // The KPI value and target are put into the units-OK and units-theoretical
                    // fields, so the later percentage and colour code can treat every KPI alike.
                    initDataByKPI(heatMatrice, data, item);
                    heatMatrices.add(heatMatrice);
                }
                mHeatMatricesData.setHeatMatrices(heatMatrices);
            }
        }
    }

    /**
     * Picks the value and target pair that matches the selected KPI's column name. An unmatched
     * name, a null item or no selected KPI leaves both fields as the constructor set them.
     */
    private void initDataByKPI(HeatMatrice heatMatrice, BodyItem data, InsightsItem insightsItem) {
        if (insightsItem != null) {
            if (insightsItem.getSelectedInsightKPI() != null) {
                switch (insightsItem.getSelectedInsightKPI().getColumnName()) {
                    case "UnitsReportedOK":
                        heatMatrice.setUnitsProducedOK(data.getUnitsReportedOK());
                        heatMatrice.setUnitsProducedTheoretically(data.getUnitsReportedOKTarget());
                        break;
                    case "UnitsProducedOK":
                        heatMatrice.setUnitsProducedOK(data.getUnitsProducedOK());
                        heatMatrice.setUnitsProducedTheoretically(data.getUnitsProducedOKTarget());
                        break;
                    case "RejectsTotal":
                        heatMatrice.setUnitsProducedOK(data.getRejectsTotal());
                        heatMatrice.setUnitsProducedTheoretically(data.getRejectsTotalTarget());
                        break;
                    case "TotalUnitsProduced":
                        heatMatrice.setUnitsProducedOK(data.getTotalUnitsProduced());
                        heatMatrice.setUnitsProducedTheoretically(data.getTotalUnitsProducedTarget());
                        break;
                    case "AvailabilityPE":
                        heatMatrice.setUnitsProducedOK(data.getAvailabilityPE());
                        heatMatrice.setUnitsProducedTheoretically(data.getAvailabilityPETarget());
                        break;
                    case "AvailabilityOEE":
                        heatMatrice.setUnitsProducedOK(data.getAvailabilityOEE());
                        heatMatrice.setUnitsProducedTheoretically(data.getAvailabilityOEETarget());
                        break;
                    case "CycleTimeEfficiency":
                        heatMatrice.setUnitsProducedOK(data.getCycleTimeEfficiency());
                        heatMatrice.setUnitsProducedTheoretically(data.getCycleTimeEfficiencyTarget());
                        break;
                    case "CavitiesEfficiency":
                        heatMatrice.setUnitsProducedOK(data.getCavitiesEfficiency());
                        heatMatrice.setUnitsProducedTheoretically(data.getCavitiesEfficiencyTarget());
                        break;
                    case "QualityIndex":
                        heatMatrice.setUnitsProducedOK(data.getQualityIndex());
                        heatMatrice.setUnitsProducedTheoretically(data.getQualityIndexTarget());
                        break;
                    case "ReportedRejects":
                        heatMatrice.setUnitsProducedOK(data.getReportedRejects());
                        heatMatrice.setUnitsProducedTheoretically(data.getReportedRejectsTarget());
                        break;
                    case "WeightOfRejectsGR":
                        heatMatrice.setUnitsProducedOK(data.getWeightOfRejectsGR());
                        heatMatrice.setUnitsProducedTheoretically(data.getWeightOfRejectsGRTarget());
                        break;
                    case "WeightOfRejectsKG":
                        heatMatrice.setUnitsProducedOK(data.getWeightOfRejectsKG());
                        heatMatrice.setUnitsProducedTheoretically(data.getWeightOfRejectsKGTarget());
                        break;
                    case "PE":
                        heatMatrice.setUnitsProducedOK(data.getNotNullPE());
                        heatMatrice.setUnitsProducedTheoretically(data.getPETarget());
                        break;
                    case "OEE":
                        heatMatrice.setUnitsProducedOK(data.getOEE());
                        heatMatrice.setUnitsProducedTheoretically(data.getOEETarget());
                        break;
                }
            }
        }
    }

    /**
     * Maps the arg key to the display text of a row or column. The same key must go to findArgID
     * so that names and IDs stay paired.
     */
    private String findArg(BodyItem data, InsightArgs insightArgs) {
        switch (insightArgs.getKey()) {
            case "706":
                return data.getMachineName();
            case "708":
                return data.getProductName();
            case "2286":
                return String.valueOf(data.getShiftTypeID());
            case "712":
                return data.getWorkerName();
            case "780":
                return String.valueOf(data.getWeek());
            case "963":
                return String.valueOf(data.getMonth());
            case "696":
                // The day field is cut at "T" and its date part at "-". The third and second parts
                // are joined, so a "yyyy-MM-dd..." value becomes "dd-MM".
                String[] dateStrings = data.getDay().split("T");
                if (dateStrings.length > 0) {
                    return String.format("%s-%s", dateStrings[0].split("-")[2], dateStrings[0].split("-")[1]);
                }
                break;
            // Key "182" breaks out of the switch to the shift lookup after it: insight 230 uses
            // the shift field and every other insight uses the shift name.
            case "182":
                break;
            // missing mold fields fall through to the default handling
            case "707":
                // If MoldName is absent, control moves on to the MoldCatalogID check, so this key
                // can return the catalog ID as its name.
                if (data.getAllInsightField() != null && data.getAllInsightField().containsKey("MoldName")) {
                    return String.valueOf(data.getAllInsightField().get("MoldName"));
                }
            case "2362":
                if (data.getAllInsightField() != null && data.getAllInsightField().containsKey("MoldCatalogID")) {
                    return String.valueOf(data.getAllInsightField().get("MoldCatalogID"));
                }
            // Unlisted keys that parse to a negative integer select the job-list parameter name.
            // Non-numeric or non-negative keys return an empty string, because the parse exception
            // is swallowed.
            default:
                try {
                    if (Integer.parseInt(insightArgs.getKey()) < 0)
                        return data.getJobListParameterName();
                } catch (NumberFormatException e) {
                }
                return "";
        }
        if (insightsID == 230) {
            return data.getShift();
        } else {
            return data.getShiftName();
        }
    }

    /**
     * Returns the identity paired with findArg's text. Row and column matching compare these IDs,
     * so two args with equal names but different IDs stay separate.
     */
    private String findArgID(BodyItem data, InsightArgs insightArgs) {
        switch (insightArgs.getKey()) {
            case "706":
                return String.valueOf(data.getMachineID());
            case "708":
                return String.valueOf(data.getProductID());
            case "2286":
                return String.valueOf(data.getShiftTypeID());
            case "712":
                return String.valueOf(data.getWorkerID());
            case "780":
                return String.valueOf(data.getWeek());
            case "963":
                return String.valueOf(data.getMonth());
            case "696":
                // The day key has no separate ID, so its "dd-MM" text serves as the ID too. That
                // means the same day in different years shares one ID.
                String[] dateStrings = data.getDay().split("T");
                if (dateStrings.length > 0) {
                    return String.format("%s-%s", dateStrings[0].split("-")[2], dateStrings[0].split("-")[1]);
                }
                break;
            // After the break, "182" resolves to the shift ID for every insight, unlike findArg,
            // which picks between two shift fields.
            case "182":
                break;
            // missing mold fields fall through to the default handling
            case "707":
                if (data.getAllInsightField() != null && data.getAllInsightField().containsKey("MoldID")) {
                    return String.valueOf(data.getAllInsightField().get("MoldID"));
                }
            case "2362":
                if (data.getAllInsightField() != null && data.getAllInsightField().containsKey("MoldCatalogID")) {
                    return String.valueOf(data.getAllInsightField().get("MoldCatalogID"));
                }
            default:
                try {
                    if (Integer.parseInt(insightArgs.getKey()) < 0)
                        return String.valueOf(data.getJobListParameterID());
                } catch (NumberFormatException e) {
                }
                return "";
        }
        return String.valueOf(data.getShiftID());
    }

    /**
     * Works only while no cell data exists. A second call after a successful build never reaches
     * the listener, and the provider's error flag is not consulted.
     */
    public void getHeatMatricesDataAsync(final HeatMatriceParserListener listener) {
        if (mHeatMatricesData.getHeatMapData() == null) {
            ProductionProgressColorDefProvider.getInstance((productionProgressColorDefResponse, isError) -> {
                // The limits must be set before the legend text and the cells are built, because
                // both read them.
                mAppColorsAndLimits = AppColorsAndLimits.setLegendServerValues(productionProgressColorDefResponse);
                ChartHelper.setLegendList(context, mLegendRecycler, new MachinesNameAdapter(), initListOfName(productionProgressColorDefResponse), null);

                // Order matters: initHeatmapData creates mGraphColumns, which initXLabels reads
                // for the non-target insights. The listener is called last, with every part
                // filled.
                initHeatmapData();
                initYLabels();
                initXLabels();
                listener.onGetHeatMapDat(mHeatMatricesData);
            });
        }
    }

    /**
     * Builds one legend entry per server colour definition. The colour string goes through
     * Color.parseColor, which throws on a format it cannot parse. A null response gives an empty
     * legend.
     */
    private ArrayList<MachineName> initListOfName(ProductionProgressColorDefResponse productionProgressColorDefResponse) {
        ArrayList<MachineName> productionProgressNames = new ArrayList<>();
        if (productionProgressColorDefResponse != null) {
            for (ProductionProgressColorDef item : productionProgressColorDefResponse.getColorDefs()) {
                productionProgressNames.add(new MachineName(initTextLegend(item), Color.parseColor(item.getColorID())));
            }
        }
        return productionProgressNames;
    }

    /**
     * The "moreThan" and "LessThen" names get the localized phrase followed by the high or low
     * limit as a percent, for example a high limit of 90 gives "... 90%". Other names, or a null
     * context, give an empty string.
     */
    private String initTextLegend(ProductionProgressColorDef item) {
        if (context != null) {
            switch (item.getName()) {
                case "moreThan":
                    return String.format(Locale.getDefault(), "%s %d%%", context.getString(R.string.performed_more_than), mAppColorsAndLimits.getHighLimit());
                case "LessThen":
                    return String.format(Locale.getDefault(), "%s %d%%", context.getString(R.string.performed_less_than), mAppColorsAndLimits.getLowLimit());
                case "else":
                    return context.getString(R.string.else_);
            }
        }
        return "";
    }

    /**
     * Target insights build a fixed six-column grid; the other known insights build columns from
     * the data.
     */
    private void initHeatmapData() {
        switch (insightsID) {
            case 230:
            case 231:
                buildHeatmapTargetData();
                break;
            case 225:
            case 226:
            case 227:
            case 237:
            case 239:
                buildHeatMapData();
                break;
        }
    }

    /**
     * Each target row i becomes row y = i, and its six KPIs fill x = 0 to 5 in the same order that
     * buildXLabelsForTarget lists its headers. With a totals row, the chart therefore has six
     * cells per row and the total in row 0.
     */
    private void buildHeatmapTargetData() {
        ArrayList<HeatMatriceTarget> heatMatricesTarget = mHeatMatricesData.getHeatMatricesTarget();
        ArrayList<Object[]> heatMatricesData = new ArrayList<>();
        for (int i = 0; i < heatMatricesTarget.size(); i++) {
            HeatMatriceTarget heatMatriceTarget = heatMatricesTarget.get(i);
            initDataInArray(heatMatricesData, heatMatriceTarget.isNoneData(), 0, i, heatMatriceTarget.getAvailabilityPE(), heatMatriceTarget.getAvailabilityPETarget(), heatMatriceTarget.getArg(), InsightsParseDataHelper.getTranslation("AvailabilityPE", mTranslate));
            initDataInArray(heatMatricesData, heatMatriceTarget.isNoneData(), 1, i, heatMatriceTarget.getAvailabilityOEE(), heatMatriceTarget.getAvailabilityOEETarget(), heatMatriceTarget.getArg(), InsightsParseDataHelper.getTranslation("AvailabilityOEE", mTranslate));
            initDataInArray(heatMatricesData, heatMatriceTarget.isNoneData(), 2, i, heatMatriceTarget.getCycleTimeEfficiency(), heatMatriceTarget.getCycleTimeEfficiencyTarget(), heatMatriceTarget.getArg(), InsightsParseDataHelper.getTranslation("CycleTimeEfficiency", mTranslate));
            initDataInArray(heatMatricesData, heatMatriceTarget.isNoneData(), 3, i, heatMatriceTarget.getQualityIndex(), heatMatriceTarget.getQualityIndexTarget(), heatMatriceTarget.getArg(), InsightsParseDataHelper.getTranslation("QualityIndex", mTranslate));
            initDataInArray(heatMatricesData, heatMatriceTarget.isNoneData(), 4, i, heatMatriceTarget.getPE(), heatMatriceTarget.getPETarget(), heatMatriceTarget.getArg(), InsightsParseDataHelper.getTranslation("PE", mTranslate));
            initDataInArray(heatMatricesData, heatMatriceTarget.isNoneData(), 5, i, heatMatriceTarget.getOEE(), heatMatriceTarget.getOEETarget(), heatMatriceTarget.getArg(), InsightsParseDataHelper.getTranslation("OEE", mTranslate));
        }
        mHeatMatricesData.setHeatMapData(heatMatricesData);
    }

    /**
     * A no-data row gets a grey cell with blank text. Otherwise values are fractions shown times
     * 100. For example, value 0.6 and target 0.8 give "60%", "60%", "80%" and a percentage of 75,
     * which then selects the colour.
     */
    private void initDataInArray(ArrayList<Object[]> heatMatricesData, boolean isNoneData, int x, int y, float unitsProducedOK, float unitsProducedTheoretically, String YName, String XName) {
        if (isNoneData) {
            heatMatricesData.add(new Object[]{x, y, "", "rgba(230,230,230,1)", "", "", "", ""});
        } else {
            heatMatricesData.add(new Object[]{
                    x, y, new DecimalFormat("##.##").format(unitsProducedOK * 100) + "%", findColor(findPercentage(unitsProducedOK, unitsProducedTheoretically)), YName, XName, new DecimalFormat("##.##").format(unitsProducedOK * 100) + "%", new DecimalFormat("##.##").format(unitsProducedTheoretically * 100) + "%", findPercentage(unitsProducedOK, unitsProducedTheoretically) + "%"
            });
        }
    }

    /**
     * highGreenPercentage must be computed before any cell, since findColor uses it through
     * findStrength. Columns must be grouped before initArrayWithData walks them.
     */
    private void buildHeatMapData() {
        if (mHeatMatricesData != null && mHeatMatricesData.getHeatMatrices() != null) {
            highGreenPercentage = findHighGreenPercentage(mHeatMatricesData.getHeatMatrices());
            mGraphColumns = sortDatesByItemId(mHeatMatricesData.getHeatMatrices());
            switch (insightsID) {
                case 225:
                case 226:
                case 227:
                    // Ratio insights reserve row 0 for a per-column total; insights 237 and 239
                    // have no total row.
                    initArrayWithData(true);
                    break;
                case 237:
                case 239:
                    initArrayWithData(false);
                    break;
            }
        }
    }

    /**
     * x is the column's position in mGraphColumns, and y is the row's position in findRowIds.
     * Ratio types shift y by one, so the total sits at row 0.
     */
    private void initArrayWithData(boolean isRatioType) {
        ArrayList<Object[]> heatMatricesData = new ArrayList<>();
        int x = -1;
        ArrayList<String> rowIds = findRowIds();
        float totalUnitsProducedOK = 0.0f;
        float totalUnitsProducedTheoretically = 0.0f;
        for (GraphColumn<HeatMatrice> graphColumn : mGraphColumns) {
            // Starting at -1 cancels the +1 below, so non-ratio rows begin at 0; starting at 0
            // puts the first ratio row at 1.
            int y = isRatioType ? 0 : -1;
            // x advances before the null check, so a null column still uses up an x index.
            x++;
            if (graphColumn != null) {
                for (HeatMatrice heatMatrice : graphColumn.getColumnData()) {
                    initData(heatMatricesData, x, y + 1 + rowIds.indexOf(heatMatrice.getArgID()), heatMatrice.getUnitsProducedOK(), heatMatrice.getUnitsProducedTheoretically(), heatMatrice);
                    // Sums within the column. For example, cells of 30/40 and 10/20 give a total
                    // cell of 40/60, which findPercentage rounds to 67.
                    totalUnitsProducedOK += heatMatrice.getUnitsProducedOK();
                    totalUnitsProducedTheoretically += heatMatrice.getUnitsProducedTheoretically();
                }
                if (isRatioType) {
                    initData(heatMatricesData, x, 0, totalUnitsProducedOK, totalUnitsProducedTheoretically, null);
                    // Reset after each total cell so that columns do not add into each other;
                    // non-ratio types never read these sums.
                    totalUnitsProducedOK = 0.0f;
                    totalUnitsProducedTheoretically = 0.0f;
                }
            }
        }
        mHeatMatricesData.setHeatMapData(heatMatricesData);
    }

    /**
     * Arg IDs in first-seen order, matching the row order of initYLabels.
     */
    private ArrayList<String> findRowIds() {
        ArrayList<String> rowIds = new ArrayList<>();
        for (HeatMatrice heatMatrice : mHeatMatricesData.getHeatMatrices()) {
            // Both this list and the Y labels come from the same rows in the same order, so
            // indexOf in initArrayWithData always finds the ID. contains makes this quadratic in
            // the row count.
            if (!rowIds.contains(heatMatrice.getArgID()))
                rowIds.add(heatMatrice.getArgID());
        }
        return rowIds;
    }

    /**
     * Groups rows into columns in the order their keys are first seen. The grouping key must match
     * findHeatMatriceCulomn's comparison, or rows would split into duplicate columns.
     */
    private ArrayList<GraphColumn<HeatMatrice>> sortDatesByItemId(ArrayList<HeatMatrice> heatMatrices) {
        ArrayList<GraphColumn<HeatMatrice>> graphColumns = new ArrayList<>();
        for (HeatMatrice heatMatrice : heatMatrices) {
            GraphColumn<HeatMatrice> foundGraphColumn = findHeatMatriceCulomn(graphColumns, heatMatrice);
            if (foundGraphColumn == null) {
                ArrayList<HeatMatrice> heatMatricesData = new ArrayList<>();
                heatMatricesData.add(heatMatrice);
                GraphColumn<HeatMatrice> graphColumn = null;
                switch (insightsID) {
                    case 225:
                    case 226:
                    case 227:
                        // For 225 to 227, a null label or "LName" groups by item name and "Catalog
                        // ID" groups by catalog ID. Any other label leaves the column null, and
                        // later loops skip null columns.
                        if (mLabel != null && !mLabel.equals("LName")) {
                            if (mLabel.equals("Catalog ID"))
                                graphColumn = new GraphColumn<>(heatMatrice.getCatalogID(), heatMatricesData);
                        } else {
                            graphColumn = new GraphColumn<>(heatMatrice.getItemName(), heatMatricesData);
                        }
                        break;
                    case 237:
                    case 239:
                        // Two-dimensional insights group by the second arg's name and ID together.
                        graphColumn = new GraphColumn<>(heatMatrice.getArg2(), heatMatrice.getArg2ID(), heatMatricesData);
                        break;
                }
                graphColumns.add(graphColumn);
            } else {
                foundGraphColumn.getColumnData().add(heatMatrice);
            }
        }
        return graphColumns;
    }

    /**
     * Returns the existing column for this row's key, or null when a new column is needed.
     */
    private GraphColumn<HeatMatrice> findHeatMatriceCulomn(ArrayList<GraphColumn<HeatMatrice>> graphColumns, HeatMatrice heatMatrice) {
        switch (insightsID) {
            case 225:
            case 226:
            case 227:
                if (mLabel != null && !mLabel.equals("LName")) {
                    if (mLabel.equals("Catalog ID"))
                        for (GraphColumn<HeatMatrice> graphColumn : graphColumns) {
                            if (heatMatrice.getCatalogID().equals(graphColumn.getName())) {
                                return graphColumn;
                            }
                        }
                } else {
                    for (GraphColumn<HeatMatrice> graphColumn : graphColumns) {
                        if (heatMatrice.getItemName().equals(graphColumn.getName())) {
                            return graphColumn;
                        }
                    }
                }
                return null;
            case 237:
            case 239:
                for (GraphColumn<HeatMatrice> graphColumn : graphColumns) {
                    // Name and ID must both match, so equal names with different IDs start
                    // separate columns.
                    if (graphColumn != null && heatMatrice != null && heatMatrice.getArg2() != null && heatMatrice.getArg2ID() != null && heatMatrice.getArg2().equals(graphColumn.getName()) && heatMatrice.getArg2ID().equals(graphColumn.getId())) {
                        return graphColumn;
                    }
                }
                return null;
            default:
                return null;
        }
    }

    /**
     * A zero target gives a grey placeholder cell. Otherwise the element order must follow getKeys
     * for the insight. heatMatrice is null only for ratio total cells, which take the 225 to 227
     * branch that never reads it.
     */
    private void initData(ArrayList<Object[]> heatMatricesData, int x, int y, float value, float full, HeatMatrice heatMatrice) {
        if (full == 0) {
            heatMatricesData.add(new Object[]{x, y, "", "rgba(230,230,230,1)", "", "", "", "", ""});
        } else {
            switch (insightsID) {
                case 225:
                case 226:
                case 227:
                    // Ratio insights keep the raw value in the third slot and give formatted units
                    // and the percentage as plain numbers, with no percent sign.
                    heatMatricesData.add(new Object[]{x, y, value, findColor(findPercentage(value, full)), formatNumber(value), formatNumber(full), formatNumber(findPercentage(value, full))});
                    break;
                case 237:
                    // Insight 237 treats values as fractions: 0.456 shows as 45.6 and "45.60%".
                    // Insight 239 below shows its values unscaled.
                    heatMatricesData.add(new Object[]{
                            x, y, formatNumberByInt(value * 100), findColor(findPercentage(value, full)), heatMatrice.getArg(), heatMatrice.getArg2(), formatNumber(value * 100) + "%", formatNumber(full * 100) + "%", findPercentage(value, full) + "%"
                    });
                    break;
                case 239:
                    heatMatricesData.add(new Object[]{
                            x, y, formatNumberByInt(value), findColor(findPercentage(value, full)), heatMatrice.getArg(), heatMatrice.getArg2(), formatNumber(value), formatNumber(full), findPercentage(value, full) + "%"
                    });
                    break;
            }
        }
    }

    /**
     * Returns the highest percentage strictly above the high limit, or 0 when none qualifies or
     * the limits are still unset.
     */
    private int findHighGreenPercentage(ArrayList<HeatMatrice> heatMatrices) {
        int greenPercentage = 0;
        for (HeatMatrice heatMatrice : heatMatrices) {
            int percentage = findPercentage(heatMatrice.getUnitsProducedOK(), heatMatrice.getUnitsProducedTheoretically());
            if (mAppColorsAndLimits != null && percentage > mAppColorsAndLimits.getHighLimit() && percentage > greenPercentage)
                greenPercentage = percentage;
        }
        return greenPercentage;
    }

    /**
     * Values strictly above the high limit take the high colour and values strictly below the low
     * limit take the low colour. A value equal to either limit, or between them, takes the medium
     * colour.
     */
    private String findColor(int percentage) {
        if (mAppColorsAndLimits == null)
            return "";
        else {
            if (percentage > mAppColorsAndLimits.getHighLimit()) {
                return getColorWithAlpha(mAppColorsAndLimits.getHighColor(), percentage);
            } else if (percentage < mAppColorsAndLimits.getLowLimit()) {
                return getColorWithAlpha(mAppColorsAndLimits.getLowColor(), percentage);
            } else
                return getColorWithAlpha(mAppColorsAndLimits.getMediumColor(), percentage);
        }
    }

    /**
     * Parses the colour and keeps only its red, green and blue bytes, replacing the alpha with the
     * computed strength; for example "#00FF00" at strength 0.5 gives "rgba(0,255,0,0.5)".
     */
    private String getColorWithAlpha(String colorString, int percentage) {
        int color = Color.parseColor(colorString);
        int R = (color & 0x00FF0000) >> 16;
        int G = (color & 0x0000FF00) >> 8;
        int B = color & 0x000000FF;
        return "rgba(" +
                R +
                "," +
                G +
                "," +
                B +
                "," +
                findStrength(percentage, colorString) +
                ")";
    }

    /**
     * The colour string is compared with the limits' colours to learn which band it came from. The
     * medium band is checked first, so if two bands share a colour, medium wins and gets full
     * strength.
     */
    private float findStrength(int percentage, String colorString) {
        float strength = 1.0f;
        if (!colorString.equals(mAppColorsAndLimits.getMediumColor())) {
            if (colorString.equals(mAppColorsAndLimits.getHighColor())) {
                float greenPercentage;
                // Target insights scale against a fixed 100 and the others against the data's
                // highest green value. For example, a high limit of 90 with 95 gives
                // (95-90)/(100-90) = 0.5.
                if (insightsID == 230 || insightsID == 231)
                    greenPercentage = 100.0f;
                else
                    greenPercentage = highGreenPercentage;
                strength = ((percentage - mAppColorsAndLimits.getHighLimit()) / (greenPercentage - mAppColorsAndLimits.getHighLimit()));
            } else if (colorString.equals(mAppColorsAndLimits.getLowColor())) {
                // Low-band cells grow stronger further below the limit: with a low limit of 50, a
                // percentage of 20 gives 1 - 0.4 = 0.6.
                strength = 1.0f - ((float) percentage / mAppColorsAndLimits.getLowLimit());
            } else
                strength = 0.0f;
        }
        // Clamping to 0.1 to 0.9 keeps every coloured cell visible and never fully opaque; the
        // medium band's 1.0 always ends up as 0.9.
        if (strength > 0.9)
            strength = 0.9f;
        if (strength < 0.1)
            strength = 0.1f;
        return strength;
    }

    /**
     * Returns the first argument as a rounded percentage of the second, whatever the parameter
     * names say; for example (45, 60) gives 75. A zero second argument gives 100 when the first is
     * positive and 0 otherwise.
     */
    private int findPercentage(float full, float value) {
        if (value == 0)
            return full > 0 ? 100 : 0;
        else
            return Math.round((full * 100) / value);
    }

    /**
     * Y labels must follow the cells' y indexes: target rows in list order, including any "total"
     * first, and for ratio types a literal "total" for row 0 before the data rows.
     */
    private void initYLabels() {
        ArrayList<String> labels = new ArrayList<>();

        switch (insightsID) {
            case 230:
            case 231:
                for (HeatMatriceTarget data : mHeatMatricesData.getHeatMatricesTarget()) {
                    labels.add(data.getArg());
                }
                break;
            case 225:
            case 226:
            case 227:
            case 237:
            case 239:
                if (insightsID == 225 || insightsID == 226 || insightsID == 227) {
                    labels.add("total");
                }
                ArrayList<SelectableString> selectableStringLabels = new ArrayList<>();
                if (mHeatMatricesData.getHeatMatrices() != null) {
                    for (HeatMatrice heatMatrice : mHeatMatricesData.getHeatMatrices()) {
                        // Rows are deduplicated by arg ID in first-seen order, the same order as
                        // findRowIds, so label i sits on row i of the cells.
                        if (!checkIfContainsLabel(selectableStringLabels, heatMatrice)) {
                            selectableStringLabels.add(new SelectableString(heatMatrice.getArg(), heatMatrice.getArgID()));
                        }
                    }
                }
                for (SelectableString label : selectableStringLabels) {
                    labels.add(label.getString());
                }
                break;
        }
        mHeatMatricesData.setYLabels(labels);
    }

    /**
     * Compares IDs only, so rows with the same name but different IDs each get their own label.
     */
    private boolean checkIfContainsLabel(ArrayList<SelectableString> labels, HeatMatrice heatMatrice) {
        for (SelectableString label : labels) {
            if (label.getId().equals(heatMatrice.getArgID()))
                return true;
        }
        return false;
    }

    /**
     * X labels name the columns: six fixed KPI headers for the target insights, and the grouped
     * column names otherwise.
     */
    private void initXLabels() {
        ArrayList<String> labels = new ArrayList<>();
        switch (insightsID) {
            case 230:
            case 231:
                buildXLabelsForTarget(labels);
                break;
            case 225:
            case 226:
            case 227:
            case 237:
            case 239:
                buildXLabels(labels);
                break;
        }
        mHeatMatricesData.setXLabels(labels);
    }

    /**
     * This order must stay in step with the x indexes 0 to 5 in buildHeatmapTargetData.
     */
    private void buildXLabelsForTarget(ArrayList<String> labels) {
        labels.add(InsightsParseDataHelper.getTranslation("AvailabilityPE", mTranslate));
        labels.add(InsightsParseDataHelper.getTranslation("AvailabilityOEE", mTranslate));
        labels.add(InsightsParseDataHelper.getTranslation("CycleTimeEfficiency", mTranslate));
        labels.add(InsightsParseDataHelper.getTranslation("QualityIndex", mTranslate));
        labels.add(InsightsParseDataHelper.getTranslation("PE", mTranslate));
        labels.add(InsightsParseDataHelper.getTranslation("OEE", mTranslate));
    }

    /**
     * Null columns are skipped, so they add no label.
     */
    private void buildXLabels(ArrayList<String> labels) {
        if (mGraphColumns != null) {
            for (GraphColumn<HeatMatrice> graphColumn : mGraphColumns) {
                if (graphColumn != null)
                    labels.add(graphColumn.getName());
            }
        }
    }

    /**
     * Values under 100 are rounded to two decimals and kept as a float, for example 12.3456
     * becomes 12.35. Larger values are rounded to a whole number, so 150.6 becomes 151.
     */
    public static float formatNumberByInt(Float value) {
        if (value < 100.0f)
            return Float.valueOf(String.format(Locale.US, "%.2f", (value)).replace(",", "."));
        else
            return Math.round(value);
    }

    /**
     * Gives a grouped whole number from 1000 up, using the default locale's grouping and
     * DecimalFormat's half-even rounding, so 12345.6 gives "12,346" in an English locale. It gives
     * two decimals below 100, so 45.5 gives "45.50", and a rounded integer string in between, so
     * 250.4 gives "250".
     */
    public static String formatNumber(float value) {
        String ans;
        if (value >= 1000.0f)
            ans = new DecimalFormat("#,###,###").format(value);
        else if (value < 100.0f)
            ans = String.format(Locale.US, "%.2f", (value)).replace(",", ".");
        else
            ans = String.valueOf(Math.round(value));
        return ans;
    }

    public HeatMatricesData getHeatMatricesData() {
        return mHeatMatricesData;
    }

    /**
     * Names each position of a cell array for the insight: seven names for 225 to 227 and nine for
     * the target and two-dimensional insights. Unknown IDs get an empty list.
     */
    public static ArrayList<String> getKeys(int insightsID) {
        ArrayList<String> keys = new ArrayList<>();
        switch (insightsID) {
            case 225:
            case 226:
            case 227:
                keys.add("x");
                keys.add("y");
                keys.add("value");
                keys.add("color");
                keys.add("unitsProducedOK");
                keys.add("unitsProducedTheoretically");
                keys.add("percentage");
                break;
            case 230:
            case 231:
            case 237:
            case 239:
                keys.add("x");
                keys.add("y");
                keys.add("value");
                keys.add("color");
                keys.add("YName");
                keys.add("XName");
                keys.add("valueInPercentage");
                keys.add("target");
                keys.add("Percentage");
                break;
        }
        return keys;
    }

    /**
     * Receives the finished holder once, after the colour definitions arrive and the cells and
     * labels are built.
     */
    public interface HeatMatriceParserListener {
        void onGetHeatMapDat(HeatMatricesData heatMatricesData);
    }
}
