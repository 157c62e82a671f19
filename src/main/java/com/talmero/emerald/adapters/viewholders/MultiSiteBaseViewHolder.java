/*
 * Shared holder for per-site rows: it looks up the site name view, which each subclass layout
 * needs under that id or the field stays null.
 */
package com.talmero.emerald.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;

public class MultiSiteBaseViewHolder extends RecyclerView.ViewHolder {

    public TextView siteName;

    MultiSiteBaseViewHolder(View view) {
        super(view);
        siteName = view.findViewById(R.id.site_name);
    }
}
