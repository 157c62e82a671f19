/*
 * Site row holder that adds one status text view beside the inherited site name, found once when
 * the holder is built.
 */
package com.talmero.emerald.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import com.talmero.emerald.R;

public class NoDataOrLoginFailedViewHolder extends MultiSiteBaseViewHolder {
    public TextView stateData;
    public NoDataOrLoginFailedViewHolder(View view) {
        super(view);
        stateData = view.findViewById(R.id.state_data);
    }
}
