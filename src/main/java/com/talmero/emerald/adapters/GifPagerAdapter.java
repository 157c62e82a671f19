/*
 * Supplies four fixed pages. Each page loads a remote animated GIF with Glide into an image view
 * and sets a matching title and text from string resources. The page index alone decides the
 * content, so getItemCount and switch cases 0 to 3 must stay in step.
 */
package com.talmero.emerald.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talmero.emerald.R;

public class GifPagerAdapter  extends RecyclerView.Adapter<GifPagerAdapter.GifHolder>{

    /**
     * Remote GIF sources in page order: this one for page 0, then favorite, dashboard and task for
     * pages 1 to 3.
     */
    private static final String GIF_SPN = "https://assets.example/ManagerAnimations/first.gif";
    private static final String GIF_FAVORITE = "https://assets.example/ManagerAnimations/favorite_insights.gif";
    private static final String GIF_DASHBOARD = "https://assets.example/ManagerAnimations/dashboard.gif";
    private static final String GIF_TASK = "https://assets.example/ManagerAnimations/task.gif";

    @NonNull
    @Override
    public GifHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v  = LayoutInflater.from(parent.getContext()).inflate(R.layout.gif_pager_item, parent, false);
        return new GifHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GifHolder holder, int position) {

        // A position outside 0 to 3 matches no case and leaves a recycled holder showing its
        // previous page.
        switch (position) {
            // Glide.with on the item's context ties the load to that context's lifecycle, and
            // into() replaces any earlier load on the same view.
            case 0: Glide.with(holder.itemView.getContext()).load(GIF_SPN).into(holder.gifView);
                holder.gifText.setText(holder.itemView.getContext().getText(R.string.gif_machine_performance));
                holder.gifTitle.setText(holder.itemView.getContext().getText(R.string.gif_machine_performance_title));
                break;
            case 1: Glide.with(holder.itemView.getContext()).load(GIF_FAVORITE).into(holder.gifView);
                holder.gifText.setText(holder.itemView.getContext().getText(R.string.gif_favorite_insights));
                holder.gifTitle.setText(holder.itemView.getContext().getText(R.string.gif_favorite_insights_title));
                break;
            case 2: Glide.with(holder.itemView.getContext()).load(GIF_DASHBOARD).into(holder.gifView);
                holder.gifText.setText(holder.itemView.getContext().getText(R.string.gif_insights_templates));
                holder.gifTitle.setText(holder.itemView.getContext().getText(R.string.gif_insights_templates_title));
                    break;
            case 3: Glide.with(holder.itemView.getContext()).load(GIF_TASK).into(holder.gifView);
                holder.gifText.setText(holder.itemView.getContext().getText(R.string.gif_sub_task_and_notes));
                    holder.gifTitle.setText(holder.itemView.getContext().getText(R.string.gif_sub_task_and_notes_title));
                    break;
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at four, one page for each GIF constant.
        return 4;
    }

    /**
     * Holds the GIF image view and the text and title views for one page.
     */
    public class GifHolder extends RecyclerView.ViewHolder {

        private final ImageView gifView;
        private final TextView gifText;
        private final TextView gifTitle;
        public GifHolder(View itemView) {
            super(itemView);
            gifView =itemView.findViewById(R.id.gif_pager_gif_view);
            gifText =itemView.findViewById(R.id.gif_pager_text_tv);
            gifTitle =itemView.findViewById(R.id.gif_pager_title_tv);
        }
    }
}
