/*
 * Lists language codes by each language's name in that language, and marks the row at the selected
 * index with a check image. A tap only reports the row position to the listener.
 */
package com.talmero.emerald.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;

import java.util.Locale;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    /**
     * Set only in the constructor, so a tap does not move the check mark by itself.
     */
    private int mSelected;
    private final String[] mLanguageList;
    private final OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onLanguageSelected(int position);
    }

    public LanguageAdapter(int selectedPos, String[] languageList, OnItemClickListener listener) {
        mSelected = selectedPos;
        mLanguageList = languageList;
        mListener = listener;
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_language_item, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, final int position) {
        // The code is shown in its own language; for example, new Locale("fr") gives "français".
        Locale locale = new Locale(mLanguageList[position]);
        String language = locale.getDisplayLanguage(locale);
        holder.mLanguageTv.setText(language);

        if (mSelected == position) {
            holder.mSelectedIv.setVisibility(View.VISIBLE);
        } else
            holder.mSelectedIv.setVisibility(View.INVISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bind-time position is captured and reported as an index into mLanguageList.
                mListener.onLanguageSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLanguageList.length;
    }

    class LanguageViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mSelectedIv;
        private final TextView mLanguageTv;


        LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            mSelectedIv = itemView.findViewById(R.id.recycler_language_item_selected_iv);
            mLanguageTv = itemView.findViewById(R.id.recycler_language_item_name_tv);
        }
    }
}
