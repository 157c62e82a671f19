/*
 * Shows template thumbnails as circles with a name, in English or the other language according to
 * the default language read once at construction. A tap reports the adapter position to the
 * listener. When always-visible mode is on, the tap also marks only the tapped template as shown
 * and redraws every row, so that only its circle uses the selected drawable. The adapter keeps a
 * reference to the caller's list, so the shown flags it changes are the caller's objects.
 */
package com.talmero.emerald.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.server.responses.TemplateData;
import com.talmero.emerald.utils.LanguageHelper;

import java.util.ArrayList;

public class ThumbsAdapter extends RecyclerView.Adapter<ThumbsAdapter.ViewHolder> {

    private final   ArrayList<TemplateData> mThumbsList;
    private final   ThumbsAdapterListener   mListener;
    /**
     * Read once in the constructor, so a later language change is only picked up by a new adapter.
     */
    private final   boolean                 isEname;
    /**
     * When true, each tap moves the single shown flag to the tapped item; when false, taps only
     * notify the listener.
     */
    private final   boolean                 mIsAlwaysVisibleState;

    public interface ThumbsAdapterListener {
        void onThumbClicked(int pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout mFrameFl;
        private TextView mNameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.TII_thumb_name_tv);
            mFrameFl = itemView.findViewById(R.id.TII_thumb_frame_fl);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener runs before the flags change, so during this call the list
                    // still holds the previous shown state.
                    mListener.onThumbClicked(getAdapterPosition());
                    if (mIsAlwaysVisibleState) {
                        for (TemplateData templateData : mThumbsList) {
                            templateData.setShown(false);
                        }
                        // Clearing every flag first and then setting one leaves exactly one shown
                        // item, e.g. tapping row 2 after row 0 clears row 0 and marks row 2.
                        mThumbsList.get(getAdapterPosition()).setShown(true);
                        // A full refresh is needed because the previously shown row, anywhere in
                        // the list, must redraw with the unselected circle.
                        notifyDataSetChanged();
                    }
                }
            });

        }

    }


    public ThumbsAdapter(ArrayList<TemplateData> thumbsList, boolean isAlwaysVisibleState, ThumbsAdapterListener listener) {
        mThumbsList = thumbsList;
        mListener = listener;
        isEname = LanguageHelper.defaultIsEng();
        mIsAlwaysVisibleState = isAlwaysVisibleState;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.thumb_insights_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TemplateData data = mThumbsList.get(position);
        setBackgroudColor(holder, data);

        // isEname picks the name field on every bind, so all rows use the same language.
        holder.mNameTv.setText(isEname ? data.geteName() : data.getlName());
    }

    /**
     * Both id branches pick the same drawables, so the background follows only isShown: selected
     * circle when shown, not-selected circle otherwise.
     */
    private void setBackgroudColor(ViewHolder holder, TemplateData templateData) {

        if (templateData.getId() == 754 || templateData.getId() == 759) {
            if (templateData.isShown()) {
                holder.mFrameFl.setBackground(holder.itemView.getContext().getResources().getDrawable
                        (R.drawable.thumb_selected_circle));
            } else {
                holder.mFrameFl.setBackground(holder.itemView.getContext().getResources().getDrawable
                        (R.drawable.thumb_not_selected_circle));
            }
        } else {
            if (templateData.isShown()) {
                holder.mFrameFl.setBackground(holder.itemView.getContext().getResources().getDrawable
                        (R.drawable.thumb_selected_circle));
            } else {
                holder.mFrameFl.setBackground(holder.itemView.getContext().getResources().getDrawable
                        (R.drawable.thumb_not_selected_circle));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mThumbsList.size();
    }
}
