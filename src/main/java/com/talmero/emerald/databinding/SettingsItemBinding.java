/*
 * Wraps the settings_item layout: inflate builds the view tree, bind resolves six child views by
 * id, and the private constructor keeps them with the RelativeLayout root. The ImageView, the
 * LinearLayout, the two TextViews, the ProgressBar and the Switch all sit under that one root, so
 * a caller holding the instance reaches each widget directly through its final field.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class SettingsItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view passed to bind after casting it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView settingsItemIv;

  @NonNull
  public final LinearLayout settingsItemLil;

  @NonNull
  public final TextView settingsItemOnoffTv;

  @NonNull
  public final ProgressBar settingsItemProgressbar;

  @NonNull
  public final Switch settingsItemSwitch;

  @NonNull
  public final TextView settingsItemTv;

  private SettingsItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView settingsItemIv,
      @NonNull LinearLayout settingsItemLil, @NonNull TextView settingsItemOnoffTv,
      @NonNull ProgressBar settingsItemProgressbar, @NonNull Switch settingsItemSwitch,
      @NonNull TextView settingsItemTv) {
    this.rootView = rootView;
    this.settingsItemIv = settingsItemIv;
    this.settingsItemLil = settingsItemLil;
    this.settingsItemOnoffTv = settingsItemOnoffTv;
    this.settingsItemProgressbar = settingsItemProgressbar;
    this.settingsItemSwitch = settingsItemSwitch;
    this.settingsItemTv = settingsItemTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, for callers that add the view to a container
   * themselves.
   */
  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; the addView step below does that instead, so a
   * non-null parent is required whenever attachToParent is true.
   */
  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups run in declaration order; id is reassigned before each one, so on the first null
   * the break leaves id holding that view's resource and the later views are never looked up.
   * Example: with settings_item_progressbar missing, the first three lookups succeed, the fourth
   * breaks, and the message names settings_item_progressbar.
   */
  @NonNull
  public static SettingsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.settings_item_iv;
      ImageView settingsItemIv = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemIv == null) {
        break missingId;
      }

      id = R.id.settings_item_lil;
      LinearLayout settingsItemLil = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemLil == null) {
        break missingId;
      }

      id = R.id.settings_item_onoff_tv;
      TextView settingsItemOnoffTv = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemOnoffTv == null) {
        break missingId;
      }

      id = R.id.settings_item_progressbar;
      ProgressBar settingsItemProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemProgressbar == null) {
        break missingId;
      }

      id = R.id.settings_item_switch;
      Switch settingsItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemSwitch == null) {
        break missingId;
      }

      id = R.id.settings_item_tv;
      TextView settingsItemTv = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemTv == null) {
        break missingId;
      }

      return new SettingsItemBinding((RelativeLayout) rootView, settingsItemIv, settingsItemLil,
          settingsItemOnoffTv, settingsItemProgressbar, settingsItemSwitch, settingsItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
