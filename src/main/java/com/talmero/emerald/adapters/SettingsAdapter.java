/*
 * Lists named entries from three lists that share positions: display names, numeric ID strings and
 * registered flags. In switch mode, each row shows a switch, and tapping the row toggles it.
 * Without switches, each row shows on/off text and an image, and a tap reports onSiteSelected with
 * the row's title. At site level, both the switch and the text are hidden. A switch change calls
 * onMachineRegister with a callback that disables the switch and shows a spinner while the request
 * is pending. Ticking the switch also calls onChildRegistered.
 */
package com.talmero.emerald.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.fragments.SettingsDepartmentsMachinesFragment;

import java.util.ArrayList;

public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder> {

    /**
     * mItemList decides the row count, so mIdList and mIsRegisterList must hold at least as many
     * entries, matched by position.
     */
    private final ArrayList<String> mItemList;
    private final ArrayList<String> mIdList;
    private OnItemClickListener mListener;
    private final boolean isShowSwitch;
    private final ArrayList<Boolean> mIsRegisterList;
    private SettingsDepartmentsMachinesFragment.Level mLevel;
    private final String mSiteName;

    public SettingsAdapter(ArrayList<String> itemList,
                           ArrayList<String> idList,
                           ArrayList<Boolean> isRegisterList,
                           SettingsDepartmentsMachinesFragment.Level level,
                           boolean isShowSwitch, OnItemClickListener listener,
                           String siteName) {

        mItemList = itemList;
        mIdList = idList;
        mListener = listener;
        this.isShowSwitch = isShowSwitch;
        mIsRegisterList = isRegisterList;
        mLevel = level;
        mSiteName = siteName;
    }

    @Override
    public SettingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.settings_item, parent, false);

        return new SettingsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final SettingsViewHolder holder, final int position) {

        // detach the listener of a recycled holder so binding doesn't report a change
        holder.itemSwitch.setOnCheckedChangeListener(null);
        // The switch and the text are both set whatever the mode; setSwitchOrText then decides
        // which of them is visible.
        if (mIsRegisterList.get(position)) {
            holder.onOffState.setText(R.string.on);
            holder.itemSwitch.setChecked(true);
        } else {
            holder.onOffState.setText(R.string.off);
            holder.itemSwitch.setChecked(false);
        }

        holder.siteName.setText(mItemList.get(position));

        // The listeners attached here capture this position. Rebinding a recycled holder replaces
        // them, so a row never reports for its old position.
        setListener(holder, position);

        setSwitchOrText(holder);

    }

    /**
     * For example, at site level with isShowSwitch false, only the image stays visible. The level
     * check below runs last and overrides both branches.
     */
    private void setSwitchOrText(SettingsViewHolder holder) {
        if (isShowSwitch) {
            holder.itemSwitch.setVisibility(View.VISIBLE);
            holder.onOffState.setVisibility(View.GONE);
            holder.siteImg.setVisibility(View.GONE);
        } else {
            holder.itemSwitch.setVisibility(View.GONE);
            holder.onOffState.setVisibility(View.VISIBLE);
            holder.siteImg.setVisibility(View.VISIBLE);
        }

        if (mLevel == SettingsDepartmentsMachinesFragment.Level.DETAIL_LEVEL_SITE) {
            holder.onOffState.setVisibility(View.GONE);
            holder.itemSwitch.setVisibility(View.GONE);
        }
    }

    private void setListener(final SettingsViewHolder holder, final int position) {
        holder.siteNameLil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggling fires the switch listener, so a row tap registers the same way a direct
                // switch tap does. A switch that is disabled while a request is pending ignores
                // the tap.
                if (isShowSwitch) {
                    if (holder.itemSwitch.isEnabled()) {
                        holder.itemSwitch.toggle();
                    }
                } else {
                    mListener.onSiteSelected(mLevel, position, holder.siteName.getText().toString());
                }
            }
        });


        holder.itemSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The ID string must be a decimal integer, or parseInt throws
                // NumberFormatException. The listener uses the callback to toggle the row:
                // enabledItem(false) shows the progress bar and disables the switch, and
                // enabledItem(true) hides the bar and enables the switch again.
                mListener.onMachineRegister(mLevel, Integer.parseInt(mIdList.get(position)), isChecked, new OnEnabledItemListener() {
                    @Override
                    public void enabledItem(boolean isEnabled) {
                        holder.progressBar.setVisibility(isEnabled ? View.GONE : View.VISIBLE);
                        holder.itemSwitch.setEnabled(isEnabled);
                    }
                });
                // Called right after onMachineRegister returns, without waiting for its callback,
                // and only when the switch is ticked, never when it is cleared.
                if (isChecked) {
                    mListener.onChildRegistered();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public interface OnItemClickListener {
        void onSiteSelected(SettingsDepartmentsMachinesFragment.Level level, int position, String itemTitle);

        void onMachineRegister(SettingsDepartmentsMachinesFragment.Level level, int id, Boolean isRegister, OnEnabledItemListener onEnabledItemListener);

        void onChildRegistered();
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    public static class SettingsViewHolder extends RecyclerView.ViewHolder {

        public TextView siteName;
        private TextView onOffState;
        private LinearLayout siteNameLil;
        private Switch itemSwitch;
        ImageView siteImg;
        private ProgressBar progressBar;

        SettingsViewHolder(View itemView) {
            super(itemView);

            siteName = itemView.findViewById(R.id.settings_item_tv);
            onOffState = itemView.findViewById(R.id.settings_item_onoff_tv);
            siteImg = itemView.findViewById(R.id.settings_item_iv);
            siteNameLil = itemView.findViewById(R.id.settings_item_lil);
            itemSwitch = itemView.findViewById(R.id.settings_item_switch);
            progressBar = itemView.findViewById(R.id.settings_item_progressbar);
        }
    }

    /**
     * Lets the registering code enable or disable a single row's switch.
     */
    public interface OnEnabledItemListener {
        void enabledItem(boolean isEnabled);
    }

}
