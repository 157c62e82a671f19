/*
 * Wraps the settings_site_item_switch layout, exposing its LinearLayout root and one Switch found
 * by id; inflate builds the tree and hands it to bind, which is the only path to the private
 * constructor.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class SettingsSiteItemSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch settingsSiteItemSwitch;

  private SettingsSiteItemSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull Switch settingsSiteItemSwitch) {
    this.rootView = rootView;
    this.settingsSiteItemSwitch = settingsSiteItemSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSiteItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and attaches with addView afterwards; parent still supplies
   * layout params, and attachToParent true needs a non-null parent.
   */
  @NonNull
  public static SettingsSiteItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_site_item_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * One lookup inside the labeled block: a null Switch breaks out with id set to
   * settings_site_item_switch, and the code after the block turns that id into a resource name for
   * the exception message.
   */
  @NonNull
  public static SettingsSiteItemSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.settings_site_item_switch;
      Switch settingsSiteItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsSiteItemSwitch == null) {
        break missingId;
      }

      return new SettingsSiteItemSwitchBinding((LinearLayout) rootView, settingsSiteItemSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
