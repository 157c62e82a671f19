/*
 * Holder for a site row that adds a pie chart view and a value text view to the inherited site
 * name; all three are looked up once, in the constructors.
 */
package com.talmero.emerald.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import com.talmero.emerald.R;
import com.talmero.emerald.views.PieChartView;

public class MultiSitePieViewHolder extends MultiSiteBaseViewHolder {

    public PieChartView pieChartView;
    public TextView peeValue;

    public MultiSitePieViewHolder(View view) {
        super(view);
        pieChartView = view.findViewById(R.id.pie_chart_view);
        peeValue = view.findViewById(R.id.pee_value);
    }

}
