/*
 * Lists the insight questions of one category as rows, each with a question title and a favorite
 * checkbox; InsightsTitleAdapter builds one of these as the nested list of an opened category.
 * Each bind hands an InsightsItem to the holder, which swaps a "{name}" placeholder in the title
 * for a translated KPI name, highlights search terms in yellow and sets the checkbox. The
 * selection flag is shared by every row of the adapter: a long press turns it on and rebinds all
 * rows. After that, taps toggle favorites through the listener instead of opening the answer.
 * Dialog callbacks store the chosen arguments or number on the bound item.
 */
package com.talmero.emerald.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.dialogs.SelectInsightsArgsDialog;
import com.talmero.emerald.dialogs.SelectInsightsNumDialog;
import com.talmero.emerald.fragments.OnViewAnswerClick;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.responses.ResponseKPIS;
import com.talmero.emerald.server.responses.resultInsightsResponse.CategoryInsights;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightArgs;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightsItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InsightsItemAdapter extends RecyclerView.Adapter<InsightsItemAdapter.ViewHolder> {

    private final OnViewAnswerClick mListener;
    private final Context mContext;
    private final CategoryInsights mCategoryInsight;
    /**
     * The list object passed in is kept, not copied, so swipeItem removes entries from the
     * caller's list as well.
     */
    private List<InsightsItem> mInsightsItems;
    private Calendar mStartDate, mEndDate;
    /**
     * When true, checkboxes always start unchecked, whatever the item's own favorite flag says.
     */
    private final boolean mIsFromFavorites;

    /**
     * Not final: set by the constructor and again by a long press on any row, and read by every
     * holder of this adapter.
     */
    private boolean mIsSelectedMode;
    public static final int PERCENT_ITEM_ID = 17;

    InsightsItemAdapter(Context context, CategoryInsights categoryInsight, List<InsightsItem> insightsItems,
                        boolean isFromFavorites, Calendar startDate, Calendar endDate,
                        boolean isSelectedMode, OnViewAnswerClick listener) {
        mContext = context;
        mCategoryInsight = categoryInsight;
        mInsightsItems = insightsItems;
        // A null list becomes empty, so getItemCount returns 0 and binding never reads null.
        if (mInsightsItems == null) {
            mInsightsItems = new ArrayList<>();
        }
        mIsFromFavorites = isFromFavorites;
        mStartDate = startDate;
        mEndDate = endDate;
        mIsSelectedMode = isSelectedMode;
        mListener = listener;
    }

    @Override
    public InsightsItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.insights_item, parent, false);
        // Return a new holder instance
        return new InsightsItemAdapter.ViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(@NonNull InsightsItemAdapter.ViewHolder holder, int position) {
        // The holder sets all view state itself; binding only hands it the item at this position.
        holder.updateItem(mInsightsItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mInsightsItems.size();
    }

    /**
     * Clears the favorite flag before removing the item, because the caller can still hold the
     * removed object. No notify call is made here; InsightsTitleAdapter rebuilds the whole adapter
     * after calling this.
     */
    void swipeItem(int position) {
        mInsightsItems.get(position).setFavorite(false);
        mInsightsItems.remove(position);
    }

    List<InsightsItem> getInsightsItems() {
        return mInsightsItems;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener,
            SelectInsightsArgsDialog.OnInsightArgsClickListener, SelectInsightsNumDialog.OnSelectedNumListener {

        /**
         * Replaced on every bind because holders are recycled, so clicks and dialog callbacks act
         * on the item the row shows now.
         */
        private InsightsItem mInsightsItem;

        private TextView mQuestion;
        private final CheckBox mCheckBox;
        private SpannableString mSpannableString;

        public static final String UNITS_PRODUCED = "UNITS_PRODUCED";

        public static final String MACHINE_SELECTION = "MACHINE_SELECTION";
        public static final String EVENT_TYPE_SELECTION = "EVENT_TYPE_SELECTION";
        public static final String INSIGHT_ARGS = "INSIGHT_ARGS";
        public static final String INSIGHT_ARGS2 = "INSIGHT_ARGS2";
        public static final String INSIGHT_ARGS3 = "INSIGHT_ARGS3";
        public static final String INSIGHT_KPI = "INSIGHT_KPI";
        public static final String INSIGHT_X_AXIS = "INSIGHT_X_AXIS";

        public static final String NUM = "NUM";

        @SuppressLint("ClickableViewAccessibility")
        public ViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            mQuestion = itemView.findViewById(R.id.II_question);
            mQuestion.setOnClickListener(this);

            mCheckBox = itemView.findViewById(R.id.II_checkBox);
            // The row and the question text share the same click and long-press handlers, so a
            // touch on either has the same effect.
            mQuestion.setOnLongClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        private void updateItem(InsightsItem insightsItem) {
            mInsightsItem = insightsItem;
            initTitle();
            initCheckBox();
        }

        /**
         * Only the first "{...}" pair is replaced. Example: "Count {KPI} today" gives nativeName
         * "KPI" and nativeName2 "{KPI}", and the whole "{KPI}" is replaced by getKPIByName("KPI").
         * The result is written back to the item, so later binds find no braces and skip the
         * lookup.
         */
        private void initTitle() {
            String questionTitle = mInsightsItem.getTitle();
            if (questionTitle != null && questionTitle.contains("{") && questionTitle.contains("}")) {
                int index = questionTitle.indexOf("{");
                int index2 = questionTitle.indexOf("}");
                if (index >= 0 && index2 > 0) {
                    ResponseKPIS responseKPIS = PersistenceManager.getInstance().getTranslationForKPIS();
                    String nativeName = questionTitle.substring(index + 1, index2);
                    String nativeName2 = questionTitle.substring(index, index2 + 1);
                    // If the KPI translations are not loaded, the title is shown with its
                    // placeholder unchanged.
                    if (responseKPIS != null) {
                        questionTitle = questionTitle.replace(nativeName2, responseKPIS.getKPIByName(nativeName));
                        mInsightsItem.setTitle(questionTitle);
                    }
                }
            }

            // Built from the item's title after any replacement. The search spans are added before
            // setText so they appear in the shown text.
            mSpannableString = new SpannableString(mInsightsItem.getTitle());
            setSearchSpannableText(mInsightsItem.getTitle());
            mQuestion.setText(mSpannableString);
            // LinkMovementMethod lets the TextView react to touches on clickable spans in the
            // title.
            mQuestion.setMovementMethod(LinkMovementMethod.getInstance());
        }

        private void initCheckBox() {
            if (mIsFromFavorites) {
                mCheckBox.setChecked(false);
            } else {
                mCheckBox.setChecked(mInsightsItem.isFavorite());
            }
            if (mIsSelectedMode) {
                mCheckBox.setVisibility(View.VISIBLE);
            } else {
                mCheckBox.setVisibility(View.GONE);
            }
        }


        /**
         * Highlights only the first occurrence of each search term, because indexOf finds the
         * first match only, and terms that are absent are skipped. Example: term "line" in "line A
         * vs line B" colors characters 0 to 4 only.
         */
        private void setSearchSpannableText(String question) {
            if (mInsightsItem.getSearchArray() != null) {
                for (String txt : mInsightsItem.getSearchArray()) {
                    int start = question.indexOf(txt);
                    if (start >= 0) {
                        mSpannableString.setSpan(new BackgroundColorSpan(mContext.getResources()
                                .getColor(R.color.yellow)), start, start + txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            // In selection mode the checkbox flips and the listener gets the item ID and the new
            // state; the item's own favorite flag is not changed here.
            if (mIsSelectedMode) {
                mCheckBox.setChecked(!mCheckBox.isChecked());
                mListener.addItemToFavorite(mInsightsItem.getID(), mCheckBox.isChecked());
            } else {
                // Rows whose item has no name ignore taps. The whole category list is passed along
                // with the tapped ID so the receiver can find the item in it.
                if (mListener != null && mInsightsItem.getName() != null) {
                    mListener.onViewAnswer((ArrayList<InsightsItem>) mCategoryInsight.getInsights(),
                            mCategoryInsight.isFavorite(), mInsightsItem.getID());
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Switches the whole adapter into selection mode and tells the listener whether this
            // is the favorites list. notifyDataSetChanged rebinds every row so all checkboxes
            // show. Returning false leaves the long press unconsumed.
            mIsSelectedMode = true;
            mListener.onChangeToSelectMode(mIsFromFavorites);
            notifyDataSetChanged();
            return false;
        }

        @Override
        public void onInsightsArgsClick(InsightArgs insightArg) {
            // Choosing the first argument or a number rebinds the whole list; the second and third
            // argument only store the value.
            mInsightsItem.setSelectedInsightArgs(insightArg);
            InsightsItemAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onInsightsArgs2Click(InsightArgs insightArg) {
            mInsightsItem.setSelectedInsightArgs2(insightArg);
        }

        @Override
        public void onInsightsArgs3Click(InsightArgs insightArg) {
            mInsightsItem.setSelectedInsightArgs3(insightArg);
        }

        @Override
        public void onSelectedNum(String num) {
            mInsightsItem.setSelectedNum(num);
            InsightsItemAdapter.this.notifyDataSetChanged();
        }
    }


}
