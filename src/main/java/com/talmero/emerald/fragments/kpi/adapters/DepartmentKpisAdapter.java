/*
 * Binds KPI items to list rows. Each row gets the formula name, the result text colored by where
 * it falls in its min..max range, and a widget chosen by the item's display type. The public
 * static helpers take everything they need as parameters. initKpiItem fills a row, initTextView
 * builds the text variant, and findColor turns a result into a percentage of the range and picks
 * the high, low or medium color from AppColorsAndLimits. Those color strings go through
 * Color.parseColor, so they must be in a format it accepts.
 */
package com.talmero.emerald.fragments.kpi.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.fragments.kpi.models.AppColorsAndLimits;
import com.talmero.emerald.server.responses.kpi.KpiItem;
import com.talmero.emerald.utils.ChartsHelpers.GaugeHelper;

import il.co.lorvelio.rangeview.KpiBarView;

import java.util.ArrayList;
import java.util.Objects;

public class DepartmentKpisAdapter extends RecyclerView.Adapter<DepartmentKpisAdapter.ViewHolder> {

    /**
     * Held by reference, so getItemCount follows the caller's list. A null entry is skipped in
     * onBindViewHolder, and its row's views are not updated.
     */
    private final ArrayList<KpiItem> mDepartmentKpis;
    /**
     * Passed to every color lookup; when it is null, findColor returns the fixed gray.
     */
    private final AppColorsAndLimits mAppColorsAndLimits;

    public DepartmentKpisAdapter(ArrayList<KpiItem> departmentKpis, AppColorsAndLimits appColorsAndLimits) {
        mDepartmentKpis = departmentKpis;
        this.mAppColorsAndLimits = appColorsAndLimits;
    }

    @Override
    public DepartmentKpisAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new DepartmentKpisAdapter.ViewHolder(inflater.inflate(R.layout.item_kpi_with_graph, parent, false));
    }

    @Override
    public void onBindViewHolder(final DepartmentKpisAdapter.ViewHolder holder, final int position) {
        final KpiItem kpiItem = mDepartmentKpis.get(position);
        if (kpiItem != null) {
            holder.mFormulaNameTV.setText(kpiItem.getFormulaName() != null ? kpiItem.getFormulaName() : "");
            initKpiItem(holder.mValueTV, holder.mContainerLL, mAppColorsAndLimits, holder.itemView.getContext(), kpiItem);
        }
    }


    /**
     * Clears container, then adds a view to it for TEXT, GAUGE_1_COLOR, BAR and GAUGE_3_COLORS.
     * The gauge and bar views are added only when min, max and a valid result all exist. A null
     * context or an unmapped display type adds nothing.
     */
    public static void initKpiItem(TextView kpiValue, LinearLayout container, AppColorsAndLimits appColorsAndLimits, Context context, KpiItem kpiItem) {
        // Rows are recycled, so old widgets are removed and the value view is made visible again
        // before anything is added. Without this, widgets would stack, and a TEXT row would leave
        // the value hidden for the next item.
        container.removeAllViews();
        kpiValue.setVisibility(View.VISIBLE);

        if (kpiItem.isResultValid()) {
            // Shown with two decimals through KpiBarView.getValueText; an invalid result leaves
            // the text empty but still lets the widget switch run.
            kpiValue.setText(KpiBarView.getValueText(kpiItem.getResult(), 2));

            // A missing min or max, or both zero, means no range is set, so the value is drawn in
            // black instead of a limit color.
            if (kpiItem.getMinValue() == null || kpiItem.getMaxValue() == null
                    || (kpiItem.getMinValue() == 0 && kpiItem.getMaxValue() == 0)) {
                kpiValue.setTextColor(Color.BLACK);
            } else {
                // Both bounds exist here and at least one is non-zero, so findColor uses the
                // configured limits.
                kpiValue.setTextColor(Color.parseColor(findColor(kpiItem.getMaxValue(), kpiItem.getMinValue(), kpiItem.getResult(), appColorsAndLimits)));
            }
        } else {
            kpiValue.setText("");
        }

        // getDisplayTypeFromId never returns GAUGE_2_COLORS, so the switch has no case for it;
        // unmapped ids add nothing and leave the value text visible.
        if (context != null && KpiDisplayType.getDisplayTypeFromId(kpiItem.getDisplayType()) != null) {
            switch (Objects.requireNonNull(KpiDisplayType.getDisplayTypeFromId(kpiItem.getDisplayType()))) {
                case TEXT:
                    // The text variant shows the value and range itself, so the separate value
                    // view is hidden. If min, max or a valid result is missing, the added layout
                    // is empty but the value stays hidden.
                    container.addView(initTextView(kpiItem, context, appColorsAndLimits));
                    kpiValue.setVisibility(View.GONE);
                    break;
                case GAUGE_1_COLOR:
                    // Each gauge or bar is drawn only when both bounds and a valid result exist;
                    // otherwise the container stays empty.
                    if (kpiItem.getMaxValue() != null && kpiItem.getMinValue() != null && kpiItem.isResultValid()) {
                        GaugeHelper gaugeHelper1Color = new GaugeHelper(KpiDisplayType.GAUGE_1_COLOR, appColorsAndLimits);
                        gaugeHelper1Color.setMinValue(kpiItem.getMinValue());
                        gaugeHelper1Color.setMaxValue(kpiItem.getMaxValue());
                        gaugeHelper1Color.setCurrentValue(kpiItem.getResult());
                        gaugeHelper1Color.initOptions();
                        container.addView(gaugeHelper1Color.getChartView(context));
                    }
                    break;
                case BAR:
                    if (kpiItem.getMaxValue() != null && kpiItem.getMinValue() != null && kpiItem.isResultValid()) {
                        KpiBarView bar = new KpiBarView(context);
                        // The bar uses the same color rule as the value text.
                        bar.setValueColor(findColor(kpiItem.getMaxValue(), kpiItem.getMinValue(), kpiItem.getResult(), appColorsAndLimits));
                        bar.setMaxValue(kpiItem.getMaxValue().floatValue());
                        bar.setMinValue(kpiItem.getMinValue().floatValue());
                        // The bounds are passed again here truncated to int; for example, min 0.5
                        // and max 99.9 arrive as 0 and 99.
                        bar.setCurrentValue(kpiItem.getResult(), kpiItem.getMinValue().intValue(), kpiItem.getMaxValue().intValue());
                        bar.invalidate();
                        container.addView(bar);
                    }
                    break;
                case GAUGE_3_COLORS:
                    if (kpiItem.getMaxValue() != null && kpiItem.getMinValue() != null && kpiItem.isResultValid()) {
                        GaugeHelper gaugeHelper3Colors = new GaugeHelper(KpiDisplayType.GAUGE_3_COLORS, appColorsAndLimits);
                        gaugeHelper3Colors.setMinValue(kpiItem.getMinValue());
                        gaugeHelper3Colors.setMaxValue(kpiItem.getMaxValue());
                        gaugeHelper3Colors.setCurrentValue(kpiItem.getResult());
                        gaugeHelper3Colors.initOptions();
                        View chartView = gaugeHelper3Colors.getChartView(context);
                        chartView.setVerticalScrollBarEnabled(false);
                        chartView.setHorizontalScrollBarEnabled(false);
                        chartView.setScrollBarSize(0);
                        container.addView(chartView);
                    }
                    break;
            }
        }
    }

    /**
     * Builds a vertical layout of a spacer, the colored result and a "min - max" range line. With
     * a null item, an invalid result or a missing bound, it returns only the empty padded layout.
     */
    public static LinearLayout initTextView(KpiItem kpiItem, Context context, AppColorsAndLimits appColorsAndLimits) {
        LinearLayout textContainer = initLinearLayout(context);
        textContainer.setPadding(0, 0, 0, 15);

        if (kpiItem != null && kpiItem.isResultValid() && kpiItem.getMaxValue() != null && kpiItem.getMinValue() != null) {

            View space = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Weight 1 lets the spacer take any spare height in the vertical layout, which keeps
            // the two texts at the bottom.
            params.weight = 1;
            space.setLayoutParams(params);
            textContainer.addView(space);

            TextView value = createTextView(context, KpiBarView.getValueText(kpiItem.getResult(), 2), 22, ContextCompat.getColor(context, R.color.gray2));
            // The gray passed to createTextView is replaced by the limit color here; the range
            // line keeps the gray.
            value.setTextColor(Color.parseColor(findColor(kpiItem.getMaxValue(), kpiItem.getMinValue(), kpiItem.getResult(), appColorsAndLimits)));
            textContainer.addView(value);

            TextView range = createTextView(context, KpiBarView.getValueText(kpiItem.getMinValue(), 2), 17, ContextCompat.getColor(context, R.color.gray2));
            range.append(" - " + KpiBarView.getValueText(kpiItem.getMaxValue().doubleValue(), 2));
            textContainer.addView(range);
        }

        return textContainer;
    }


    /**
     * Maps result to a percentage of the min..max range and compares it to the configured limits.
     * Example: min 20, max 120, result 70 gives a step of 1 and a percentage of 50; min -100, max
     * 100, result 0 gives 50 too.
     */
    public static String findColor(Double max, Double min, double result, AppColorsAndLimits appColorsAndLimits) {
        // max and min are unboxed here, so callers must pass both non-null. When they are equal
        // the step is 0: with min = max = 50, a result of 60 gives positive infinity and the high
        // color, and a result of 50 gives NaN, which fails both comparisons and yields the medium
        // color.
        double precent = (max - min) / 100;
        double modifiedResult = (result - min) / precent;
        // Bounds that are both 0 mean no range, so the fixed gray is returned whatever the result.
        if (appColorsAndLimits != null && (min != 0 || max != 0)) {
            // The limits are percentages of the range, and the comparisons are strict: with a high
            // limit of 80, a percentage of exactly 80 still gets the medium color.
            if (modifiedResult > appColorsAndLimits.getHighLimit()) {
                return appColorsAndLimits.getHighColor();
            } else if (modifiedResult < appColorsAndLimits.getLowLimit()) {
                return appColorsAndLimits.getLowColor();
            } else {
                return appColorsAndLimits.getMediumColor();
            }
        } else {
            return "#868686";
        }
    }

    /**
     * The last parameter is the starting text color as a resolved color int, not a resource id.
     */
    private static TextView createTextView(Context context, String text, int textSize, int gray2) {
        TextView value = new TextView(context);
        value.setMaxLines(1);
        value.setTextSize(textSize);
        value.setTextColor(gray2);
        value.setGravity(Gravity.CENTER_HORIZONTAL);
        value.setTypeface(ResourcesCompat.getFont(context, R.font.proxima_nova_semibold));
        value.setText(text);
        return value;
    }

    /**
     * Full width, content height and bottom gravity within its parent; children stack vertically.
     */
    private static LinearLayout initLinearLayout(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        linearLayout.setLayoutParams(layoutParams);
        return linearLayout;
    }

    @Override
    public int getItemCount() {
        return mDepartmentKpis.size();
    }

    /**
     * Looks up the three row views once per holder, so binding does not search the view hierarchy
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mFormulaNameTV;
        private final TextView mValueTV;
        private final LinearLayout mContainerLL;

        ViewHolder(View itemView) {
            super(itemView);
            mFormulaNameTV = itemView.findViewById(R.id.IKWG_formula_name_TV);
            mValueTV = itemView.findViewById(R.id.IKWG_value_TV);
            mContainerLL = itemView.findViewById(R.id.IKWG_container_LL);
        }
    }


    public enum KpiDisplayType {
        TEXT,
        GAUGE_1_COLOR,
        GAUGE_2_COLORS,
        GAUGE_3_COLORS,
        BAR;

        /**
         * Ids 1, 2, 4 and 5 map to TEXT, GAUGE_1_COLOR, GAUGE_3_COLORS and BAR; id 3 and any other
         * id return null, so GAUGE_2_COLORS is never produced.
         */
        public static KpiDisplayType getDisplayTypeFromId(int id) {
            switch (id) {
                case 1:
                    return TEXT;
                case 2:
                    return GAUGE_1_COLOR;
                case 4:
                    return GAUGE_3_COLORS;
                case 5:
                    return BAR;
            }
            return null;
        }
    }
}
