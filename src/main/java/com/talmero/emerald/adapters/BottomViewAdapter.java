/*
 * Binds a list of MyBottomNavigationView.ExtraItem entries into bottom navigation rows, each
 * showing an icon and a title. A click on a row looks up that row's enum item, and listenerSwitch
 * routes it to the matching method of the MyBottomNavigationListener given to the constructor. The
 * list is kept by reference, so the item count and bindings always read the caller's current list.
 */
package com.talmero.emerald.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.models.enums.BottomNavigationItems;
import com.talmero.emerald.views.MyBottomNavigationView;

import java.util.ArrayList;

public class BottomViewAdapter extends RecyclerView.Adapter<BottomViewAdapter.BottomViewHolder> {

    /**
     * Stored as passed rather than copied, so changes the caller makes appear only after the
     * adapter is notified of them.
     */
    private final ArrayList<MyBottomNavigationView.ExtraItem> mList;
    private final Context mContext;
    /**
     * Receives exactly one callback per click, chosen in listenerSwitch.
     */
    private final MyBottomNavigationView.MyBottomNavigationListener mListener;

    public BottomViewAdapter(Context context, ArrayList<MyBottomNavigationView.ExtraItem> list, MyBottomNavigationView.MyBottomNavigationListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;

    }

    @NonNull
    @Override
    public BottomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bottom_view_item, parent, false);

        return new BottomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BottomViewHolder holder, final int position) {
        // getIcon is used as a drawable resource id, resolved through the context given to the
        // constructor.
        holder.mIcon.setImageDrawable(mContext.getResources().getDrawable(mList.get(position).getIcon()));
        holder.mTitle.setText(mList.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() { // when user click on any item in bottom view call switch.
            @Override
            public void onClick(View v) {
                // Reads the holder's adapter position at click time instead of the bound position,
                // so the click maps to the right item even if rows moved after binding.
                listenerSwitch(mList.get(holder.getAdapterPosition()).getEnumItem());
            }
        });
    }

    //  From bottom view switch and call specific function base on item user click

    private void listenerSwitch(BottomNavigationItems item) {
        // Each listed constant calls one listener method and then breaks, so a single click
        // triggers only one callback.
        switch (item) {
            case PRODUCTION:
                mListener.onProductionSelected();
                break;
            case INSIGHTS:
                mListener.onInsightsSelected();
                break;
            case MAINTENANCE:
                mListener.onMaintenanceSelected();
                break;
            case TUTORIALS:
                mListener.onTutorialSelected();
                break;
            case SETTINGS:
                mListener.onSettingsSelected();
                break;
            case TASKS:
                mListener.onTasksSelected();
                break;
            case MORE:
                mListener.onMoreSelected();
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Looks up the icon and title views once per inflated row, so onBindViewHolder can reuse them
     * without searching the layout again.
     */
    public class BottomViewHolder extends RecyclerView.ViewHolder {
        ImageView mIcon;
        public TextView mTitle;

        BottomViewHolder(@NonNull View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.bottom_view_icon_iv);
            mTitle = itemView.findViewById(R.id.bottom_view_title_tv);

        }
    }
}
