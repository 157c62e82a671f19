/*
 * Turns insight responses (rows of BodyItem, an optional list of compare rows and a translation
 * table) into lists of GraphItem for charts. Along the way it fills legend and color lists that
 * the caller passes in. checkIfResponseDictionaryOrObject sorts insight names under two tag
 * constants, and three builders do the parsing: getResponseDictionary dispatches on the insight
 * name, getResponseDictionaryObject on the insight ID, and getResponseDictionaryCollect groups
 * rows into buckets placed against legends. Parsing writes a display format onto the selected
 * insight, which later value selection reads, so the insight object is shared, mutable state.
 * Legend order is built to match Y-value order, so the two switch blocks must change together.
 */
package com.talmero.emerald.utils;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.utils.ColorTemplate;
import com.talmero.emerald.R;
import com.talmero.emerald.models.MachineName;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.FilterInsights;
import com.talmero.emerald.server.responses.getDepartmens.DepartmentsItem;
import com.talmero.emerald.server.responses.insightFilters.MachinesItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.BodyItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.GraphItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightsItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.ResponseDictionary;
import com.talmero.emerald.server.responses.resultInsightsResponse.TranslateItem;
import com.talmero.emerald.utils.ChartsHelpers.ChartHelper;
import com.talmero.emerald.utils.ChartsHelpers.DateAndCompareDateFormatter;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds no state of its own. Every result is either returned or appended to lists and objects
 * owned by the caller, so repeated calls with the same lists accumulate entries unless the caller
 * clears them.
 */
public class InsightsParseDataHelper {
    /**
     * Tag returned by checkIfResponseDictionaryOrObject for names in its second case group;
     * callers compare against this constant rather than the literal.
     */
    public static final String RESPONSE_IS_DICTIONARY = "RESPONSE_IS_DICTIONARY";
    /**
     * Tag returned by checkIfResponseDictionaryOrObject for names in its first case group.
     */
    public static final String RESPONSE_IS_DICTIONARY_OBJECT = "RESPONSE_IS_DICTIONARY_OBJECT";

    /**
     * Builds one GraphItem per body row with three Y values in a fixed order: units produced OK,
     * rejects total, theoretical units. The label is the machine's English or local name, picked
     * by LanguageHelper. The three legends are appended in that same order, so legend i describes
     * Y value i. A null dictionary returns an empty list and leaves both output lists untouched.
     */
    public static ArrayList<GraphItem> GetUnitsProducedByStartTime(ResponseDictionary responseDictionary, ArrayList<MachineName> legends,
                                                                   ArrayList<String> rejectLegendNames) {
        ArrayList<GraphItem> graphItems = new ArrayList<>();
        // A dictionary with a null body still reaches the legend block below, so the caller gets
        // legends with an empty item list.
        if (responseDictionary != null && responseDictionary.getBody() != null) {
            for (BodyItem bodyItem : responseDictionary.getBody()) {
                GraphItem graphItem = new GraphItem();
                graphItem.setYValues(bodyItem.getUnitsProducedOK(), bodyItem.getRejectsTotal(), bodyItem.getUnitsProducedTheoretically());
                graphItem.setLabel(LanguageHelper.defaultIsEng() ? bodyItem.getMachineEName() : bodyItem.getMachineLName());
                graphItems.add(graphItem);
            }
        }
        // Colors here are parsed from hex strings. The first two strings carry an alpha byte and
        // the third has none, so ColorTemplate.rgb handles both lengths.
        if (responseDictionary != null) {
            legends.add(new MachineName(getTranslation("UnitsProducedOK", responseDictionary.getTranslate()), ColorTemplate.rgb("#D38BC34A")));
            legends.add(new MachineName(getTranslation("RejectsTotal", responseDictionary.getTranslate()), ColorTemplate.rgb("#DC000000")));
            legends.add(new MachineName(getTranslation("UnitsProducedTheoretically", responseDictionary.getTranslate()), ColorTemplate.rgb("#E1E1E3")));
            // Uses the same translated text as the second legend, so a caller can find the rejects
            // series by comparing names with this list.
            rejectLegendNames.add(getTranslation("RejectsTotal", responseDictionary.getTranslate()));
        }
        return graphItems;
    }

    /**
     * Classifies an insight name by exact, case-sensitive match. A name in the first group yields
     * the object tag, a name in the second group yields the dictionary tag, and any other name
     * yields an empty string. Because this is a String switch, a null name throws
     * NullPointerException before any case is tested.
     */
    public static String checkIfResponseDictionaryOrObject(String insightName) {
        switch (insightName) {
            case "GetTotalReportedEventsByType":
            case "GetTotalReportedFactoryEventsByType":
            case "GetTotalFactoryEventsByType":
            case "GetTotalStopEventsByType":
            case "GetMachineEventsByType":
            case "GetFactoryCycleTimeEff":
            case "GetDepartmentCycleTimeEff":
            case "GetMoldAvailabilityOEELostTime":
            case "GetDepartmentOEE":
            case "GetFactoryOEE":
            case "GetFactoryPE":
            case "GetDepartmentPE":
            case "GetProductLostPETime":
            case "GetMoldLostPETime":
            case "GetDepartmentLostPETime":
            case "GetMachineLostPETime":
            case "GetMoldLostOEETime":
            case "GetProductLostOEETime":
            case "GetMachineLostOEETime":
            case "GetDepartmentLostOEETime":
            case "GetMachineAvailabilityPELostTime":
            case "GetProductAvailabilityPELostTime":
            case "GetProductAvailabilityOEELostTime":
            case "GetMachineAvailabilityOEELostTime":
            case "GetDepartmentAvailabilityOEELostTime":
            case "GetDepartmentAvailabilityPELostTime":
            case "GetWaterfallOEEByPeriod":
            case "GetWaterfallOEEByMachine":
            case "GetFactoryQualityIndex":
            case "GetDepartmentQualityIndex":
            case "GetMoldAvailabilityPELostTime":
            case "GetLostPETimePCFactory":
            case "GetLostPETimePC":
            case "GetAvailabilityPELostTimePCFactory":
            case "GetAvailabilityPELostTimePC":
            case "GetLostOEETimePCFactory":
            case "GetLostOEETimePC":
            case "GetAvailabilityOEELostTimePCFactory":
            case "GetAvailabilityOEELostTimePC":
            case "GetFactoryAverageOEE":
            case "GetDepartmentAverageOEE":
            case "GetLostOEETimeDurationFactory":
            case "GetLostOEETimeDuration":
            case "GetLostPETimeDurationFactory":
            case "GetLostPETimeDuration":
            case "GetAvailabilityPELostTimeDuration":
            case "GetAvailabilityPELostTimeDurationFactory":
            case "GetAvailabilityPELostTimeDurationTotal":
            case "GetAvailabilityPELostTimeDurationTotalFactory":
            case "GetAvailabilityOEELostTimeDuration":
            case "GetAvailabilityOEELostTimeDurationFactory":
            case "GetAvailabilityOEELostTimeDurationTotal":
            case "GetAvailabilityOEELostTimeDurationTotalFactory":
            case "GetFactoryAveragePE":
            case "GetDepartmentAveragePE":
            case "GetMeanTimeBetweenFailures":
            case "GetMeanTimeToRepair":
            case "GetMeanServiceWaitTime":
            case "GetNotificationsByPeriod":
            case "GetItemCycleTime":
            case "GetStopEventsPerPeriod":
            case "GetStopEventsPerPeriodNumberOfEvents":
            case "GetReportedWorkerEvents":
            case "GetDepartmentEventsByType":
            case "GetFactoryMeasures":
            case "GetReportedMachineEvents":
            case "GetReportedDepartmentEvents":
                return RESPONSE_IS_DICTIONARY_OBJECT;
            case "GetCommonEventGroupsPareto":
            case "GetCommonEventGroups":
            case "GetTopProductRejects":
            case "GetTopMoldRejects":
            case "AverageDepartmentAvailabilityByDay":
            case "AverageDepartmentAvailability":
            case "GetEventGroupsDistributionPareto":
            case "GetEventReasonsPareto":
            case "GetEventReasonsParetoNoCalendar":
            case "GetDepartmentEvents":
            case "GetCommonEventGroupsFactoryPareto":
            case "GetEventReasonsFactoryDistributionPareto":
            case "GetEventReasonsFactoryDistributionParetoNoCalendar":
            case "GetEventGroupsFactoryDistributionPareto":
            case "GetRejectReasonsFactoryPareto":
            case "GetRejectReasonsPareto":
            case "GetTotalRejects":
            case "GetStopEvents":
            case "GetCommonEventGroupsPie":
            case "GetCommonEventGroupsFactoryPie":
            case "GetEventReasonsFactoryDistributionPie":
            case "GetEventReasonsFactoryDistributionPieNoCalendar":
            case "GetEventReasonsPieNoCalendar":
            case "GetEventReasonsPie":
            case "GetMachineEvents":
            case "GetEventReasonsByDepartment":
            case "GetLineEventReasons":
            case "GetLineEventGroups":
            case "GetUnitsProducedFactory":
            case "GetFactoryEventGrouypsPerPeriod":
            case "GetUnitsProducedPerPeriod":
            case "GetUnitsProduced":
            case "GetUnitsProducedTotalFactory":
            case "GetWorkerCycleTime":
            case "GetUnitsProducedDepartment":
            case "GetFactoryStopEventsPerPeriod":
            case "GetNotifications":
            case "GetNotificationByDay":
            case "GetNotificationByHour":
            case "GetNotificationByType":
            case "GetWorstQualityIndexWorkers":
            case "GetWorstProductionAvailabilityWorkers":
            case "GetWorstOEEWorkers":
            case "GetWorstPEWorkers":
            case "GetWorstAvailabilityOEEWorkers":
            case "GetLineMachineTotalEventsByRoot":
            case "GetMachineCycleTime":
            case "GetFactoryRejects":
            case "GetFactoryTotalRejects":
            case "GetMachineRejects":
            case "GetNumberOfTests":
            case "GetFactoryStopEvents":
            case "GetRejectReasonsFactoryPie":
            case "GetRejectReasonsPie":
            case "GetUnitsProducedFactoryPerPeriod":
                return RESPONSE_IS_DICTIONARY;
            default:
                break;
        }
        // Reached for every unlisted name, so callers must treat the empty string as "neither tag"
        // and not as a third valid tag.
        return "";
    }

    /**
     * Builds one GraphItem per body row by dispatching on the insight name through
     * parseResponseDictionary. The compare row at the same index fills the item's second value
     * set. The item is then labelled, either from the x-axis field or through a fallback chain.
     * After the loop, legends are appended, and if parsing produced no colors a default palette is
     * generated. Returns an empty list when the dictionary or body is null or empty, and then
     * leaves colors cleared and legends untouched.
     */
    public static ArrayList<GraphItem> getResponseDictionary(Context context, ResponseDictionary responseDictionary, InsightsItem selectedInsight, FilterInsights filterInsights, DateAndCompareDateFormatter dateFormatter,
                                                             ArrayList<Integer> colors,
                                                             List<DepartmentsItem> departments,
                                                             List<MachinesItem> machines, String xAxisLabelName, ArrayList<MachineName> legends) {
        ArrayList<GraphItem> graphItems = new ArrayList<>();
        // Cleared first so the size check after the loop only sees colors added by this call's
        // parsing, not leftovers from an earlier chart.
        colors.clear();
        if (responseDictionary != null && responseDictionary.getBody() != null) {
            if (responseDictionary.getBody().size() > 0) {
                // Sorting replaces the body on the caller's dictionary, so the new weekday order
                // persists after this method returns. Rows whose working-day text matches no
                // English weekday name are dropped from the dictionary.
                if (selectedInsight.getName().equals("AverageDepartmentAvailabilityByDay")) {
                    ArrayList<BodyItem> sortedBodyItems = sortDepartmentAvailabilityItemsByWeekDay(responseDictionary);
                    responseDictionary.setBody(sortedBodyItems);
                }
                for (int i = 0; i < responseDictionary.getBody().size(); i++) {
                    BodyItem bodyItemCurrent = responseDictionary.getBody().get(i);
                    GraphItem graphItemCurrent = new GraphItem();
                    // A false return ends the whole loop, not just this row. The unfinished item
                    // is not added, and rows after it are never parsed.
                    boolean proceed = parseResponseDictionary(selectedInsight, bodyItemCurrent, graphItemCurrent, colors, i, false);
                    if (!proceed) {
                        break;
                    }
                    // Compare rows are paired by position only. If the compare list has 3 rows and
                    // the body has 5, items 3 and 4 get no second values.
                    if (responseDictionary.getCompare() != null && responseDictionary.getCompare().size() > i) {
                        BodyItem bodyItemCompare = responseDictionary.getCompare().get(i);
                        // The compare pass runs the same name switch with isSend true. Branches
                        // that append a color do so again here, so with compare data the color
                        // list can hold two entries per row.
                        parseResponseDictionary(selectedInsight, bodyItemCompare, graphItemCurrent, colors, i, true);
                    }
                    // An x-axis change takes priority and overwrites any label that
                    // parseResponseDictionary set, such as the start-time label of
                    // AverageDepartmentAvailability.
                    if (selectedInsight.isXAxisChange()) {
                        setChangeLabels(xAxisLabelName, graphItemCurrent, bodyItemCurrent);
                    } else {
                        // Only rows still unlabelled after parsing fall back to argument-based or
                        // generic labels, so a label set during parsing is kept.
                        if (graphItemCurrent.getLabel() == null) {
                            if (selectedInsight.getID() == 21 || selectedInsight.getID() == 19 || selectedInsight.getID() == 33) {
                                setLabelByInsightArgs(selectedInsight, graphItemCurrent, bodyItemCurrent);
                            } else {
                                setLabel(bodyItemCurrent, graphItemCurrent, departments, machines, selectedInsight.getID());
                            }
                        }
                    }
                    graphItems.add(graphItemCurrent);
                }
                setObjectLegends(context, responseDictionary, selectedInsight, filterInsights, legends, dateFormatter);
                // Default colors are generated only when no branch supplied colors. The count
                // prefers the legend count: 4 legends give 4 colors, while no legends with 6 items
                // give 6 colors.
                if (colors.size() == 0) {
                    addColors(selectedInsight.getID(), colors, legends.size() > 0 ? legends.size() : graphItems.size());
                }
            }
        }
        return graphItems;
    }

    /**
     * Reorders rows into English weekday order from Sunday to Saturday by scanning the weekday
     * names and collecting every row whose working-day text equals each name. Rows on the same day
     * keep their original relative order. A row matches at most one weekday, so no row is
     * duplicated. Rows with other text, including localized day names, are left out of the result.
     */
    private static ArrayList<BodyItem> sortDepartmentAvailabilityItemsByWeekDay(ResponseDictionary responseDictionary) {
        String[] daysOfTheWeek = new DateFormatSymbols(Locale.ENGLISH).getWeekdays();
        ArrayList<BodyItem> sortedBodyItems = new ArrayList<>();
        for (String day : daysOfTheWeek) {
            for (BodyItem bodyItem : responseDictionary.getBody()) {
                if (day.equals(bodyItem.getWorkingDays())) {
                    sortedBodyItems.add(bodyItem);
                }
            }
        }
        return sortedBodyItems;
    }

    /**
     * Runs three steps that must happen in this order. First it builds one legend per distinct
     * series ID. Next it groups rows into buckets by a derived key. Last it builds one GraphItem
     * per bucket, with a value slot for each legend. The legend list is not cleared, so entries
     * already present widen every value array and suppress new legends that share their ID.
     */
    public static ArrayList<GraphItem> getResponseDictionaryCollect(ResponseDictionary responseDictionary, InsightsItem selectedInsight,
                                                                    ArrayList<MachineName> legends,
                                                                    List<DepartmentsItem> departments,
                                                                    List<MachinesItem> machines, String xAxisLabelName) {

        ArrayList<GraphItem> graphItems = new ArrayList<>();
        ArrayList<Event> event = new ArrayList<>();
        if (responseDictionary != null && responseDictionary.getBody() != null) {
            setLegends(responseDictionary, legends, xAxisLabelName, selectedInsight);
            sortItemsByMachines(responseDictionary, event, selectedInsight.getID());
            addObjectsToGraphItems(graphItems, selectedInsight, legends, departments, machines, xAxisLabelName, event);
        }

        return graphItems;
    }

    /**
     * Builds items by insight ID through initGraphItem, which may add one item per row, several
     * per row, or none. Each row's GraphItem is then labelled, either by x-axis field, by selected
     * arguments for insight 23, or by the generic fallback chain. Unlike getResponseDictionary,
     * the color list is not cleared here and no default palette is generated, so only the ID cases
     * that add colors produce any.
     */
    public static ArrayList<GraphItem> getResponseDictionaryObject(Context context, ResponseDictionary responseDictionary, InsightsItem selectedInsight,
                                                                   FilterInsights filterInsights, ArrayList<Integer> colors,
                                                                   List<DepartmentsItem> departments,
                                                                   List<MachinesItem> machines,
                                                                   ArrayList<MachineName> legends, String xAxisLabelName,
                                                                   DateAndCompareDateFormatter dateFormatter) {
        ArrayList<GraphItem> graphItems = new ArrayList<>();
        if (responseDictionary != null && responseDictionary.getBody() != null && responseDictionary.getBody().size() > 0) {
            // Computed once over every row, so all rows use the same Y-value count. That is five
            // values with manual labor or four without, matching legends that show ManualLabor
            // only when at least one row has a nonzero value.
            boolean isContainManual = isContainManual(responseDictionary.getBody());
            for (int i = 0; i < responseDictionary.getBody().size(); i++) {
                GraphItem graphItem = new GraphItem();
                BodyItem bodyItem = responseDictionary.getBody().get(i);
                BodyItem bodyItemCompare = null;
                // Compare rows are matched by index. A missing compare row is passed as null, and
                // initGraphItem then falls back to the single-value form.
                if (responseDictionary.getCompare() != null && responseDictionary.getCompare().size() > i) {
                    bodyItemCompare = responseDictionary.getCompare().get(i);
                }
                initGraphItem(responseDictionary, selectedInsight, filterInsights, colors, departments, machines, graphItems, isContainManual, graphItem, bodyItem, bodyItemCompare);
                if (selectedInsight.isXAxisChange()) {
                    setChangeLabels(xAxisLabelName, graphItem, bodyItem);
                } else {
                    if (selectedInsight.getID() == 23) {
                        setLabelByInsightArgs(selectedInsight, graphItem, bodyItem);
                    } else {
                        setLabel(bodyItem, graphItem, departments, machines, selectedInsight.getID());
                    }
                }
            }
            // Legends are added after all rows, so ID cases that inspect the body (manual labor,
            // event reasons, dynamic fields) see the complete response.
            setObjectLegends(context, responseDictionary, selectedInsight, filterInsights, legends, dateFormatter);
        }
        return graphItems;
    }

    /**
     * Fills Y values by insight ID and usually adds the item to the output list, rewriting the
     * insight's display format on the way. Ratio fields are scaled to percent: an OEE of 0.734
     * becomes 73.4, and its target of 0.8 becomes 80. Some ID groups add standalone items with
     * their own colors instead, and IDs not listed add nothing. The Y-value order in every case
     * matches the legend order that setObjectLegends builds for the same ID.
     */
    private static void initGraphItem(ResponseDictionary responseDictionary, InsightsItem selectedInsight, FilterInsights filterInsights,
                                      ArrayList<Integer> colors, List<DepartmentsItem> departments,
                                      List<MachinesItem> machines, ArrayList<GraphItem> graphItems,
                                      boolean isContainManual, GraphItem graphItem, BodyItem bodyItem, BodyItem bodyItemCompare) {
        // Without filters no row is turned into an item, so getResponseDictionaryObject returns an
        // empty list. setObjectLegends returns early on the same condition.
        if (filterInsights == null) return;
        switch (selectedInsight.getID()) {
            case 221:
                // Two values appear only when the filter asks for comparison and a compare row
                // exists at this index. Otherwise the item carries the total alone.
                if (filterInsights.isCompare() && bodyItemCompare != null) {
                    graphItem.setYValues(bodyItem.getTotal(), bodyItemCompare.getTotal());
                } else {
                    graphItem.setYValues(bodyItem.getTotal());
                }
                graphItems.add(graphItem);
                break;
            case 126:
                if (filterInsights.isCompare() && bodyItemCompare != null) {
                    graphItem.setYValues(bodyItem.getTotal(), bodyItemCompare.getTotal());
                } else {
                    graphItem.setYValues(bodyItem.getTotal());
                }
                graphItems.add(graphItem);
                // Set again on every row with the same value. The display format is read later in
                // addObjectsToGraphItems to choose between event count and duration.
                selectedInsight.setDisplayFormat("782");
                break;
            case 48:
            case 79:
                if (filterInsights.isCompare() && bodyItemCompare != null) {
                    // With compare data the order is current, target, compare. For example, 0.9,
                    // 0.95 and 0.85 become 90, 95 and 85, matching the legends date, "Target" and
                    // compare date.
                    graphItem.setYValues(bodyItem.getQualityIndex() * 100, bodyItem.getQualityIndexTarget() * 100, bodyItemCompare.getQualityIndex() * 100);
                } else {
                    graphItem.setYValues(bodyItem.getQualityIndex() * 100, bodyItem.getQualityIndexTarget() * 100);
                }
                selectedInsight.setDisplayFormat("795");
                graphItems.add(graphItem);
                break;
            case 57:
            case 76:
                if (filterInsights.isCompare() && bodyItemCompare != null) {
                    graphItem.setYValues(bodyItem.getCycleTimeEfficiency() * 100, bodyItem.getCycleTimeEfficiencyTarget() * 100, bodyItemCompare.getCycleTimeEfficiency() * 100);
                } else {
                    graphItem.setYValues(bodyItem.getCycleTimeEfficiency() * 100, bodyItem.getCycleTimeEfficiencyTarget() * 100);
                }
                selectedInsight.setDisplayFormat("795");
                graphItems.add(graphItem);
                break;
            case 54:
            case 75:
                if (filterInsights.isCompare() && bodyItemCompare != null) {
                    graphItem.setYValues(bodyItem.getAvailabilityOEE() * 100, bodyItem.getAvailabilityOEETarget() * 100, bodyItemCompare.getAvailabilityOEE() * 100);
                } else {
                    graphItem.setYValues(bodyItem.getAvailabilityOEE() * 100, bodyItem.getAvailabilityOEETarget() * 100);
                }
                selectedInsight.setDisplayFormat("795");
                graphItems.add(graphItem);
                break;
            case 51:
            case 74:
                if (filterInsights.isCompare() && bodyItemCompare != null) {
                    graphItem.setYValues(bodyItem.getAvailabilityPE() * 100, bodyItem.getAvailabilityPETarget() * 100, bodyItemCompare.getAvailabilityPE() * 100);
                } else {
                    graphItem.setYValues(bodyItem.getAvailabilityPE() * 100, bodyItem.getAvailabilityPETarget() * 100);
                }
                selectedInsight.setDisplayFormat("795");
                graphItems.add(graphItem);
                break;
            case 42:
            case 60:
                if (filterInsights.isCompare() && bodyItemCompare != null) {
                    graphItem.setYValues((bodyItem.getNotNullPE() * 100), (bodyItem.getPETarget() * 100), (bodyItemCompare.getNotNullPE() * 100));
                } else {
                    graphItem.setYValues((bodyItem.getNotNullPE() * 100), (bodyItem.getPETarget() * 100));
                }
                selectedInsight.setDisplayFormat("795");
                graphItems.add(graphItem);
                break;
            case 45:
            case 61:
                if (filterInsights.isCompare() && bodyItemCompare != null) {
                    graphItem.setYValues((bodyItem.getOEE() * 100), (bodyItem.getOEETarget() * 100), (bodyItemCompare.getOEE() * 100));
                } else {
                    graphItem.setYValues((bodyItem.getOEE() * 100), (bodyItem.getOEETarget() * 100));
                }
                selectedInsight.setDisplayFormat("795");
                graphItems.add(graphItem);
                break;
            case 97:
            case 110:
                // Reads downtime from the first getter and falls back to the second only when the
                // first is zero. For example, values of 0 and 42 give 42. The compare row goes
                // into the second value set whenever it exists, regardless of the filter's compare
                // flag.
                graphItem.setYValues(bodyItem.getIdle(), bodyItem.getDowntime() != 0 ? bodyItem.getDowntime() : bodyItem.getDownTime());
                if (bodyItemCompare != null) {
                    graphItem.setSecondYValues(bodyItemCompare.getIdle(), bodyItemCompare.getDowntime() != 0 ? bodyItemCompare.getDowntime() : bodyItemCompare.getDownTime());
                }
                // This label can be replaced right after, because getResponseDictionaryObject
                // labels the same item again once initGraphItem returns.
                setLabel(bodyItem, graphItem, departments, machines, selectedInsight.getID());
                graphItems.add(graphItem);
                break;
            case 100:
            case 112:
            case 222:
                // The three-value order (reported, filtered short events, unreported) matches the
                // three legends added for IDs 100, 112 and 222 in setObjectLegends.
                graphItem.setYValues(bodyItem.getReported(), bodyItem.getFilteredShortEvents(), bodyItem.getUnreported());
                setLabel(bodyItem, graphItem, departments, machines, selectedInsight.getID());
                graphItems.add(graphItem);
                break;
            case 136:
            case 142:
                // Adds three separate named items per row rather than filling the row's GraphItem,
                // and appends three matching colors each time. Two rows would therefore produce
                // six items and six colors.
                graphItems.add(new GraphItem(getTranslation("Reported", responseDictionary.getTranslate()), bodyItem.getReported()));
                graphItems.add(new GraphItem(getTranslation("FilteredShortEvents", responseDictionary.getTranslate()), bodyItem.getFilteredShortEvents()));
                graphItems.add(new GraphItem(getTranslation("Unreported", responseDictionary.getTranslate()), bodyItem.getUnreported()));
                colors.add(ColorTemplate.rgb("#F5BCB3"));
                colors.add(ColorTemplate.rgb("#D64242"));
                colors.add(ColorTemplate.rgb("#872727"));
                break;
            case 133:
            case 138:
                // The same pattern as the previous case with two items and two colors per row,
                // built with Color.rgb from integer components rather than from hex strings.
                graphItems.add(new GraphItem(getTranslation("Idle", responseDictionary.getTranslate()), bodyItem.getIdle()));
                graphItems.add(new GraphItem(getTranslation("DownTime", responseDictionary.getTranslate()), bodyItem.getDownTime()));
                colors.add(Color.rgb(166, 168, 171));
                colors.add(Color.rgb(191, 22, 32));
                break;
            case 147:
                selectedInsight.setDisplayFormat("795");
                graphItem.setYValues(bodyItem.getOEELostPC(), bodyItem.getAvailabilityOEELostPC(), bodyItem.getCycleTimeLostPC(),
                        bodyItem.getQualityLostPC(), bodyItem.getCavitiesEfficiencyLostPC());
                graphItems.add(graphItem);
                break;
            case 148:
                graphItem.setYValues(bodyItem.getPELostPC(), bodyItem.getAvailabilityPELostPC()
                        , bodyItem.getCycleTimeLostPC(), bodyItem.getQualityLostPC(), bodyItem.getCavitiesEfficiencyLostPC());
                graphItems.add(graphItem);
                selectedInsight.setDisplayFormat("795");
                break;
            case 150:
            case 152:
            case 154:
            case 170:
            case 172:
                // The selected argument key "785" switches to the minutes fields and sets the same
                // display format. Any other key, or no arguments, uses the PC fields with format
                // "795", matching the legend names chosen in setObjectLegends.
                if (selectedInsight.getSelectedInsightArgs() != null && selectedInsight.getSelectedInsightArgs().getKey().equals("785")) {
                    graphItem.setYValues(bodyItem.getPELostMins(), bodyItem.getAvailabilityPELostMins()
                            , bodyItem.getCycleTimeLostMins(), bodyItem.getQualityLostMins(), bodyItem.getCavitiesEfficiencyLostMins());
                    selectedInsight.setDisplayFormat("785");
                } else {
                    selectedInsight.setDisplayFormat("795");
                    graphItem.setYValues(bodyItem.getPELostPC(), bodyItem.getAvailabilityPELostPC()
                            , bodyItem.getCycleTimeLostPC(), bodyItem.getQualityLostPC(), bodyItem.getCavitiesEfficiencyLostPC());
                }
                graphItems.add(graphItem);
                break;
            case 149:
            case 151:
            case 153:
            case 169:
            case 171:
                if (selectedInsight.getSelectedInsightArgs() != null && selectedInsight.getSelectedInsightArgs().getKey().equals("785")) {
                    graphItem.setYValues(bodyItem.getOEELostMins(), bodyItem.getAvailabilityOEELostMins()
                            , bodyItem.getCycleTimeLostMins(), bodyItem.getQualityLostMins(), bodyItem.getCavitiesEfficiencyLostMins());
                    selectedInsight.setDisplayFormat("785");
                } else {
                    graphItem.setYValues(bodyItem.getOEELostPC(), bodyItem.getAvailabilityOEELostPC()
                            , bodyItem.getCycleTimeLostPC(), bodyItem.getQualityLostPC(), bodyItem.getCavitiesEfficiencyLostPC());
                    selectedInsight.setDisplayFormat("795");
                }
                graphItems.add(graphItem);
                break;
            case 155:
            case 166:
                // The manual labor value is inserted as the second value only when some row has
                // it. This keeps the five-versus-four value layout aligned with the legends that
                // isContainManual also controls.
                if (isContainManual) {
                    graphItem.setYValues(bodyItem.getProductionTime(), bodyItem.getManualLabor(), bodyItem.getSetup(), bodyItem.getUnplanned(), bodyItem.getPlanned());
                } else {
                    graphItem.setYValues(bodyItem.getProductionTime(), bodyItem.getSetup(), bodyItem.getUnplanned(), bodyItem.getPlanned());
                }
                graphItems.add(graphItem);
                selectedInsight.setDisplayFormat("785");
                break;
            case 156:
            case 157:
            case 158:
            case 159:
            case 160:
            case 161:
            case 162:
            case 163:
            case 173:
            case 174:
            case 175:
            case 176:
            case 177:
            case 178:
                if (isContainManual) {
                    graphItem.setYValues(bodyItem.getProductionTime(), bodyItem.getManualLabor(), bodyItem.getSetup(), bodyItem.getUnplanned(), bodyItem.getPlanned());
                } else {
                    graphItem.setYValues(bodyItem.getProductionTime(), bodyItem.getSetup(), bodyItem.getUnplanned(), bodyItem.getPlanned());
                }
                graphItems.add(graphItem);
                selectedInsight.setDisplayFormat("795");
                break;
            case 164:
            case 165:
            case 179:
            case 180:
                // Recomputes the same flag the caller already passed in, and gets the same result
                // because the body has not changed since.
                graphItems.add(new GraphItem(getTranslation("ProductionTime", responseDictionary.getTranslate()), bodyItem.getProductionTime()));
                colors.add(ColorTemplate.rgb("#1AA917"));
                if (isContainManual(responseDictionary.getBody())) {
                    graphItems.add(new GraphItem(getTranslation("ManualLabor", responseDictionary.getTranslate()), bodyItem.getManualLabor()));
                    colors.add(ColorTemplate.rgb("#90EE90"));
                }
                graphItems.add(new GraphItem(getTranslation("Setup", responseDictionary.getTranslate()), bodyItem.getSetup()));
                colors.add(ColorTemplate.rgb("#411769"));
                graphItems.add(new GraphItem(getTranslation("Unplanned", responseDictionary.getTranslate()), bodyItem.getUnplanned()));
                colors.add(ColorTemplate.rgb("#E06E5C"));
                graphItems.add(new GraphItem(getTranslation("Planned", responseDictionary.getTranslate()), bodyItem.getPlanned()));
                colors.add(ColorTemplate.rgb("#454545"));
                selectedInsight.setDisplayFormat("785");
                break;
            case 167:
                selectedInsight.setDisplayFormat("785");
                graphItem.setYValues(bodyItem.getOEELostMins(), bodyItem.getAvailabilityOEELostMins(), bodyItem.getCycleTimeLostMins(),
                        bodyItem.getQualityLostMins(), bodyItem.getCavitiesEfficiencyLostMins());
                graphItems.add(graphItem);
                break;
            case 168:
                selectedInsight.setDisplayFormat("785");
                graphItem.setYValues(bodyItem.getPELostMins(), bodyItem.getAvailabilityPELostMins(), bodyItem.getCycleTimeLostMins(),
                        bodyItem.getQualityLostMins(), bodyItem.getCavitiesEfficiencyLostMins());
                graphItems.add(graphItem);
                break;
            case 206:
            case 234:
                // Builds the value order in three parts: seven fixed fields, then every extra
                // field in the row's map, then four more fixed fields. setObjectLegends builds
                // legends in the same three-part order for IDs 206 and 234, with the middle part
                // taken from row 0's field map. The alignment therefore assumes every row's map
                // yields the same extra keys in the same order.
                ArrayList<Float> values206 = new ArrayList<>();
                values206.add(bodyItem.getNotNullPE());
                values206.add(bodyItem.getQualityTimeLost());
                values206.add(bodyItem.getCavitiesEfficiencyLostMins());
                values206.add(bodyItem.getRateTimeLost());
                values206.add(bodyItem.getNoCommunication());
                values206.add(bodyItem.getUnreported());
                values206.add(bodyItem.getShortStops());
                initFieldsChange(bodyItem, selectedInsight.getID(), values206);
                values206.add(bodyItem.getSetup());
                values206.add(bodyItem.getIdle());
                values206.add(bodyItem.getPlanned());
                values206.add(bodyItem.getNonWorkingShiftTime());
                graphItem.setArrayYValues(values206);
                // The produced and theoretical unit counts, plus the translated PE caption, travel
                // on the item itself rather than as Y values, so they do not shift the
                // value-to-legend alignment.
                graphItem.setUnitsProducedOK(bodyItem.getUnitsProducedOK());
                graphItem.setUnitsProducedTheoretically(bodyItem.getUnitsProducedTheoretically());
                graphItem.setPEString(getTranslation("PE", responseDictionary.getTranslate()));
                graphItems.add(graphItem);
                selectedInsight.setDisplayFormat("785");
                break;

            case 210:
                // intValue truncates toward zero, so a wait time of 12.9 is charted as 12.
                graphItem.setYValues(bodyItem.getWaitTime().intValue(), bodyItem.getRepairTime().intValue());
                graphItems.add(graphItem);
                selectedInsight.setDisplayFormat("785");
                break;
            case 211:
                graphItem.setYValues(bodyItem.getMeanTimeToRepair().intValue());
                graphItems.add(graphItem);
                selectedInsight.setDisplayFormat("785");
                break;
            case 212:
                graphItem.setYValues(bodyItem.getMeanTimeBetweenFailures().intValue());
                graphItems.add(graphItem);
                selectedInsight.setDisplayFormat("785");
                break;
            case 214:
                graphItem.setYValues(bodyItem.getMeanWaitTime().intValue());
                graphItems.add(graphItem);
                selectedInsight.setDisplayFormat("785");
                break;
            case 23:
                // Tests the argument key against five separate constants, one if after another. If
                // no key matches, the item is still added but carries no Y values. The standard
                // figure always goes in the first value set and the average in the second.
                if (selectedInsight.getSelectedInsightArgs() != null && selectedInsight.getSelectedInsightArgs().getKey().equals("1267")) {
                    graphItem.setYValues(bodyItem.getCycleTimeStandard());
                    graphItem.setSecondYValues(bodyItem.getCycleTimeAvg());
                }
                if (selectedInsight.getSelectedInsightArgs() != null && selectedInsight.getSelectedInsightArgs().getKey().equals("71")) {
                    graphItem.setYValues(bodyItem.getUnitsMinStd());
                    graphItem.setSecondYValues(bodyItem.getUnitsMinAvg());
                }
                if (selectedInsight.getSelectedInsightArgs() != null && selectedInsight.getSelectedInsightArgs().getKey().equals("67")) {
                    graphItem.setYValues(bodyItem.getUnitsHourStd());
                    graphItem.setSecondYValues(bodyItem.getUnitsHourAvg());
                }
                if (selectedInsight.getSelectedInsightArgs() != null && selectedInsight.getSelectedInsightArgs().getKey().equals(ChartHelper.CYCLES_HOUR)) {
                    graphItem.setYValues(bodyItem.getCycleHourStandard());
                    graphItem.setSecondYValues(bodyItem.getCycleHourAvg());
                }
                if (selectedInsight.getSelectedInsightArgs() != null && selectedInsight.getSelectedInsightArgs().getKey().equals(ChartHelper.CYCLES_MINUTE)) {
                    graphItem.setYValues(bodyItem.getCyclesMinStd());
                    graphItem.setSecondYValues(bodyItem.getCyclesMinAvg());
                }
                graphItems.add(graphItem);
                break;
        }
    }

    /**
     * Appends, in map iteration order, one value for every row field whose name is not in the
     * fixed list for this ID. Values that are not a Double fail the cast and are recorded as 0, so
     * a text field still takes a slot. This keeps the count equal to the dynamic legends that
     * initLegendsFieldsChange creates.
     */
    private static void initFieldsChange(BodyItem bodyItem, int id, ArrayList<Float> values) {
        String[] arraysFields = initFixedFields(id);

        Map<String, Object> allFields = bodyItem.getAllInsightField();
        for (Map.Entry<String, Object> field : allFields.entrySet()) {
            if (!Arrays.asList(arraysFields).contains(field.getKey())) {
                float value = 0;
                try {
                    value = ((Double) field.getValue()).floatValue();
                } catch (Exception ignored) {
                }
                values.add(value);
            }
        }
    }

    /**
     * Returns the field names treated as fixed for dynamic-field expansion. IDs 206 and 234 share
     * one list, 205 has its own, and every other ID gets an empty array, which makes every field
     * count as dynamic.
     */
    public static String[] initFixedFields(int id) {
        String[] array = new String[0];
        if (id == 206 || id == 234) {
            array = new String[]{"MachineID", "MachineName", "ShiftTypeName",
                    "Month", "Day", "ShiftTypeID", "Shift", "ShiftName",
                    "StartTime", "Week", "OtherEvents", "ProductionTime", "TotalTime", "PlannedProductionTime", "TotalEventsDuration", "NonWorkingShiftTime",
                    "Planned", "Idle", "Setup", "Other", "Unreported", "NoCommunication", "RateTimeLost", "CavitiesEfficiencyLostPC",
                    "CavitiesEfficiencyLostMins", "QualityTimeLost", "PE", "ShortStops", "UnitsProducedOK", "UnitsProducedTheoretically"};
        }
        if (id == 205) {
            array = new String[]{"TotalTime", "NonWorkingShiftTime", "PlannedProductionTime", "Idle", "Setup", "ShortStops", "Operation", "Machine Stop",
                    "Malfunction", "NoCommunication", "Unreported", "RateTimeLost", "CavitiesEfficiencyLostPC",
                    "QualityTimeLost", "TotalEventsDuration", "OtherEvents", "UnitsProducedOK", "UnitsProducedTheoretically",
                    "PE", "Planned"};
        }
        return array;
    }

    /**
     * Appends legends for the selected insight in two passes. The first switch goes by name and
     * the second by ID, so an insight matching both gets both sets. Several IDs clear the list
     * first and discard earlier entries, whether added by the caller or by the name pass. Nothing
     * happens without filters. Each legend's position must match the Y-value position that the
     * parsing code produced for the same insight.
     */
    private static void setObjectLegends(Context context, ResponseDictionary responseDictionary, InsightsItem selectedInsight,
                                         FilterInsights filterInsights,
                                         ArrayList<MachineName> legends, DateAndCompareDateFormatter dateFormatter) {
        if (filterInsights == null) return;
        switch (selectedInsight.getName()) {
            case "GetStopEventsPerPeriod":
                legends.add(new MachineName("", ColorTemplate.rgb("#e06e5c")));
                break;
            case "GetNotificationsByPeriod":
                legends.add(new MachineName(getTranslation("WaitTime", responseDictionary.getTranslate()), ColorTemplate.rgb("#AA97BC")));
                legends.add(new MachineName(getTranslation("RepairTime", responseDictionary.getTranslate()), ColorTemplate.rgb("#75ADFF")));
                break;
            case "GetLostPETimePC":
                legends.add(new MachineName(getTranslation("PELostPC", responseDictionary.getTranslate()), ColorTemplate.rgb("#AA97BC")));
                legends.add(new MachineName(getTranslation("AvailabilityPELostPC", responseDictionary.getTranslate()), ColorTemplate.rgb("#75ADFF")));
                legends.add(new MachineName(getTranslation("CycleTimeLostPC", responseDictionary.getTranslate()), ColorTemplate.rgb("#A3C8FF")));
                legends.add(new MachineName(getTranslation("QualityLostPC", responseDictionary.getTranslate()), ColorTemplate.rgb("#8FE6E8")));
                legends.add(new MachineName(getTranslation("CavitiesEfficiencyLostPC", responseDictionary.getTranslate()), ColorTemplate.rgb("#C7F2F3")));
                break;
            case "GetLostPETimeDuration":
            case "GetLostPETimeDurationFactory":
                legends.add(new MachineName(getTranslation("PELostMins", responseDictionary.getTranslate()), ColorTemplate.rgb("#AA97BC")));
                legends.add(new MachineName(getTranslation("AvailabilityPELostMins", responseDictionary.getTranslate()), ColorTemplate.rgb("#75ADFF")));
                legends.add(new MachineName(getTranslation("CycleTimeLostMins", responseDictionary.getTranslate()), ColorTemplate.rgb("#A3C8FF")));
                legends.add(new MachineName(getTranslation("QualityLostMins", responseDictionary.getTranslate()), ColorTemplate.rgb("#8FE6E8")));
                legends.add(new MachineName(getTranslation("CavitiesEfficiencyLostMins", responseDictionary.getTranslate()), ColorTemplate.rgb("#C7F2F3")));
                break;
            case "GetAvailabilityOEELostTimeDurationFactory":
            case "GetAvailabilityPELostTimeDurationFactory":
            case "GetAvailabilityOEELostTimePCFactory":
            case "GetAvailabilityPELostTimePCFactory":
                legends.add(new MachineName(getTranslation("ProductionTime", responseDictionary.getTranslate()), ColorTemplate.rgb("#1AA917")));
                // Uses the same any-row manual labor test as the parsing code, so the ManualLabor
                // legend appears exactly when the extra value does.
                if (isContainManual(responseDictionary.getBody())) {
                    legends.add(new MachineName(getTranslation("ManualLabor", responseDictionary.getTranslate()), ColorTemplate.rgb("#90EE90")));
                }
                legends.add(new MachineName(getTranslation("Setup", responseDictionary.getTranslate()), ColorTemplate.rgb("#411769")));
                legends.add(new MachineName(getTranslation("Unplanned", responseDictionary.getTranslate()), ColorTemplate.rgb("#BF1620")));
                legends.add(new MachineName(getTranslation("Planned", responseDictionary.getTranslate()), ColorTemplate.rgb("#A6A8AB")));
                break;
            case "GetMoldLostPETime":
            case "GetProductLostPETime":
            case "GetLostPETimePCFactory":
            case "GetDepartmentLostPETime":
            case "GetMachineLostPETime":
                // The "785" key check mirrors initGraphItem, so the minute legends pair with
                // minute values and the PC legends with PC values.
                if (selectedInsight.getSelectedInsightArgs() != null && selectedInsight.getSelectedInsightArgs().getKey().equals("785")) {
                    legends.add(new MachineName(getTranslation("PELostMins", responseDictionary.getTranslate()), ColorTemplate.rgb("#AA97BC")));
                    legends.add(new MachineName(getTranslation("AvailabilityPELostMins", responseDictionary.getTranslate()), ColorTemplate.rgb("#75ADFF")));
                    legends.add(new MachineName(getTranslation("CycleTimeLostMins", responseDictionary.getTranslate()), ColorTemplate.rgb("#A3C8FF")));
                    legends.add(new MachineName(getTranslation("QualityLostMins", responseDictionary.getTranslate()), ColorTemplate.rgb("#8FE6E8")));
                    legends.add(new MachineName(getTranslation("CavitiesEfficiencyLostMins", responseDictionary.getTranslate()), ColorTemplate.rgb("#C7F2F3")));
                } else {
                    legends.add(new MachineName(getTranslation("PELostPC", responseDictionary.getTranslate()), ColorTemplate.rgb("#AA97BC")));
                    legends.add(new MachineName(getTranslation("AvailabilityPELostPC", responseDictionary.getTranslate()), ColorTemplate.rgb("#75ADFF")));
                    legends.add(new MachineName(getTranslation("CycleTimeLostPC", responseDictionary.getTranslate()), ColorTemplate.rgb("#A3C8FF")));
                    legends.add(new MachineName(getTranslation("QualityLostPC", responseDictionary.getTranslate()), ColorTemplate.rgb("#8FE6E8")));
                    legends.add(new MachineName(getTranslation("CavitiesEfficiencyLostPC", responseDictionary.getTranslate()), ColorTemplate.rgb("#C7F2F3")));
                }
                break;

            case "GetLostOEETimePC":
                legends.add(new MachineName(getTranslation("OEELostPC", responseDictionary.getTranslate()), ColorTemplate.rgb("#AA97BC")));
                legends.add(new MachineName(getTranslation("AvailabilityOEELostPC", responseDictionary.getTranslate()), ColorTemplate.rgb("#75ADFF")));
                legends.add(new MachineName(getTranslation("CycleTimeLostPC", responseDictionary.getTranslate()), ColorTemplate.rgb("#A3C8FF")));
                legends.add(new MachineName(getTranslation("QualityLostPC", responseDictionary.getTranslate()), ColorTemplate.rgb("#8FE6E8")));
                legends.add(new MachineName(getTranslation("CavitiesEfficiencyLostPC", responseDictionary.getTranslate()), ColorTemplate.rgb("#C7F2F3")));
                break;
            case "GetLostOEETimePCFactory":
            case "GetMoldLostOEETime":
            case "GetProductLostOEETime":
            case "GetMachineLostOEETime":
            case "GetDepartmentLostOEETime":
                if (selectedInsight.getSelectedInsightArgs() != null && selectedInsight.getSelectedInsightArgs().getKey().equals("785")) {
                    legends.add(new MachineName(getTranslation("OEELostMins", responseDictionary.getTranslate()), ColorTemplate.rgb("#AA97BC")));
                    legends.add(new MachineName(getTranslation("AvailabilityOEELostMins", responseDictionary.getTranslate()), ColorTemplate.rgb("#75ADFF")));
                    legends.add(new MachineName(getTranslation("CycleTimeLostMins", responseDictionary.getTranslate()), ColorTemplate.rgb("#A3C8FF")));
                    legends.add(new MachineName(getTranslation("QualityLostMins", responseDictionary.getTranslate()), ColorTemplate.rgb("#8FE6E8")));
                    legends.add(new MachineName(getTranslation("CavitiesEfficiencyLostMins", responseDictionary.getTranslate()), ColorTemplate.rgb("#C7F2F3")));
                } else {
                    legends.add(new MachineName(getTranslation("OEELostPC", responseDictionary.getTranslate()), ColorTemplate.rgb("#AA97BC")));
                    legends.add(new MachineName(getTranslation("AvailabilityOEELostPC", responseDictionary.getTranslate()), ColorTemplate.rgb("#75ADFF")));
                    legends.add(new MachineName(getTranslation("CycleTimeLostPC", responseDictionary.getTranslate()), ColorTemplate.rgb("#A3C8FF")));
                    legends.add(new MachineName(getTranslation("QualityLostPC", responseDictionary.getTranslate()), ColorTemplate.rgb("#8FE6E8")));
                    legends.add(new MachineName(getTranslation("CavitiesEfficiencyLostPC", responseDictionary.getTranslate()), ColorTemplate.rgb("#C7F2F3")));
                }
                break;
            case "GetLostOEETimeDuration":
            case "GetLostOEETimeDurationFactory":
                legends.add(new MachineName(getTranslation("OEELostMins", responseDictionary.getTranslate()), ColorTemplate.rgb("#AA97BC")));
                legends.add(new MachineName(getTranslation("AvailabilityOEELostMins", responseDictionary.getTranslate()), ColorTemplate.rgb("#75ADFF")));
                legends.add(new MachineName(getTranslation("CycleTimeLostMins", responseDictionary.getTranslate()), ColorTemplate.rgb("#A3C8FF")));
                legends.add(new MachineName(getTranslation("QualityLostMins", responseDictionary.getTranslate()), ColorTemplate.rgb("#8FE6E8")));
                legends.add(new MachineName(getTranslation("CavitiesEfficiencyLostMins", responseDictionary.getTranslate()), ColorTemplate.rgb("#C7F2F3")));
                break;
            case "GetDepartmentAvailabilityOEELostTime":
            case "GetDepartmentAvailabilityPELostTime":
                legends.add(new MachineName(getTranslation("ProductionTime", responseDictionary.getTranslate()), ColorTemplate.rgb("#1AA917")));
                if (isContainManual(responseDictionary.getBody())) {
                    legends.add(new MachineName(getTranslation("ManualLabor", responseDictionary.getTranslate()), ColorTemplate.rgb("#90EE90")));
                }
                legends.add(new MachineName(getTranslation("Setup", responseDictionary.getTranslate()), ColorTemplate.rgb("#411769")));
                legends.add(new MachineName(getTranslation("Unplanned", responseDictionary.getTranslate()), ColorTemplate.rgb("#E06E5C")));
                legends.add(new MachineName(getTranslation("Planned", responseDictionary.getTranslate()), ColorTemplate.rgb("#454545")));
                break;
        }
        // These IDs end with a single legend holding the current date text, whatever was added
        // before.
        if (selectedInsight.getID() == 193 || selectedInsight.getID() == 184) {
            legends.clear();
            legends.add(new MachineName(dateFormatter.getDate(), ColorTemplate.rgb("#000000")));
        }
        if (selectedInsight.getID() == 211) {
            legends.add(new MachineName(getTranslation("MeanTimeToRepair", responseDictionary.getTranslate()), ColorTemplate.rgb("#411769")));
        }
        if (selectedInsight.getID() == 212) {
            legends.add(new MachineName(getTranslation("MeanTimeBetweenFailures", responseDictionary.getTranslate()), ColorTemplate.rgb("#411769")));
        }
        if (selectedInsight.getID() == 214) {
            legends.add(new MachineName(getTranslation("MeanWaitTime", responseDictionary.getTranslate()), ColorTemplate.rgb("#411769")));
        }
        // The second pass, by ID. Most cases append, but 126, 221 and 96 clear the list first.
        switch (selectedInsight.getID()) {
            case 206:
            case 234:
                legends.add(new MachineName(getTranslation("PE", responseDictionary.getTranslate()), ColorTemplate.rgb("#7A5D96")));
                legends.add(new MachineName(getTranslation("QualityTimeLost", responseDictionary.getTranslate()), ColorTemplate.rgb("#8FE6E8")));
                legends.add(new MachineName(getTranslation("CavitiesEfficiencyLostMins", responseDictionary.getTranslate()), ColorTemplate.rgb("#A3C8FF")));
                legends.add(new MachineName(getTranslation("RateTimeLost", responseDictionary.getTranslate()), ColorTemplate.rgb("#A3C8FF")));
                legends.add(new MachineName(getTranslation("NoCommunication", responseDictionary.getTranslate()), ColorTemplate.rgb("#21809E")));
                legends.add(new MachineName(getTranslation("Unreported", responseDictionary.getTranslate()), ColorTemplate.rgb("#872727")));
                legends.add(new MachineName(getTranslation("ShortStops", responseDictionary.getTranslate()), ColorTemplate.rgb("#fb165c")));
                // Dynamic legends go in after ShortStops and before Setup. This is the same slot
                // where initFieldsChange inserts the dynamic values.
                initLegendsFieldsChange(responseDictionary, selectedInsight.getID(), legends);
                legends.add(new MachineName(getTranslation("Setup", responseDictionary.getTranslate()), ColorTemplate.rgb("#411796")));
                // Hidden legends still take up list positions, so the last three values keep their
                // pairing, while setDisplay(false) hides them from the visible legend.
                legends.add(setNotDisplay(new MachineName(getTranslation("Idle", responseDictionary.getTranslate()), ColorTemplate.rgb("#454545"))));
                legends.add(setNotDisplay(new MachineName(getTranslation("Planned", responseDictionary.getTranslate()), ColorTemplate.rgb("#454545"))));
                legends.add(setNotDisplay(new MachineName(getTranslation("NonWorkingShiftTime", responseDictionary.getTranslate()), ColorTemplate.rgb("#A7A9AB"))));
                break;
            case 100:
            case 112:
            case 222:
                legends.add(new MachineName(getTranslation(getTranslation("Reported", responseDictionary.getTranslate()), responseDictionary.getTranslate()), ColorTemplate.rgb("#F5BCB3")));
                legends.add(new MachineName(getTranslation(getTranslation("FilteredShortEvents", responseDictionary.getTranslate()), responseDictionary.getTranslate()), ColorTemplate.rgb("#D64242")));
                legends.add(new MachineName(getTranslation(getTranslation("Unreported", responseDictionary.getTranslate()), responseDictionary.getTranslate()), ColorTemplate.rgb("#872727")));
                break;
            case 235:
                legends.add(new MachineName(getTranslation(getTranslation("NumberOfFailedTests", responseDictionary.getTranslate()), responseDictionary.getTranslate()), ColorTemplate.rgb("#F7A35C")));
                legends.add(new MachineName(getTranslation(getTranslation("NumberOfPassedTests", responseDictionary.getTranslate()), responseDictionary.getTranslate()), ColorTemplate.rgb("#1aa917")));
                break;
            case 134:
            case 224:
            case 223:
                // Adds one legend per body row, named by event name (or by group name for ID 224),
                // with an empty name when that is null. The color depends on the row's event
                // reason. Rows whose reason matches none of the five cases add no legend, so the
                // legend count can be lower than the row count.
                for (BodyItem item : responseDictionary.getBody()) {
                    String name = item.getEventName();
                    if (selectedInsight.getID() == 224) {
                        name = item.getGroupName();
                    }
                    if (name == null) {
                        name = "";
                    }
                    switch (item.getEventReason()) {
                        case "NoCommunication":
                            legends.add(new MachineName((name), ColorTemplate.rgb("#21809E")));
                            break;
                        case "DownTime":
                            legends.add(new MachineName((name), ColorTemplate.rgb("#BF1620")));
                            break;
                        case "Idle":
                            legends.add(new MachineName((name), ColorTemplate.rgb("#A6A8AB")));
                            break;
                        case "Setup":
                            legends.add(new MachineName((name), ColorTemplate.rgb("#411769")));
                            break;
                        case "EventReason":
                            legends.add(new MachineName(name, ColorTemplate.rgb("#90EE90")));
                            break;
                    }
                }
                break;
            case 116:
                legends.add(new MachineName("", ColorTemplate.rgb("#e06e5c")));
                break;
            case 155:
            case 166:
                legends.add(new MachineName(getTranslation("ProductionTime", responseDictionary.getTranslate()), ColorTemplate.rgb("#1AA917")));
                if (isContainManual(responseDictionary.getBody())) {
                    legends.add(new MachineName(getTranslation("ManualLabor", responseDictionary.getTranslate()), ColorTemplate.rgb("#90EE90")));
                }
                legends.add(new MachineName(getTranslation("Setup", responseDictionary.getTranslate()), ColorTemplate.rgb("#411769")));
                legends.add(new MachineName(getTranslation("Unplanned", responseDictionary.getTranslate()), ColorTemplate.rgb("#E06E5C")));
                legends.add(new MachineName(getTranslation("Planned", responseDictionary.getTranslate()), ColorTemplate.rgb("#454545")));

                break;
            case 156:
            case 157:
            case 158:
            case 159:
            case 160:
            case 161:
            case 162:
            case 163:
                legends.add(new MachineName(getTranslation("ProductionTime", responseDictionary.getTranslate()), ColorTemplate.rgb("#1AA917")));
                if (isContainManual(responseDictionary.getBody())) {
                    legends.add(new MachineName(getTranslation("ManualLabor", responseDictionary.getTranslate()), ColorTemplate.rgb("#90EE90")));
                }
                legends.add(new MachineName(getTranslation("Setup", responseDictionary.getTranslate()), ColorTemplate.rgb("#411769")));
                legends.add(new MachineName(getTranslation("Unplanned", responseDictionary.getTranslate()), ColorTemplate.rgb("#E06E5C")));
                legends.add(new MachineName(getTranslation("Planned", responseDictionary.getTranslate()), ColorTemplate.rgb("#454545")));
                break;
            case 42:
            case 45:
            case 48:
            case 51:
            case 54:
            case 57:
            case 60:
            case 61:
            case 74:
            case 75:
            case 76:
            case 79:
                // The target legend uses the literal "Target" rather than a translated name. The
                // compare legend appears only when the filter asks for comparison, matching the
                // optional third Y value in initGraphItem.
                legends.add(new MachineName(dateFormatter.getDate(), ColorTemplate.rgb("#29ACAF")));
                legends.add(new MachineName("Target", ColorTemplate.rgb("#8D74A5")));
                if (filterInsights.isCompare()) {
                    legends.add(new MachineName(dateFormatter.getCompareDate(), ColorTemplate.rgb("#4791FF")));
                }

                break;
            case 9:
            case 10:
            case 11:
                if (filterInsights.isCompare()) {
                    legends.add(new MachineName(dateFormatter.getDate(), ColorTemplate.rgb("#29ACAF")));
                    legends.add(new MachineName(dateFormatter.getCompareDate(), ColorTemplate.rgb("#B7046769")));
                } else {
                    legends.add(new MachineName("", ColorTemplate.rgb("#29ACAF")));
                }
                break;
            case 21:
            case 19:
            case 181:
            case 182:
            case 190:
            case 191:
            case 213:
                legends.add(new MachineName("", ColorTemplate.rgb("#29ACAF")));
                break;

            case 23:
                // Without a context this ID gets no legends at all, even though the text below
                // comes from the translation table.
                if (context == null) {
                    break;
                }
                if (selectedInsight.getSelectedInsightArgs() != null && selectedInsight.getSelectedInsightArgs().getKey().equals("1267")) {
                    legends.add(new MachineName(getTranslation("CycleTimeStandard", responseDictionary.getTranslate()), ColorTemplate.rgb("#8D74A5")));
                    legends.add(new MachineName(getTranslation("CycleTimeAvg", responseDictionary.getTranslate()), ColorTemplate.rgb("#29ACAF")));
                }
                if (selectedInsight.getSelectedInsightArgs() != null && selectedInsight.getSelectedInsightArgs().getKey().equals("71")) {
                    legends.add(new MachineName(getTranslation("Units/Min avg", responseDictionary.getTranslate()), ColorTemplate.rgb("#8D74A5")));
                    legends.add(new MachineName(getTranslation("Units/Min std", responseDictionary.getTranslate()), ColorTemplate.rgb("#29ACAF")));
                }
                if (selectedInsight.getSelectedInsightArgs() != null && selectedInsight.getSelectedInsightArgs().getKey().equals("67")) {
                    legends.add(new MachineName(getTranslation("Units/Hour avg", responseDictionary.getTranslate()), ColorTemplate.rgb("#8D74A5")));
                    legends.add(new MachineName(getTranslation("Units/Hour std", responseDictionary.getTranslate()), ColorTemplate.rgb("#29ACAF")));
                }
                if (selectedInsight.getSelectedInsightArgs() != null && selectedInsight.getSelectedInsightArgs().getKey().equals(ChartHelper.CYCLES_HOUR)) {
                    legends.add(new MachineName(getTranslation("Cycles/Hour avg", responseDictionary.getTranslate()), ColorTemplate.rgb("#8D74A5")));
                    legends.add(new MachineName(getTranslation("Cycles/Hour std", responseDictionary.getTranslate()), ColorTemplate.rgb("#29ACAF")));
                }
                if (selectedInsight.getSelectedInsightArgs() != null && selectedInsight.getSelectedInsightArgs().getKey().equals(ChartHelper.CYCLES_MINUTE)) {
                    legends.add(new MachineName(getTranslation("CycleTimeAvg", responseDictionary.getTranslate()), ColorTemplate.rgb("#8D74A5")));
                    legends.add(new MachineName(getTranslation("CycleTimeStandard", responseDictionary.getTranslate()), ColorTemplate.rgb("#29ACAF")));
                }
                break;
            case 3:
            case 6:
                legends.add(new MachineName("", ColorTemplate.rgb("#8D74A5")));
                break;
            case 126:
            case 221:
                legends.clear();
                if (filterInsights.isCompare()) {
                    // Both branches draw from the same default palette by index: 0 and 1 with
                    // comparison, 2 without.
                    legends.add(new MachineName(dateFormatter.getDate(), ChartHelper.getShadwColors(0, ChartHelper.COLORS.HIGH_CHART_DEFAULT)));
                    legends.add(new MachineName(dateFormatter.getCompareDate(), ChartHelper.getShadwColors(1, ChartHelper.COLORS.HIGH_CHART_DEFAULT)));
                } else {
                    legends.add(new MachineName(dateFormatter.getDate(), ChartHelper.getShadwColors(2, ChartHelper.COLORS.HIGH_CHART_DEFAULT)));
                }
                break;
            case 32:
            case 33:
            case 66:
            case 70:
            case 143:
            case 144:
                int legendColor = ColorTemplate.rgb("#D38BC34A");
                int legendColorSecond = ColorTemplate.rgb("#DC000000");
                int legendColorThird = ColorTemplate.rgb("#E1E1E3");
                int legendColorCompare = ColorTemplate.rgb("#AB8BC34A");
                int legendColorSecondCompare = ColorTemplate.rgb("#A6000000");
                int legendColorThirdCompare = ColorTemplate.rgb("#95B2B4B2");
                String currentProducedOK = getTranslation("UnitsProducedOK", responseDictionary.getTranslate());
                String currentRejectsTotal = getTranslation("RejectsTotal", responseDictionary.getTranslate());
                String currentProducedTheoretically = getTranslation("UnitsProducedTheoretically", responseDictionary.getTranslate());
                // Plain legends are used when there is a single body row, or when either the
                // insight or the filter lacks comparison. Otherwise six legends are built, each
                // suffixed with the current or compare date text. For example, "Rejects" becomes
                // "Rejects" plus a space plus the current date label.
                if (responseDictionary.getBody().size() == 1 || !selectedInsight.isCompare() || !filterInsights.isCompare()) {
                    legends.add(new MachineName(currentProducedOK, legendColor));
                    legends.add(new MachineName(currentRejectsTotal, legendColorSecond));
                    legends.add(new MachineName(currentProducedTheoretically, legendColorThird));
                } else {
                    legends.add(new MachineName(String.format("%s %s", currentProducedOK, setFormatter(context, dateFormatter, false)), legendColor));
                    legends.add(new MachineName(String.format("%s %s", currentRejectsTotal, setFormatter(context, dateFormatter, false)), legendColorSecond));
                    legends.add(new MachineName(String.format("%s %s", currentProducedTheoretically, setFormatter(context, dateFormatter, false)), legendColorThird));

                    legends.add(new MachineName(String.format("%s %s", currentProducedOK, setFormatter(context, dateFormatter, true)), legendColorCompare));
                    legends.add(new MachineName(String.format("%s %s", currentRejectsTotal, setFormatter(context, dateFormatter, true)), legendColorSecondCompare));
                    legends.add(new MachineName(String.format("%s %s", currentProducedTheoretically, setFormatter(context, dateFormatter, true)), legendColorThirdCompare));
                }
                break;

            case 96:
                legends.clear();
                if (filterInsights.isCompare()) {
                    legends.add(new MachineName(dateFormatter.getDate(), ColorTemplate.rgb("#F5BCB3")));
                    legends.add(new MachineName(dateFormatter.getCompareDate(), ColorTemplate.rgb("#B1F1F2")));
                } else {
                    legends.add(new MachineName(dateFormatter.getDate(), ColorTemplate.rgb("#F5BCB3")));
                }
                break;
            case 97:
            case 110:
                // The date suffix comes from setFormatter. Without a formatter it falls back to
                // the current and compare shift strings, and then to an empty suffix.
                legends.add(new MachineName(String.format("%s %s", getTranslation("Idle", responseDictionary.getTranslate()), setFormatter(context, dateFormatter, false)), ColorTemplate.rgb("#DFB2B4B2")));
                legends.add(new MachineName(String.format("%s %s", getTranslation("DownTime", responseDictionary.getTranslate()), setFormatter(context, dateFormatter, false)), ColorTemplate.rgb("#DFF01414")));
                if (selectedInsight.isCompare() && filterInsights.isCompare()) {
                    legends.add(new MachineName(String.format("%s %s", getTranslation("Idle", responseDictionary.getTranslate()), setFormatter(context, dateFormatter, true)), Color.parseColor("#80B2B4B2")));
                    legends.add(new MachineName(String.format("%s %s", getTranslation("DownTime", responseDictionary.getTranslate()), setFormatter(context, dateFormatter, true)), Color.parseColor("#80F01414")));
                }
                break;
        }
    }

    /**
     * Picks period text in a fixed priority. The formatter's date or compare date comes first,
     * then the localized shift strings when a context exists, then an empty string when both are
     * null.
     */
    private static String setFormatter(Context context, DateAndCompareDateFormatter dateFormatter, boolean isCompare) {
        if (dateFormatter != null) {
            return isCompare ? dateFormatter.getCompareDate() : dateFormatter.getDate();
        }
        if (context != null) {
            return isCompare ? context.getResources().getString(R.string.Compare_shift) : context.getResources().getString(R.string.Current_shift);
        }
        return "";
    }

    /**
     * Returns the value of the first translation whose column name equals the key, or the key
     * unchanged when none match or the list is null. For example, "Setup" with no "Setup" row
     * returns "Setup" itself, so untranslated keys still show readable text.
     */
    public static String getTranslation(String value, ArrayList<TranslateItem> translateItems) {
        if (translateItems != null) {
            for (TranslateItem translateItem : translateItems) {
                if (translateItem.getColumnName().equals(value)) {
                    value = translateItem.getValue();
                    break;
                }
            }
        }
        return value;
    }

    /**
     * Hides the legend while keeping it in the list, so later legend positions still line up with
     * Y-value positions.
     */
    private static MachineName setNotDisplay(MachineName machineName) {
        machineName.setDisplay(false);
        return machineName;
    }

    /**
     * Creates one legend for each field in the first row that is not in the fixed list, translated
     * and all sharing one color. Only row 0 is read, so the body must be non-empty. Both callers
     * of setObjectLegends check this before calling it.
     */
    private static void initLegendsFieldsChange(ResponseDictionary responseDictionary, int id, ArrayList<MachineName> legends) {
        String[] arraysFields = initFixedFields(id);

        Map<String, Object> allFields = responseDictionary.getBody().get(0).getAllInsightField();
        for (Map.Entry<String, Object> field : allFields.entrySet()) {
            if (!Arrays.asList(arraysFields).contains(field.getKey())) {
                legends.add(new MachineName((getTranslation(field.getKey(), responseDictionary.getTranslate())), ColorTemplate.rgb("#fb165c")));
            }
        }
    }

    /**
     * Linear search by exact name that returns on the first match. Each legend's name must be
     * non-null, because equals is called on it.
     */
    private static boolean legendsContainsName(ArrayList<MachineName> legends, String name) {
        for (MachineName legend : legends) {
            if (legend.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks whether some legend's name equals the row's event name. A null event name matches
     * nothing and returns false.
     */
    private static boolean isInEvents(BodyItem bodyItem, ArrayList<MachineName> legends) {
        for (MachineName event : legends) {
            if (event.getName().equals(bodyItem.getEventName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same search as isInEvents, but against the row's group name.
     */
    private static boolean isInGroups(BodyItem bodyItem, ArrayList<MachineName> legends) {
        for (MachineName event : legends) {
            if (event.getName().equals(bodyItem.getGroupName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * True as soon as one row has a nonzero manual labor value. A null or empty body gives false,
     * which drops the ManualLabor series everywhere it is checked.
     */
    private static boolean isContainManual(ArrayList<BodyItem> body) {
        if (body != null) {
            for (BodyItem bodyItem : body) {
                if (bodyItem.getManualLabor() != 0) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Appends one color per index from 0 to colorSize minus 1, so zero or a negative size adds
     * nothing. The palette is chosen by insight ID. This ID set is the same as in setLegends and
     * the default branch of parseResponseDictionary, so the three lists must be edited together.
     */
    private static void addColors(int i, ArrayList<Integer> colors, int colorSize) {
        for (int index = 0; index < colorSize; index++) {
            switch (i) {
                case 62:
                case 63:
                case 65:
                case 115:
                case 117:
                case 120:
                case 123:
                case 124:
                case 125:
                case 126:
                case 131:
                case 132:
                case 135:
                case 140:
                case 183:
                case 221:
                case 185:
                case 192:
                case 194:
                    colors.add(ChartHelper.getShadwColors(index, ChartHelper.COLORS.HIGH_CHART_DEFAULT));
                    break;
                case 215:
                    colors.add(ChartHelper.getShadwColors(index, ChartHelper.COLORS.RANDOM));
                    break;
                default:
                    colors.add(ChartHelper.getShadwColors(index, ChartHelper.COLORS.TURQUOISE));
                    break;
            }
        }
    }

    /**
     * Sorts rows in place by ascending shift type ID. The sort is skipped when the body is null or
     * empty, or when the first row's ID is -1, which is the value that setLabel also treats as
     * absent. Collections.sort is stable, so rows with equal IDs keep their order.
     */
    public static void sortShiftTypes(ResponseDictionary responseDictionary) {
        if (responseDictionary != null && responseDictionary.getBody() != null && responseDictionary.getBody().size() > 0 &&
                responseDictionary.getBody().get(0).getShiftTypeID() != -1) {
            // The explicit comparisons return the same sign as Integer.compare and avoid the
            // overflow that subtracting IDs could cause.
            Collections.sort(responseDictionary.getBody(), new Comparator<BodyItem>() {
                public int compare(BodyItem obj1, BodyItem obj2) {
                    if (obj1.getShiftTypeID() > obj2.getShiftTypeID()) {
                        return 1;
                    } else if (obj2.getShiftTypeID() > obj1.getShiftTypeID()) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }
    }

    /**
     * Builds one GraphItem per bucket, with as many value slots as there are legends. For each
     * legend j, every row in the bucket is scanned. A row whose derived ID equals the legend's ID
     * writes its metric into slot j, so a later matching row overwrites an earlier one. Slots with
     * no match stay 0. With 3 legends and a bucket matching only the second, the values are [0, v,
     * 0]. With no legends, the item gets no Y values and no label.
     */
    private static void addObjectsToGraphItems(ArrayList<GraphItem> graphItems, InsightsItem selectedInsight,
                                               ArrayList<MachineName> legends,
                                               List<DepartmentsItem> departments,
                                               List<MachinesItem> machines, String xAxisLabelName,
                                               ArrayList<Event> event) {
        for (int i = 0; i < event.size(); i++) {
            GraphItem item = new GraphItem();
            float[] value = new float[legends.size()];
            ArrayList<BodyItem> bodyItems = event.get(i).getBodyItems();
            BodyItem curItem = null;
            for (int j = 0; j < legends.size(); j++) {
                int id = legends.get(j).getID();
                for (BodyItem bodyItem : bodyItems) {
                    curItem = bodyItem;
                    int eventId;
                    // The axis name picks which row field is compared with the legend ID. Unlisted
                    // names fall back to the reason ID here, unlike setLegends, where they leave
                    // the ID at 0.
                    switch (xAxisLabelName) {
                        case "EVENT_GROUP":
                            eventId = bodyItem.getEventGroup();
                            break;
                        case "GROUP_ID":
                            if (selectedInsight.getID() == 123)
                                eventId = bodyItem.getEventGroup();
                            else
                                eventId = bodyItem.getGroupID();
                            break;
                        case "EVENT_ID":
                            eventId = bodyItem.getEventID();
                            break;
                        case "EVENT":
                            eventId = bodyItem.getEvent();
                            break;
                        case "Machine ID":
                            eventId = bodyItem.getMachineID();
                            break;
                        default:
                            eventId = bodyItem.getReasonID();
                            break;
                    }
                    // A nonzero event or reason ID overrides the axis-based choice, with event
                    // taking priority. The switch result survives only when both are zero.
                    if (bodyItem.getEvent() != 0) {
                        eventId = bodyItem.getEvent();
                    } else if (bodyItem.getReasonID() != 0) {
                        eventId = bodyItem.getReasonID();
                    }
                    if (eventId == id) {
                        // Format "781" takes the event count and "782" takes the duration. Any
                        // other format takes the first nonzero metric in the chain, so a row with
                        // duration 0 and 7 events contributes 7.
                        if (selectedInsight.getDisplayFormat() != null) {
                            switch (selectedInsight.getDisplayFormat()) {
                                case "781":
                                    value[j] = bodyItem.getNumberOfEvents();
                                    break;
                                case "782":
                                    value[j] = bodyItem.getEventDuration();
                                    break;
                                default:
                                    if (bodyItem.getEventDuration() != 0) {
                                        value[j] = bodyItem.getEventDuration();
                                    } else if (bodyItem.getNumberOfEvents() != 0) {
                                        value[j] = bodyItem.getNumberOfEvents();
                                    } else if (bodyItem.getQuantity() != 0) {
                                        value[j] = bodyItem.getQuantity();
                                    } else if (bodyItem.getPercentageByDurationOfEvents() != 0) {
                                        value[j] = bodyItem.getPercentageByDurationOfEvents();
                                    } else if (bodyItem.getPercentageByNumberOfEvents() != 0) {
                                        value[j] = bodyItem.getPercentageByNumberOfEvents();
                                    }
                                    break;
                            }
                        } else {
                            if (bodyItem.getEventDuration() != 0) {
                                value[j] = bodyItem.getEventDuration();
                            } else if (bodyItem.getNumberOfEvents() != 0) {
                                value[j] = bodyItem.getNumberOfEvents();
                            } else if (bodyItem.getAverageEventDuration() != 0) {
                                value[j] = bodyItem.getAverageEventDuration();
                            } else if (bodyItem.getQuantity() != 0) {
                                value[j] = bodyItem.getQuantity();
                            }
                        }
                    }
                }
                // Runs once per legend with the same array, so the last pass holds every slot. The
                // label is likewise recomputed each pass from the last row scanned.
                item.setYValues(value);
                // IDs 216 and 217 take the raw machine name of the last row in the bucket. The
                // other IDs go through the setLabel fallback chain.
                if ((selectedInsight.getID() == 216 || selectedInsight.getID() == 217) && curItem != null && curItem.getMachineName() != null) {
                    item.setLabel(curItem.getMachineName());
                } else {
                    if (curItem != null) {
                        setLabel(curItem, item, departments, machines, selectedInsight.getID());
                    }
                }
            }
            graphItems.add(item);
        }
    }

    /**
     * Puts each row into a bucket keyed by the first rule that applies: department, day in
     * milliseconds, week, shift, shift type, event, machine, event ID, department number, then row
     * ID. Certain insight IDs skip some rules. Buckets keep the order of first appearance, so rows
     * with departments 3, 5, 3 give buckets 3 (rows 1 and 3) and 5 (row 2). Rows matching no rule
     * share bucket 0.
     */
    private static void sortItemsByMachines(ResponseDictionary responseDictionary, ArrayList<Event> event, int id) {
        for (BodyItem bodyItem : responseDictionary.getBody()) {
            long machineID = 0;
            if (bodyItem.getDepartmentID() != 0) {
                machineID = bodyItem.getDepartmentID();
            } else if (bodyItem.getDay() != null) {
                machineID = TimeUtils.convertDateToMillisecond(bodyItem.getDay(), "yyyy-MM-dd'T'HH:mm:sss");
            } else if (bodyItem.getWeek() != 0) {
                machineID = bodyItem.getWeek();
            } else if (bodyItem.getShiftID() != 0) {
                machineID = bodyItem.getShiftID();
            } else if (bodyItem.getShiftTypeID() != -1) {
                machineID = bodyItem.getShiftTypeID();
            } else if (bodyItem.getEventName() != null && id != 135 && id != 140) {
                machineID = bodyItem.getEvent();
            } else if (bodyItem.getMachineID() != 0 && id != 140 && id != 192) {
                machineID = bodyItem.getMachineID();
            } else if ((bodyItem.getEventID() != -1 && bodyItem.getPercentageByNumberOfEvents() == 0F && bodyItem.getPercentageByDurationOfEvents() == 0F) && id != 140 && id != 192) {
                machineID = bodyItem.getEventID();
            } else if (bodyItem.getDepartment() != 0 && (id != 140)) {
                machineID = bodyItem.getDepartment();
            } else if (bodyItem.getID() != 0) {
                machineID = bodyItem.getID();
            }

            // A linear lookup for each row keeps insertion order but makes grouping quadratic in
            // the number of distinct keys.
            Event tmpEvent = getEventByID(machineID, event);
            if (tmpEvent != null) {
                tmpEvent.getBodyItems().add(bodyItem);
            } else {
                ArrayList<BodyItem> newBodyItems = new ArrayList<>();
                newBodyItems.add(bodyItem);
                event.add(new Event(machineID, newBodyItems));
            }
        }
    }

    /**
     * Returns the first bucket with an equal key, or null when there is none. sortItemsByMachines
     * then creates a new bucket.
     */
    private static Event getEventByID(long eventId, ArrayList<Event> events) {
        for (Event tmpEvent : events) {
            if (tmpEvent.getId() == eventId) {
                return tmpEvent;
            }
        }
        return null;
    }

    /**
     * Adds one legend for each distinct series ID among the rows. The ID comes from the axis
     * field, and unlisted axis names give 0. The name comes from a fallback chain that can replace
     * the machine name set for "Machine ID". The color is the palette entry at the row's index i,
     * so duplicates skipped earlier leave gaps: rows with IDs 4, 4, 9 give colors 0 and 2. A
     * legend with ID -1 is held back and appended last.
     */
    private static void setLegends(ResponseDictionary responseDictionary, ArrayList<MachineName> legends, String xAxisLabelName, InsightsItem insight) {
        MachineName other = null;
        for (int i = 0; i < responseDictionary.getBody().size(); i++) {
            BodyItem bodyItem = responseDictionary.getBody().get(i);
            String name = null;
            int id = 0;
            switch (xAxisLabelName) {
                case "EVENT_GROUP":
                    id = bodyItem.getEventGroup();
                    break;
                case "GROUP_ID":
                    if (insight.getID() == 123)
                        id = bodyItem.getEventGroup();
                    else
                        id = bodyItem.getGroupID();
                    break;
                case "EVENT":
                    id = bodyItem.getEvent();
                    break;
                case "REASON_ID":
                    id = bodyItem.getReasonID();
                    break;
                case "Machine ID":
                    id = bodyItem.getMachineID();
                    name = bodyItem.getMachineName();
                    break;
            }
            if (bodyItem.getGroupEName() != null && bodyItem.getGroupLName() != null) {
                name = LanguageHelper.defaultIsEng() ? bodyItem.getGroupEName() : bodyItem.getGroupLName();
            } else if (bodyItem.getEName() != null && bodyItem.getLName() != null) {
                name = LanguageHelper.defaultIsEng() ? bodyItem.getEName() : bodyItem.getLName();
            } else if (bodyItem.getName() != null) {
                name = bodyItem.getName();
            } else if (bodyItem.getEventName() != null) {
                name = bodyItem.getEventName();
            } else if (bodyItem.getGroupName() != null) {
                name = bodyItem.getGroupName();
            }
            // RANDOM remains only for insight 215. Every other ID starts from TURQUOISE, and the
            // switch below may replace it.
            ChartHelper.COLORS color = ChartHelper.COLORS.RANDOM;
            if (insight.getID() != 215) {
                color = ChartHelper.COLORS.TURQUOISE;
            }
            // The duplicate check only sees legends already in the list. The held-back -1 legend
            // is not in it, so each later -1 row replaces the held-back one and the last such
            // row's name wins.
            if (!isContainEvent(id, legends)) {
                switch (insight.getID()) {
                    case 62:
                    case 63:
                    case 65:
                    case 115:
                    case 117:
                    case 120:
                    case 123:
                    case 124:
                    case 125:
                    case 126:
                    case 131:
                    case 132:
                    case 135:
                    case 140:
                    case 183:
                    case 192:
                    case 194:
                    case 185:
                    case 221:
                        color = ChartHelper.COLORS.HIGH_CHART_DEFAULT;
                        break;
                    case 216:
                    case 217:
                        color = ChartHelper.COLORS.PINK;
                        break;
                }
                if (id == -1) {
                    // The color index is -1 here rather than the row index, so this legend takes
                    // whatever color getShadwColors gives for -1. The same -1 index is used for
                    // the -1 rows in the parsing color code.
                    other = new MachineName(name, ChartHelper.getShadwColors(id, color), id);
                } else {
                    legends.add(new MachineName(name, ChartHelper.getShadwColors(i, color), id));
                }
            }
        }
        if (other != null) {
            legends.add(other);
        }
    }

    /**
     * Matches legends by numeric ID only. Two rows with the same ID but different names produce a
     * single legend named after the first.
     */
    private static boolean isContainEvent(int reasonID, ArrayList<MachineName> legends) {
        for (MachineName machineName : legends) {
            if (machineName.getID() == reasonID) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the label from the field family named by the x-axis choice, taking the first present
     * value. For example, "Product ID" with product 0 and mold 17 gives "17". Numeric IDs of 0 and
     * null strings are skipped. Unknown axis names, or rows with none of the fields, leave the
     * label as it was.
     */
    private static void setChangeLabels(String xAxisLabelName, GraphItem graphItem, BodyItem bodyItem) {
        switch (xAxisLabelName) {
            case "Local ID":
            case "Catalog ID":
            case "ID":
                if (bodyItem.getCatalogID() != null) {
                    graphItem.setLabel((bodyItem.getCatalogID()));
                } else if (bodyItem.getLocalID() != null) {
                    graphItem.setLabel((bodyItem.getLocalID()));
                }
                break;
            case "Machine ID":
            case "Mold ID":
            case "Product ID":
                if (bodyItem.getProductID() != 0) {
                    graphItem.setLabel((bodyItem.getProductID() + ""));
                } else if (bodyItem.getMoldID() != 0) {
                    graphItem.setLabel((bodyItem.getMoldID() + ""));
                } else if (bodyItem.getMachineID() != 0) {
                    graphItem.setLabel((bodyItem.getMachineID() + ""));
                }
                break;
            case "Machine name":
            case "LName":
                if (bodyItem.getProductName() != null) {
                    graphItem.setLabel((bodyItem.getProductName()));
                } else if (bodyItem.getLName() != null) {
                    graphItem.setLabel((bodyItem.getLName()));
                } else if (bodyItem.getMachineLName() != null) {
                    graphItem.setLabel((bodyItem.getMachineLName()));
                } else if (bodyItem.getJobListParameterName() != null) {
                    graphItem.setLabel((bodyItem.getJobListParameterName()));
                } else if (bodyItem.getLname() != null) {
                    graphItem.setLabel((bodyItem.getLname()));
                }
                break;
            case "EName":
                if (bodyItem.getProductEName() != null) {
                    graphItem.setLabel((bodyItem.getProductEName()));
                } else if (bodyItem.getEName() != null) {
                    graphItem.setLabel((bodyItem.getEName()));
                } else if (bodyItem.getMachineEName() != null) {
                    graphItem.setLabel((bodyItem.getMachineEName()));
                } else if (bodyItem.getEname() != null) {
                    graphItem.setLabel((bodyItem.getEname()));
                }
                break;
        }
    }

    /**
     * For IDs 19, 21 and 23, the third argument key picks a product, mold, local or catalog field
     * as the label. Any selected x-axis field then overrides it with the machine name or ID. Other
     * IDs, unknown keys or a null insight leave the label unchanged, and a matched key can set a
     * null label when the row lacks that field.
     */
    private static void setLabelByInsightArgs(InsightsItem selectedInsight, GraphItem graphItem, BodyItem bodyItem) {
        if (selectedInsight == null) return;
        switch (selectedInsight.getID()) {
            case 19:
            case 21:
            case 23:
            case 33:
                // insight 33 is labelled by the x axis only
                if (selectedInsight.getID() != 33 && selectedInsight.getSelectedInsightArgs3() != null) {
                    switch (selectedInsight.getSelectedInsightArgs3().getKey()) {
                        case "2360":
                            graphItem.setLabel(String.valueOf(bodyItem.getProductID()));
                            break;
                        case "2274":
                            graphItem.setLabel(bodyItem.getMoldName());
                            break;
                        case "2275":
                            graphItem.setLabel(bodyItem.getProductName());
                            break;
                        case "1488":
                            graphItem.setLabel(bodyItem.getLocalID());
                            break;
                        case "2363":
                            graphItem.setLabel(bodyItem.getCatalogID());
                            break;
                        case "870":
                            graphItem.setLabel(bodyItem.getCatalogID());
                            break;
                        case "708":
                            graphItem.setLabel(String.valueOf(bodyItem.getProductID()));
                            break;
                        case "2359":
                            graphItem.setLabel(String.valueOf(bodyItem.getMoldID()));
                            break;
                    }
                }
                if (selectedInsight.getSelectedInsightXAxis() != null) {
                    switch (selectedInsight.getSelectedInsightXAxis().getFieldName()) {
                        case "MachineName":
                            graphItem.setLabel((bodyItem.getMachineName()));
                            break;
                        case "MachineID":
                            graphItem.setLabel((bodyItem.getMachineID() + ""));
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Labels an item with the first available field in a long priority chain: machine, event,
     * group, mold, product, department, shift, day, month, week, names, reason, and more. Event
     * names are skipped for the listed chart IDs, and shift text is skipped for 206. A row
     * matching nothing keeps its previous label. Some IDs also get the row's event reason attached
     * for coloring elsewhere.
     */
    private static void setLabel(BodyItem bodyItem, GraphItem graphItem, List<DepartmentsItem> departments, List<MachinesItem> machines, int id) {
        if (bodyItem.getMachineLName() != null && bodyItem.getMachineEName() != null) {
            graphItem.setLabel(LanguageHelper.defaultIsEng() ? bodyItem.getMachineEName() : bodyItem.getMachineLName());
        } else if (bodyItem.getEventName() != null && id != 140 && id != 131 && id != 132 && id != 135 && id != 123 && id != 124 && id != 125 && id != 183 && id != 185 && id != 192 && id != 194) {
            graphItem.setLabel(bodyItem.getEventName());
        } else if (bodyItem.getEventGroupName() != null) {
            graphItem.setLabel(bodyItem.getEventGroupName());
        } else if (bodyItem.getMachineLName() != null && bodyItem.getMachineName() != null) {
            graphItem.setLabel(LanguageHelper.defaultIsEng() ? bodyItem.getMachineName() : bodyItem.getMachineLName());
        } else if (bodyItem.getMachineName() != null) {
            graphItem.setLabel(bodyItem.getMachineName());
        } else if (bodyItem.getMoldName() != null) {
            graphItem.setLabel(bodyItem.getMoldName());
        } else if (bodyItem.getProductName() != null) {
            graphItem.setLabel(bodyItem.getProductName());
        } else if (bodyItem.getMachineID() != 0) {
            graphItem.setLabel(getMachineNameByID(bodyItem.getMachineID(), machines));
        } else if (bodyItem.getDepartmentEName() != null && bodyItem.getDepartmentLName() != null) {
            graphItem.setLabel(LanguageHelper.defaultIsEng() ? bodyItem.getDepartmentEName() : bodyItem.getDepartmentLName());
        } else if (bodyItem.getShift() != null && id != 206) {
            graphItem.setLabel(bodyItem.getShift());
        } else if (bodyItem.getShiftTypeID() != -1) {
            graphItem.setLabel(String.valueOf(bodyItem.getShiftTypeID()));
        } else if (bodyItem.getShiftName() != null) {
            graphItem.setLabel(bodyItem.getShiftName());
        } else if (bodyItem.getDay() != null) {
            // A purely numeric day is used as an index into the English weekday names, where 1 is
            // Sunday and 2 is Monday. Other text is cut at "T", split on "-", and shown as its
            // third part followed by its second part.
            if (bodyItem.getDay().matches("-?\\d+")) {
                String day = new DateFormatSymbols(Locale.ENGLISH).getWeekdays()[Integer.valueOf(bodyItem.getDay())];
                graphItem.setLabel(day);
            } else {
                String[] split = bodyItem.getDay().split("T");
                if (split.length > 0) {
                    String date = split[0];
                    String[] dateSplit = date.split("-");
                    String d = dateSplit[2] + "-" + dateSplit[1];
                    graphItem.setLabel((d));
                }
            }
        } else if (bodyItem.getMonth() != null) {
            String month = String.valueOf(bodyItem.getMonth());
            // The year minus 2000 is appended after a dash when it is positive, giving "month-yy".
            // A null year or one of 2000 or less leaves just the month number.
            graphItem.setLabel(bodyItem.getYear() != null && bodyItem.getYear() - 2000 > 0 ? month + "-" + (bodyItem.getYear() - 2000) : month);
        } else if (bodyItem.getWeek() != 0) {
            graphItem.setLabel((bodyItem.getWeek() + ""));
        } else if (bodyItem.getDepartment() != 0) {
            graphItem.setLabel(getDepartmentNameById(bodyItem.getDepartment(), departments));
        } else if (bodyItem.getDepartmentID() != 0) {
            graphItem.setLabel(getDepartmentNameById(bodyItem.getDepartmentID(), departments));
        } else if (bodyItem.getEName() != null && bodyItem.getLName() != null) {
            graphItem.setLabel(LanguageHelper.defaultIsEng() ? bodyItem.getEName() : bodyItem.getLName());
        } else if (bodyItem.getEname() != null && bodyItem.getLname() != null) {
            graphItem.setLabel(LanguageHelper.defaultIsEng() ? bodyItem.getEname() : bodyItem.getLname());
        } else if (bodyItem.getName() != null) {
            graphItem.setLabel((bodyItem.getName()));
        } else if (bodyItem.getProductEName() != null && bodyItem.getProductName() != null) {
            graphItem.setLabel(LanguageHelper.defaultIsEng() ? bodyItem.getProductEName() : bodyItem.getProductName());
        } else if (bodyItem.getWeekNumber() != null) {
            graphItem.setLabel((bodyItem.getWeekNumber()));
        } else if (bodyItem.getReasonEName() != null && bodyItem.getReasonLName() != null) {
            graphItem.setLabel(LanguageHelper.defaultIsEng() ? bodyItem.getReasonEName() : bodyItem.getReasonLName());
        } else if (bodyItem.getID() != 0) {
            graphItem.setLabel(getDepartmentNameById(bodyItem.getID(), departments));
        } else if (bodyItem.getWorkingDays() != null) {
            graphItem.setLabel(bodyItem.getWorkingDays());
        } else if (bodyItem.getDisplayName() != null && bodyItem.getDisplayHName() != null) {
            graphItem.setLabel(LanguageHelper.defaultIsEng() ? bodyItem.getDisplayName() : bodyItem.getDisplayHName());
        } else if (bodyItem.getStartTime() != null) {
            graphItem.setLabel((bodyItem.getStartTime()));
        } else if (bodyItem.getGroupName() != null) {
            graphItem.setLabel((bodyItem.getGroupName()));
        } else if (bodyItem.getWorkerName() != null) {
            graphItem.setLabel((bodyItem.getWorkerName()));
        }
        // These IDs also carry the event reason on the item. This is the same reason field that
        // setObjectLegends uses to color legends for 134, 223 and 224.
        if (id == 223 || id == 224 || id == 134 || id == 139) {
            graphItem.setEventReasonName(bodyItem.getEventReason());
        }
    }

    /**
     * Looks up the machine's English or local name by ID. It returns the ID as text when the list
     * is null or has no match, so the label is never null from this path.
     */
    private static String getMachineNameByID(int id, List<MachinesItem> machines) {
        if (machines != null) {
            for (MachinesItem machine : machines) {
                if (id == machine.getId()) {
                    return LanguageHelper.defaultIsEng() ? machine.getMachinename() : machine.getMachinelname();
                }
            }
        }
        return id + "";
    }

    /**
     * A matched department with a null name in the active language does not end the search. It
     * falls through to later entries and finally to the ID as text.
     */
    private static String getDepartmentNameById(int departmentID, List<DepartmentsItem> departments) {
        if (departments != null) {
            for (DepartmentsItem department : departments) {
                if (department.getId() == departmentID) {
                    String name = LanguageHelper.defaultIsEng() ? department.getEName() : department.getLName();
                    if (name != null) {
                        return name;
                    }
                }
            }
        }
        return departmentID + "";
    }

    /**
     * Fills the item for one row according to the insight name. isSend marks the compare pass, and
     * some branches then write second values instead of first values. Several branches also append
     * a color per row, indexed by position i, or by -1 for rows flagged with a -1 reason or group
     * ID. The only false return is for GetLineMachineTotalEventsByRoot when all three of its
     * metrics are zero, and the caller then stops processing rows.
     */
    private static boolean parseResponseDictionary(InsightsItem selectedInsight, BodyItem bodyItem, GraphItem graphItem, ArrayList<Integer> colors, int i, boolean isSend) {
        switch (selectedInsight.getName()) {
            case "GetWorstQualityIndexWorkers":
                graphItem.setYValues(bodyItem.getQualityIndex());
                break;
            case "GetWorstPEWorkers":
                graphItem.setYValues(bodyItem.getNotNullPE());
                break;
            case "AverageDepartmentAvailabilityByDay":
                graphItem.setYValues(bodyItem.getDownTimeEfficiency());
                break;
            case "AverageDepartmentAvailability":
                graphItem.setYValues(bodyItem.getDownTimeEfficiency());
                // Keeps only hours and minutes when the start time has a colon, so "08:30:00"
                // becomes "08:30". This label is kept because getResponseDictionary only relabels
                // items whose label is still null.
                if (bodyItem.getStartTime() != null) {
                    String[] startTimeSplit = bodyItem.getStartTime().split(":");
                    String startTime = bodyItem.getStartTime();
                    if (startTimeSplit.length > 1) {
                        startTime = String.format("%s:%s", startTimeSplit[0], startTimeSplit[1]);
                    }
                    graphItem.setLabel(startTime);
                }
                break;
            case "GetWorstProductionAvailabilityWorkers":
                graphItem.setYValues(bodyItem.getAvailabilityPE());
                break;
            case "GetWorstAvailabilityOEEWorkers":
                graphItem.setYValues(bodyItem.getAvailabilityOEE());
                break;
            case "GetWorstOEEWorkers":
                graphItem.setYValues(bodyItem.getOEE());
                break;
            case "GetMachineCycleTime":
            case "GetWorkerCycleTime":
                graphItem.setYValues(bodyItem.getCycleTimeEfficiency());
                break;
            case "GetFactoryStopEventsPerPeriod":
                graphItem.setYValues(bodyItem.getTotal());
                break;
            case "GetLineMachineTotalEventsByRoot":
                // The first nonzero of event count, duration percentage and count percentage
                // becomes the item value. All three being zero aborts the whole loop in the
                // caller.
                if (bodyItem.getNumberOfEvents() != 0) {
                    graphItem.setValue(bodyItem.getNumberOfEvents());
                } else if (bodyItem.getPercentageByDurationOfEvents() != 0) {
                    graphItem.setValue(bodyItem.getPercentageByDurationOfEvents());
                } else if (bodyItem.getPercentageByNumberOfEvents() != 0) {
                    graphItem.setValue(bodyItem.getPercentageByNumberOfEvents());
                } else {
                    return false;
                }
                // falls through: the Y values follow the selected argument
            case "GetTopProductRejects":
            case "GetTopMoldRejects":
                // The argument key selects which reject metric becomes the Y value. With no
                // arguments or an unmatched key, no Y value is set, though the item is still
                // added.
                if (selectedInsight.getSelectedInsightArgs() != null && selectedInsight.getSelectedInsightArgs().getKey().equals("795")) {
                    graphItem.setYValues(bodyItem.getRejectsTotalPC());
                } else if (selectedInsight.getSelectedInsightArgs() != null && selectedInsight.getSelectedInsightArgs().getKey().equals(ChartHelper.AMOUNT)) {
                    graphItem.setYValues(bodyItem.getRejectsTotal());
                } else if (selectedInsight.getSelectedInsightArgs() != null && selectedInsight.getSelectedInsightArgs().getKey().equals("2323")) {
                    graphItem.setYValues(bodyItem.getPPM());
                } else if (selectedInsight.getSelectedInsightArgs() != null && selectedInsight.getSelectedInsightArgs().getKey().equals(ChartHelper.WEIGHT_REJECTS_KG)) {
                    graphItem.setYValues(bodyItem.getWeightOfRejectsKG());
                } else if (selectedInsight.getSelectedInsightArgs() != null && selectedInsight.getSelectedInsightArgs().getKey().equals("2305")) {
                    graphItem.setYValues(bodyItem.getWeightOfRejectsGR());
                }
                break;
            case "GetMachineEvents":
                if (isSend) {
                    graphItem.setSecondYValues(bodyItem.getTotal());
                } else {
                    graphItem.setYValues(bodyItem.getTotal());
                }
                break;
            case "GetUnitsProducedFactory":
            case "GetUnitsProduced":
            case "GetUnitsProducedTotalFactory":
            case "GetUnitsProducedDepartment":
            case "GetUnitsProducedPerPeriod":
            case "GetUnitsProducedFactoryPerPeriod":
                if (isSend) {
                    graphItem.setSecondYValues(bodyItem.getUnitsProducedOK(), bodyItem.getRejectsTotal(), bodyItem.getUnitsProducedTheoretically());
                } else {
                    graphItem.setYValues(bodyItem.getUnitsProducedOK(), bodyItem.getRejectsTotal(), bodyItem.getUnitsProducedTheoretically());
                }
                break;
            case "GetMachineRejects":
                // Applies the same key-to-metric mapping as the previous branch, but stores the
                // result as both the value and the Y value, defaulting to 0 when no key matches.
                float value = 0F;
                if (selectedInsight.getSelectedInsightArgs().getKey().equals("795")) {
                    value = bodyItem.getRejectsTotalPC();
                } else if (selectedInsight.getSelectedInsightArgs().getKey().equals(ChartHelper.AMOUNT)) {
                    value = bodyItem.getRejectsTotal();
                } else if (selectedInsight.getSelectedInsightArgs().getKey().equals("2323")) {
                    value = bodyItem.getPPM();
                } else if (selectedInsight.getSelectedInsightArgs().getKey().equals(ChartHelper.WEIGHT_REJECTS_KG)) {
                    value = bodyItem.getWeightOfRejectsKG();
                } else if (selectedInsight.getSelectedInsightArgs().getKey().equals("2305")) {
                    value = bodyItem.getWeightOfRejectsGR();
                }
                graphItem.setValue(value);
                graphItem.setYValues(value);
                // The color index is the row position. A reason ID of -1 passes -1 instead, so
                // that row gets getShadwColors' -1 color from the black palette.
                colors.add(ChartHelper.getShadwColors(bodyItem.getReasonID() != -1 ? i : -1, ChartHelper.COLORS.BLACK));
                break;
            case "GetTotalRejects":
            case "GetRejectReasonsFactoryPareto":
            case "GetRejectReasonsPareto":
            case "GetFactoryTotalRejects":
            case "GetFactoryRejectsDistribution":
            case "GetFactoryRejects":
                // Quantity is stored both as the item value and as its single Y value, with one
                // color per row from the black palette.
                graphItem.setValue(bodyItem.getQuantity());
                graphItem.setYValues(bodyItem.getQuantity());
                colors.add(ChartHelper.getShadwColors(bodyItem.getReasonID() != -1 ? i : -1, ChartHelper.COLORS.BLACK));
                break;
            case "GetRejectReasonsPie":
            case "GetRejectReasonsFactoryPie":
                graphItem.setValue(bodyItem.getQuantity());
                graphItem.setYValues(bodyItem.getQuantity());
                // The same layout as the reject branches above, but colored from the default
                // palette.
                colors.add(ChartHelper.getShadwColors(bodyItem.getReasonID() != -1 ? i : -1, ChartHelper.COLORS.HIGH_CHART_DEFAULT));
                break;
            case "GetTotalFactoryEventsByType":
                if (isSend) {
                    graphItem.setSecondValue(bodyItem.getNumberOfEvents());
                    graphItem.setSecondYValues(bodyItem.getNumberOfEvents());
                } else {
                    graphItem.setValue(bodyItem.getNumberOfEvents());
                    graphItem.setYValues(bodyItem.getNumberOfEvents());
                }
                // Returning here has the same effect as the break used by the other branches,
                // since the method returns true after the switch.
                return true;
            case "GetNotifications":
                if (isSend) {
                    graphItem.setSecondYValues(bodyItem.getServiceCall());
                } else {
                    graphItem.setYValues(bodyItem.getServiceCall());
                }
                break;
            case "GetNotificationByDay":
            case "GetNotificationByHour":
                if (isSend) {
                    graphItem.setSecondYValues(bodyItem.getNumOfNotifications());
                } else {
                    graphItem.setYValues(bodyItem.getNumOfNotifications());
                }
                break;
            case "GetNotificationByType":
                // Only the item value is set, with no Y values, and the compare pass writes over
                // the same value.
                graphItem.setValue(bodyItem.getNumOfResponse());
                break;
            case "GetNumberOfTests":
                graphItem.setYValues(bodyItem.getNumberOfFailedTests(), bodyItem.getNumberOfPassedTests());
                break;
            default:
                // Every name not listed above ends up here. The argument key picks event count,
                // duration or average duration, and the value defaults to 0. Unlike the reject
                // branch above, the arguments are not null-checked here.
                float val = 0F;
                if (selectedInsight.getSelectedInsightArgs().getKey().equals(ChartHelper.NUM_OF_EVENTS)) {
                    val = bodyItem.getNumberOfEvents();
                } else if (selectedInsight.getSelectedInsightArgs().getKey().equals("782")) {
                    val = bodyItem.getEventDuration();
                } else if (selectedInsight.getSelectedInsightArgs().getKey().equals("2315")) {
                    val = bodyItem.getAverageEventDuration();
                }
                // A nonzero group ID is used, otherwise the event field. When the result is -1,
                // the color index becomes -1 as well.
                int groupID = bodyItem.getGroupID() != 0 ? bodyItem.getGroupID() : bodyItem.getEvent();
                if (isSend) {
                    graphItem.setSecondYValues(val);
                    graphItem.setSecondValue(val);
                } else {
                    graphItem.setYValues(val);
                    graphItem.setValue(val);
                }
                ChartHelper.COLORS color;
                // This ID list matches the default-palette lists in addColors and setLegends.
                switch (selectedInsight.getID()) {
                    case 62:
                    case 63:
                    case 65:
                    case 115:
                    case 117:
                    case 120:
                    case 123:
                    case 124:
                    case 125:
                    case 126:
                    case 131:
                    case 132:
                    case 135:
                    case 140:
                    case 183:
                    case 221:
                    case 192:
                    case 194:
                    case 185:
                        color = ChartHelper.COLORS.HIGH_CHART_DEFAULT;
                        break;
                    default:
                        color = ChartHelper.COLORS.TURQUOISE;
                        break;
                }
                colors.add(ChartHelper.getShadwColors(groupID != -1 ? i : -1, color));
                return true;
        }
        return true;
    }

    /**
     * A bucket made by sortItemsByMachines. id is the derived grouping key, and bodyItems is the
     * mutable row list that later rows with the same key are appended to.
     */
    static class Event {
        long id;
        ArrayList<BodyItem> bodyItems;

        /**
         * Stores the given list as is, without copying, so the rows added afterward through
         * getBodyItems are the ones addObjectsToGraphItems reads.
         */
        Event(long id, ArrayList<BodyItem> bodyItems) {
            this.id = id;
            this.bodyItems = bodyItems;
        }

        public long getId() {
            return id;
        }

        ArrayList<BodyItem> getBodyItems() {
            return bodyItems;
        }
    }
}
