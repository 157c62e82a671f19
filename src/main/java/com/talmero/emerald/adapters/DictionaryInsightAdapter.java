/*
 * Binds a flat list of strings to text cells in a RecyclerView, one cell per index. Cells are
 * inflated with the context given at construction, not the parent's.
 */
package com.talmero.emerald.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.databinding.DictionaryItemBinding;

import java.util.List;

/**
 * One text cell per string. The caller's grid layout manager wraps the cells into table rows.
 */
public class DictionaryInsightAdapter extends RecyclerView.Adapter<DictionaryInsightAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Held by reference, not copied, so the caller's later edits show only after it notifies the
     * adapter.
     */
    private final List<String> mCells;

    public DictionaryInsightAdapter(Context context, List<String> cells) {
        mContext = context;
        mCells = cells;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the stored context, so cells take its theme; attachToParent is false
        // because RecyclerView adds the row itself.
        return new ViewHolder(DictionaryItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each position shows the string at the same index in the list.
        holder.binding.infoText.setText(mCells.get(position));
    }

    @Override
    public int getItemCount() {
        return mCells.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final DictionaryItemBinding binding;

        public ViewHolder(DictionaryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
