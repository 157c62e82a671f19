/*
 * Common RecyclerView holder type for parameter rows; its package-private constructor limits
 * direct subclassing to this package.
 */
package com.talmero.emerald.adapters.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MachineParamBaseViewHolder extends RecyclerView.ViewHolder {

    MachineParamBaseViewHolder(View view) {
        super(view);
    }
}
