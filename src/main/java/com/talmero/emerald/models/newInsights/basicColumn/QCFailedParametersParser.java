/*
 * Turns a quality-test insight response into grouped bar-chart data of failure counts. The
 * constructor runs three steps in a fixed order: convertData groups body rows into columns,
 * initXLabels reads those columns for labels, and initListOfData builds per-column bars. The later
 * two steps read mDataSortByColumn, so they cannot run before convertData. For key 2294 every row
 * becomes its own single-entry column. Otherwise, rows with the same name and id share a column,
 * and each column's bars list every response field, zero where no failure was reported.
 */
package com.talmero.emerald.models.newInsights.basicColumn;

import com.talmero.emerald.models.newInsights.GraphColumn;
import com.talmero.emerald.models.newInsights.basicColumn.objects.FailedParameter;
import com.talmero.emerald.server.responses.resultInsightsResponse.BodyItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.FieldsItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightsItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.ResponseDictionary;

import java.util.ArrayList;

public class QCFailedParametersParser extends BasicColumnParser {

    public QCFailedParametersParser(ResponseDictionary responseDictionary, InsightsItem selectedInsight) {
        // Skips all parsing on a null response, a null or empty body, or a null insight, which
        // leaves labels and bar data null.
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
            // Key 2294 uses the row's field name as the column name and its fName as the id,
            // instead of getName and getID, and never merges rows. Repeated rows therefore stay
            // separate columns.
            if (selectedInsight.getSelectedInsightArgs().getKey().equals("2294")){
                //user_board_id
                ArrayList<FailedParameter> failedParameters = new ArrayList<>();
                failedParameters.add(new FailedParameter(bodyItem.getFieldName(), bodyItem.getfName(),  bodyItem.getNumberOfFails()));
                mDataSortByColumn.add(new GraphColumn<>(bodyItem.getFieldName(),bodyItem.getfName(), failedParameters));
            }else {
                // The first row with a given name and id creates the column, which fixes where
                // that column appears in labels and bars.
                GraphColumn<FailedParameter> column = findFailedParameterColumn(mDataSortByColumn, bodyItem, selectedInsight);

                if (column != null) {
                    column.getColumnData().add(new FailedParameter(bodyItem.getFieldName(), bodyItem.getfName(), bodyItem.getNumberOfFails()));
                } else {
                    ArrayList<FailedParameter> failedParameters = new ArrayList<>();
                    failedParameters.add(new FailedParameter(bodyItem.getFieldName(), bodyItem.getfName(), bodyItem.getNumberOfFails()));
                    mDataSortByColumn.add(new GraphColumn<>(getName(bodyItem, selectedInsight.getSelectedInsightArgs()), getID(bodyItem, selectedInsight.getSelectedInsightArgs()), failedParameters));
                }
            }
        }
    }

    /**
     * Returns the first column whose name and id both equal what getName and getID give for this
     * row, or null if none matches.
     */
    private GraphColumn<FailedParameter> findFailedParameterColumn( ArrayList<GraphColumn<FailedParameter>> data, BodyItem bodyItem, InsightsItem selectedInsight) {
        for (GraphColumn<FailedParameter> failedParameters: data){
            if ((selectedInsight != null) && (bodyItem != null)){
                if (failedParameters.getName().equals(getName(bodyItem, selectedInsight.getSelectedInsightArgs()))&& failedParameters.getId().equals(getID(bodyItem, selectedInsight.getSelectedInsightArgs()))){
                    return failedParameters;
                }
            }
        }
        return null;
    }

    /***
     *   init x labels
     * **/
    private void initXLabels(InsightsItem insight) {
        mXLabels = new ArrayList<>();
        // Both branches add every column name in order, so labels line up index for index with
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

    /***
     * mBarData holds one list per column; each entry of a column is an Object[] starting with value and label
     * **/

    private void initListOfData( ResponseDictionary responseDictionary, InsightsItem selectedInsight) {
        mBarData = new ArrayList<>();


        // For 2294 each column's bars are just its own entries, as {count, failed name}.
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

                    // Every column starts from the full field list, so all columns have the same
                    // number of bars in the same order. For example, with fields A, B and C and
                    // failures only for B, the entries for A and C keep value 0f.
                    initAllFieldsInList(responseDictionary, failedParameters);

                    for (FailedParameter failedParameter : column.getColumnData()) {
                        for (Object[] modArray: failedParameters){
                            // Matches on slot 2, the field's fName. The first match takes the
                            // count and failed name, and break stops the search, so a repeated
                            // fName only updates its first entry.
                            if (((String)modArray[2]).equals(failedParameter.getFName())){
                                modArray[0] = failedParameter.getNumber();
                                modArray[1] = failedParameter.getFailedName();
                                break;
                            }
                        }
                    }
                    mBarData.add(failedParameters);

            }
        }



    }

    // every field starts with value 0: {value, field name, fName}
    private void initAllFieldsInList( ResponseDictionary responseDictionary, ArrayList<Object[]> failedParameters) {
        for (FieldsItem fieldsItem: responseDictionary.getFields()){
            // Slot 0 is a Float zero until a matching failure overwrites it. Slot 2 keeps fName
            // for matching.
            failedParameters.add(new Object[]{0f, fieldsItem.getFieldName(), fieldsItem.getFName()});
        }
    }

}
