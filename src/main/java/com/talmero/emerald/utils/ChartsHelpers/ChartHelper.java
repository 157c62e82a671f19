/*
 * Static helpers that build and style MPAndroidChart insight charts: palette lookup, legend lists,
 * markers, empty-state and reset views, axis and value formatters, clamping to fixed limits and
 * smoothing of outliers. The value formatters and the selection listener all route numbers through
 * getStringFormat. It picks a time, percentage, large-number, thousands or plain decimal
 * rendering, checking the selected insight key first and the bar value format second.
 * setStaticValues and standardDeviation change the passed GraphItem and Entry objects in place, so
 * callers see the altered values in their own lists afterwards.
 */
package com.talmero.emerald.utils.ChartsHelpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.talmero.emerald.R;
import com.talmero.emerald.adapters.MachinesNameAdapter;
import com.talmero.emerald.models.MachineName;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.FilterInsights;
import com.talmero.emerald.server.responses.resultInsightsResponse.GraphItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightArgs;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightsItem;
import com.talmero.emerald.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class ChartHelper {
    /**
     * String keys compared against insight arg keys and bar value formats in getStringFormat;
     * within this class only DURATION, EVENT_DURATION, AVERAGE_EVENT_DURATION, PERIOD_TIME and
     * PERCENTAGE change how a value is rendered.
     */
    public static final String CYCLES_HOUR = "2302";
    public static final String UNITS_HOUR = "67";
    public static final String CYCLES_MINUTE = "2304";
    public static final String WEIGHT_REJECTS_GR = "2305";
    public static final String UNITS_MINUTE = "71";
    public static final String AVERAGE_EVENT_DURATION = "2315";
    public static final String AMOUNT = "794";
    public static final String PPM = "2323";
    public static final String QUALITY_TEST = "66";
    public static final String DURATION = "785";
    public static final String WEIGHT_REJECTS_KG = "2343";
    public static final String SHIFT = "182";
    public static final String MOLD = "707";
    public static final String EVENT_DURATION = "782";
    public static final String WORKER = "712";
    public static final String PRODUCT = "708";
    public static final String MACHINE = "706";
    public static final String NUM_OF_EVENTS = "781";
    public static final String CATALOG_ID_NUM = "870";
    public static final String PERCENTAGE_BY_NUMBER_OF_EVENTS = "2125";
    public static final String PERCENTAGE_BY_DURATION = "2126";
    public static final String LOCAL_ID_NUM = "1488";
    public static final String PERIOD_TIME = "1267";
    public static final String WEEK = "780";
    public static final String MONTH = "963";
    public static final String PRODUCT_GROUP_NAME = "331";

    public static final String MOLD_CALALOG_ID = "2362";
    public static final String PRODUCT_CATALOG_ID_NUM = "2363";
    public static final String MOLD_NAME_NUM = "2274";
    public static final String PRODUCT_NAME_NUM = "2275";
    public  static final String SHIFT_TYPE_ID = "2286";
    public static final String MOLD_ID_NUM = "2359";
    public static final String PRODUCT_ID_NUM = "2360";
    public static final String NOTHING = "2294";
    public static final String DAY = "696";
    /**
     * Alias of PRODUCT, so both constants compare equal to the same key.
     */
    public static final String PRODUCT_NUM = PRODUCT;
    public static final String PERCENTAGE = "795";

    /**
     * Six turquoise shades, each step adding 30 to every channel.
     */
    public static final int[] TURQUOISE_COLORS = {
            Color.rgb(4, 91, 93),
            Color.rgb(34, 121, 123),
            Color.rgb(64, 151, 153),
            Color.rgb(94, 181, 183),
            Color.rgb(124, 211, 213),
            Color.rgb(154, 241, 243)
    };

    /**
     * Ten entries; from the second one on, each step subtracts 20 from every channel.
     */
    private static final int[] PINK_COLORS = {
            Color.rgb(224, 110, 92),
            Color.rgb(225, 168, 159),
            Color.rgb(205, 148, 139),
            Color.rgb(185, 128, 119),
            Color.rgb(165, 108, 99),
            Color.rgb(145, 88, 79),
            Color.rgb(125, 68, 59),
            Color.rgb(105, 48, 39),
            Color.rgb(85, 28, 19),
            Color.rgb(65, 8, 0)
    };

    /**
     * Ten greys stepping by 23 per channel upward from pure black.
     */
    private static final int[] BLACK_COLORS = {
            Color.rgb(0, 0, 0),
            Color.rgb(23, 23, 23),
            Color.rgb(46, 46, 46),
            Color.rgb(69, 69, 69),
            Color.rgb(92, 92, 92),
            Color.rgb(115, 115, 115),
            Color.rgb(138, 138, 138),
            Color.rgb(161, 161, 161),
            Color.rgb(184, 184, 184),
            Color.rgb(207, 207, 207)
    };
    private static final int[] HIGH_CHART_DEFAULT_COLORS= {
            //#2f7ed8, #0d233a, #8bbc21, #910000, #1aadce, #492970, #f28f43, #77a1e5, #c42525, #a6c96a
            Color.parseColor("#2f7ed8"),
            Color.parseColor("#0d233a"),
            Color.parseColor("#8bbc21"),
            Color.parseColor("#910000"),
            Color.parseColor("#1aadce"),
            Color.parseColor("#492970"),
            Color.parseColor("#f28f43"),
            Color.parseColor("#77a1e5"),
            Color.parseColor("#c42525"),
            Color.parseColor("#a6c96a")
    };


    /**
     * Palette choices for getShadwColors; RANDOM has no backing array and produces a colour on
     * each call.
     */
    public enum COLORS{
        TURQUOISE,PINK,BLACK,RANDOM,HIGH_CHART_DEFAULT
    }

    /**
     * Returns the colour for series i in the chosen palette. i == -1 gives a fixed light colour
     * whatever the palette, and RANDOM gives a fresh opaque random colour on each call. An index
     * past the palette end picks a random palette entry, so colours can repeat: TURQUOISE with i =
     * 7 has only six entries and returns one of them at random. Expects i to be -1 or a
     * non-negative index.
     */
    public static int getShadwColors(int i, @NonNull COLORS colors){
        if(i == -1){
            return ColorTemplate.rgb("ECE7F0");
        }
        int[] colorsArr;
        switch (colors){
            case BLACK:
                colorsArr = BLACK_COLORS;
                break;
            case PINK:
                colorsArr = PINK_COLORS;
                break;
            case RANDOM:
                Random rnd = new Random();
                return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            case TURQUOISE:
                colorsArr = TURQUOISE_COLORS;
                break;

            case HIGH_CHART_DEFAULT:
                colorsArr = HIGH_CHART_DEFAULT_COLORS;
            break;

            // Not reached by the current enum constants, but it keeps colorsArr definitely
            // assigned for the compiler.
            default:
                colorsArr = TURQUOISE_COLORS;
                break;
        }
        if(colorsArr.length > i) {
            return colorsArr[i];
        } else {
            Random rnd = new Random();
            return colorsArr[rnd.nextInt(colorsArr.length)];
        }
    }

    /**
     * Appends a padded, wrap-content reset icon to container; tapping it calls listener.
     */
    public static void setResetBtn(Context context, LinearLayout container, View.OnClickListener listener) {
        ImageView btn = new ImageView(context);
        btn.setPadding(20,20,20,20);
        btn.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        btn.setImageDrawable(context.getResources().getDrawable(R.drawable.reset));
        btn.setOnClickListener(listener);
        container.addView(btn);
    }

    /**
     * Binds legends to adapter in a two-column grid. Nothing happens when list is null. With an
     * empty legends list the adapter keeps whatever names it already had and is only asked to
     * redraw.
     */
    public static void setLegendList(Context context, RecyclerView list, MachinesNameAdapter adapter, ArrayList<MachineName> legends, MachinesNameAdapter.MachineNameClickListener clickListener) {
        if(list != null) {
            if (legends.size() > 0) {
                list.setLayoutManager(new GridLayoutManager(context, 2));
                adapter.setMachineNames(legends);
                adapter.setClickListener(clickListener);
                list.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Inflates the no-data layout, puts icon into its image view (a null icon leaves it empty) and
     * appends it to layoutToAdd; with a null context nothing is added.
     */
    public static void setNoDataMessage(Context context, LinearLayout layoutToAdd, @Nullable Drawable icon) {
        if (context != null) {
            @SuppressLint("InflateParams") View cont = LayoutInflater.from(context).inflate(R.layout.insight_no_data, null);
            ImageView image = cont.findViewById(R.id.IND_image);
            image.setImageDrawable(icon);
            layoutToAdd.addView(cont);
        }

    }

    /**
     * Puts category labels under the chart. Granularity 1 keeps the axis on whole steps, so each x
     * index maps to exactly one entry of mLabels; the labels are tilted so long names fit.
     */
    static void initLabels(XAxis xAxis , ArrayList<String> mLabels) {
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelRotationAngle(-50);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(mLabels));
    }

    /**
     * Marker text view with white text; its text and background colour are filled in by the
     * listener from getOnValueClickListener.
     */
    public static TextView getMarker(Context context) {
        TextView marker = new TextView(context);
        marker.setPadding(15,5,15,5);
        marker.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        marker.setTextColor(ContextCompat.getColor(context, R.color.white));
        return marker;
    }


    /**
     * Returns a listener that writes the tapped value into marker. The entry's x is used directly
     * as an index into graphItems, so entries must sit at x = 0, 1, 2… in graphItems order.
     */
    static OnChartValueSelectedListener getOnValueClickListener(final Context context, final @NonNull ArrayList<GraphItem> graphItems, final TextView marker, final ArrayList<MachineName> legends, @Nullable final String valueFormat, @Nullable final InsightArgs selectedInsightArgs, final int displayTypeID) {
        return new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
                GraphItem graphItem = graphItems.get((int) entry.getX());
                float[] yValues = graphItem.getYValues();
                if(yValues != null) {
                    // Data sets run in reverse legend order: with three legends, data set 0 maps
                    // to legend 2 and data set 2 to legend 0. A data set index past the legends
                    // gives a negative index and the tap is ignored.
                    int index = legends.size() - highlight.getDataSetIndex() - 1;
                    if (index >= 0) {
                        if (legends.size() > index && yValues.length > index) {
                            MachineName legend = legends.get(index);
                            float value;
                            // Display type 7 takes the value from the item's yValues at the legend
                            // index; every other type uses the tapped entry's own y.
                            switch (displayTypeID){
                                case 7:
                                    value = yValues[index];
                                    break;
                                default:
                                    value = entry.getY();
                                    break;
                            }
                            String selected = getStringFormat(context, valueFormat, selectedInsightArgs, value, false);
                            if (marker != null) {
                                // Prefixes the legend name when it has one, e.g. "Line A:
                                // 1,234.5", and the marker background takes the legend's colour.
                                selected = (legend.getName() != null && !legend.getName().isEmpty()) ? String.format("%s: %s", legend.getName(), selected) : "" + selected;
                                marker.setText(selected);
                                marker.setBackgroundColor(legend.getColor());
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        };
    }
    /**
     * Value-label formatter; a zero value is rendered as an empty string, so empty bars show no
     * label.
     */
    public static IndexAxisValueFormatter getValueFormatter(final Context context, final String barValueFormat, final @Nullable InsightArgs selectedInsightArgs, final boolean isKformat) {
        return new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value == 0) {
                    return "";
                } else {
                    return getStringFormat(context, barValueFormat, selectedInsightArgs, value, isKformat);
                }
            }

            @Override
            public String getCandleLabel(CandleEntry candleEntry) {
                return super.getCandleLabel(candleEntry);
            }
        };
    }

    /**
     * Same blank-on-zero rule, but every other value is treated as a time amount and passed to
     * TimeUtils.getHourAndMinFormat.
     */
    public static IndexAxisValueFormatter getValueFormatterHourMin(final Context context) {
        return new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value == 0) {
                    return "";
                } else {
                    return TimeUtils.getHourAndMinFormat((long) value, context);
                }

            }

            @Override
            public String getCandleLabel(CandleEntry candleEntry) {
                return super.getCandleLabel(candleEntry);
            }
        };
    }

    /**
     * Lets the caller show a different number than the plotted one. valuesToShows is looked up by
     * the exact plotted float: with {5.0 → 120.0}, a value of 5 is formatted as 120, and values
     * without an entry are formatted as they are. Unlike the other overload, zero is not blanked.
     */
    public static IndexAxisValueFormatter getValueFormatter(final Context context, final String barValueFormat, final @Nullable InsightArgs selectedInsightArgs, final HashMap<Float,Float> valuesToShows, final boolean isKformat) {
        return new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Float fValToShow = valuesToShows.get(value);
                if(fValToShow != null){
                    return getStringFormat(context, barValueFormat, selectedInsightArgs, fValToShow, isKformat);
                } else {
                    return getStringFormat(context, barValueFormat, selectedInsightArgs, value, isKformat);
                }
            }

            @Override
            public String getCandleLabel(CandleEntry candleEntry) {
                return super.getCandleLabel(candleEntry);
            }
        };
    }

    /**
     * Central number-to-text rule. The selected insight arg key decides first. barValueFormat
     * decides only when that key is absent or isn't one of the time or percentage keys. isKformat
     * and plain two-decimal grouping apply only when barValueFormat is null or unmatched. A
     * NumberFormatException anywhere turns the label into an empty string.
     */
    private static String getStringFormat(Context context, String barValueFormat, @Nullable InsightArgs selectedInsightArgs, float value, boolean isKformat) {
        try {
            if(selectedInsightArgs != null) {
                int format;
                switch (selectedInsightArgs.getKey()) {
                    case DURATION:
                        format = 0;
                        break;
                    case EVENT_DURATION:
                        format = 1;
                        break;
                    case AVERAGE_EVENT_DURATION:
                        format = 3;
                        break;
                    case PERIOD_TIME:
                        format = 2;
                        break;
                    case PERCENTAGE:
                        format = 4;
                        break;
                    default:
                        format = -1;
                }
                // For the time keys, values above 180 use the hour format and smaller ones the
                // hour-and-minute format. Keys mapped to -1 leave this switch and fall through to
                // the barValueFormat rules below.
                switch (format) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        if(value > 180) {
                            return  TimeUtils.getHourFormat((long) value, context);
                        } else {
                            return TimeUtils.getHourAndMinFormat((long) value, context);
                        }
                    case 4:
                        // Up to two decimals with grouping, e.g. 1234.5 becomes "1,234.5%" in a
                        // locale that groups with commas.
                        return new DecimalFormat("#,###.##").format(value) + "%";

                }
            }
            // Here DURATION, EVENT_DURATION and "DATE" all use the hour format whatever the size,
            // unlike the 180 threshold above.
            if (barValueFormat != null) {
                int format;
                switch (barValueFormat) {
                    case DURATION:
                        format = 1;
                        break;
                    case EVENT_DURATION:
                        format = 2;
                        break;
                    case "DATE":
                        format = 0;
                        break;
                    case PERCENTAGE:
                        format = 3;
                        break;
                    case "LargeNumber":
                        format = 4;
                        break;
                    default:
                        format = -1;
                }
                switch (format) {
                    case 0:
                    case 1:
                    case 2:
                        return TimeUtils.getHourFormat((long) value, context);
                    case 3:
                        return new DecimalFormat("#,###.##").format(value) + "%";
                    case 4:
                        // MPAndroidChart's LargeValueFormatter abbreviates the number with a
                        // magnitude suffix.
                        LargeValueFormatter lvf = new LargeValueFormatter();
                        return lvf.getFormattedValue(value);
                    default:
                        if (isKformat) {
                            return thousandToKFormat(value);
                        }
                        // This inner catch returns the raw float text rather than the empty string
                        // of the outer catch.
                        try {
                            return new DecimalFormat("#,###.##").format(value);
                        } catch (NumberFormatException ex) {
                            return String.valueOf(value);
                        }
                }
            } else {
                if (isKformat) {
                    return thousandToKFormat(value);
                } else {
                    return  new DecimalFormat("#,###.##").format(value);
                }
            }
        } catch (NumberFormatException ex){
            return "";
        }


    }

    /**
     * Values above 999 are first rounded to two decimals and then abbreviated by
     * LargeValueFormatter; 999 and below get the grouped two-decimal format. The "####.##" pattern
     * has no grouping separator, so its output can be read back by Float.parseFloat. If parsing
     * still fails (for example where the decimal separator is a comma), the raw float text is
     * returned.
     */
    private static String thousandToKFormat(float value) {
        try {
            if(value > 999) {
                float shortedValue = Float.parseFloat(new DecimalFormat("####.##").format(value));
                LargeValueFormatter lvf = new LargeValueFormatter();
                return lvf.getFormattedValue(shortedValue);
            } else {
                return  new DecimalFormat("#,###.##").format(value);
            }
        } catch (NumberFormatException ex) {
            return String.valueOf(value);
        }
    }

    /**
     * Clamps every value of every item into [lValue, hValue]. This happens only when an insight
     * item with differing high and low values is given and the selected filter uses a static
     * limit; otherwise nothing changes. With low 10 and high 50, 60 becomes 50, 5 becomes 10 and
     * 30 stays 30. The yValues and secondYValues arrays are written in place.
     */
    static void setStaticValues(ArrayList<GraphItem> mValues, @Nullable FilterInsights selectedFilter, @Nullable InsightsItem insightItem) {
        if(insightItem != null && insightItem.getHValue() != insightItem.getLValue() && selectedFilter != null && selectedFilter.isStaticLimit()) {
            float hValue = insightItem.getHValue();
            float lValue = insightItem.getLValue();
            for (GraphItem valueItem : mValues) {
                valueItem.setValue(Math.max(lValue, Math.min(valueItem.getValue(), hValue)));
                valueItem.setSecondValue(Math.max(lValue, Math.min(valueItem.getSecondValue(), hValue)));
                valueItem.setThirdValue(Math.max(lValue, Math.min(valueItem.getThirdValue(), hValue)));
                float[] yValues = valueItem.getYValues();
                if(yValues != null) {
                    for (int i = 0; i < valueItem.getYValues().length; i++) {
                        yValues = valueItem.getYValues();
                        valueItem.getYValues()[i] = Math.max(lValue, Math.min(yValues[i], hValue));
                    }
                }
                float[] secondYValues = valueItem.getSecondYValues();
                if(secondYValues != null) {
                    for (int i = 0; i < secondYValues.length; i++) {
                        secondYValues[i] = Math.max(lValue, Math.min(secondYValues[i], hValue));
                    }
                }
            }
        }
    }


    /**
     * Smooths a series in place. Entries are taken in consecutive chunks of ten, and within each
     * chunk any y further than one standard deviation from the chunk mean is replaced by that
     * mean. A null list is left alone.
     */
    static void standardDeviation(ArrayList<Entry> mValues) {
        if(mValues != null) {
            int splitBy = 10;
            List<List<Entry>> splitedList = splitToSmallLists(mValues,splitBy);
            double avg;
            double standard;
            for(List<Entry> smallList: splitedList){
                // Mean and deviation are computed before any entry of the chunk changes, so one
                // replacement never affects another entry's test.
                avg = avg(smallList);
                standard = getStandard(smallList, avg);
                for(Entry entry: smallList){
                    returnToStandard(entry, avg, standard);
                }
            }
        }
    }

    /**
     * Cuts the list into sublist views of splitBy entries, the last one holding the remainder. 25
     * entries give 0–10, 10–20 and 20–25, while exactly 20 give two full chunks. An empty list
     * yields one empty chunk, which has no entries to change.
     */
    private static List<List<Entry>> splitToSmallLists(ArrayList<Entry> mValues, int splitBy) {
        List<List<Entry>> splitedList = new ArrayList<>();
        int i = 0;
        while(i+splitBy < mValues.size()){
            splitedList.add(mValues.subList(i,i+splitBy));
            i += splitBy;
        }
        splitedList.add(mValues.subList(i,mValues.size()));
        return splitedList;
    }

    /**
     * Chunk y values 1, 1, 1, 9 give mean 3 and deviation about 3.46, so 9 (above 6.46) becomes 3
     * while the 1s stay.
     */
    private static void returnToStandard(Entry entry, double avg, double standard) {
        if(entry.getY() > (avg + standard) || entry.getY() < (avg - standard)){
            entry.setY((float) avg);
        }
    }

    /**
     * Population deviation: the squared differences are divided by n, not n − 1.
     */
    private static double getStandard(List<Entry> list, double avg) {
        double std = 0;


        // Find the sum of the squares of the differences
        // between the mean and each data value
        for(Entry entry: list)
        {
            std += Math.pow((entry.getY() - avg), 2);
        }

        // Divide the sum of the squares by n, and then compute the square root.
        std = Math.sqrt(std / list.size());
        return (float) std;
    }

    /**
     * Mean of the y values; an empty list gives 0/0, which is NaN.
     */
    private static double avg(List<Entry> mValues) {
        double total = 0;
        double mean;
        for(Entry entry: mValues){
            total += entry.getY();
        }
        mean = total/mValues.size();
        return mean;
    }
}
