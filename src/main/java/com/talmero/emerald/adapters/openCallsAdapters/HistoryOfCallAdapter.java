/*
 * Shows each history entry of one service call as a row with its date and a status icon and text.
 * The date comes from the entry's Date or, failing that, is parsed from its response-date text and
 * written back to the entry. The response type arrives as text, is parsed to an int and is mapped
 * to one of five statuses, with every other value shown as waiting for reply.
 */
package com.talmero.emerald.adapters.openCallsAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.databinding.ItemHistoryOfCallBinding;
import com.talmero.emerald.server.responses.allOpenCallsResponse.HistoryItem;
import com.talmero.emerald.utils.TimeUtils;

import java.util.Date;
import java.util.List;

/**
 * The history of one service call, in the order given (newest first): each step's date and the
 * status it set.
 */
public class HistoryOfCallAdapter extends RecyclerView.Adapter<HistoryOfCallAdapter.ViewHolder> {

    private final List<HistoryItem> mHistory;
    private final int mTypeScreen;

    /**
     * The list is kept by reference; binding writes parsed dates back into its entries.
     */
    public HistoryOfCallAdapter(List<HistoryItem> history, int typeScreen) {
        mHistory = history;
        mTypeScreen = typeScreen;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemHistoryOfCallBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.updateItem(mHistory.get(position));
    }

    @Override
    public int getItemCount() {
        return mHistory.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ItemHistoryOfCallBinding binding;

        public ViewHolder(ItemHistoryOfCallBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void updateItem(HistoryItem historyItem) {
            // Server entries carry their date as text; entries added by the app carry a Date.
            Date date = historyItem.getDate();
            // Text is parsed only when no Date is stored yet, and storing the result lets a later
            // rebind of the same entry skip the parse. If parsing yields null, nothing useful is
            // stored and the next bind tries again.
            if (date == null && historyItem.getResponseDate() != null) {
                date = TimeUtils.getDateForNotification(historyItem.getResponseDate());
                historyItem.setDate(date);
            }
            // An entry with no usable date shows empty text. Otherwise it shows day/month/year
            // with 24-hour hours and minutes.
            binding.IHOCDateOfStatusTV.setText(date == null ? "" : TimeUtils.getDateFromFormat(date, "dd/MM/yyyy HH:mm"));
            setStatus(parseResponseType(historyItem.getResponseType()));
        }

        /**
         * Null or non-numeric text makes parseInt throw NumberFormatException and gives 0, which
         * setStatus shows as waiting for reply. For example "5" gives 5 (finished) and "abc" gives
         * 0.
         */
        private int parseResponseType(String responseType) {
            try {
                return Integer.parseInt(responseType);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /**
         * Response types: 1 accepted, 2 declined, 4 service started, 5 finished, 6 cancelled. Any
         * other value shows as waiting for reply.
         */
        private void setStatus(int responseType) {
            // The context comes from the row view, since the adapter keeps none.
            Context context = itemView.getContext();
            switch (responseType) {
                case 1:
                    binding.IHOCImageStatusIV.setImageResource(R.drawable.ic_approved_call_new);
                    binding.IHOCStatusOfCallTV.setText(context.getString(R.string.approved));
                    break;
                case 2:
                    binding.IHOCImageStatusIV.setImageResource(R.drawable.ic_declined_new);
                    binding.IHOCStatusOfCallTV.setText(context.getString(R.string.decline));
                    break;
                case 4:
                    binding.IHOCImageStatusIV.setImageResource(R.drawable.ic_start_service_new);
                    binding.IHOCStatusOfCallTV.setText(context.getString(R.string.start_service));
                    break;
                case 5:
                    binding.IHOCImageStatusIV.setImageResource(R.drawable.ic_finished_new);
                    binding.IHOCStatusOfCallTV.setText(context.getString(R.string.finish_service_));
                    break;
                // Cancelled uses the declined icon with its own text.
                case 6:
                    binding.IHOCImageStatusIV.setImageResource(R.drawable.ic_declined_new);
                    binding.IHOCStatusOfCallTV.setText(context.getString(R.string.cancelled));
                    break;
                // Reached by 0 from a failed parse and by any type without a case, such as 3.
                default:
                    binding.IHOCImageStatusIV.setImageResource(R.drawable.ic_waiting_for_reply_new);
                    binding.IHOCStatusOfCallTV.setText(context.getString(R.string.waiting_for_replay));
                    break;
            }
        }
    }
}
