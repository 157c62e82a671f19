/*
 * Binds LogDevModel entries to rows of the log_dev_item layout, each row showing a time, title and
 * message. The adapter keeps the list reference it is given and reads it by position on every
 * bind, so changes to that list appear only after a notify call.
 */
package com.talmero.emerald.utils.logScreen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;

import java.util.ArrayList;

public class LogDevAdapter extends RecyclerView.Adapter<LogDevAdapter.MyViewHolder> {

    private ArrayList<LogDevModel> log;

    /**
     * The three TextViews are looked up once when the holder is created, and each later bind
     * reuses them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public TextView title;
        public TextView message;

        MyViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.LDI_time);
            title = view.findViewById(R.id.LDI_title);
            message = view.findViewById(R.id.LDI_msg);
        }
    }

    public LogDevAdapter(ArrayList<LogDevModel> log) {
        // Stores the caller's list itself, not a copy. setData later clears and refills this same
        // object, so the caller's list changes too.
        this.log = log;

    }

    /**
     * clear runs before addAll, so passing the adapter's own list object leaves it empty.
     */
    public void setData(ArrayList<LogDevModel> log){
        this.log.clear();
        this.log.addAll(log);
        // Rebinds every row, since no per-item change is tracked.
        this.notifyDataSetChanged();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.log_dev_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        holder.title.setText(log.get(position).getTitle());
        holder.time.setText(log.get(position).getTime());
        holder.message.setText(log.get(position).getMessage());
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the stored list, so an empty list shows no rows.
        return log.size();
    }
}
