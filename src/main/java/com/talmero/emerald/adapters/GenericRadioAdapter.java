/*
 * Lists strings as radio buttons, checks the one at the position given to the constructor, and
 * reports taps by position through OnRadioItemCheckedListener.
 */
package com.talmero.emerald.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;

import java.util.List;

public class GenericRadioAdapter extends RecyclerView.Adapter<GenericRadioAdapter.ViewHolder>{

    private final List<String> mDataList;
    private final OnRadioItemCheckedListener mListener;
    private int mSelectedPosition;

    public GenericRadioAdapter(int selectedPosition, List<String> dataList, OnRadioItemCheckedListener listener) {
        mDataList = dataList;
        mListener = listener;
        mSelectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.generic_radio_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mItemRadioBtn.setText(mDataList.get(position));
        // A selected position outside 0 to size-1 leaves every button unchecked.
        holder.mItemRadioBtn.setChecked(position == mSelectedPosition);

        // A click only reports the position captured at bind time. mSelectedPosition is set by the
        // constructor alone, so this adapter never moves the check itself.
        holder.mItemRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemChecked(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final RadioButton mItemRadioBtn;
        ViewHolder(View itemView) {
            super(itemView);
            mItemRadioBtn = itemView.findViewById(R.id.generic_radio_btn_item);
        }
    }

    public interface OnRadioItemCheckedListener {
        void onItemChecked(int position);
    }


}
