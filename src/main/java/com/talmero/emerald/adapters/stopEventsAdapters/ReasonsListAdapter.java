/*
 * Shows stop reasons as tappable rows in one of four styles. The style follows from two facts:
 * whether the item's clicked flag is set, and whether it carries both a category name and a
 * category color. Rows with both get a top color bar and a category label, while the others get a
 * side color bar in the reason's own color and no label. Selected rows of either kind use a purple
 * background and white text. setItemClicked moves the single clicked flag within the shared list,
 * and each tap hands the row's current position and item to the listener.
 */
package com.talmero.emerald.adapters.stopEventsAdapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.fragments.reportStopEvent.ReportStopEventFragment;
import com.talmero.emerald.server.responses.stopReasons.ReasonsItem;

import java.util.List;

/**
 * list reasons adapter.
 */
public class ReasonsListAdapter extends RecyclerView.Adapter<ReasonsListAdapter.ViewHolder> {


    /**
     * The list is kept by reference, so clicked flags are written into the caller's own items.
     */
    private final List<ReasonsItem> mReasonList;
    private final ReportStopEventFragment.OnSelectReasonEvent mListener;

    public ReasonsListAdapter(List<ReasonsItem> reasonList, ReportStopEventFragment.OnSelectReasonEvent listener) {
        mReasonList = reasonList;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_reasons_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ReasonsItem reasonsItem = mReasonList.get(position);
        holder.setItem(reasonsItem, mListener);
    }

    /**
     * Clears every flag, then sets the one at position, so at most one reason is flagged. A
     * negative position leaves none flagged. No notify call is made here, so rows restyle only
     * when they are rebound.
     */
    public void setItemClicked(int position) {
        for (ReasonsItem reasonsItem : mReasonList) {
            reasonsItem.setClicked(false);
        }
        if (position >= 0) {
            mReasonList.get(position).setClicked(true);
        }
    }

    @Override
    public int getItemCount() {
        return mReasonList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout myItemReason;
        ImageView myIconReason;
        TextView myNameReasonTv;
        TextView myNameCategoryTv;
        View myTopColorView, mySideColorView;

        public void setItem(final ReasonsItem reasonsItem, final ReportStopEventFragment.OnSelectReasonEvent listener) {
            myNameReasonTv.setText(reasonsItem.getEName());
            // Both category fields must be non-null for the all-results style. A single null
            // selects the standard style.
            if (reasonsItem.isClicked()) {
                if (reasonsItem.getCategoryName() != null && reasonsItem.getCategoryColorID() != null) {
                    setClickedAllResultsItem(reasonsItem);
                } else {
                    setClickedStandardItem();
                }
            } else {
                //If is a all results item
                if (reasonsItem.getCategoryName() != null && reasonsItem.getCategoryColorID() != null) {
                    setNotClickedAllResultsItem(reasonsItem);
                } else {
                    //If not is a all results item
                    setNotClickedStandardItem(reasonsItem);
                }
            }

            // This runs after the style method, so the icon's visibility is decided by the icon ID
            // alone. It overrides any visibility set while styling.
            if (reasonsItem.getIconID() != null) {
                myIconReason.setVisibility(View.VISIBLE);
            } else {
                myIconReason.setVisibility(View.GONE);
            }


            myItemReason.setOnClickListener((v -> {
                // The position is read at tap time, so it reflects moves since binding.
                // RecyclerView returns NO_POSITION (-1) when the holder has no adapter position.
                listener.onSelectReason(getAbsoluteAdapterPosition(), reasonsItem);
            }));

        }

        private void setNotClickedAllResultsItem(ReasonsItem reasonsItem) {
            myItemReason.setBackgroundResource(R.drawable.background_grey_for_item_report_event);
            myNameReasonTv.setTextColor(Color.BLACK);
            // The reason name gets one line because the category label also shows. Standard rows
            // allow two lines.
            myNameReasonTv.setMaxLines(1);
            myNameCategoryTv.setTextColor(Color.BLACK);
            mySideColorView.setVisibility(View.GONE);
            myTopColorView.setVisibility(View.VISIBLE);
            myTopColorView.setBackgroundResource(R.drawable.background_only_top_corners);
            // mutate() gives this view its own drawable state, so setting the color does not tint
            // other rows that load the same resource.
            GradientDrawable gradientDrawable = (GradientDrawable) myTopColorView.getBackground().mutate();
            gradientDrawable.setColor(Color.parseColor(reasonsItem.getCategoryColorID()));
            myNameCategoryTv.setVisibility(View.VISIBLE);
            myNameCategoryTv.setText(reasonsItem.getCategoryName());
        }

        private void setNotClickedStandardItem(ReasonsItem reasonsItem) {
            // Only a nonzero resource ID is applied as the icon's background.
            int reasonIcon = reasonsItem.getReasonIcon(myIconReason.getContext());
            if (reasonIcon != 0) {
                myIconReason.setVisibility(View.VISIBLE);
                myIconReason.setBackground(myIconReason.getContext().getResources().getDrawable(reasonIcon));

            }

            myItemReason.setBackgroundResource(R.drawable.background_grey_for_item_report_event);
            myNameReasonTv.setTextColor(Color.BLACK);
            myNameReasonTv.setMaxLines(2);
            myNameCategoryTv.setTextColor(Color.BLACK);
            myTopColorView.setVisibility(View.GONE);
            myNameCategoryTv.setVisibility(View.GONE);
            mySideColorView.setVisibility(View.VISIBLE);
            mySideColorView.setBackgroundResource(R.drawable.background_only_left_corners);
            GradientDrawable gradientDrawable = (GradientDrawable) mySideColorView.getBackground().mutate();
            // The side bar takes the reason's own color, not the category color that all-results
            // rows use.
            gradientDrawable.setColor(Color.parseColor(reasonsItem.getColorID()));
        }

        private void setClickedAllResultsItem(ReasonsItem reasonsItem) {
            myItemReason.setBackgroundResource(R.drawable.background_purple_button);
            myNameReasonTv.setTextColor(Color.WHITE);
            myNameReasonTv.setMaxLines(1);
            myNameCategoryTv.setTextColor(Color.WHITE);
            mySideColorView.setVisibility(View.GONE);
            myTopColorView.setVisibility(View.VISIBLE);
            // The top bar uses the same purple drawable as the row background rather than the
            // category color.
            myTopColorView.setBackgroundResource(R.drawable.background_purple_button);
            myNameCategoryTv.setVisibility(View.VISIBLE);
            myNameCategoryTv.setText(reasonsItem.getCategoryName());
        }



        /**
         * Standard selected rows hide both color bars and the category label, leaving only the
         * purple background and white text.
         */
        private void setClickedStandardItem() {
            myItemReason.setBackgroundResource(R.drawable.background_purple_button);
            myNameReasonTv.setTextColor(Color.WHITE);
            myNameReasonTv.setMaxLines(2);
            myNameCategoryTv.setTextColor(Color.WHITE);
            mySideColorView.setVisibility(View.GONE);
            myTopColorView.setVisibility(View.GONE);
            myNameCategoryTv.setVisibility(View.GONE);
        }

        /**
         * The views are looked up once per holder and reused across every bind of this row.
         */
        ViewHolder(View view) {
            super(view);
            myNameCategoryTv = view.findViewById(R.id.RELI_name_category_reason);
            myNameReasonTv = view.findViewById(R.id.RELI_name_reason);
            myTopColorView = view.findViewById(R.id.RELI_top_color);
            mySideColorView = view.findViewById(R.id.RELI_side_color);
            myIconReason = view.findViewById(R.id.RELI_reason_icon);
            myItemReason = view.findViewById(R.id.RELI_item);
        }
    }
}
