/*
 * Builds bar data for average shift change. Body rows are grouped into columns by the second
 * selected insight argument, and each bar is labelled by the first argument. The constructor calls
 * convertData, initXLabels and initListOfData in that order because the later two read the columns
 * convertData builds. With key 2294 every row becomes its own column. Otherwise, rows sharing a
 * name and id under the second argument share a column, and each column is expanded to one bar per
 * response field, zero where no entry matched.
 */
package com.talmero.emerald.models.newInsights.basicColumn;

import com.talmero.emerald.models.newInsights.GraphColumn;
import com.talmero.emerald.models.newInsights.basicColumn.objects.FailedParameter;
import com.talmero.emerald.server.responses.resultInsightsResponse.BodyItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.FieldsItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightsItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.ResponseDictionary;

import java.util.ArrayList;

/**
 *  Y axis - average shift change
 *  X axis - columns grouped by the second selected insight argument
 *  **/
public class ShiftsChangeDataParser extends BasicColumnParser {

    public ShiftsChangeDataParser(ResponseDictionary responseDictionary, InsightsItem selectedInsight) {
        // Nothing is parsed when the response, body or insight is missing, or the body is empty,
        // so the getters then return null.
        if ((responseDictionary != null) && (responseDictionary.getBody() != null)&&(responseDictionary.getBody().size()!=0)) {
            if (selectedInsight != null){
                convertData(responseDictionary, selectedInsight);
                initXLabels(selectedInsight);
                initListOfData(responseDictionary, selectedInsight);
            }
        }
    }

    private void convertData(ResponseDictionary responseDictionary, InsightsItem selectedInsight) {
        mDataSortByColumn = new ArrayList<>();
        for (BodyItem bodyItem: responseDictionary.getBody()) {

            // The key test uses the first argument, while columns are named and identified through
            // getSelectedInsightArgs2.
            if (selectedInsight.getSelectedInsightArgs().getKey().equals("2294")){
                //user_board_id
                ArrayList<FailedParameter> failedParameters = new ArrayList<>();
                // The entry is built from the row's name under the first argument and its average
                // shift change.
                failedParameters.add(new FailedParameter(getName(bodyItem,selectedInsight.getSelectedInsightArgs()), bodyItem.getAverageShiftChange()));
                mDataSortByColumn.add(new GraphColumn<>(getName(bodyItem,selectedInsight.getSelectedInsightArgs2()),getID(bodyItem,selectedInsight.getSelectedInsightArgs2()), failedParameters));
            }else {
                // The lookup compares against the second argument's name and id, so rows that
                // differ only in the first argument land in one column.
                GraphColumn<FailedParameter> column = findFailedParameterColumn(mDataSortByColumn, bodyItem, selectedInsight);
                if (column != null) {
                    column.getColumnData().add(new FailedParameter(getName(bodyItem,selectedInsight.getSelectedInsightArgs()), bodyItem.getAverageShiftChange()));
                } else {
                    ArrayList<FailedParameter> failedParameters = new ArrayList<>();
                    failedParameters.add(new FailedParameter(getName(bodyItem,selectedInsight.getSelectedInsightArgs()), bodyItem.getAverageShiftChange()));
                    mDataSortByColumn.add(new GraphColumn<>(getName(bodyItem,selectedInsight.getSelectedInsightArgs2()),getID(bodyItem,selectedInsight.getSelectedInsightArgs2()), failedParameters));
                }
            }
        }
    }

    /**
     * Returns the first column matching this row's name and id under the second argument, or null
     * if none matches.
     */
    private GraphColumn<FailedParameter> findFailedParameterColumn( ArrayList<GraphColumn<FailedParameter>> data, BodyItem bodyItem, InsightsItem selectedInsight) {
        for (GraphColumn<FailedParameter> failedParameters: data){
            if ((selectedInsight != null) && (bodyItem != null)){
                if (failedParameters.getName().equals(getName(bodyItem, selectedInsight.getSelectedInsightArgs2()))&& failedParameters.getId().equals(getID(bodyItem, selectedInsight.getSelectedInsightArgs2()))){
                    return failedParameters;
                }
            }
        }
        return null;
    }

    private void initXLabels(InsightsItem insight) {
        mXLabels = new ArrayList<>();
        // Both branches list column names in creation order, which gives one label per entry of
        // mBarData.
        if (insight.getSelectedInsightArgs().getKey().equals("2294")){
            //user_board_id
            for (GraphColumn<FailedParameter> column : mDataSortByColumn){
                    mXLabels.add(column.getName());
            }
        }else {
            for (GraphColumn<FailedParameter> column : mDataSortByColumn){
                    mXLabels.add(column.getName());
            }
        }

    }

       /**
        * mBarData holds one list per column; each entry of a column is an Object[] {value, label}
        * **/

    private void initListOfData(ResponseDictionary responseDictionary, InsightsItem selectedInsight) {
        mBarData = new ArrayList<>();

        if (selectedInsight.getSelectedInsightArgs().getKey().equals("2294")){
            //user_board_id
            for (GraphColumn<FailedParameter> column : mDataSortByColumn){
                ArrayList<Object[]> failedParameters = new ArrayList<>();
                for (FailedParameter failedParameter : column.getColumnData()) {
                    failedParameters.add(new Object[]{failedParameter.getNumber(),failedParameter.getFailedName()});
                }
                mBarData.add(failedParameters);
            }

        }else {
            for (GraphColumn<FailedParameter> column : mDataSortByColumn){
                ArrayList<Object[]> failedParameters = new ArrayList<>();

                // Seeds the full field list so each column has the same bars in the same order.
                initAllFieldsInList(responseDictionary, failedParameters, selectedInsight);

                for (FailedParameter failedParameter : column.getColumnData()) {
                    for (Object[] modArray: failedParameters){
                        // Matches slot 1, the field name as seeded (reformatted for day), against
                        // the entry's getFName. The first match gets the value, and break leaves
                        // later duplicates at zero.
                        if (((String)modArray[1]).equals(failedParameter.getFName())){
                            modArray[0] = failedParameter.getNumber();
                            modArray[1] = failedParameter.getFName();
                            break;
                        }
                    }
                }
                mBarData.add(failedParameters);
            }
        }

    }

    // every field starts with value 0; for day ("696") the field name is reformatted
    private void initAllFieldsInList( ResponseDictionary responseDictionary,  ArrayList<Object[]> failedParameters, InsightsItem insight) {
        for (FieldsItem fieldsItem: responseDictionary.getFields()){
            String name = fieldsItem.getName();
            if (insight!= null) {
                if (insight.getSelectedInsightArgs() != null) {
                    if (insight.getSelectedInsightArgs().getKey() != null) {
                        // For key 696 the field name goes through getDayFormat2, so a name shaped
                        // like A/B/C time becomes A-B, and entry names must use that form to
                        // match.
                        if (insight.getSelectedInsightArgs().getKey().equals("696")){
                            name = getDayFormat2(((fieldsItem.getName())));
                        }
                    }
                }
            }
            // Entries here have two slots, {0f, name}, unlike the three-slot entries of
            // QCFailedParametersParser.
            failedParameters.add(new Object[]{0f, name});
        }
    }

}
