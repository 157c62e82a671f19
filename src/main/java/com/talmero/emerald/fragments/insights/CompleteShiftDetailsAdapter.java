/*
 * Shows one card per shift-details row and fills each card with a row per field of the item. The
 * card title is the machine, product or worker name, chosen by `group` and by the language
 * setting. Each field marked with `SerializedName` is matched to a translation column, and that
 * column gives the row its label and decides whether the row is shown. In summary mode a tap reads
 * the ID that `group` selects, empties the list and passes the ID to the listener. `setData` then
 * appends the next rows, and `clear` removes them.
 */
package com.talmero.emerald.fragments.insights;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.R;
import com.talmero.emerald.server.responses.resultInsightsResponse.BodyItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.TranslateItem;
import com.talmero.emerald.utils.LanguageHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class CompleteShiftDetailsAdapter extends RecyclerView.Adapter<CompleteShiftDetailsAdapter.ViewHolder> {

    /**
     * The adapter's own list: the constructor copies the caller's items into it, so clearing it
     * here leaves the caller's list untouched.
     */
    private ArrayList<BodyItem> bodyItems = new ArrayList<>();
    /**
     * Held by reference, not copied, so visible flags changed elsewhere on these same objects take
     * effect on the next bind.
     */
    private ArrayList<TranslateItem> translate;
    private CompleteShiftDetailsAdapterListener mListener;
    /**
     * Expected to be one of the `CompleteShiftDetailsUtils` group constants; any other value
     * leaves titles unset and makes a tap report ID 0.
     */
    private int group;
    /**
     * Replaced by each `onCreateViewHolder` call, so it refers to the last holder created;
     * `clear()` empties that holder's param rows and needs at least one holder to exist.
     */
    private ViewHolder holder;
    private Context context;
    /**
     * True in summary mode, where rows show the more-details view and respond to taps; `setData`
     * overwrites it.
     */
    private boolean isSum = true;

    CompleteShiftDetailsAdapter(ArrayList<BodyItem> bodyItems, ArrayList<TranslateItem> translate
            , Context context, int grope, CompleteShiftDetailsAdapterListener mListener) {
        this.bodyItems.addAll(bodyItems);
        this.context = context;
        this.group = grope;
        this.translate = translate;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shift_details_item, parent, false);
        holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.updateItem(bodyItems.get(position));
        // Holders are recycled, so outside summary mode the listener is set to null; otherwise a
        // row would keep the click listener bound while showing sums.
        if (isSum)
            holder.itemView.setOnClickListener(getOnClickListener(position));
        else
            holder.itemView.setOnClickListener(null);

    }

    private View.OnClickListener getOnClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays 0 when `group` matches none of the three constants.
                int id = 0;
                switch (group) {
                    case CompleteShiftDetailsUtils.MACHINE_GROUP:
                        id = bodyItems.get(position).getMachineID();
                        break;
                    case CompleteShiftDetailsUtils.PRODUCT_GROUP:
                        id = bodyItems.get(position).getProductID();
                        break;
                    case CompleteShiftDetailsUtils.WORKER_GROUP:
                        id = bodyItems.get(position).getWorkerID();
                        break;
                }
                // The ID is read before the list is emptied, because `position` no longer indexes
                // anything afterwards; the listener then starts from an empty adapter.
                bodyItems.clear();
                notifyDataSetChanged();

                if (mListener != null) {
                    mListener.onClickMoreDetails(id);
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return bodyItems.size();
    }

    /**
     * Appends rather than replaces, so callers clear first: with 3 rows present, `setData` of 2
     * items gives 5 rows.
     */
    public void setData(ArrayList<BodyItem> sum, boolean isSUM) {
        isSum = isSUM;
        bodyItems.addAll(sum);
        notifyDataSetChanged();
    }


    public void clear() {
        // The size is taken before clearing so that `notifyItemRangeRemoved` covers every removed
        // position.
        int size = bodyItems.size();
        bodyItems.clear();
        holder.paramContainer.removeAllViews();

        notifyItemRangeRemoved(0, size);
    }

    interface CompleteShiftDetailsAdapterListener {
        void onClickMoreDetails(int id);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout paramContainer;
        TextView title;
        View viewImage;

        public ViewHolder(View itemView) {
            super(itemView);
            paramContainer = itemView.findViewById(R.id.SDI_params_container);
            title = itemView.findViewById(R.id.SDI_title);
            viewImage = itemView.findViewById(R.id.SDI_more_details);
        }

        /**
         * Rebinds a possibly recycled holder: param rows it already holds are refreshed by label,
         * and only labels it lacks are added.
         */
        void updateItem(BodyItem item) {
            if (isSum)
                viewImage.setVisibility(View.VISIBLE);
            else viewImage.setVisibility(View.GONE);

            switch (group) {
                case CompleteShiftDetailsUtils.MACHINE_GROUP:
                    title.setText(LanguageHelper.defaultIsEng() ? item.getMachineEName() : item.getMachineLName());
                    break;
                case CompleteShiftDetailsUtils.PRODUCT_GROUP:
                    title.setText(LanguageHelper.defaultIsEng() ? item.getProductEName() : item.getProductLName());
                    break;
                case CompleteShiftDetailsUtils.WORKER_GROUP:
                    title.setText(LanguageHelper.defaultIsEng() ? item.getWorkerEName() : item.getWorkerLName());
                    break;
            }

            try {
                // Each serialized field of the item becomes a key/value row, labelled by its translation
                for (int i = 0; i < item.getClass().getDeclaredFields().length; i++) {
                    Field field = item.getClass().getDeclaredFields()[i];
                    field.setAccessible(true);

                    Object value = field.get(item);
                    // Fields without SerializedName are skipped. The JSON name is matched to a
                    // translation column, ignoring case.
                    if (field.getAnnotation(SerializedName.class) == null)
                        continue;
                    String key = field.getAnnotation(SerializedName.class).value();
                    String translateName = getTranslateName(key);
                    if (translateName == null)
                        continue;

                    // A null field is shown as an empty value instead of the text "null".
                    if (value == null)
                        value = "";

                    // Rows are tagged with their translated label, so an existing row is
                    // overwritten in place even if its column is now hidden; a new row is added
                    // only when the column is visible.
                    View find = paramContainer.findViewWithTag(translateName);
                    if (find != null) {
                        ((TextView) find.findViewById(R.id.BIP_key)).setText(translateName);
                        ((TextView) find.findViewById(R.id.BIP_value)).setText(String.valueOf(value));
                    } else if (itemIsVisible(key))
                        addParam(translateName, value);
                }


            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        /**
         * Case-insensitive lookup of a column's visible flag; a null key or an unknown key counts
         * as hidden, and the first matching column wins.
         */
        private boolean itemIsVisible(String key) {
            for (TranslateItem item : translate)
                if (key != null && item.getColumnName().toLowerCase().equals(key.toLowerCase()))
                    return item.isVisible();
            return false;
        }

        /**
         * Returns the label of the first column whose name equals `key` ignoring case, or null
         * when there is none, which makes `updateItem` skip the field; e.g. key "machineename"
         * matches column "MachineEName".
         */
        private String getTranslateName(String key) {
            for (TranslateItem item : translate)
                if (item.getColumnName().toLowerCase().equals(key.toLowerCase()))
                    return item.getValue();
            return null;
        }

        /**
         * Inflated without a parent and tagged with its label, so later `updateItem` calls on the
         * same holder find this row instead of adding a duplicate.
         */
        private void addParam(String key, Object value) {
            View view = LayoutInflater.from(context).inflate(R.layout.body_item_param, null);
            view.setTag(key);
            ((TextView) view.findViewById(R.id.BIP_key)).setText(key);
            ((TextView) view.findViewById(R.id.BIP_value)).setText(String.valueOf(value));
            paramContainer.addView(view);
        }
    }
}
