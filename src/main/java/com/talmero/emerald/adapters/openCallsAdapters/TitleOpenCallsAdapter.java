package com.talmero.emerald.adapters.openCallsAdapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.databinding.ItemTitleOpenCallsBinding;
import com.talmero.emerald.event.OpenCallsEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Lists the groups of open calls with their call counts. A tap on a group posts an
 * {@link OpenCallsEvent} with this screen's type and the group's title, and the open calls screen
 * then shows that group's calls.
 */
public class TitleOpenCallsAdapter extends RecyclerView.Adapter<TitleOpenCallsAdapter.ViewHolder> {

    private final ArrayList<TitleOpenCall> mTitles;
    private final int mTypeScreen;

    public TitleOpenCallsAdapter(ArrayList<TitleOpenCall> titles, int typeScreen) {
        mTitles = titles;
        mTypeScreen = typeScreen;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemTitleOpenCallsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TitleOpenCall title = mTitles.get(position);
        holder.binding.ITOCTitleTV.setText(title.getTitle());
        holder.binding.ITOCAmountOfCallsTV.setText(String.valueOf(title.getAmountOfCalls()));
        holder.itemView.setOnClickListener(v -> EventBus.getDefault().post(new OpenCallsEvent(mTypeScreen, title.getTitle())));
    }

    @Override
    public int getItemCount() {
        return mTitles.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ItemTitleOpenCallsBinding binding;

        public ViewHolder(ItemTitleOpenCallsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
