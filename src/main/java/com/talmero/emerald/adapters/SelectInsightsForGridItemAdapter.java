/*
 * Shows the insights of one category as rows, each with a title and a checkbox, and tracks which
 * insights are ticked in an ID list that the caller passes in. The adapter changes that list in
 * place and reports every change to the listener. When a row is bound, a brace-marked KPI name in
 * its title is swapped for the stored translation, and the result is saved back into the item.
 * Tapping the row or its title toggles the checkbox. Ticking the checkbox directly also goes
 * through the same setChecked path, so each change is recorded once.
 */
package com.talmero.emerald.adapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.responses.ResponseKPIS;
import com.talmero.emerald.server.responses.resultInsightsResponse.CategoryInsights;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightsItem;

import java.util.ArrayList;

class SelectInsightsForGridItemAdapter extends RecyclerView.Adapter<SelectInsightsForGridItemAdapter.ViewHolder> {

    private final Context mContext;
    private final InsightSelectListener mListener;
    /**
     * This is the caller's own list, held by reference, so the caller sees every add and remove
     * made here without any copy being returned.
     */
    private ArrayList<Integer> mSelectedInsights;
    private CategoryInsights mCategoryInsight;

    public SelectInsightsForGridItemAdapter(Context context, CategoryInsights categoryInsights, ArrayList<Integer> list, InsightSelectListener listener) {

        mContext = context;
        mCategoryInsight = categoryInsights;
        mSelectedInsights = list;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.insights_item, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Rows map one-to-one onto the category's insights, in list order.
        holder.initTitle(mCategoryInsight.getInsights().get(position));
    }

    @Override
    public int getItemCount() {
        return mCategoryInsight.getInsights().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        private TextView mQuestion;
        private CheckBox mCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);

            mQuestion = itemView.findViewById(R.id.II_question);
            mCheckBox = itemView.findViewById(R.id.II_checkBox);
            mCheckBox.setVisibility(View.VISIBLE);

            itemView.setOnClickListener(this);
            mQuestion.setOnClickListener(this);
            mCheckBox.setOnCheckedChangeListener(this);
        }

        private void initTitle(InsightsItem item) {
            String title = item.getTitle();
            // replaces a "{kpiName}" placeholder with its translated KPI name
            if (title != null && title.contains("{") && title.contains("}")) {
                // Only the first brace pair is resolved. For "Rate of {OEE} today", highlightStart
                // is 8 and highlightEnd is 12. That gives kpiName "OEE" and markedAsKpi "{OEE}".
                int highlightStart = title.indexOf("{");
                int highlightEnd = title.indexOf("}");
                if (highlightStart >= 0 && highlightEnd > 0) {
                    ResponseKPIS kpis = PersistenceManager.getInstance().getTranslationForKPIS();
                    String kpiName = title.substring(highlightStart + 1, highlightEnd);
                    String markedAsKpi = title.substring(highlightStart, highlightEnd + 1);
                    if (kpis != null) {
                        // String.replace swaps every occurrence of that same marker, not just the
                        // first.
                        title = title.replace(markedAsKpi, kpis.getKPIByName(kpiName));
                        // Saving the resolved title back means a later bind of the same item finds
                        // no braces and skips the lookup, unless the translation itself holds
                        // braces.
                        item.setTitle(title);
                    }
                }
            }
            SpannableString spannable = new SpannableString(item.getTitle());
            mQuestion.setText(spannable);
            mQuestion.setMovementMethod(LinkMovementMethod.getInstance());

            // Without detaching, setting the bound state would call onCheckedChanged and then
            // setChecked. That would add or remove the ID again and send the listener a change the
            // user never made.
            mCheckBox.setOnCheckedChangeListener(null);
            mCheckBox.setChecked(mSelectedInsights.contains(item.getID()));
            mCheckBox.setOnCheckedChangeListener(this);
        }

        @Override
        public void onClick(View v) {
            // The toggle is made with the listener detached, and setChecked is then called once by
            // hand, so one tap is recorded and reported exactly once.
            mCheckBox.setOnCheckedChangeListener(null);
            mCheckBox.setChecked(!mCheckBox.isChecked());
            mCheckBox.setOnCheckedChangeListener(this);
            setChecked(mCheckBox.isChecked());
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setChecked(isChecked);
        }

        /**
         * Looks up the row's insight through getAdapterPosition, which is the holder's current
         * position. It adds or removes that insight's ID, then tells the listener the checkbox's
         * current state.
         */
        private void setChecked(boolean value) {
            if (value) {
                mSelectedInsights.add(mCategoryInsight.getInsights().get(getAdapterPosition()).getID());
            } else {
                // The cast to Integer makes ArrayList.remove(Object) remove the ID by value rather
                // than treat it as an index.
                mSelectedInsights.remove((Integer) mCategoryInsight.getInsights().get(getAdapterPosition()).getID());
            }
            mListener.onInsightSelected(mCheckBox.isChecked(), mCategoryInsight.getInsights().get(getAdapterPosition()).getID());
        }


    }

    /**
     * Called after every tick or untick with the insight's ID and its new state.
     */
    public interface InsightSelectListener {
        void onInsightSelected(boolean isChecked, int insightId);
    }

}
