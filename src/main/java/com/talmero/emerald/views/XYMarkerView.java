/*
 * Chart marker that turns the highlighted entry into text in a single TextView and sits centered
 * above the touched point. refreshContent first picks a formatter, then branches on the entry
 * type. Bar entries show one stack value, or a running sum from zero, or a multi-line text built
 * from the entry's TooltipData. Pie entries show label and value ordered for the text direction.
 * Candle entries show their attached description or hide the text. The display legend labels given
 * at construction name the highlighted segment and decide which segments the from-zero sum skips.
 */
package com.talmero.emerald.views;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.talmero.emerald.R;
import com.talmero.emerald.models.CandleEntryData;
import com.talmero.emerald.models.MachineName;
import com.talmero.emerald.models.newInsights.heatMap.HeatMatriceParser;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightsItem;
import com.talmero.emerald.utils.ChartsHelpers.ChartHelper;
import com.talmero.emerald.utils.LanguageHelper;

import java.util.ArrayList;

/**
 * Custom implementation of the MarkerView.
 */
public class XYMarkerView extends MarkerView {

    private final TextView tvContent;
    private final InsightsItem mInsightItem;
    private final String mValueFormat;
    private final Context mContext;
    private ArrayList<MachineName> mLegends;
    private ArrayList<String> mDisplayLegends;
    /**
     * 3 selects both the summed-from-zero value and the multi-line tooltip text.
     */
    private int mTooltipType;
    /**
     * Display labels whose stack segments are left out of the from-zero sum.
     */
    private ArrayList<String> mLegendsThatTooltipNotFromZero;

    public XYMarkerView(Context context, String format, InsightsItem insightsItem, ArrayList<MachineName> legends,
                        ArrayList<String> legendslabels, int tootTipType, ArrayList<String> legendsNotFromZero) {
        super(context, R.layout.custom_marker_view);

        mContext = context;
        mValueFormat = format;
        mInsightItem = insightsItem;
        mLegends = legends;
        mDisplayLegends = legendslabels;
        mTooltipType = tootTipType;
        mLegendsThatTooltipNotFromZero = legendsNotFromZero;
        tvContent = findViewById(R.id.CMV_value);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // With no entry or no highlight the marker is not refreshed at all, not even by the base
        // class.
        if (e == null||highlight==null) return;

        IndexAxisValueFormatter tooltipFormatter;
        // Hours-and-minutes format needs two things: a matching code (display format 782/785, or
        // selected-args key 782/785/1267/2315), and the insight ID being flagged for hour/minute
        // display. Otherwise the general formatter is used.
        if ((mInsightItem.getDisplayFormat() != null
                && (mInsightItem.getDisplayFormat().equals("782") || mInsightItem.getDisplayFormat().equals("785"))
        || mInsightItem.getSelectedInsightArgs()!=null&&mInsightItem.getSelectedInsightArgs().getKey()!=null&&(mInsightItem.getSelectedInsightArgs().getKey().equals("782") || mInsightItem.getSelectedInsightArgs().getKey().equals("785")||mInsightItem.getSelectedInsightArgs().getKey().equals("1267")||mInsightItem.getSelectedInsightArgs().getKey().equals("2315")))
                && (InsightsItem.showHoursAndMinutes(mInsightItem.getID()) || InsightsItem.showHoursAndMinutesForTooltip(mInsightItem.getID())))
            tooltipFormatter = ChartHelper.getValueFormatterHourMin(mContext);
        else
            tooltipFormatter = ChartHelper.getValueFormatter(mContext, mInsightItem.getDisplayFormat(), mInsightItem.getSelectedInsightArgs(), false);

        if (e instanceof BarEntry) {
            float[] yvals = ((BarEntry) e).getYVals();
            String value;
            // Only a stacked highlight whose stack index lies inside yvals selects one segment.
            // Otherwise the first stack value is shown, or the entry's y when there are no stack
            // values.
            if (highlight.isStacked() && yvals.length > highlight.getStackIndex()){
                // tooltip type 3: value accumulated from zero
                if(mTooltipType == 3)
                    value = tooltipFormatter.getFormattedValue(getValueFromZero(highlight.getStackIndex(), yvals));
                else
                    value = tooltipFormatter.getFormattedValue(yvals[highlight.getStackIndex()]);
            }
            else {
                if (yvals!=null&&yvals.length > 0) {
                    value = tooltipFormatter.getFormattedValue(yvals[0]);
                } else {
                    value = tooltipFormatter.getFormattedValue(e.getY());
                }
            }
            // The detailed text is used for tooltip type 3 and for insight IDs 206, 234 and 23. It
            // expects the entry's data to be a TooltipData.
            if(mTooltipType == 3 || mInsightItem.getID() == 206
            || mInsightItem.getID() == 234 ||mInsightItem.getID() == 23){
                TooltipData tooltipData = (TooltipData) e.getData();
                String itemName = tooltipData.getItemName();
                String unitsProducedOK = HeatMatriceParser.formatNumber(tooltipData.getUnitsProducedOK());
                String unitsTheoretically = HeatMatriceParser.formatNumber(tooltipData.getUnitsProducedTheoretically());

                String pe = tooltipData.getPEString();
                String legendName=null;
                // A negative stack index, meaning no stacked segment, leaves legendName null.
                if(mDisplayLegends!=null&& mDisplayLegends.size()>0 && highlight.getStackIndex()>=0)
                    legendName = mDisplayLegends.get(highlight.getStackIndex());

                setTextTooltip(tvContent, itemName, legendName, value, unitsProducedOK, unitsTheoretically,pe);
            }else{
                tvContent.setText(""+value);

            }
        }
        // Text direction sets the order, so a label "A" with value "12" reads "A : 12"
        // left-to-right and "12 : A" right-to-left.
        if (e instanceof PieEntry) {
            String FormatValue = tooltipFormatter.getFormattedValue(e.getY());
            String Text;
            if (LanguageHelper.defaultIsRtl()) {
                Text= FormatValue +" : "+ ((PieEntry) e).getLabel();
            }else{
                Text= ((PieEntry) e).getLabel()  + " : " + FormatValue;
            }
            tvContent.setText(String.format("%s",Text));
        }
        if(e instanceof CandleEntry){
         // Candle entries must carry CandleEntryData. A null or empty description hides the text
         // view rather than showing a blank marker.
         CandleEntryData tootip = (CandleEntryData)e.getData();
         String description = tootip.getText();
         if (description!=null && !description.isEmpty()){
             tvContent.setVisibility(VISIBLE);
             tvContent.setText(String.format("%s", description));
         }
         else
             tvContent.setVisibility(GONE);
        }
        // The base class re-measures and lays out the marker for the new text, so this must come
        // after the text is set.
        super.refreshContent(e, highlight);
    }

    /**
     * Sums segments from the base up to stackIndex, skipping those in the excluded list. For yvals
     * [2,3,5], stackIndex 2 and index 1 excluded, the result is 2+5=7.
     */
    private float getValueFromZero(int stackIndex, float[] yvals) {
        ArrayList<Integer> indexes = findIndexLegendsNotFromZero(mLegendsThatTooltipNotFromZero, mLegends);
        float returnValue = 0;
        for (int i = stackIndex; i >= 0; i--) {  // sum this segment and the ones below it, skipping legends not from zero
            if (!indexes.contains(i))
                returnValue += yvals[i];
        }
        return returnValue;
    }

    /**
     * find the indexes of the legends that not start from zero
     */
    private ArrayList<Integer> findIndexLegendsNotFromZero(ArrayList<String> legendsNotFromZeroLabels, ArrayList<MachineName> mLegendsToGroup) {
        // Indexes are positions in mDisplayLegends whose label equals any excluded label,
        // collected in ascending order. A duplicate label only adds a repeat, which leaves the
        // contains checks unchanged.
        ArrayList<Integer> IndexOfLegendsNotFromZeroOrdered = new ArrayList<>();

        for (int i = 0; i < mDisplayLegends.size(); i++) {
            for (String legend : legendsNotFromZeroLabels) {
                if (mDisplayLegends.get(i).equals(legend)) { //found legend
                    IndexOfLegendsNotFromZeroOrdered.add(i);
                }
            }
        }
        return IndexOfLegendsNotFromZeroOrdered;
    }

    /**
     * With unitsProducedOK present, name, legend and value share one line. When it is null, each
     * of name and legend ends its own line. For example, "A", "B", "v" becomes "A   \nB   \nv\n".
     */
    private void setTextTooltip(TextView tvContent, String itemName, String legendName, String value, String unitsProducedOK, String unitsTheoretically, String pe) {
        String text = "";
        text += itemName != null ? itemName + "   " : "";
        text += unitsProducedOK == null ? "\n" : "";
        text += legendName != null ? legendName + "   " : "";
        text += unitsProducedOK == null ? "\n" : "";

        text += value + "\n";

        // Unit lines appear only when both names are present and one of them equals the PE string.
        if(itemName!=null && legendName!=null && (itemName.equals(pe)|| legendName.equals(pe)) ){
            text += unitsProducedOK != null ? mContext.getString(R.string.good_units)+"  :" + unitsProducedOK + "\n" : "";
            text += unitsTheoretically != null ? mContext.getString(R.string.theoretical_units) + " : " + unitsTheoretically + "\n" : "";
        }

        tvContent.setText(text);
    }

    @Override
    public MPPointF getOffset() {
        // The negative offsets center the marker horizontally on the point and put its bottom edge
        // at the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
