/*
 * Draws four tab indicators: the tab at the selected index gets a blue rounded background and the
 * others a white one.
 */
package com.talmero.emerald.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;

public class GifTabsAdapter extends RecyclerView.Adapter<GifTabsAdapter.ViewHolder>{

    /**
     * The same count as the four pages of GifPagerAdapter.
     */
    private static final int TAB_NUM = 4;
    /**
     * Set only by the constructor. An index outside 0 to 3 highlights no tab.
     */
    private int mSelected;

    public GifTabsAdapter(int selected) {
        mSelected = selected;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gif_tab_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Both branches set the background, so a recycled holder never keeps the previous
        // highlight.
        if (position ==  mSelected) {
            holder.tab.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.rounded_tab_blue));
        } else {
            holder.tab.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.rounded_tab_white_five));
        }
    }

    @Override
    public int getItemCount() {
        return TAB_NUM;
    }

    /**
     * Wraps the gif_tab_fl frame, whose background marks the selection.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final FrameLayout tab;
        public ViewHolder(View itemView) {
            super(itemView);

            tab = itemView.findViewById(R.id.gif_tab_fl);
        }
    }



}
