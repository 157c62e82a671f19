/*
 * Shows stop-reason categories as tiles, each with a title, an optional group icon and a bottom
 * color line parsed from the item's color string. onBindViewHolder picks one of three
 * StatusCategoryClick states from the clicked flags across the list. ViewHolder.setItem then
 * styles the tile from that state and, for two of the states, calls the listener during binding.
 * While no category is flagged, every tile is bound as ONCLICK, drawn as selected, and reports
 * onClickOnCategory with its position. Once one is flagged, only that tile keeps the selected
 * style and the others shrink to a fixed width.
 */
package com.talmero.emerald.adapters.stopEventsAdapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.fragments.reportStopEvent.ReportStopEventFragment;
import com.talmero.emerald.server.responses.stopReasons.EventsAndGroupsItem;

import java.util.List;

public class ReasonCategoryAdapter extends RecyclerView.Adapter<ReasonCategoryAdapter.ViewHolder> {

    private final List<EventsAndGroupsItem> categoryList;
    private final ReportStopEventFragment.OnClickCategoryEventListener mListener;
    /**
     * A scratch value rewritten on each bind; no row depends on what an earlier bind left in it.
     */
    private ViewHolder.StatusCategoryClick statusCategoryClick;

    public ReasonCategoryAdapter(
            List<EventsAndGroupsItem> mCategoryList,
            ReportStopEventFragment.OnClickCategoryEventListener listener) {
        categoryList = mCategoryList;
        mListener = listener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.report_event_category_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        EventsAndGroupsItem eventsAndGroupsItem = categoryList.get(position);
        // A flagged item is ALREADY_CLICKED. Otherwise the tile is NOT_CLICKED when some other
        // item is flagged, or ONCLICK when none is.
        if (eventsAndGroupsItem.isClicked()) {
            statusCategoryClick = ViewHolder.StatusCategoryClick.ALREADY_CLICKED;
        } else if (isOneClicked()) {
            statusCategoryClick = ViewHolder.StatusCategoryClick.NOT_CLICKED;
        } else {
            statusCategoryClick = ViewHolder.StatusCategoryClick.ONCLICK;
        }

        holder.setItem(eventsAndGroupsItem, statusCategoryClick, mListener);
    }


    /**
     * A linear scan over the list, so binding all n rows can take on the order of n squared
     * checks. An empty list returns false.
     */
    public boolean isOneClicked() {
        for (EventsAndGroupsItem eventsAndGroupsItem : categoryList) {
            if (eventsAndGroupsItem.isClicked()) return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout myLinearLayout;
        LinearLayout myTitleLinearLayout;
        TextView myTextView;
        View myLineColorView;
        ImageView myIconCategory;
        int myIcon;
        String myColorCategoryId;


        ViewHolder(View view) {
            super(view);
            myTextView = view.findViewById(R.id.RECI_category_title);
            myLinearLayout = view.findViewById(R.id.RECI_category_item);
            myLineColorView = view.findViewById(R.id.RECI_category_line_colored);
            myIconCategory = view.findViewById(R.id.RECI_category_icon);
            myTitleLinearLayout = view.findViewById(R.id.RECI_category_layout_title);

        }

        public void setItem(EventsAndGroupsItem eventsAndGroupsItem, StatusCategoryClick statusCategoryClick, final ReportStopEventFragment.OnClickCategoryEventListener listener) {
            myTextView.setText(eventsAndGroupsItem.getEName());

            // Both backgrounds are set on every bind, so the GradientDrawable casts below always
            // get these shape resources, whatever a recycled tile held.
            myTitleLinearLayout.setBackgroundResource(R.drawable.background_only_top_corners);
            myLineColorView.setBackgroundResource(R.drawable.background_only_bottom_corners);

            //Set icon and color category
            myColorCategoryId = eventsAndGroupsItem.getColorID();

            // A result of 0 means no icon. The image is then cleared so a recycled tile does not
            // keep another group's icon.
            myIcon = eventsAndGroupsItem.getGroupIcon(myIconCategory.getContext());
            if (myIcon != 0) {
                myIconCategory.setImageDrawable(myIconCategory.getContext().getResources().getDrawable(myIcon));
            } else {
                myIconCategory.setImageDrawable(null);
            }

            final GradientDrawable gradientDrawableLineColor = (GradientDrawable) myLineColorView.getBackground();
            final GradientDrawable gradientDrawableLayoutToChange = (GradientDrawable) myTitleLinearLayout.getBackground();
            // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on an unknown color string.
            gradientDrawableLineColor.setColor(Color.parseColor(myColorCategoryId));

            switch (statusCategoryClick) {
                case ONCLICK:

                    setClickedItem(gradientDrawableLayoutToChange, myColorCategoryId, listener, statusCategoryClick);
                    // This runs while binding, not on a tap. Every tile bound while nothing is
                    // flagged reports its own position to the listener.
                    listener.onClickOnCategory(getAbsoluteAdapterPosition());
                    break;
                case ALREADY_CLICKED:
                    setClickedItem(gradientDrawableLayoutToChange, myColorCategoryId, listener, statusCategoryClick);
                    // A flagged tile reports onCategoryClicked each time it is rebound, for
                    // example when it scrolls back into view.
                    listener.onCategoryClicked(getAbsoluteAdapterPosition());
                    break;
                case NOT_CLICKED:
                    setNotClickedItem(gradientDrawableLayoutToChange, listener, statusCategoryClick);

                    break;
            }


            // A tap always calls onClickOnCategory with the current adapter position, whatever the
            // tile's state. No flag is changed here.
            myLinearLayout.setOnClickListener(((View view) -> {
                listener.onClickOnCategory(getAbsoluteAdapterPosition());

            }));

        }


        private void setClickedItem(GradientDrawable gradientDrawableLayout, String colorMachine, ReportStopEventFragment.OnClickCategoryEventListener
                listener, StatusCategoryClick statusCategoryClick) {
            //Set a light tint of the category color in layout's background
            gradientDrawableLayout.setColor(ColorUtils.blendARGB(Color.parseColor(colorMachine), Color.WHITE, 0.7f));

            myIconCategory.setColorFilter(Color.BLACK);

            // Selected tiles size to their content, unlike the fixed 110dp width that unselected
            // tiles get.
            myTitleLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            myLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }

        private void setNotClickedItem(GradientDrawable gradientDrawableLayout, ReportStopEventFragment.OnClickCategoryEventListener
                listener, StatusCategoryClick statusCategoryClick) {

            //Set background's layout color
            gradientDrawableLayout.setColor(Color.WHITE);

            // Set icon's color
            myIconCategory.setColorFilter(Color.GRAY);

            // Set layout size
            myTitleLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // applyDimension scales 110dp by the screen density, for example to 220 px at density
            // 2.0. The cast then truncates any fraction.
            myLinearLayout.setLayoutParams(new LinearLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, myLinearLayout.getContext().getResources().getDisplayMetrics()), LinearLayout.LayoutParams.MATCH_PARENT));


        }

        /**
         * ONCLICK means nothing is flagged, ALREADY_CLICKED means this item is flagged, and
         * NOT_CLICKED means another item is flagged.
         */
        public enum StatusCategoryClick {
            ONCLICK,
            ALREADY_CLICKED,
            NOT_CLICKED
        }


    }
}
